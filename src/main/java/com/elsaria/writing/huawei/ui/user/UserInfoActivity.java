/*
 * Runs the account settings screen, where the signed-in user views and edits avatar, nickname,
 * gender and region, and binds or unbinds phone, email, WeChat and Huawei sign-ins. The central
 * state is a LoginBean parsed from JSON stored in UserPrefs, plus working fields that hold the
 * editable values. Edits first set a working field and then call presenter.updateUserInfo;
 * success(BaseResult) copies the fields into the bean, saves it and redraws. Bind and unbind flows
 * run through confirmation dialogs that branch on countBoundAccounts. Presenter callbacks and
 * EventBus events replace or patch the user object, save the bean as JSON again and redraw through
 * updateUserInfo.
 */
package com.elsaria.writing.huawei.ui.user;

import app.callbacks.DualStartStopCallback;
import app.hms.login.HuaweiLoginManager;
import app.hms.login.LoginListener;
import app.image.ImageLoader;
import app.share.ShareAuthHelper;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Action;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseResult;
import com.elsaria.libframe.bean.ImageUpload;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.UserUnBind;
import com.elsaria.libframe.bean.VipInfo;
import com.elsaria.libframe.event.LogoutUser;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.event.PlaceCloseEvent;
import com.elsaria.libframe.event.UploadImageEvent;
import com.elsaria.libframe.event.UserBindEvent;
import com.elsaria.libframe.image.view.ImagesViewActivity;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.dialog.SexDialog;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.request.WxLoginBody;
import com.elsaria.writing.huawei.ui.bind.UserBindActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.user.place.UserPlaceActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserInfoView so the presenter built in initPresenter can report back through the
 * success overloads, onUnBind, onError, onCompleted and onUploadCompleted, and can read the edited
 * values through the getters.
 */
