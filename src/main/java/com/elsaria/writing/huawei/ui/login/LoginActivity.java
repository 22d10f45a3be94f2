/*
 * Drives the login screen, which signs a user in by one of four routes: phone plus SMS captcha,
 * account plus password, a WeChat authorization through ShareAuthHelper, or a sign-in through
 * HuaweiLoginManager. Click handlers check the input and the agreement checkbox, then hand the
 * request to LoginPresenter with a tag. The presenter answers through showMessage with that same
 * tag. A successful answer saves the user to UserPrefs, posts the user object on EventBus and
 * closes the screen. The loginMode field decides which input row is shown and which presenter call
 * the submit button makes.
 */
package com.elsaria.writing.huawei.ui.login;

import app.hms.login.HuaweiLoginManager;
import app.hms.login.LoginListener;
import app.share.ShareAuthHelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.VipInfo;
import com.elsaria.libframe.event.RegisterClose;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.AccountValidator;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.KeyboardUtils;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.ValidateUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.request.LoginBody;
import com.elsaria.writing.huawei.request.WxLoginBody;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.elsaria.writing.huawei.entity.WXAccessToken;
import com.elsaria.writing.huawei.ui.pass.RestPassActivity;
import com.elsaria.writing.huawei.ui.register.RegisterActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Login screen built on the MVP base activity, whose layout is named by the ContentView
 * annotation. It acts as the LoginView that LoginPresenter reports back to.
 */
