/*
 * Shows the profile tab's nickname, avatar, VIP badge, VIP end date and pay icon, and routes taps
 * to other screens. Account data from MinePresenter reaches success, and applyVipLevel turns it
 * into badge, margins, a cached VIP flag and vipState, which later picks the VIP screen. Taps that
 * need a logged-in user call presenter.logout with a tag; showMessage receives the reply under
 * that tag and either opens the screen or sends the user to login and posts LogoutUser. Login,
 * logout and payment events update the same views, and onResume redraws the pay icon from the
 * cached flag.
 */
package com.elsaria.writing.huawei.ui.main.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.elsaria.common.dialog.DialogCallback;
import com.elsaria.common.dialog.DialogCommon;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.LogoutUser;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.ToastUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.ui.about.AboutActivity;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.feedback.FeedbackActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.myarticle.MyArticleActivity;
import com.elsaria.writing.huawei.ui.system.SystemSetActivity;
import com.elsaria.writing.huawei.ui.user.UserInfoActivity;
import com.elsaria.writing.huawei.ui.user.help.NewHelpActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;
    @BindView(R.id.tv_vip_level)
    TextView tv_vip_level;
    @BindView(R.id.iv_pay_more)
    ImageView iv_pay_more;

    /**
     * vipState values: -2 until account data has been applied, -1 after a failed account response,
     * 0 for no or unknown VIP level, 1 for SILVER and 2 for GOLD. The pay tap opens
     * UserVipActivity only when the value is 0 or more, passing it as user_vip_type.
     */
    private int vipState = -2;

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // The cached nickname sets the logged-in or logged-out look before any network answer. An
        // empty name shows the login prompt and hides the end date, and success corrects the views
        // once loadUserAccount answers.
        String username = UserPrefs.getUserInfo(getActivity(), "user_nickname");
        UserAccountBean accountBean = UserPrefs.getUserVip();
        if (TextUtils.isEmpty(username)) {
            tv_nickname.setText("点击登录");
            tv_vip_end_time.setVisibility(View.GONE);
            iv_pay_more.setImageResource(R.drawable.mine_my_nologin);
        } else {
            tv_nickname.setText(username);
            tv_vip_end_time.setVisibility(View.VISIBLE);
        }

        applyVipLevel(accountBean);
        //account 信息
        presenter.loadUserAccount();
    }

    //VIP信息处理
    private void applyVipLevel(UserAccountBean accountBean) {
        //vip标识
        if (accountBean != null && accountBean.getCode() == 200) {
            // Prefers the highest VIP level and falls back to the plain level. A null bean, or a
            // code other than 200, leaves every view and vipState unchanged.
            String vipType = accountBean.getHighestVipLevel();
            if (TextUtils.isEmpty(vipType)) {
                vipType = accountBean.getVipLevel();
            }
            // With no level at all, the normal badge sits 65 pixels from the top to the right of
            // the nickname; these margins are raw pixel values. Unlike the default branch below,
            // this path leaves the cached VIP flag as it was.
            if (TextUtils.isEmpty(vipType)) {
                tv_vip_level.setBackground(getResources().getDrawable(R.drawable.vip_normal_flag));
                RelativeLayout.LayoutParams paramsVip = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsVip.topMargin = 65;
                paramsVip.addRule(RelativeLayout.RIGHT_OF, R.id.tv_nickname);
                paramsVip.leftMargin = 10;
                tv_vip_level.setLayoutParams(paramsVip);
                tv_vip_end_time.setVisibility(View.GONE);
                iv_pay_more.setImageResource(R.drawable.mine_my_nologin);
                vipState = 0;
            } else {
                tv_vip_level.setVisibility(View.VISIBLE);
                // Only the exact strings "SILVER" and "GOLD" count as paid levels. Any other
                // non-empty text falls to default, which clears the cached flag and sets vipState
                // to 0. The paid branches use topMargin 25, while the two unpaid paths use 65 and
                // 70.
                switch (vipType) {
                    case "SILVER":
                        tv_vip_level.setBackground(getResources().getDrawable(R.drawable.vip_silver_flag));
                        RelativeLayout.LayoutParams paramsSilver = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsSilver.topMargin = 25;
                        paramsSilver.addRule(RelativeLayout.RIGHT_OF, R.id.tv_nickname);
                        paramsSilver.leftMargin = 10;
                        tv_vip_level.setLayoutParams(paramsSilver);
                        tv_vip_end_time.setVisibility(View.VISIBLE);
                        //有效期至
                        SpannableStringBuilder contentBuilder = new SpannableStringBuilder("有效期至" + accountBean.getHighestVipEndTime());
                        //设置 开始与结束位置 以及字体颜色
                        contentBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)), 0, 4,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The first four characters are the fixed prefix and are colored gray;
                        // everything from index 4 to the end, which is the end-time text, is
                        // colored gold. For an end time of ten characters the builder has length
                        // 14, so gray covers 0 to 4 and gold covers 4 to 14.
                        contentBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_vip_gold)), 4,
                                contentBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_vip_end_time.setText(contentBuilder);
                        // The flag cached here is what onResume reads to redraw the pay icon
                        // without another request.
                        UserPrefs.setUserVipFlag(vipType);
                        iv_pay_more.setImageResource(R.drawable.mine_my_silver);
                        vipState = 1;
                        break;
                    case "GOLD":
                        tv_vip_level.setBackground(getResources().getDrawable(R.drawable.vip_gold_flag));
                        RelativeLayout.LayoutParams paramsGold = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsGold.topMargin = 25;
                        paramsGold.addRule(RelativeLayout.RIGHT_OF, R.id.tv_nickname);
                        paramsGold.leftMargin = 10;
                        tv_vip_level.setLayoutParams(paramsGold);
                        tv_vip_end_time.setVisibility(View.VISIBLE);
                        //有效期至
                        SpannableStringBuilder contentBuilder1 = new SpannableStringBuilder("有效期至" + accountBean.getHighestVipEndTime());
                        //设置 开始与结束位置 以及字体颜色
                        contentBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)), 0, 4,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_vip_gold)), 4,
                                contentBuilder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_vip_end_time.setText(contentBuilder1);
                        UserPrefs.setUserVipFlag(vipType);
                        iv_pay_more.setImageResource(R.drawable.mine_my_gold);
                        vipState = 2;
                        break;
                    default:
                        tv_vip_level.setBackground(getResources().getDrawable(R.drawable.vip_normal_flag));
                        RelativeLayout.LayoutParams paramsVip = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsVip.topMargin = 70;
                        paramsVip.addRule(RelativeLayout.RIGHT_OF, R.id.tv_nickname);
                        paramsVip.leftMargin = 10;
                        tv_vip_level.setLayoutParams(paramsVip);
                        // Clearing the flag makes onResume show the no-login pay icon for an
                        // unrecognized level.
                        UserPrefs.setUserVipFlag("");
                        tv_vip_end_time.setVisibility(View.GONE);
                        iv_pay_more.setImageResource(R.drawable.mine_my_nologin);
                        vipState = 0;
                        break;
                }
            }
        }
    }

    /**
     * vipType receives vipState (0, 1 or 2) from the pay reply, or 0 from the
     * ll_islogining_user_open reply.
     */
    private void openUserVip(int vipType) {
        Intent intentPay = new Intent();
        intentPay.setClass(getActivity(), UserVipActivity.class);
        intentPay.putExtra("user_vip_type", vipType);
        startActivity(intentPay);
    }

    @Override
    public void onCompleted() {
        // Both completion and error close the loading dialog opened by showProgress, so a failed
        // request does not leave it on screen.
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
    }

    @OnClick({R.id.tv_nickname, R.id.iv_user_header, R.id.ll_islogining_user, R.id.ll_islogining_about,
            R.id.ll_islogining_help, R.id.ll_islogining_feedback, R.id.ll_islogining_pay_more, R.id.iv_pay_more,
            R.id.ll_islogining_myPC, R.id.ll_islogining_setting})
    @Override
    public void widgetClick(View v) {
        // Returns early on a repeat tap that AppUtils.isFastClick judges too fast, so one tap
        // cannot start two checks or open two screens.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_user_header:
            case R.id.tv_nickname:
                // These taps do not navigate directly. presenter.logout receives a tag, and the
                // screen that opens depends on the reply that showMessage handles under that same
                // tag. The header and the nickname share the ll_islogining_user tag, so all three
                // lead to UserInfoActivity when the check returns 200.
                presenter.logout("ll_islogining_user");
                break;
            case R.id.iv_pay_more:
            case R.id.ll_islogining_pay_more:
                presenter.logout("ll_islogining_pay_more");

                //用户名
                Map<String, Object> map = new HashMap<>();
                // The analytics event carries the stored login name and is sent right after the
                // check starts, before its reply. It therefore counts taps, whether or not a
                // screen opens.
                map.put("user_name", UserPrefs.getUserInfoByKey("user_login_name"));
                MobclickAgent.onEventObject(getActivity(), "buy_open_vip_btn", map);
                break;
            case R.id.ll_islogining_user:
                presenter.logout("ll_islogining_user");
                break;
            case R.id.ll_islogining_about: {
                Intent aboutIntent = new Intent();
                aboutIntent.setClass(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            }
            case R.id.ll_islogining_feedback: {
                Intent feedbackIntent = new Intent();
                feedbackIntent.setClass(getActivity(), FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            }
            case R.id.ll_islogining_help: {
                Intent helpIntent = new Intent();
                helpIntent.setClass(getActivity(), NewHelpActivity.class);
                startActivity(helpIntent);
                break;
            }
            case R.id.ll_islogining_myPC: {
                //拷贝剪切版
                DialogCommon.Builder dialogBuilder = new DialogCommon.Builder(getActivity());
                dialogBuilder.setCancelText("取消").setConfirmText("复制")
                        .setContentText("请用PC端访问网址，写作效果更佳！")
                        .setSubContentText("https://site.example")
                        .setCallback(new DialogCallback() {
                            @Override
                            public void onConfirm(Object obj, int type) {
                                ClipboardManager cmb = (ClipboardManager)
                                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("orderNo", "https://site.example");
                                cmb.setPrimaryClip(clip);
                                ToastUtils.show(getActivity(), "已复制网址到剪切板");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                DialogCommon dialog = dialogBuilder.build();
                dialog.show();
                break;
            }
            case R.id.ll_islogining_setting: {
                Intent setIntent = new Intent();
                setIntent.setClass(getActivity(), SystemSetActivity.class);
                startActivity(setIntent);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginBean.UserObjBean userObjBean) {
        // Fills the nickname and avatar from the logged-in user object. The default head is shown
        // first and stays until the image loads, and the source head path is used when the head
        // path is empty. The account is then refreshed so the VIP views follow the new user.
        if (userObjBean != null) {
            tv_nickname.setText(userObjBean.getNickname() + "");
            iv_user_header.setImageResource(R.drawable.user_head);
            String headPath = userObjBean.getHeadPath();
            if (TextUtils.isEmpty(headPath)) {
                headPath = userObjBean.getSourceHeadPath();
            }
            ImageLoader.loadResized(getActivity(), headPath, iv_user_header, 60, R.drawable.user_head);
            //更新Account数据
            presenter.refreshUserAccount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //vip标识
        String vipType = UserPrefs.getUserVipFlag();
        // Redraws only the pay icon, from the flag cached by applyVipLevel or by a payment event;
        // the badge and end date keep what the last account response set. An empty or unknown flag
        // gives the no-login icon.
        if (TextUtils.isEmpty(vipType)) {
            iv_pay_more.setImageResource(R.drawable.mine_my_nologin);
        } else {
            switch (vipType) {
                case "SILVER":
                    iv_pay_more.setImageResource(R.drawable.mine_my_silver);
                    break;
                case "GOLD":
                    iv_pay_more.setImageResource(R.drawable.mine_my_gold);
                    break;
                default:
                    iv_pay_more.setImageResource(R.drawable.mine_my_nologin);
                    break;
            }
        }
    }

    @Override
    public void success(UserAccountBean value) {
        // A null response changes nothing. Code 200 caches the bean and applies it. Code 417
        // reapplies the bean cached from an earlier response and reloads the avatar only if that
        // cache holds code 200; otherwise applyVipLevel does nothing. Any other code shows the
        // logged-out look and sets vipState to -1, so a later pay tap opens nothing.
        if (value != null) {
            //有无头像设置的
            String headPath = UserPrefs.getUserInfo(getActivity(), "user_headpath");
            if (value.getCode() == 200) {
                UserPrefs.setUserVip(value);
                applyVipLevel(value);
                ImageLoader.loadResized(getActivity(), headPath, iv_user_header, 60, R.drawable.user_head);
            } else if (value.getCode() == 417) {
                UserAccountBean accountBean = UserPrefs.getUserVip();
                if (accountBean != null && accountBean.getCode() == 200) {
                    ImageLoader.loadResized(getActivity(), headPath, iv_user_header, 60, R.drawable.user_head);
                }
                applyVipLevel(accountBean);
            } else {
                vipState = -1;
                tv_vip_end_time.setVisibility(View.GONE);
                tv_vip_level.setVisibility(View.GONE);
                iv_pay_more.setVisibility(View.VISIBLE);
                iv_pay_more.setImageResource(R.drawable.mine_my_nologin);
                tv_nickname.setText("点击登录");
                iv_user_header.setImageResource(R.drawable.user_head);
            }
        }
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(getActivity());
    }

    @Override
    public void showMessage(int resultCode, Object data, String tag) {
        // The tag is the one passed to presenter.logout, and data is cast to LogoutBean, so every
        // tag handled here expects a LogoutBean; unknown tags are ignored. In each branch except
        // ll_islogining_init, a code other than 200 opens LoginActivity and posts LogoutUser. This
        // fragment also receives that event and uses it to reset its views.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        switch (tag) {
            case "ll_islogining_user": {
                LogoutBean logoutBean = (LogoutBean) data;
                if (logoutBean.getCode() == 200) {
                    Intent intentUser = new Intent();
                    intentUser.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intentUser);
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    EventBus.getDefault().post(new LogoutUser());
                }
                break;
            }
            case "ll_islogining_account": {
                LogoutBean logoutAccount = (LogoutBean) data;
                if (logoutAccount.getCode() == 200) {
                    Intent intentAcount = new Intent();
                    intentAcount.setClass(getActivity(), AccountActivity.class);
                    startActivity(intentAcount);
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    EventBus.getDefault().post(new LogoutUser());
                }
                break;
            }
            case "ll_islogining_myarticle": {
                LogoutBean logoutobj = (LogoutBean) data;
                if (logoutobj.getCode() == 200) {
                    Intent myArticleIntent = new Intent();
                    myArticleIntent.setClass(getActivity(), MyArticleActivity.class);
                    startActivity(myArticleIntent);
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    EventBus.getDefault().post(new LogoutUser());
                }
                break;
            }
            // On success the init check only reloads the avatar from the stored head path. On
            // failure it posts LogoutUser without opening the login screen.
            case "ll_islogining_init": {
                LogoutBean logoutBean1 = (LogoutBean) data;
                if (logoutBean1.getCode() == 200) {
                    String headPath = UserPrefs.getUserInfo(getActivity(), "user_headpath");
                    ImageLoader.loadResized(getActivity(), headPath, iv_user_header, 60, R.drawable.user_head);
                } else {
                    EventBus.getDefault().post(new LogoutUser());
                }
                break;
            }
            case "ll_islogining_user_open": {
                LogoutBean logoutOpen = (LogoutBean) data;
                if (logoutOpen.getCode() == 200) {
                    openUserVip(0);
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    EventBus.getDefault().post(new LogoutUser());
                }
                break;
            }
            case "ll_islogining_pay_more": {
                LogoutBean logoutPay = (LogoutBean) data;
                if (logoutPay.getCode() == 200) {
                    // vipState is read when the reply arrives. With -2 (account not yet applied)
                    // or -1 (failed account response), a logged-in tap opens nothing; 0, 1 or 2
                    // open UserVipActivity with that value.
                    int vipLevelTag = vipState;
                    if (vipLevelTag >= 0) {
                        openUserVip(vipLevelTag);
                    }
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    EventBus.getDefault().post(new LogoutUser());
                }
                break;
            }
        }
    }

    /**
     * 1.退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LogoutUser logoutUser) {
        // Clears the stored profile and the VIP flag and resets the views to the logged-out look.
        // vipState is left as it was, and the badge is hidden rather than reset.
        UserPrefs.clearUserProfile(getActivity());
        //设置默认头像 跟退出登录
        tv_nickname.setText("点击登录");
        iv_user_header.setImageResource(R.drawable.user_head);
        iv_pay_more.setImageResource(R.drawable.mine_my_nologin);
        tv_vip_end_time.setVisibility(View.GONE);
        UserPrefs.setUserVipFlag("");
        tv_vip_level.setVisibility(View.GONE);
    }

    /**
     * 2.购买了vip，刷新vip界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent payOrderEvent) {
        // Only payment type 1 is handled. It caches SILVER at once so onResume shows the silver
        // icon, then refreshes the account. A 200 answer then sets the flag again from the server
        // level, except when that level is empty.
        if (payOrderEvent != null) {
            int payType = payOrderEvent.getType();
            if (payType == 1) {
                UserPrefs.setUserVipFlag("SILVER");
                presenter.refreshUserAccount();
            }
        }
    }
}