@ContentView(R.layout.activity_user_info)
public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {
    /**
     * Views injected by ButterKnife from the layout named in ContentView; the text views mirror
     * the working fields below.
     */
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Shows the bound Huawei nickname, or the not-bound label when the Huawei record has no
     * openId.
     */
    @BindView(R.id.tv_huawei)
    TextView tv_huawei;

    /**
     * Row containers; their clicks reach widgetClick through the OnClick binding.
     */
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.ll_huawei)
    LinearLayout ll_huawei;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    /**
     * Created lazily on the first showSexDialog call and reused afterwards.
     */
    private SexDialog sexDialog;
    /**
     * Working copies of the editable profile values. initWidget seeds them from preferences,
     * updateUserInfo overwrites some from the server bean, edits change them before
     * presenter.updateUserInfo, and success(BaseResult) writes them back into loginBean.
     */
    private String headPath, nickName, email, region, gender, phone;
    /**
     * Holds "male", "female" or "" and is what getGender returns; the gender field holds only the
     * display label derived from it.
     */
    private String genderCode = "";
    /**
     * Created at the end of initWidget. onActivityResult null-checks it before forwarding results
     * to it.
     */
    private HuaweiLoginManager authHelper;
    /**
     * Null when no login JSON is stored. In that case the WeChat and Huawei rows ignore clicks and
     * countBoundAccounts returns 0.
     */
    private LoginBean loginBean;

    /**
     * Storage and camera runtime permissions that must be granted before the image picker opens
     * for the avatar.
     */
    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Single-button dialog used after a Huawei bind that came with a gift package; childStr is the
     * full message text.
     */
    private void showBindSuccessDialog(String childStr) {
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(this)
                .setGravity(Gravity.CENTER)
                .setMessage(childStr)
                .setShowTitle(false)
                .setShowNegative(false)
                .setCancelable(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        // Runs when the user confirms. It posts a PayOrderEvent with code 1 so
                        // that other screens subscribed to it can react to the new membership.
                        EventBus.getDefault().post(new PayOrderEvent(1, "绑定成功"));
                    }
                }).setCancelable(true).create();
        dialog.show();
    }

    /**
     * Second, stronger warning, shown by showUnbindConfirmDialog when the binding being removed is
     * the only login method left (count of 1). Type 1 is Huawei, 2 is WeChat and 4 is phone. Any
     * other type leaves the message empty and keeps the unbind button text.
     */
    private void showUnbindDialog(int type) {
        String childStr = "", submitStr = "解绑";
        switch (type) {
            case 1:
                childStr = buildUnbindMessage("华为");
                break;
            case 2:
                childStr = buildUnbindMessage("微信");
                break;
            case 4:
                // For the phone the dialog offers a replacement instead of a removal, so the
                // positive button text changes as well.
                childStr = "您现在只能通过此手机号登录，是否更换新的手机号，下次将使用新手机号登录!";
                submitStr = "更换";
                break;
        }

        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(this)
                .setCancelable(true)
                .setMessage(childStr)
                .setGravity(Gravity.CENTER)
                .setPositiveText(submitStr)
                .setNegativeText("取消")
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        countBoundAccounts();
                        switch (type) {
                            case 1:
                                // Huawei unbinding goes through requestUnBind and WeChat through
                                // unBind, the same pairing that showUnbindConfirmDialog uses.
                                presenter.requestUnBind();
                                break;
                            case 2:
                                presenter.unBind();
                                break;
                            case 4:
                                // Opens the change-phone flow: bind type 3, with the number
                                // currently shown so that UserBindActivity knows which number it
                                // replaces.
                                Intent intent = new Intent();
                                intent.putExtra("user_bind_type", 3);
                                intent.putExtra("user_bind_phone", tv_phone.getText().toString());
                                intent.setClass(UserInfoActivity.this, UserBindActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                }).setShowNegative(true).setShowTitle(true)
                .create();
        dialog.show();
    }

    private String buildUnbindMessage(String platform) {
        // Fills both placeholders with the same platform name, so buildUnbindMessage("微信") names
        // WeChat twice in the warning.
        return String.format("您现在只能通过%s登录，如果解绑%s，将会注销本账号且自动放弃本账号的所有权益，无法登录！ 是否继续?", platform, platform);
    }

    /**
     * Redraws from a server bean only when the bean is non-null and its code is 200. It copies
     * address, nickname, gender, mobile and mail into the views and working fields. The gender
     * text goes to the view alone, so genderCode and gender keep their earlier values.
     */
    private void updateUserInfo(LoginBean loginBean) {

        if (loginBean != null){
            if (loginBean.getCode() == 200){
                LoginBean.UserObjBean userObjBean = loginBean.getUserObj();
                tv_region.setText(userObjBean.getAddress());
                tv_nickname.setText(userObjBean.getNickname());
                tv_gender.setText(userObjBean.getGender());
                tv_phone.setText(userObjBean.getMobile());
                tv_email.setText(userObjBean.getMail());
                nickName = userObjBean.getNickname();
                region = userObjBean.getAddress();
                email = userObjBean.getMail();
                phone = userObjBean.getMobile();

                LoginBean.HuaweiBean huaweiBean = userObjBean.getHUAWEI();
                LoginBean.WeiXinBean weixinBean = userObjBean.getWEIXIN();
                // A platform counts as bound only with a non-empty openId, the same test
                // countBoundAccounts uses. A record without one shows the not-bound label.
                if (weixinBean != null && !TextUtils.isEmpty(weixinBean.getOpenId())){
                    tv_weixin.setText(weixinBean.getNickName());
                } else {
                    tv_weixin.setText("未绑定");
                }

                if (huaweiBean != null && !TextUtils.isEmpty(huaweiBean.getOpenId())){
                    tv_huawei.setText(huaweiBean.getNickName());
                } else {
                    tv_huawei.setText("未绑定");
                }
                // Only the nickname is saved to preferences here. The other keys are written by
                // success(LoginBean, int) and refreshUserInfoViews.
                UserPrefs.setUserInfoValue(this, "user_nickname", nickName);
                // Posts the user object itself as the event, so subscribers elsewhere receive the
                // fresh profile.
                EventBus.getDefault().post(loginBean.getUserObj());
            }
        }
    }

    /**
     * Runs WeChat authorization through ShareAuthHelper, turns the returned key/value map into a
     * WxLoginBody and sends it to presenter.loginThirdParty. A null map sends nothing. Missing
     * keys leave the matching body fields unset.
     */
    private void loginWeixin() {

        ShareAuthHelper.authorize(UserInfoActivity.this, SHARE_MEDIA.WEIXIN, new ShareAuthHelper.ShareAuthListener() {

            @Override
            public void onComplete(Map<String, String> map) {
                if (map != null) {
                    WxLoginBody requestBody = new WxLoginBody();
                    if (map.containsKey("openid"))
                        requestBody.openid = map.get("openid");
                    if (map.containsKey("unionid"))
                        requestBody.unionid = map.get("unionid");
                    // Address joins country, province and city with no separator, so country "A",
                    // province "B" and city "C" give "ABC". Only city is also stored on its own.
                    StringBuilder sb = new StringBuilder();
                    if (map.containsKey("country"))
                        sb.append(map.get("country"));
                    if (map.containsKey("province"))
                        sb.append(map.get("province"));
                    if (map.containsKey("city")) {
                        requestBody.city = map.get("city");
                        sb.append(map.get("city"));
                    }
                    requestBody.address = sb.toString();
                    // Avatar URL prefers profile_image_url. If that key is missing or empty it
                    // falls back to iconurl, and if both are absent it stays "".
                    String iconUrl = "";
                    if (map.containsKey("profile_image_url"))
                        iconUrl = map.get("profile_image_url");

                    if (TextUtils.isEmpty(iconUrl)) {
                        if (map.containsKey("iconurl"))
                            iconUrl = map.get("iconurl");
                    }
                    requestBody.userIcon = iconUrl;
                    if (map.containsKey("gender"))
                        requestBody.gender = map.get("gender");
                    // Nickname prefers screen_name and falls back to name when screen_name is
                    // missing or empty.
                    String nickname = "";
                    if (map.containsKey("screen_name"))
                        nickname = map.get("screen_name");
                    if (TextUtils.isEmpty(nickname))
                        if (map.containsKey("name"))
                            nickname = map.get("name");
                    requestBody.nickname = nickname;

                    // WeChat supplies no phone, email or introduction, so these are sent as empty
                    // strings.
                    requestBody.phone = "";
                    requestBody.email = "";
                    requestBody.introduction = "";
                    presenter.loginThirdParty(requestBody);
                }
            }

            @Override
            public void error(String msg) {
                // Authorization errors are only logged. The user sees no message.
                LogUtil.logInfo(msg);
            }
        });
    }

    /**
     * Counts login methods. A non-empty mobile number counts once, and so do a WeChat and a Huawei
     * record with a non-empty openId. Email is never counted. Mobile plus WeChat
     * gives 2. The result is 0 when there is no login record or no user object.
     */
    private int countBoundAccounts() {
        int countVal = 0;
        if (loginBean != null) {
            LoginBean.UserObjBean userObjBean = loginBean.getUserObj();
            if (userObjBean != null) {

                if (!TextUtils.isEmpty(userObjBean.getMobile())) {
                    countVal ++;
                }
                LoginBean.WeiXinBean weiXinBean = userObjBean.getWEIXIN();
                if (weiXinBean != null && !TextUtils.isEmpty(weiXinBean.getOpenId())) {
                    countVal ++;
                }

                LoginBean.HuaweiBean huaweiBean = userObjBean.getHUAWEI();
                if (huaweiBean != null && !TextUtils.isEmpty(huaweiBean.getOpenId())) {
                    countVal ++;
                }
            }
        }

        return countVal;
    }

    /**
     * Bind prompt with a single button. On confirm, tag 1 starts Huawei sign-in and tag 2 WeChat
     * authorization. Tag 3 (email row) opens UserBindActivity with bind type 2, and tag 4 (phone
     * row) opens it with type 1. Those types match onEventMsg(UserBindEvent), where 1 means phone
     * and 2 means email.
     */
    private void showBindDialog(String msg, int tag) {

        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(this)
                .setShowTitle(false)
                .setMessage(msg)
                .setCancelable(true)
                .setShowNegative(false)
                .setShowTitle(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        switch (tag){
                            case 1:
                                loginHuawei();
                                break;
                            case 2:
                                loginWeixin();
                                break;
                            case 3:
                                Intent intent = new Intent();
                                intent.setClass(UserInfoActivity.this, UserBindActivity.class);
                                intent.putExtra("user_bind_type", 2);
                                startActivity(intent);
                                break;
                            case 4:
                                intent = new Intent();
                                intent.setClass(UserInfoActivity.this, UserBindActivity.class);
                                intent.putExtra("user_bind_type", 1);
                                startActivity(intent);
                                break;
                        }
                    }
                }).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .create();
        dialog.show();
    }

    /**
     * The dialog takes its initial selection from genderCode only when it is first built; later
     * calls show the same instance. Picking a button sets both the code and the label, closes the
     * dialog and asks the presenter to save. RadioGroup fires the listener only when the checked
     * button changes.
     */
    private void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new SexDialog.Builder(this)
                    .setType(genderCode)
                    .setListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.btn_male:
                                    genderCode = "male";
                                    gender = "男";
                                    sexDialog.dismiss();
                                    presenter.updateUserInfo();
                                    break;
                                case R.id.btn_female:
                                    genderCode = "female";
                                    gender = "女";
                                    sexDialog.dismiss();
                                    presenter.updateUserInfo();
                                    break;
                            }
                        }
                    }).build();
        }
        sexDialog.show();
    }

    /**
     * Starts Huawei sign-in. The positional params are nickname, openId, avatar URL and unionId,
     * so onSuccess needs at least four of them. The body goes to bindThirdParty, which binds the
     * account to the current user, while WeChat goes through loginThirdParty.
     */
    private void loginHuawei() {
        authHelper.signIn(this, new LoginListener() {
            @Override
            public void onSuccess(int loginType, String... params) {
                WxLoginBody requestBody = new WxLoginBody();
                requestBody.nickname = params[0];
                requestBody.openid = params[1];
                requestBody.userIcon = params[2];
                requestBody.unionid = params[3];

                presenter.bindThirdParty(requestBody);
            }

            @Override
            public void onFailure(int errorCode, String params) {
                LogUtil.logPlain("statusCode==>" + String.valueOf(errorCode));
                LogUtil.logPlain("msg==>" + params);
                // On failure the message text from the sign-in library is shown to the user as a
                // toast.
                ToastUtil.showToast(UserInfoActivity.this, params);
            }
        });
    }

    /**
     * Called after the server accepts a profile update. It turns genderCode into the label:
     * "female" and "male" map to their labels, "" clears it, and any other code leaves gender as
     * it was. It then shows the values and saves gender, nickname and region to preferences.
     */
    private void refreshUserInfoViews() {
        if (!TextUtils.isEmpty(genderCode)) {
            if (genderCode.equals("female")) {
                gender = "女";
            } else if (genderCode.equals("male")) {
                gender = "男";
            }
        } else {
            gender = "";
        }

        tv_gender.setText(gender);
        UserPrefs.setUserInfoValue(this, "user_gender", gender);
        UserPrefs.setUserInfoValue(this, "user_nickname", nickName);
        tv_nickname.setText(nickName);
        UserPrefs.setUserInfoValue(this, "user_region", region);
        tv_region.setText(region);
    }

    /**
     * First dialog for an item that is already bound. Tag 4 (phone) offers a change and the other
     * tags offer unbinding. On confirm it counts the login methods: exactly 1 routes to the
     * stronger warning in showUnbindDialog, more than 1 acts at once, and 0 does nothing. Example:
     * with phone and WeChat bound the count is 2, so confirming on the WeChat row calls
     * presenter.unBind directly.
     */
    private void showUnbindConfirmDialog(String content, final int tag) {

        final String confirm = (tag == 4) ? "更换" : "解绑";
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(this)
                .setCancelable(true)
                .setMessage(content)
                .setGravity(Gravity.CENTER)
                .setPositiveText(confirm)
                .setNegativeText("取消")
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {

                        // Counted when the user confirms, from the current loginBean, so binds
                        // made since the dialog opened are included.
                        int countVal = countBoundAccounts();
                        switch (tag) {
                            case 1:
                                if (countVal == 1) {
                                    showUnbindDialog(1);
                                } else if (countVal > 1) {
                                    presenter.requestUnBind();
                                }
                                break;
                            case 2:
                                if (countVal == 1) {
                                    showUnbindDialog(2);
                                } else if (countVal > 1){
                                    presenter.unBind();
                                }
                                break;
                            case 4:
                                if (countVal == 1) {
                                    showUnbindDialog(4);
                                } else if (countVal > 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("user_bind_type", 3);
                                    intent.putExtra("user_bind_phone", tv_phone.getText().toString());
                                    intent.setClass(UserInfoActivity.this, UserBindActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }

                    }
                }).setShowNegative(true).setShowTitle(true)
                .create();
        dialog.show();
    }

    /**
     * Returns the code ("male", "female" or ""), not the display label.
     */
    @Override
    public String getGender() {
        return genderCode;
    }

    /**
     * Remote avatar URL, either from preferences or set by a successful upload in
     * success(ImageUpload).
     */
    @Override
    public String getHeadPath() {
        return headPath;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getRegion() {
        return region;
    }

    /**
     * Parses the stored login JSON into loginBean and leaves it null when nothing is stored.
     * initWidget then passes whatever was parsed here to updateUserInfo.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        tv_title.setText("账号设置");
        String loginInfo = UserPrefs.getLoginUserInfoKey(this);
        if (!TextUtils.isEmpty(loginInfo)) {
            loginBean = new Gson().fromJson(loginInfo, LoginBean.class);
        }
    }

    /**
     * Fills the views from single preference keys first. updateUserInfo then overwrites them with
     * the bean's values when the bean holds code 200, so the server copy wins over the
     * preferences.
     */
    @Override
    public void initWidget() {
        email = UserPrefs.getUserInfo(this, "user_email");
        tv_email.setText(email);
        nickName = UserPrefs.getUserInfo(this, "user_nickname");
        tv_nickname.setText(nickName);
        gender = UserPrefs.getUserInfo(this, "user_gender");
        // Any non-empty stored label other than the female one becomes male. For example, a stored
        // "男" or any unexpected text gives genderCode "male".
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("女")) {
                genderCode = "female";
                gender = "女";
            } else {
                genderCode = "male";
                gender = "男";
            }
        } else {
            genderCode = "";
            gender = "";
        }
        tv_gender.setText(gender);
        headPath = UserPrefs.getUserInfo(this, "user_headpath");
        // Loads the avatar at size 40 and falls back to the default header drawable.
        ImageLoader.loadResized(this, headPath, iv_user_header, 40, R.drawable.iv_ic_default_header);
        phone = UserPrefs.getUserInfo(this, "user_phone");
        tv_phone.setText(phone);
        region = UserPrefs.getUserInfo(this, "user_region");
        tv_region.setText(region);
        updateUserInfo(loginBean);
        // Created last, so onActivityResult skips forwarding until this has run.
        authHelper = new HuaweiLoginManager(this);
    }

    /**
     * Routes each row click to its editor, dialog or bind flow.
     */
    @OnClick({R.id.iv_left, R.id.ll_email, R.id.ll_gender, R.id.ll_phone, R.id.ll_weixin, R.id.ll_huawei,
            R.id.ll_user_header, R.id.ll_nickname, R.id.ll_region})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_weixin:
                // Bound state for WeChat and Huawei comes from the bean's openId. Without a bean
                // or user object the click does nothing.
                if (loginBean != null){
                    LoginBean.UserObjBean userObjBean = loginBean.getUserObj();
                    if (userObjBean != null){
                        LoginBean.WeiXinBean bean = userObjBean.getWEIXIN();
                        if (bean != null && !TextUtils.isEmpty(bean.getOpenId())){
                            String str = "已绑定微信 " + bean.getNickName();
                            showUnbindConfirmDialog(str, 2);
                        } else {
                            String title = "是否要绑定微信号？";
                            showBindDialog(title, 2);
                        }
                    }
                }
                break;
            case R.id.ll_email:
                // Email and phone bound state comes from the working fields, which
                // onEventMsg(UserBindEvent) keeps current.
                if (TextUtils.isEmpty(email)){
                    String str = "是否要绑定邮箱？";
                    showBindDialog(str, 3);
                } else {
                    String str = "已绑定邮箱 " + email;
                    showUnbindConfirmDialog(str,3);
                }

                break;
            case R.id.ll_user_header:
                // Shows a permission rationale first. Only after it is confirmed does
                // AndPermission request the runtime permissions and open the image picker. The
                // upload itself starts from onEventMsg(UploadImageEvent).
                new CommonDialog.CommonDialogBuilder(this)
                        .setMessage(getString(R.string.permission_image_setting))
                        .setPositiveText("开启")
                        .setNegativeText("取消")
                        .setCancelable(true)
                        .setCallback(new DualStartStopCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onStop() {

                                AndPermission.with(UserInfoActivity.this)
                                        .runtime()
                                        .permission(permissions)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                Intent intent = new Intent();
                                                intent.setClass(UserInfoActivity.this, ImagesViewActivity.class);
                                                startActivity(intent);
                                            }
                                        }).onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        // Denial opens an informational dialog whose buttons both
                                        // just close it. The request is not retried.
                                        new CommonDialog.CommonDialogBuilder(UserInfoActivity.this)
                                                .setMessage("您拒绝了相机或存储权限，请您去设置里打开相关权限，使用此功能！")
                                                .setPositiveText("好的")
                                                .setNegativeText("取消")
                                                .setCancelable(false)
                                                .setCallback(new DualStartStopCallback() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onStop() {

                                                    }
                                                }).create().show();
                                    }
                                }).start();
                            }
                        }).create().show();

                break;
            case R.id.ll_nickname:
                // Request code 100 means nickname and 99 means region. onActivityResult uses the
                // same codes to decide which field to update.
                Intent intent = new Intent();
                intent.setClass(this, EditorInfoActivity.class);
                intent.putExtra("update_tag", 1);
                intent.putExtra("update_value", nickName);
                startActivityForResult(intent, 100, null);
                break;
            case R.id.ll_gender:
                showSexDialog();
                break;
            case R.id.ll_region:
                intent = new Intent();
                intent.setClass(this, UserPlaceActivity.class);
                intent.putExtra("update_tag", 2);
                intent.putExtra("update_value", region);
                startActivityForResult(intent, 99, null);
                break;
            case R.id.ll_phone:

                if (TextUtils.isEmpty(phone)){
                    String str = "是否要绑定手机号？";
                    showBindDialog(str, 4);
                } else {
                    String str = "已绑定手机号 " + phone;
                    showUnbindConfirmDialog(str,4);
                }
                break;
            case R.id.ll_huawei:
                if (loginBean != null){
                    LoginBean.UserObjBean userObjBean = loginBean.getUserObj();
                    if (userObjBean != null){
                        LoginBean.HuaweiBean bean = userObjBean.getHUAWEI();
                        if (bean != null && !TextUtils.isEmpty(bean.getOpenId())){
                            String str = "已绑定华为帐号 " + bean.getNickName();
                            showUnbindConfirmDialog(str, 1);
                        } else {
                            String title = "是否要绑定华为帐号？";
                            showBindDialog(title, 1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Result code 101 means an editor returned a new value. The value goes into the field chosen
     * by the request code, and the presenter is then asked to save. Every result is also passed to
     * authHelper so a pending Huawei sign-in can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            // Expects a non-null Intent whenever resultCode is 101.
            String updateValue = data.getStringExtra("update_value");
            switch (requestCode) {
                case 100:
                    nickName = updateValue;
                    break;
                case 99:
                    region = updateValue;
                    break;
            }
            presenter.updateUserInfo();
        }

        if (authHelper != null) {
            authHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Switches to the UI thread before touching views. On code 200 it stores the uploaded URL in
     * headPath and preferences, redraws the avatar and asks the presenter to save the new path on
     * the profile.
     */
    @Override
    public void success(ImageUpload imageUpload) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.logInfo(imageUpload.toString());
                if (imageUpload != null) {
                    if (imageUpload.getCode() == 200) {
                        headPath = imageUpload.getUrl();
                        UserPrefs.setUserInfoValue(UserInfoActivity.this, "user_headpath", headPath);
                        ImageLoader.loadResized(UserInfoActivity.this, headPath, iv_user_header, 40, R.drawable.iv_ic_default_header);
                        presenter.updateUserInfo();
                    }
                }
            }
        });
    }

    /**
     * Handles the reply to a third-party bind or login. On code 200 it replaces loginBean, saves
     * it as JSON and as separate preference fields, sets the VIP flag and posts the user object.
     * It then shows feedback by bindType (1 is WeChat, 2 is Huawei) and redraws. Other codes show
     * the server message.
     */
    @Override
    public void success(LoginBean loginBean, int bindType) {

        if (loginBean != null){
            if (loginBean.getCode() == 200){
                this.loginBean = loginBean;
                LoginBean.UserObjBean userObjBean = loginBean.getUserObj();
                // A local variable that shadows the headPath field. The field itself is not
                // changed here. An empty headPath falls back to the source head path.
                String headPath = userObjBean.getHeadPath();
                if (TextUtils.isEmpty(headPath))
                    headPath = userObjBean.getSourceHeadPath();
                UserPrefs.setLoginUserInfoKey(this, new Gson().toJson(loginBean));
                UserPrefs.setUserBasicInfo(this, userObjBean.getLoginName(), userObjBean.getNickname(), headPath,
                        String.valueOf(userObjBean.getId()), userObjBean.getLoginType(), userObjBean.getMail(),
                        userObjBean.getGender(), userObjBean.getMobile(), userObjBean.getAddress());

                VipInfo vipInfo = userObjBean.getVipInfo();
                if (vipInfo != null){
                    // With no VIP info the flag is cleared to "".
                    UserPrefs.setUserVipFlag(vipInfo.getVipLevel());
                } else {
                    UserPrefs.setUserVipFlag("");
                }

                EventBus.getDefault().post(userObjBean);
                if (bindType == 1){
                    ToastUtil.showToast(this, "微信绑定成功");
                } else if (bindType == 2){
                    LoginBean.GiftPackage giftPackage =  loginBean.getGiftPackage();
                    if (giftPackage != null){
                        String vipLevel = giftPackage.getVipLevel();
                        String vipLevelString = "";
                        // The gift dialog appears only when vipLevel is non-empty. "SILVER" and
                        // "GOLD" get labels and any other level leaves the label empty. For
                        // example, "GOLD" fills the message with the gold label between the start
                        // and end times.
                        if (!TextUtils.isEmpty(vipLevel)) {
                            switch (vipLevel) {
                                case "SILVER":
                                    vipLevelString = "白银VIP待遇";
                                    break;
                                case "GOLD":
                                    vipLevelString = "黄金VIP待遇";
                                    break;
                            }

                            String giftVipString = "您已成功绑定华为帐号，\n在" + giftPackage.getVipStartTime() +
                                    "至" + giftPackage.getVipEndTime() + "\n享受" + vipLevelString + ",每日可无限次数写作";
                            showBindSuccessDialog(giftVipString);
                        }
                    } else {
                        ToastUtil.showToast(this, "华为帐号绑定成功");
                    }
                }
                // Redraws from the new bean, which also saves the nickname and posts the user
                // object a second time.
                updateUserInfo(this.loginBean);
            } else {
                ToastUtil.showToast(this, loginBean.getMsg());
            }
        }
    }

    public void onError(String msg) {

    }

    /**
     * Any request failure shows the same generic server-error toast.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(this, "请求失败，服务器异常");
    }

    /**
     * Closes every loading dialog opened by showProgress.
     */
    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * Bind results from UserBindActivity: type 1 carries a phone number and type 2 an email. Both
     * working values are written into the bean, saved and redrawn. Without a bean only the working
     * fields change and the views stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UserBindEvent event){
        if (event != null){
            if (event.getBindType() == 1){
                phone = event.getBindValue();
            }

            if (event.getBindType() == 2){
                email = event.getBindValue();
            }

            if (loginBean != null){
                if (loginBean.getUserObj() != null){
                    loginBean.getUserObj().setMail(email);
                    loginBean.getUserObj().setMobile(phone);
                }
                UserPrefs.setLoginUserInfoKey(this, new Gson().toJson(loginBean));
                updateUserInfo(loginBean);
            }
        }
    }

    /**
     * On code 200, null data means the account no longer exists after unbinding. It posts
     * LogoutUser, opens LoginActivity and finishes this screen. Otherwise the returned user object
     * replaces the one in the bean and the screen is redrawn.
     */
    @Override
    public void onUnBind(UserUnBind bind) {
        if (bind != null){
            if (bind.code == 200){
                UserUnBind.DataBean data = bind.getData();
                if (data == null){
                    EventBus.getDefault().post(new LogoutUser());
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    LoginBean.UserObjBean userObjBean = data.getUserInfo();
                    if (loginBean != null){
                        loginBean.setUserObj(userObjBean);
                        UserPrefs.setLoginUserInfoKey(this, new Gson().toJson(loginBean));
                    }
                    // Runs even when loginBean is null. updateUserInfo ignores a null bean.
                    updateUserInfo(loginBean);
                }
            }
        }
    }

    /**
     * Region chosen in the place picker arrives here and is saved through the presenter right
     * away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PlaceCloseEvent event){
        region = event.getPlaceInfo();
        presenter.updateUserInfo();
    }

    /**
     * Uploads the image file whose path the event carries. The result returns through
     * success(ImageUpload) and onUploadCompleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UploadImageEvent event) {
        if (event != null) {
            File file = new File(event.getImagePath());
            presenter.uploadHeadImage(file);
        }
    }

    /**
     * Same handling as onUnBind for unbind results that arrive over EventBus, except that non-200
     * codes also show the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UserUnBind bind){
        if (bind != null){
            if (bind.getCode() == 200){
                UserUnBind.DataBean dataBean = bind.getData();
                if (dataBean == null) {
                    EventBus.getDefault().post(new LogoutUser());
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    LoginBean.UserObjBean userObjBean = dataBean.getUserInfo();
                    loginBean.setUserObj(userObjBean);
                    UserPrefs.setLoginUserInfoKey(this, new Gson().toJson(loginBean));
                    updateUserInfo(loginBean);
                }
            } else {
                ToastUtil.showMessage(this, bind.getMsg());
            }
        }
    }

    @Override
    public void success(BaseResult result) {
        // The code comes from resultCode when it is non-empty, otherwise from the numeric code.
        // For example, resultCode "" with code 200 gives "200", which counts as success.
        if (result != null) {
            String code, msg;
            if (!TextUtils.isEmpty(result.getResultCode())) {
                code = result.getResultCode();
                msg = result.getResultMsg();
            } else {
                code = String.valueOf(result.getCode());
                msg = result.getMsg();
            }
            if (!TextUtils.isEmpty(code) && code.equals("200")) {
                // Copies the working values into the stored user object and saves it, so the next
                // launch sees the edit.
                if (loginBean != null){
                    if (loginBean.getUserObj() != null){
                        loginBean.getUserObj().setAddress(region);
                        loginBean.getUserObj().setNickname(nickName);
                        // Stores the display label, not genderCode.
                        loginBean.getUserObj().setGender(gender);
                        loginBean.getUserObj().setHeadPath(headPath);
                    }
                    UserPrefs.setLoginUserInfoKey(this, new Gson().toJson(loginBean));
                    EventBus.getDefault().post(loginBean.getUserObj());
                }

                // The views are redrawn even when loginBean is null.
                refreshUserInfoViews();
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    /**
     * Switches to the UI thread, closes the loading dialogs and shows the upload message.
     */
    @Override
    public void onUploadCompleted(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogLoader.dismissAll();
                ToastUtil.showMessage(UserInfoActivity.this, msg);
            }
        });
    }
}