@ContentView(R.layout.activity_login_ui)
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.ll_pass)
    LinearLayout ll_pass;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_swich_passwrod)
    ImageView iv_swich_passwrod;
    @BindView(R.id.tv_pass)
    TextView tv_pass;

    @BindView(R.id.cb_register)
    CheckBox cb_register;
    @BindView(R.id.iv_clear_user)
    ImageView iv_clear_user;
    @BindView(R.id.iv_clear_ver)
    ImageView iv_clear_ver;
    @BindView(R.id.et_user)
    EditText et_user;
    /**
     * Captcha entry field, declared as a TextView, so the code below uses only TextView methods
     * (getText, setText, text watchers) on it.
     */
    @BindView(R.id.et_ver)
    TextView et_ver;
    //登录按钮
    @BindView(R.id.button_submit)
    Button button_submit;

    @BindView(R.id.ll_ver)
    LinearLayout ll_ver;
    @BindView(R.id.tv_ver)
    TextView tv_ver;
    /**
     * Entry point for the HuaweiLoginManager sign-in; initWidget shows it only when
     * SampleApplicationLike.isHuaweiDevice() is true.
     */
    @BindView(R.id.ll_login_huawei)
    TextView ll_login_huawei;
    @BindView(R.id.tv_band)
    TextView tv_band;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_switch_login)
    TextView tv_switch_login;
    @BindView(R.id.tv_logintype)
    TextView tv_logintype;
    // 登录方式：1 手机号验证码登录，2 帐号密码登录
    private int loginMode = 1;
    // 用户是否可以发送验证码
    private boolean canResend = true;
    /**
     * Timer that drives the captcha resend countdown; it is non-null only while a countdown runs,
     * and stopCountdown cancels it and clears it.
     */
    private Timer countdownTimer = null;
    //验证码倒计时时间
    private final int captchaCooldown=90;
    /**
     * Seconds left in the current countdown, counted down on the Timer thread and read on the UI
     * thread to update tv_ver.
     */
    private int countdownSeconds=0;

    /**
     * Logs a "login_ui" analytics event each time the screen is set up, with the current date
     * parts as its only attribute.
     */
    @Override
    public void initActivity(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        map.put("login_ui_time", CommonUtils.currentDateParts());
        MobclickAgent.onEventObject(this, "login_ui", map);
    }

    /**
     * Wires the clear and show-password icons to the input fields, prefills the last saved login
     * name, and picks the first login mode from it. It also creates the sign-in helper that
     * onActivityResult relies on.
     */
    @Override
    public void initWidget() {
        et_ver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The captcha text is not trimmed here, so a value of only spaces still shows the
                // clear icon, while the user and password watchers below trim first and hide their
                // icons for such input.
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    iv_clear_ver.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_ver.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    iv_clear_user.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear_user.setVisibility(View.VISIBLE);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    // The show-password toggle icon appears only while the trimmed password is
                    // non-empty.
                    iv_swich_passwrod.setVisibility(View.INVISIBLE);
                } else {
                    iv_swich_passwrod.setVisibility(View.VISIBLE);
                }
            }
        });
        // Prefill with the login name stored after the last successful password or captcha login,
        // so a returning user does not retype it.
        String userLoginName = UserPrefs.getUserInfo(LoginActivity.this, "user_login_name");
        if (!TextUtils.isEmpty(userLoginName)) {
            et_user.setText(userLoginName);
        }

        // The brand is logged and written into tv_band, but tv_band is hidden just below, so users
        // never see it.
        String brand = Build.BRAND;
        LogUtil.logPlain("brand-->" + brand);
        if (!SampleApplicationLike.isHuaweiDevice()) {
            ll_login_huawei.setVisibility(View.GONE);
        } else {
            ll_login_huawei.setVisibility(View.VISIBLE);
        }
        tv_band.setVisibility(View.GONE);
        tv_band.setText(brand + "");
        tv_title.setText("登录");


        // Saved name decides the starting mode: a valid phone number opens captcha mode (1),
        // anything else opens password mode (2). For example, a saved email address gives mode 2.
        if (AccountValidator.getInstance().isValidPhone(userLoginName)) {
            loginMode = 1;
        } else {
            loginMode = 2;
        }
        // With no saved name, captcha mode is forced, whatever isValidPhone returned above.
        if (TextUtils.isEmpty(userLoginName)) {
            loginMode = 1;
        }
        switchLoginMode(loginMode);
        // Must be created here so that the sign-in flow in loginByWeChat and the forwarding in
        // onActivityResult have a helper to use.
        wxAuthHelper = new HuaweiLoginManager(this);
    }

    @Override
    @OnClick({R.id.button_submit, R.id.iv_swich_passwrod, R.id.iv_clear_user, R.id.ll_login_weixin, R.id.tv_register, R.id.tv_pass, R.id.ll_login_huawei, R.id.tv_user_agreement, R.id.tv_privacy_agreement, R.id.iv_weixin_back, R.id.tv_switch_login, R.id.iv_clear_ver, R.id.tv_ver})
    public void widgetClick(View v) {
        // A repeated tap that AppUtils.isFastClick flags as too quick is dropped before any branch
        // runs, so a double tap cannot send two login or captcha requests.
        if (AppUtils.isFastClick()) {//防抖
            return;
        }
        switch (v.getId()) {
            //登录
            case R.id.button_submit:
                // Every submit path needs the agreement checkbox ticked; otherwise only a toast is
                // shown and nothing is sent.
                if (cb_register.isChecked()) {
                    String account = et_user.getText().toString().trim();
                    // Both modes log an analytics event with the typed account before checking it,
                    // so even invalid attempts are counted.
                    if (loginMode == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("login_name", account);
                        MobclickAgent.onEventObject(this, "login_ui_message", map);
                        // Captcha mode accepts only a valid phone number and a non-empty captcha;
                        // the result comes back to showMessage under the "button_submit" tag.
                        if (AccountValidator.getInstance().isValidPhone(account)) {
                            //采用验证码登录
                            String captc = et_ver.getText().toString().trim();
                            //登录
                            if (!TextUtils.isEmpty(captc)) {
                                presenter.loginWithAccount(account, captc, "button_submit");
                            } else {
                                ToastUtil.show(LoginActivity.this, "验证码不能为空");
                            }
                        } else {
                            ToastUtil.show(LoginActivity.this, "请输入正确手机号");
                        }
                    } else if (loginMode == 2) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("login_name", account);
                        MobclickAgent.onEventObject(this, "login_ui_account", map);

                        String pass = et_password.getText().toString().trim();
                        // Password mode accepts an account that passes either the account check or
                        // the phone check. The password itself is not checked here and may be
                        // empty when sent.
                        if (!AccountValidator.getInstance().isValidAccount(account) && !AccountValidator.getInstance().isValidPhone(account)) {
                            ToastUtil.show(LoginActivity.this, "请输入正确用户名");
                        } else {
                            //登陆
                            LoginBody loginBody = new LoginBody();
                            loginBody.loginName = account;
                            loginBody.loginPwd = pass;
                            // Uses the same "button_submit" tag as captcha login, so both modes
                            // share one success path in showMessage.
                            presenter.loginWithCodeRequest(loginBody, "button_submit");
                        }
                    }
                    // The keyboard is hidden after any submit once the checkbox is ticked, even
                    // when validation above only showed a toast.
                    KeyboardUtils.hideKeyboard(LoginActivity.this);
                } else {
                    ToastUtil.show(LoginActivity.this, "请查看勾选用户协议");
                }
                break;
            //切换类型
            case R.id.tv_switch_login:
                // Switching from captcha to password mode keeps the typed text, or falls back to
                // the saved login name. The cursor is then moved to the end of the text.
                if (loginMode == 1) {
                    String account = et_user.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        account = UserPrefs.getUserInfo(LoginActivity.this, "user_login_name");
                    }
                    et_user.setText(account);
                    if (!TextUtils.isEmpty(account)) {
                        //让光标始终在输入文字的后面
                        et_user.setSelection(account.length());
                    }
                    loginMode = 2;
                } else {
                    String account = et_user.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        account = UserPrefs.getUserInfo(LoginActivity.this, "user_login_name");
                    }
                    // Switching back to captcha mode keeps the account only when it is a valid
                    // phone number, because captcha mode accepts nothing else. An email address is
                    // cleared instead.
                    if (AccountValidator.getInstance().isValidPhone(account)) {
                        et_user.setText(account);
                        if (!TextUtils.isEmpty(account)) {
                            //让光标始终在输入文字的后面
                            et_user.setSelection(account.length());
                        }
                    } else {
                        et_user.setText("");
                    }
                    loginMode = 1;
                }
                switchLoginMode(loginMode);
                break;
            //关闭登录界面
            case R.id.iv_weixin_back:
                finish();
                break;
            //清除手机号码
            case R.id.iv_clear_user:
                et_user.setText("");
                break;
            case R.id.iv_clear_ver:
                et_ver.setText("");
                break;
            //切换密码明文/密文显示
            case R.id.iv_swich_passwrod: {
                // The current input type decides the direction. The exact visible-password
                // combination switches back to hidden; any other type, including the initial one,
                // becomes visible.
                if (et_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the transformation moves the cursor, so it is put back at the trimmed
                // length. For "abc  " the cursor lands at 3, before the trailing spaces.
                String password = et_password.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    //让光标始终在输入文字的后面
                    et_password.setSelection(password.length());
                }
                break;
            }
            // Runs the HuaweiLoginManager flow in loginByWeChat; like submit, it needs the
            // agreement checkbox.
            case R.id.ll_login_huawei:
                if (cb_register.isChecked()) {
                    loginByWeChat();
                } else {
                    ToastUtil.show(LoginActivity.this, "请查看勾选用户协议");
                }
                break;
            //用户注册跳转
            case R.id.tv_register:
                if (cb_register.isChecked()) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(LoginActivity.this, "请查看勾选用户协议后注册");
                }
                break;
            //找回密码
            case R.id.tv_pass:
                Intent restIntent = new Intent();
                restIntent.setClass(LoginActivity.this, RestPassActivity.class);
                String userName = et_user.getText().toString().trim();
                // The reset screen receives the typed name only if ValidateUtils accepts it;
                // otherwise it receives an empty string under the same "login_name" key.
                if (ValidateUtils.isValidName(userName)) {
                    restIntent.putExtra("login_name", userName);
                } else {
                    restIntent.putExtra("login_name", "");
                }
                // The password field is cleared before the reset screen opens, so a stale password
                // is not there on return.
                et_password.setText("");
                startActivity(restIntent);
                break;
            //微信登陆
            case R.id.ll_login_weixin:
                if (cb_register.isChecked()) {
                    //微信登录
                    ShareAuthHelper.authorize(LoginActivity.this, SHARE_MEDIA.WEIXIN, new ShareAuthHelper.ShareAuthListener() {
                        @Override
                        public void onComplete(Map<String, String> data) {
                            // A null result map is ignored, with no toast and no presenter call.
                            if (data != null) {
                                WxLoginBody wxItem = new WxLoginBody();
                                if (data.containsKey("openid")) {
                                    wxItem.openid = data.get("openid");
                                }
                                if (data.containsKey("unionid")) {
                                    wxItem.unionid = data.get("unionid");
                                }
                                // Address is country, province and city joined with no separator.
                                // For example, parts "A", "B", "C" give "ABC". City is also stored
                                // on its own.
                                StringBuilder sb = new StringBuilder();
                                if (data.containsKey("country")) {
                                    sb.append(data.get("country"));
                                }
                                if (data.containsKey("province")) {
                                    sb.append(data.get("province"));
                                }
                                if (data.containsKey("city")) {
                                    wxItem.city = data.get("city");
                                    sb.append(data.get("city"));
                                }
                                wxItem.address = sb.toString();
                                String imageUrl = "";
                                if (data.containsKey("profile_image_url")) {
                                    imageUrl = data.get("profile_image_url");
                                }
                                // The avatar uses profile_image_url first and falls back to
                                // iconurl only when the first is missing or empty; nickname works
                                // the same way with screen_name then name.
                                if (TextUtils.isEmpty(imageUrl) && data.containsKey("iconurl")) {
                                    imageUrl = data.get("iconurl");
                                }
                                wxItem.userIcon = imageUrl;
                                if (data.containsKey("gender")) {
                                    wxItem.gender = data.get("gender");
                                }
                                String screen_name = "";
                                if (data.containsKey("screen_name")) {
                                    screen_name = data.get("screen_name");
                                }
                                if (TextUtils.isEmpty(screen_name) && data.containsKey("name")) {
                                    screen_name = data.get("name");
                                }
                                wxItem.nickname = screen_name;
                                // Contact fields are sent as empty strings rather than left unset.
                                wxItem.phone = "";
                                wxItem.email = "";
                                wxItem.loginName = "";
                                // The result returns to showMessage under the "wxlogin" tag, the
                                // same success path as the HuaweiLoginManager sign-in.
                                presenter.loginByOneKey(wxItem, "wxlogin");
                                Map<String, Object> map = new HashMap<>();
                                map.put("nickname", wxItem.nickname);
                                map.put("status", "success");
                                map.put("openid", wxItem.openid);
                                MobclickAgent.onEventObject(LoginActivity.this, "login_ui_wx", map);
                            }
                        }

                        // An authorization failure shows the raw error text and records it as the
                        // status of the "login_ui_wx" event.
                        @Override
                        public void error(String e) {
                            LogUtil.logInfo(e);
                            ToastUtil.show(LoginActivity.this, e);
                            Map<String, Object> map = new HashMap<>();
                            map.put("nickname", "");
                            map.put("status", "" + e);
                            map.put("openid", "");
                            MobclickAgent.onEventObject(LoginActivity.this, "login_ui_wx", map);
                        }
                    });
                } else {
                    ToastUtil.show(LoginActivity.this, "请查看勾选用户协议后");
                }

                break;
            case R.id.tv_user_agreement:
                openAgreementPage(1);
                break;
            case R.id.tv_privacy_agreement:
                openAgreementPage(2);
                break;
            //发送验证码
            case R.id.tv_ver:
                // While a countdown runs, canResend is false and taps on the send-captcha link do
                // nothing. A request is sent only for a valid phone number, and its answer arrives
                // under the "send_captcha" tag.
                if (canResend) {
                    String account = et_user.getText().toString().trim();
                    if (AccountValidator.getInstance().isValidPhone(account)) {
                        presenter.sendCaptcha(account);
                    } else {
                        ToastUtil.show(LoginActivity.this, "请输入正确手机号");
                    }
                }
                break;
        }
    }

    /**
     * Closes this screen on the main thread when a RegisterClose event is posted on EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(RegisterClose msg) {
        //注册界面通知关闭
        finish();
    }

    /**
     * Created in initWidget; it also receives activity results, which its sign-in flow may depend
     * on.
     */
    private HuaweiLoginManager wxAuthHelper;
    /**
     * Cached sign-in result. After the first successful sign-in, later taps reuse it and skip the
     * sign-in step for the rest of this activity's life.
     */
    private WxLoginBody wxUserInfo = null;

    /**
     * 华为登陆
     */
    private void loginByWeChat() {
        // One analytics map is shared by whichever callback runs, and each callback fills it
        // before logging "login_ui_hw".
        Map<String, Object> map = new HashMap<>();
        if (wxUserInfo == null) {
            // The progress dialog is shown before sign-in starts. onFailure hides it; after
            // success it stays up until the presenter ends with onCompleted or onError.
            showProgress();
            wxAuthHelper.signIn(this, new LoginListener() {
                @Override
                public void onSuccess(int statusCode, String... loginResult) {
                    WxLoginBody item = new WxLoginBody();
                    // The result array is read by position: nickname, openid, icon, unionid. At
                    // least four values must be present, or indexing fails.
                    item.nickname = loginResult[0];
                    item.openid = loginResult[1];
                    item.userIcon = loginResult[2];
                    item.unionid = loginResult[3];
                    // Cached before the presenter call, so a retry after a failed server login
                    // reuses this identity rather than signing in again.
                    wxUserInfo = item;
                    presenter.loginWithPasswordRequest(item, "wxlogin");
                    map.put("nickname", item.nickname);
                    map.put("status", "success");
                    map.put("openid", item.openid);
                    MobclickAgent.onEventObject(LoginActivity.this, "login_ui_hw", map);
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    hideProgress();
                    LogUtil.logPlain("statusCode==>" + statusCode);
                    LogUtil.logPlain("msg==>" + msg);
                    ToastUtil.show(LoginActivity.this, msg);

                    map.put("nickname", "");
                    map.put("status", "" + msg);
                    map.put("openid", "");
                    MobclickAgent.onEventObject(LoginActivity.this, "login_ui_hw", map);
                }
            });
        } else {
            // Cached path: the server login is repeated with the saved identity, and the event is
            // logged as success without a fresh sign-in.
            showProgress();
            presenter.loginWithPasswordRequest(wxUserInfo, "wxlogin");
            map.put("nickname", wxUserInfo.nickname);
            map.put("status", "success");
            map.put("openid", wxUserInfo.openid);
            MobclickAgent.onEventObject(LoginActivity.this, "login_ui_hw", map);
        }
    }

    /**
     * Opens the in-app web page for an agreement. Type 1 shows the user agreement; any other value
     * shows the privacy policy. The URL and title go in the "mPublicUrl" and "mTitle" extras.
     */
    private void openAgreementPage(int type) {
        Intent intent = new Intent();
        intent.setClass(this, PublicWebViewActivity.class);
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putString("mPublicUrl", "https://app-site.example/protocol/app");
            bundle.putString("mTitle", "用户协议");
        } else {
            bundle.putString("mPublicUrl", "https://app-site.example/protocol/write");
            bundle.putString("mTitle", "隐私政策");
        }
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Starts the resend countdown after a captcha is sent. Resending is disabled first, the
     * counter is set to 90, and any earlier timer is cancelled so only one runs at a time.
     */
    private void startCountdown() {
        canResend = false;
        countdownSeconds = captchaCooldown;
        stopCountdown();
        countdownTimer = new Timer();
        // Ticks every second, with the first tick one second after start. A tick that finds 90
        // shows "89s", and the 90th tick shows "0s". The next tick finds 0, restores the link
        // text, stops the timer and re-enables resending.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    // The timer runs on its own thread, so view updates are posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_ver.setText(countdownSeconds + "s");
                        }
                    });
                } else {
                    // Keeps the counter from going below zero before the reset is posted.
                    if (countdownSeconds < 0) {
                        countdownSeconds = 0;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_ver.setText("重新获取");
                            stopCountdown();
                            canResend = true;
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    /**
     * Cancels and drops the countdown timer. It does nothing if none is running, so calling it
     * twice is harmless.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Shows the input set for a mode. Mode 1 shows the captcha row with a phone keyboard and hides
     * password reset. Any other value shows the password row, the reset link and an email-style
     * keyboard. The switch link always names the other mode.
     */
    private void switchLoginMode(int mode) {
        if (mode == 1) {
            ll_pass.setVisibility(View.GONE);
            ll_ver.setVisibility(View.VISIBLE);
            tv_switch_login.setText("帐号密码登录");
            tv_logintype.setText("手机号验证码登录");
            et_user.setHint("请输入手机号");
            et_user.setInputType(InputType.TYPE_CLASS_PHONE);
            tv_pass.setVisibility(View.GONE);
        } else {
            ll_ver.setVisibility(View.GONE);
            ll_pass.setVisibility(View.VISIBLE);
            tv_pass.setVisibility(View.VISIBLE);
            tv_switch_login.setText("手机号验证码登录");
            tv_logintype.setText("帐号密码登录");
            et_user.setHint("请输入手机号或邮箱");
            et_user.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * Shows the shared loading dialog; hideProgress and onCompleted dismiss every loader
     * DialogLoader has open.
     */
    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    private void hideProgress() {
        DialogLoader.dismissAll();
    }

    /**
     * Receives every presenter answer and branches on its tag. The tag must not be null, since
     * equals is called on it. The success branches cast obj without a null check, so those answers
     * must carry a LoginBean.
     */
    @Override
    public void showMessage(int requestCode, Object obj, String tag) {
        if (tag.equals("button_submit")) {
            LoginBean loginItem = (LoginBean) obj;
            // A code of 200 means success; any other code shows the server message as a toast.
            if (loginItem.getCode() == 200) {
                LoginBean.UserObjBean item = loginItem.getUserObj();
                // The avatar falls back to the source head path when the head path is empty,
                // before the user's basic info is saved.
                String avatarUrl = item.getHeadPath();
                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = item.getSourceHeadPath();
                }
                UserPrefs.setUserBasicInfo(this, item.getLoginName(), item.getNickname(), avatarUrl, item.getId() + "", item.getLoginType(), item.getMail(), item.getGender(), item.getMobile(), item.getAddress());
                //当前用户的会员信息
                VipInfo vipItem = item.getVipInfo();
                if (vipItem != null) {
                    // A user without VipInfo gets an empty VIP flag, so no flag left from an
                    // earlier account survives.
                    UserPrefs.setUserVipFlag(vipItem.getVipLevel());
                } else {
                    UserPrefs.setUserVipFlag("");
                }
                // Posts the user object so other subscribers learn of the login before this screen
                // closes.
                EventBus.getDefault().post(item);

                // Saves the typed name, which initWidget later reads to prefill the field and pick
                // the starting mode.
                UserPrefs.setUserInfoValue(this, "user_login_name", et_user.getText().toString().trim());
                UserPrefs.setLoginUserInfoKey(this, new Gson().toJson(loginItem));
                finish();
            } else {
                if (obj != null) {
                    ToastUtil.show(LoginActivity.this, "" + ((LoginBean) obj).getMsg());
                }
            }
        } else if (tag.equals("wxAccessToken")) {
            // A WXAccessToken answer triggers a union id lookup with its token and openid, under
            // the "wxUnionId" tag.
            if (obj != null) {
                WXAccessToken authItem = (WXAccessToken) obj;
                //获取微信UnionId
                presenter.fetchWxUnionId(authItem.getAccess_token(), authItem.getOpenid(), "wxUnionId");
            }
        } else if (tag.equals("wxlogin")) {
            // Success path for both the WeChat authorization and the HuaweiLoginManager sign-in.
            // It saves the same user data as "button_submit" but does not store the login name.
            LoginBean loginItem = (LoginBean) obj;
            if (loginItem.getCode() == 200) {
                LoginBean.UserObjBean item = loginItem.getUserObj();
                String avatarUrl = item.getHeadPath();
                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = item.getSourceHeadPath();
                }
                UserPrefs.setLoginUserInfoKey(this, new Gson().toJson(loginItem));
                UserPrefs.setUserBasicInfo(this, item.getLoginName(), item.getNickname(), avatarUrl, item.getId() + "", item.getLoginType(), item.getMail(), item.getGender(), item.getMobile(), item.getAddress());
                //当前用户的会员信息
                VipInfo vipItem = item.getVipInfo();
                if (vipItem != null) {
                    UserPrefs.setUserVipFlag(vipItem.getVipLevel());
                } else {
                    UserPrefs.setUserVipFlag("");
                }
                EventBus.getDefault().post(item);
                UserPrefs.setUserPassword(this, et_password.getText().toString().trim());
                finish();
                ToastUtil.show(LoginActivity.this, "登录成功！");
            } else {
                ToastUtil.show(LoginActivity.this, "" + loginItem.getMsg());
            }
        } else if (tag.equals("send_captcha")) {
            // A code of 200 means the captcha was sent, so the countdown starts only then; a
            // failed send leaves resending open and shows the message.
            BaseBean data = (BaseBean) obj;
            if (data.getCode() == 200) {
                startCountdown();
            } else {
                ToastUtil.show(LoginActivity.this, data.getMsg());
            }
        }
    }


    /**
     * Passes every activity result on to the sign-in helper, which needs it to finish its sign-in
     * flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (wxAuthHelper != null) {
            wxAuthHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
        // Stopping the timer keeps it from posting label updates to a destroyed screen.
        stopCountdown();
    }

    /**
     * Called when a presenter request ends; it dismisses any loading dialog left open by
     * showProgress.
     */
    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable throwable) {
        hideProgress();
        // Shows the throwable's message as a toast. A null message shows as the text "null",
        // because of the string concatenation.
        ToastUtil.show(LoginActivity.this, "" + throwable.getMessage());
    }

}
