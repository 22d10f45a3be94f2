/*
 * Drives the registration screen. It reads the phone, password and captcha fields for
 * RegisterPresenter, which validates them and makes the network calls, and then reacts to the
 * results the presenter hands back through showMessage. A successful captcha request starts a
 * one-second timer that counts down on the captcha label and blocks further requests until it
 * reaches zero. A successful registration saves the returned profile to UserPrefs, posts the user
 * object and a RegisterClose event on EventBus, and replaces this screen with LoginActivity. The
 * activity also toggles password visibility, clears inputs and opens the agreement and privacy
 * pages in a web view.
 */
package com.elsaria.writing.huawei.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.VipInfo;
import com.elsaria.libframe.event.RegisterClose;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_user_register)
public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_user)
    EditText et_user;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.cb_register)
    CheckBox cb_register;

    @BindView(R.id.iv_clear_user)
    ImageView iv_clear_user;

    @BindView(R.id.iv_swich_passwrod)
    ImageView iv_swich_passwrod;
    @BindView(R.id.et_captcha)
    EditText et_captcha;
    @BindView(R.id.tv_captcha)
    TextView tv_captcha;
    /**
     * True when the captcha label may send a request. A countdown clears it, and it is set again
     * only when the countdown reaches zero.
     */
    private boolean captchaReady = true;
    /**
     * The running countdown timer, or null when none is active. stopCountdown cancels it and
     * resets it to null.
     */
    private Timer countdownTimer = null;
    /**
     * Length of the captcha countdown in seconds.
     */
    private final int captchaCountdownTotal = 60;
    /**
     * Seconds left in the countdown. The timer thread decrements it, and the UI runnables it posts
     * read it.
     */
    private int remainingSeconds = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
    }

    /**
     * Opens PublicWebViewActivity with the page address and title passed as extras under
     * mPublicUrl and mTitle. Flag 1 selects the user agreement page, and any other value selects
     * the privacy policy.
     */
    private void openProtocolPage(int pageFlag) {
        Intent intent = new Intent();
        intent.setClass(this, PublicWebViewActivity.class);
        Bundle bundle = new Bundle();
        if (pageFlag == 1) {
            bundle.putString("mPublicUrl", "https://docs.example/protocol/app");
            bundle.putString("mTitle", "用户协议");
        } else {
            bundle.putString("mPublicUrl", "https://docs.example/protocol/write");
            bundle.putString("mTitle", "隐私政策");
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Starts the captcha countdown. Any earlier timer is cancelled first, so a second call
     * restarts from the full total instead of running two timers. The task first runs one second
     * after scheduling and then every second. The first tick takes the counter from 60 to 59 and
     * shows "59s". The sixtieth tick takes it to 0, which re-enables the label, shows the retry
     * text and cancels the timer.
     */
    private void startCountdown() {
        remainingSeconds = captchaCountdownTotal;
        captchaReady = false;
        stopCountdown();
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, so every view change is posted to the UI
                // thread.
                remainingSeconds--;
                if (remainingSeconds > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_captcha.setText(remainingSeconds + "s");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            captchaReady = true;
                            tv_captcha.setText("重新获取");
                            // Cancelling here ends the schedule. Without it the counter would keep
                            // going below zero and the else branch would run again every second.
                            stopCountdown();
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    /**
     * Cancels and drops the timer, and does nothing when no timer is running.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Shows the clear-user icon only while the user field has text, and the password toggle only
     * while the password field has text. INVISIBLE keeps each icon's space in the layout, so
     * nothing shifts as the icons appear.
     */
    @Override
    public void initWidget() {
        tv_title.setText("注册");
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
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
                if (TextUtils.isEmpty(s.toString())) {
                    iv_swich_passwrod.setVisibility(View.INVISIBLE);
                } else {
                    iv_swich_passwrod.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles every bound click. A click for which AppUtils.isFastClick returns true is dropped
     * before the switch, so a second quick tap never reaches the actions below.
     */
    @Override
    @OnClick({R.id.rl_top_back, R.id.tv_register, R.id.iv_clear_user, R.id.tv_clear_name, R.id.iv_swich_passwrod, R.id.tv_privacy_policy, R.id.tv_user_agreement, R.id.tv_captcha})
    public void widgetClick(View v) {
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.tv_register:
                // Registration is submitted only when the agreement box is checked. The presenter
                // then runs the field checks.
                if (cb_register.isChecked()) {
                    presenter.submitRegistration();
                } else {
                    ToastUtil.show(this, "请查看勾选用户协议后注册");
                }
                break;
            case R.id.iv_clear_user:
                et_user.setText("");
                break;
            case R.id.tv_clear_name:
                et_name.setText("");
                break;
            case R.id.tv_user_agreement:
                openProtocolPage(1);
                break;
            case R.id.tv_privacy_policy:
                openProtocolPage(2);
                break;
            case R.id.tv_captcha:
                // While a countdown runs captchaReady is false, so taps on the label do nothing
                // until the countdown reaches zero.
                if (captchaReady) {
                    presenter.requestCaptcha();
                }
                break;
            case R.id.iv_swich_passwrod:
                // The check only matches the visible-password text type. Any other type,
                // including the layout's initial one, takes the branch that reveals the password.
                if (et_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String pwd = et_password.getText().toString().trim();
                    // After the input type switch, the cursor is placed at the end of the trimmed
                    // text.
                    et_password.setSelection(pwd.length());
                } else {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String pwd = et_password.getText().toString().trim();
                    et_password.setSelection(pwd.length());
                }
                break;
        }
    }

    @Override
    public void error(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public String getUserName() {
        return et_user.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return et_password.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return et_user.getText().toString().trim();
    }

    @Override
    public String getPhoneCaptcha() {
        return et_captcha.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps it from posting label updates to a destroyed activity.
        stopCountdown();
    }

    /**
     * Both this and onError dismiss every DialogLoader dialog. This closes the loading dialog that
     * showProgress opened, whether the request ends normally or with an error.
     */
    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable throwable) {
        DialogLoader.dismissAll();
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    /**
     * Receives presenter results, and only status 1 is handled. The presenter sends status 1 for a
     * non-null response body. The msg tag says which request answered and so which bean type any
     * holds. The casts below therefore depend on the presenter pairing register_user with
     * LoginBean and register_capche with BaseBean.
     */
    @Override
    public void showMessage(int status, Object any, String msg) {
        if (status == 1) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (msg.equals("register_user")) {
                LoginBean loginBean = (LoginBean) any;
                // Code 200 means success. Any other code shows the server's message instead.
                if (loginBean.getCode() == 200) {
                    LoginBean.UserObjBean userObj = loginBean.getUserObj();
                    String photUrl = userObj.getHeadPath();
                    // Falls back to the source head path when the head path is empty.
                    if (TextUtils.isEmpty(photUrl)) {
                        photUrl = userObj.getSourceHeadPath();
                    }
                    UserPrefs.setUserBasicInfo(this,userObj.getLoginName(), userObj.getNickname(),
                            photUrl, String.valueOf(userObj.getId()),
                            userObj.getLoginType(), userObj.getMail(),
                            userObj.getGender(), userObj.getMobile(), userObj.getAddress());
                    VipInfo vipInfo = userObj.getVipInfo();
                    // When no VIP info is returned, the stored flag is set to an empty string.
                    if (vipInfo != null) {
                        UserPrefs.setUserVipFlag(vipInfo.getVipLevel());
                    }else {
                        UserPrefs.setUserVipFlag("");
                    }
                    EventBus.getDefault().post(loginBean.getUserObj());
                    EventBus.getDefault().post(new RegisterClose());
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(this, "" + loginBean.getMsg());
                }
            } else if (msg.equals("register_capche")) {
                BaseBean baseBean = (BaseBean) any;
                // Code 200 starts the countdown. Any other code shows the server message, and
                // captchaReady stays true, so the user can ask again at once.
                if (baseBean.getCode() == 200) {
                    //验证码已发送
                    startCountdown();
                } else {
                    ToastUtil.show(this, baseBean.getMsg());
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(RegisterClose event) {

    }
}
