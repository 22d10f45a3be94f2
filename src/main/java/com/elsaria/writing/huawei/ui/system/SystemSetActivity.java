/*
 * Runs the system-settings screen. It shows the image cache size and lets the user clear it, and
 * it flips three UserPrefs settings (hot-search order, write type, ads), each with a matching
 * label and switch icon. It also drives login, logout and account deletion. The shared state is
 * the loggedIn field, which decides whether the bottom button asks to log out or opens
 * LoginActivity. loggedIn starts false and is set by the reply to the server check that initWidget
 * starts under "ll_islogining", by a UserObjBean event, and by the "ll_logout" reply. Cache work
 * runs on a new thread, and UI changes are posted back with runOnUiThread.
 */
package com.elsaria.writing.huawei.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import app.callbacks.DualStartStopCallback;
import com.elsaria.common.cache.ImageCacheUtils;
import com.elsaria.common.dialog.DialogCallback;
import com.elsaria.common.dialog.DialogCommon;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.LogoutUser;
import com.elsaria.libframe.event.WriteTypeEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_system_set)
public class SystemSetActivity extends BaseMvpActivity<SystemSetView, SystemSetPresenter> implements SystemSetView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Written only from runOnUiThread callbacks, after a background size check or clear.
     */
    @BindView(R.id.tv_image_cache_size)
    TextView tv_image_cache_size;

    /**
     * Row that opens LoginOffActivity; it is made visible only while the user counts as logged in.
     */
    @BindView(R.id.rl_login_off)
    RelativeLayout rl_login_off;

    /**
     * Stays false until the "ll_islogining" reply arrives, so an early tap on btn_commit opens
     * LoginActivity instead of the logout prompt.
     */
    private boolean loggedIn = false;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.tv_switch_write_type)
    TextView tv_switch_write_type;

    @BindView(R.id.iv_switch_write_type)
    ImageView iv_switch_write_type;

    @BindView(R.id.tv_switch_hot_search_type)
    TextView tv_switch_hot_search_type;

    @BindView(R.id.iv_switch_hot_search_type)
    ImageView iv_switch_hot_search_type;

    @BindView(R.id.iv_switch_ad_type)
    ImageView iv_switch_ad_type;

    @BindView(R.id.tv_switch_ad_type)
    TextView tv_switch_ad_type;

    @Override
    public SystemSetPresenter initPresenter() {
        return new SystemSetPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    /**
     * 显示清除缓存的提示框
     */
    private void showClearCacheDialog() {
        // Reached only from the ll_image_cache click, after a background check found a cache size
        // above zero.
        DialogCommon dialogCommon = new DialogCommon.Builder(this)
                .setContentText("确定要删除所有缓存？离线内容及其图片会被清除。")
                .setSubContentText("")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object o, int type) {
                        // Clearing and re-measuring run off the main thread; the result is posted
                        // back with runOnUiThread because view and toast calls must run on the
                        // main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ImageCacheUtils.clearCache(SystemSetActivity.this);
                                long cacheSize = ImageCacheUtils.getCacheSize(SystemSetActivity.this);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The label and toast change only if the re-measured size
                                        // is zero or less; otherwise the label keeps the size it
                                        // showed before.
                                        if (cacheSize <= 0) {
                                            tv_image_cache_size.setText("0B");
                                            ToastUtil.showSuccess(SystemSetActivity.this, "清空完成");
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build();

        dialogCommon.show();
    }

    @Override
    public void initWidget() {
        tv_title.setText("系统设置");

        // Starts the login-state check. Its reply reaches showMessage under the tag
        // "ll_islogining", which sets loggedIn and the button and row state.
        presenter.logout("ll_islogining");

        // Only the exact value sortHot selects hot ordering; empty or any other value shows time
        // ordering. R.drawable.icon_switch_on goes with sortHot, deep and ads on, and R.drawable.icon_switch_off with the
        // alternatives. The click handlers keep the same pairing.
        String hotSearchType = UserPrefs.getHotSearchType(this);
        if (!TextUtils.isEmpty(hotSearchType) && hotSearchType.equals("sortHot")){
            tv_switch_hot_search_type.setText("热度排序");
            iv_switch_hot_search_type.setBackgroundResource(R.drawable.icon_switch_on);
        } else {
            tv_switch_hot_search_type.setText("时间排序");
            iv_switch_hot_search_type.setBackgroundResource(R.drawable.icon_switch_off);
        }

        String writeType = UserPrefs.getWriteType(this);
        if (!TextUtils.isEmpty(writeType) && writeType.equals("deep")){
            tv_switch_write_type.setText("综述写作");
            iv_switch_write_type.setBackgroundResource(R.drawable.icon_switch_on);
        } else {
            tv_switch_write_type.setText("简讯写作");
            iv_switch_write_type.setBackgroundResource(R.drawable.icon_switch_off);
        }

        if (UserPrefs.shouldShowAd()){
            tv_switch_ad_type.setText("已开启广告");
            iv_switch_ad_type.setBackgroundResource(R.drawable.icon_switch_on);
        } else {
            tv_switch_ad_type.setText("已关闭广告");
            iv_switch_ad_type.setBackgroundResource(R.drawable.icon_switch_off);
        }


        // The size text is computed on a new thread so measuring the cache does not hold up the
        // UI; the label is set once the text is ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String cacheSize = ImageCacheUtils.getCacheSizeText(SystemSetActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_image_cache_size.setText(cacheSize);
                    }
                });
            }
        }).start();
    }


    @OnClick({R.id.ll_image_cache, R.id.btn_commit, R.id.iv_back, R.id.iv_switch_hot_search_type, R.id.iv_switch_write_type, R.id.rl_login_off, R.id.iv_switch_ad_type})
    @Override
    public void widgetClick(View v) {
        // Taps that AppUtils.isFastClick reports as too quick are dropped before any branch runs,
        // the back icon included.
        if (AppUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_image_cache://清空缓存
                // The size is measured first so that an empty cache gets a toast and no confirm
                // dialog: a size of 0 or less shows the toast, and any positive size opens
                // showClearCacheDialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long cacheSize = ImageCacheUtils.getCacheSize(SystemSetActivity.this);
                        if (cacheSize <= 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showSuccess(SystemSetActivity.this, "缓存已清空");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showClearCacheDialog();
                                }
                            });
                        }
                    }
                }).start();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Writes the opposite value. A missing preference reads as sortHot, so the first tap
            // stores sortTime.
            case R.id.iv_switch_hot_search_type:
                // Trace: a stored "sortHot" becomes "sortTime" with the off icon; an empty or any
                // other stored value becomes "sortHot" with the on icon, so a first tap with
                // nothing stored selects hot ordering.
                String hotSearchType = UserPrefs.getHotSearchType(this);
                if (!TextUtils.isEmpty(hotSearchType) && hotSearchType.equals("sortHot")){
                    tv_switch_hot_search_type.setText("时间排序");
                    UserPrefs.setHotSearchType(this, "sortTime");
                    iv_switch_hot_search_type.setBackgroundResource(R.drawable.icon_switch_off);
                } else {
                    UserPrefs.setHotSearchType(this, "sortHot");
                    tv_switch_hot_search_type.setText("热度排序");
                    iv_switch_hot_search_type.setBackgroundResource(R.drawable.icon_switch_on);
                }
                break;
            case R.id.iv_switch_write_type:
                // The write type flips the same way between "deep" and "short". Each tap also
                // posts a WriteTypeEvent carrying the new value to EventBus subscribers.
                String writeType = UserPrefs.getWriteType(this);
                if (!TextUtils.isEmpty(writeType) && writeType.equals("deep")){
                    tv_switch_write_type.setText("简讯写作");
                    UserPrefs.setWriteType(this, "short");
                    iv_switch_write_type.setBackgroundResource(R.drawable.icon_switch_off);
                    EventBus.getDefault().post(new WriteTypeEvent("short"));
                } else {
                    UserPrefs.setWriteType(this, "deep");
                    tv_switch_write_type.setText("综述写作");
                    iv_switch_write_type.setBackgroundResource(R.drawable.icon_switch_on);
                    EventBus.getDefault().post(new WriteTypeEvent("deep"));
                }
                break;
            case R.id.btn_commit:
                if (loggedIn) {
                    // When logged in, a confirm dialog comes first. Only its onStop path calls
                    // logoutRetry under "ll_logout". Both paths record the logout_user_btn
                    // analytics event with the stored user name, marked "cancel" from onStart and
                    // "commit" from onStop.
                    new CommonDialog.CommonDialogBuilder(this).setShowNegative(true)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .setCallback(new DualStartStopCallback() {
                                @Override
                                public void onStart() {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("logout_user_name", UserPrefs.getUserInfoByKey("user_name"));
                                    map.put("logout_commit", "cancel");
                                    MobclickAgent.onEventObject(SystemSetActivity.this, "logout_user_btn", map);
                                }

                                @Override
                                public void onStop() {
                                    //当前用户退出
                                    presenter.logoutRetry("ll_logout");
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("logout_user_name", UserPrefs.getUserInfoByKey("user_name"));
                                    map.put("logout_commit", "commit");
                                    MobclickAgent.onEventObject(SystemSetActivity.this, "logout_user_btn", map);
                                }
                            }).setMessage("确定退出当前账号?")
                            .setGravity(Gravity.CENTER)
                            .create().show();
                } else {
                    // When not logged in, the same button opens LoginActivity instead.
                    Intent intent = new Intent();
                    intent.setClass(SystemSetActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_login_off:
                // A successful deletion there posts LogoutUser(1), which onEventMsg below answers
                // by closing this screen.
                Intent intent = new Intent();
                intent.setClass(SystemSetActivity.this, LoginOffActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_switch_ad_type:
                // The ad setting flips between on and off and is stored through
                // UserPrefs.setAdStatus, with the label and icon changed to match.
                if (UserPrefs.shouldShowAd()){
                    UserPrefs.setAdStatus(false);
                    tv_switch_ad_type.setText("已关闭广告");
                    iv_switch_ad_type.setBackgroundResource(R.drawable.icon_switch_off);
                } else {
                    UserPrefs.setAdStatus(true);
                    tv_switch_ad_type.setText("已开启广告");
                    iv_switch_ad_type.setBackgroundResource(R.drawable.icon_switch_on);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Any non-null UserObjBean posted on EventBus marks the user as logged in and shows the logout
     * text and the deletion row; a null bean changes nothing. It runs on the main thread because
     * it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginBean.UserObjBean userObjBean) {
        if (userObjBean != null) {
            loggedIn = true;
            if (loggedIn) {
                rl_login_off.setVisibility(View.VISIBLE);
                btn_commit.setText("退出登录");
                btn_commit.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            } else {
                rl_login_off.setVisibility(View.GONE);
                btn_commit.setTextColor(getResources().getColor(R.color.link_blue));
                btn_commit.setText("未登录，GO！");
            }
        }
    }

    /**
     * Reacts only to type 1, which LoginOffActivity posts after a deletion. The image cache is
     * cleared on a background thread, and the screen finishes at once without waiting for the
     * clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LogoutUser logoutUser) {
        if (logoutUser.getType() == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageCacheUtils.clearCache(getApplicationContext());
                }
            }).start();
            finish();
        }
    }

    @Override
    public void onCompleted() {
        // Either outcome of a request removes all DialogLoader loading dialogs.
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
    }

    @Override
    public void showMessage(int code, Object data, String tag) {
        // Dispatches on the request tag. For both known tags data is cast to LogoutBean; any other
        // tag is ignored.
        switch (tag) {
            case "ll_logout"://退出登录
                LogoutBean logoutBean = (LogoutBean) data;
                // On code 200, the stored profile and login info are cleared and VIP data is reset
                // to an empty UserAccountBean. The button switches to the login prompt, and the
                // deletion row becomes INVISIBLE, which keeps its space, unlike GONE in the
                // "ll_islogining" branch. LogoutUser is posted with no type given, and onEventMsg
                // here acts only on type 1.
                if (logoutBean.getCode() == 200) {//退出登录成功
                    UserPrefs.clearUserProfile(this);
                    UserPrefs.clearLoginUserInfo(this);
                    UserPrefs.setUserVip(new UserAccountBean());
                    loggedIn = false;
                    btn_commit.setText("未登录，GO！");
                    rl_login_off.setVisibility(View.INVISIBLE);
                    EventBus.getDefault().post(new LogoutUser());
                } else {//退出登录失败
                    // Any other code keeps the user logged in and restores the logout text on the
                    // button.
                    rl_login_off.setVisibility(View.VISIBLE);
                    loggedIn = true;
                    btn_commit.setText("退出登录");
                }
                break;

            case "ll_islogining":
                LogoutBean isLoginBean = (LogoutBean) data;
                // Any code other than 200 counts as logged out, so an error reply also shows the
                // login prompt and clears the stored authorization.
                if (isLoginBean.getCode() == 200) {//检查服务器登录状态,已登录
                    loggedIn = true;
                } else {//检查服务器登录状态  未登录
                    loggedIn = false;
                }
                if (loggedIn) {
                    rl_login_off.setVisibility(View.VISIBLE);
                    btn_commit.setText("退出登录");
                    btn_commit.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                } else {
                    rl_login_off.setVisibility(View.GONE);
                    btn_commit.setTextColor(getResources().getColor(R.color.link_blue));
                    btn_commit.setText("未登录，GO！");
                    UserPrefs.setUserAuthorization("");
                }

                break;
        }
    }

    @Override
    public void showProgress() {
        // Opens the loading dialog that onCompleted and onError later remove.
        DialogLoader.showLoading(this);
    }

}
