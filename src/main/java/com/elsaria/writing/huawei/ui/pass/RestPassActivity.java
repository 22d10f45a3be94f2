/*
 * Screen for recovering or setting the login password: passType, read from the launching intent,
 * picks between a reset flow and a set-password flow. The reset flow uses the phone, an SMS
 * captcha and a new password; the set-password flow locks the phone field and hides the captcha
 * row. Clicks go through widgetClick to the presenter, which reads the fields through the getters,
 * validates them and calls back into showProgress, error and showMessage. showMessage starts a
 * 90-second captcha countdown after a successful send and closes the screen after a successful
 * commit. The countdown runs on a Timer thread and posts every label change to the UI thread.
 */
package com.elsaria.writing.huawei.ui.pass;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.callbacks.DualStartStopCallback;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.KeyboardUtils;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.activity_reset_pass)
public class RestPassActivity extends BaseMvpActivity<RestPassView, RestPassPresenter> implements RestPassView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_captcha)
    EditText et_captcha;
    @BindView(R.id.tv_captcha)
    TextView tv_captcha;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.ll_captcha)
    LinearLayout ll_captcha;
    @BindView(R.id.iv_swich_passwrod)
    ImageView iv_swich_passwrod;

    /**
     * Gates captcha requests. It is cleared when a countdown starts and set again only by the
     * countdown's final tick, so taps on the captcha label are ignored in between.
     */
    private boolean canSendCaptcha = true;//可以接受验证码

    /**
     * Holds the running countdown timer, or null when none is active; stopCountdown cancels and
     * clears it.
     */
    private Timer countdownTimer = null;
    /**
     * Length of the resend wait in seconds, with one decrement per timer tick.
     */
    private final int countdownTotal = 90;
    private int remainingSeconds = 0;

    /**
     * 1 selects the reset flow and any other value selects the set-login-password flow;
     * initActivity overwrites it from the intent extra.
     */
    private int passType = 1;//重置密码

    @Override
    public void error(String msg) {
        KeyboardUtils.hideKeyboard(this);
        ToastUtil.showError(this, msg);
    }

    @Override
    public String getPassword() {
        return et_password.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public String getPhoneCaptcha() {
        return et_captcha.getText().toString().trim();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // An optional login name pre-fills the phone field, and a missing or empty extra leaves
        // the field as laid out. A missing pass_type extra falls back to 1, the reset flow.
        String loginName = getIntent().getStringExtra("login_name");
        passType = getIntent().getIntExtra("pass_type", 1);
        if (!TextUtils.isEmpty(loginName)) {
            et_phone.setText(loginName);
        }
    }

    @Override
    public void initWidget() {
        // Reads passType from the intent. In the set-password flow the phone field is read-only,
        // so the pre-filled login name is the phone the presenter reads.
        if (passType == 1) {
            tv_title.setText("找回密码");
            et_phone.setEnabled(true);
            ll_captcha.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("设置登录密码");
            et_phone.setEnabled(false);
            ll_captcha.setVisibility(View.GONE);
        }

        et_password.addTextChangedListener(new TextWatcher() {//注册监听器
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show/hide toggle appears only while the password field has text. INVISIBLE
                // keeps its space in the layout, so the row does not shift.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_swich_passwrod.setVisibility(View.INVISIBLE);//隐藏切换按钮
                } else {
                    iv_swich_passwrod.setVisibility(View.VISIBLE);//显示切换按钮
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.iv_swich_passwrod, R.id.tv_captcha})
    public void widgetClick(View v) {
        // Clicks that isFastClick reports as too quick are dropped before any branch runs, so a
        // rapid double tap does not trigger the action twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Commit routes by mode: resetPassword validates phone, captcha and password,
                // while setLoginPassword validates only the password.
                if (passType == 1) {
                    presenter.resetPassword();
                } else {
                    presenter.setLoginPassword();
                }
                break;
            case R.id.iv_swich_passwrod:
                // The current input type decides the direction. If it is exactly the
                // visible-password combination, the text is masked; any other input type counts as
                // hidden and is revealed. Both the transformation method and the input type are
                // switched, so the next toggle reads a consistent state.
                if (et_password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {//显示状态
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//转换为隐藏状态
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏
                } else {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//转换为显示状态
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//可见
                }
                // Puts the cursor at the end of the trimmed text, so typing continues from there
                // after the toggle.
                String valueT = et_password.getText().toString().trim();
                et_password.setSelection(valueT.length());//设置光标到最后
                break;
            case R.id.tv_captcha:
                // Ignored while a countdown runs; the presenter still validates the phone before
                // sending.
                if (canSendCaptcha) {
                    presenter.sendCaptcha();
                }
                break;
        }
    }

    @Override
    public void showMessage(int tag, Object result, String tag2) {
        // Callbacks without a tag2 are ignored, and only tag 1 is handled. The presenter sends tag
        // 2 when the captcha response is null, so that case shows nothing here.
        if (TextUtils.isEmpty(tag2)) return;
        if (tag == 1) {
            // result is cast to BaseBean, and code 200 counts as success for both the captcha send
            // and the commit.
            if (tag2.equals("send_captcha")) {
                BaseBean baseBean = (BaseBean) result;
                if (baseBean.getCode() == 200) {
                    startCountdown();
                } else {
                    ToastUtil.showError(this, baseBean.getMsg());
                }
            } else if (tag2.equals("btn_commit")) {
                BaseBean baseBean = (BaseBean) result;
                if (baseBean.getCode() == 200) {
                    // After a reset, the screen shows a non-cancelable dialog with a single
                    // positive button and closes from the callback's onStop. The set-password flow
                    // instead toasts and closes at once.
                    if (passType == 1) {
                        new CommonDialog.CommonDialogBuilder(this)
                                .setShowTitle(true)
                                .setCancelable(false)
                                .setShowNegative(false)
                                .setCanceledOnTouchOutside(false)
                                .setPositiveText("去登录")
                                .setMessage("恭喜，密码设置成功！")
                                .setGravity(Gravity.CENTER)
                                .setCallback(new DualStartStopCallback() {
                                    @Override
                                    public void onStop() {
                                        finish();
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                }).create()
                                .show();
                    } else {
                        ToastUtil.showSuccess(this, "设置成功");
                        finish();
                    }
                } else {
                    ToastUtil.showError(this, "" + baseBean.getMsg());
                }
            }
        }
    }



    /**
     * The presenter calls this before each request to show the loading dialog.
     */
    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    /**
     * Both completion and error dismiss every loading dialog, so the one shown by showProgress
     * goes away whichever way the request ends.
     */
    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
    }

    @Override
    public RestPassPresenter initPresenter() {
        return new RestPassPresenter();
    }

    /**
     * Starts the resend countdown. Worked timeline: remainingSeconds starts at 90, and the first
     * tick fires after 1 s and shows 89s. The 90th tick at 90 s shows 0s, and the 91st tick at 91
     * s restores the label, cancels the timer and re-enables sending.
     */
    private void startCountdown() {
        canSendCaptcha = false;
        remainingSeconds = countdownTotal;
        // Cancels any timer still running from an earlier send, so two timers never decrement the
        // same counter.
        stopCountdown();
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so each label change is posted with runOnUiThread.
                if (remainingSeconds > 0) {
                    --remainingSeconds;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_captcha.setText(remainingSeconds + "s");
                        }
                    });
                } else  {
                    // Clamps the counter at zero before the reset is posted.
                    if (remainingSeconds < 0) remainingSeconds = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_captcha.setText("重新获取");
                            // The timer is cancelled from within the posted runnable after the
                            // label is restored, and canSendCaptcha is re-enabled last.
                            stopCountdown();
                            canSendCaptcha = true;
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks post label updates once the screen is
        // destroyed.
        stopCountdown();
    }
}
