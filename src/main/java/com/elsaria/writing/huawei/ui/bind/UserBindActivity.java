/*
 * Runs a screen that binds a phone number, binds an email, or replaces the bound phone. The
 * integer intent extra read in initActivity picks which. Tapping the code link first asks the
 * presenter whether the entered number is already bound. success(MobileBindType) then picks the
 * phone or email send call, and a successful send starts a 90-second Timer countdown that blocks
 * re-sending through canResend. The submit button routes to the bind or change call for the same
 * type. success(BaseBean, int) dispatches on the request number the presenter passes back, saving
 * the phone, posting a UserBindEvent and finishing; onDestroy cancels the countdown.
 */
package com.elsaria.writing.huawei.ui.bind;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.MobileBindType;
import com.elsaria.libframe.bean.UserUnBind;
import com.elsaria.libframe.event.UserBindEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_user_bind)
public class UserBindActivity extends BaseMvpActivity<UserBindView,UserBindPresenter> implements UserBindView {

    @BindView(R.id.button_submit)
    Button button_submit;

    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.et_ver)
    EditText et_ver;

    @BindView(R.id.tv_ver)
    TextView tv_ver;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_clear_user)
    ImageView iv_clear_user;

    @BindView(R.id.iv_clear_ver)
    ImageView iv_clear_ver;

    @BindView(R.id.tv_flag)
    TextView tv_flag;

    /**
     * 1 binds a phone, 2 binds an email and 3 changes the phone; any other value, including the
     * default 0, leaves the layout's own texts and makes submit and the send-code result do
     * nothing.
     */
    private int bindType = 0;
    // 验证码倒计时相关
    private boolean canResend = true; // 是否可以重新发送验证码
    private Timer countdownTimer = null; // 倒计时定时器
    private final int countdownSeconds = 90; // 倒计时秒数
    /**
     * Written on the Timer's background thread and read inside the runnables it posts to the UI
     * thread.
     */
    private int remainingSeconds = 0; // 剩余秒数
    /**
     * Null when the extra is absent; only case 3 reads it, through maskPhone, which turns null
     * into empty text.
     */
    private String boundPhone;

    @Override
    public void initWidget() {
        // Reads bindType and boundPhone, so it must run after initActivity has filled them.
        switch (bindType) {
            case 1://手机号
                tv_flag.setText("根据国家法律要求，只有绑定手机号才能享有写作权利");
                et_user.setInputType(InputType.TYPE_CLASS_PHONE);
                tv_title.setText("绑定手机号");
                et_user.setHint("请输入手机号");
                button_submit.setText("确认绑定");
                break;
            case 2://邮箱
                tv_title.setText("绑定邮箱");
                et_user.setHint("请输入邮箱");
                et_user.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 3: //换绑该号码
                tv_title.setText("更换手机号");
                // 掩码显示手机号
                String maskedPhone = maskPhone(boundPhone);
                tv_flag.setText("当前绑定手机号" + maskedPhone);
                et_user.setInputType(InputType.TYPE_CLASS_PHONE);
                et_user.setHint("请输入手机号");
                button_submit.setText("确认更换");
                break;
        }
        //账号输入
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout when the field
                // empties.
                if (TextUtils.isEmpty(s.toString())){
                    iv_clear_user.setVisibility(View.INVISIBLE);
                }else{
                    iv_clear_user.setVisibility(View.VISIBLE);
                }
            }
        });
        //验证码输入
        et_ver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    iv_clear_ver.setVisibility(View.INVISIBLE);
                }else{
                    iv_clear_ver.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A missing extra gives 0, which matches no case in any of the switches on bindType.
        bindType = getIntent().getIntExtra("user_bind_type",0);
        boundPhone = getIntent().getStringExtra("user_bind_phone"); // 获取已绑定的手机号
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null on.
        ToastUtil.showError(this,""+e.getMessage());
    }

    @Override
    public String getUserName() {
        // Trimmed, so surrounding spaces don't fail validation; this same trimmed value is what
        // gets saved and posted after a successful bind.
        return et_user.getText().toString().trim();
    }

    @Override
    public String getVerNum() {
        return et_ver.getText().toString().trim();
    }

    @Override
    public UserBindPresenter initPresenter() {
        return new UserBindPresenter();
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void success(MobileBindType data) {
        // Replies without code 200 are dropped without any message to the user.
        if (data != null) {
            if (data.getCode() == 200) {
                // Only the type "false" stops here; any other value, null included, goes on to
                // send a code. The same check runs in email mode, where the entered email text is
                // what was checked.
                if (TextUtils.equals(data.getData().getType(),"false")) {//已被绑定
                    ToastUtil.showToast(this,"当前手机号已被绑定，请使用其他手机号");
                } else {
                    // 发送验证码
                    switch (bindType) {
                        case 1:
                            presenter.sendPhoneCode();
                            break;
                        case 2:
                            presenter.sendEmailCode();
                            break;
                        case 3:
                            presenter.sendPhoneCode();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void success(BaseBean data, int whichRequest) {
        // The number comes from the presenter callback: 1 phone code sent, 2 phone bound, 3 email
        // code sent, 4 email bound, 5 phone changed.
        switch (whichRequest) {
            case 1://发送验证码
                if (data != null) {
                    if (data.getCode() == 200) {
                        // 发送验证码成功，启动倒计时
                        startCountdown();
                    } else {
                        ToastUtil.showError(this,data.getMsg());
                    }
                }
                break;
            case 2: //绑定手机号
                if (data != null && data.getCode() == 200) {
                    // Stores whatever the field holds when the reply arrives, not the value
                    // captured when the request was sent.
                    UserPrefs.setUserInfoValue(this,"user_phone",getUserName());
                    ToastUtil.showToast(this,"绑定成功");
                    // Event type 1 marks a phone, as in case 5; the email case posts type 2.
                    EventBus.getDefault().post(new UserBindEvent(1,getUserName()));
                    finish();
                } else if (data != null) {
                    ToastUtil.showToast(this,data.getMsg());
                }
                break;
            case 3://发送邮箱验证码
                if (data != null) {
                    if (data.getCode() == 200) {
                        // 发送验证码成功，启动倒计时
                        startCountdown();
                    } else {
                        ToastUtil.showError(this,data.getMsg());
                    }
                }
                break;
            case 4://绑定邮箱
                if (data != null && data.getCode() == 200) {
                    ToastUtil.showToast(this,"绑定成功");
                    EventBus.getDefault().post(new UserBindEvent(2,getUserName()));
                    finish();
                } else if (data != null) {
                    ToastUtil.showToast(this,data.getMsg());
                }
                break;
            case 5: //更换绑定手机号
                if (data != null && data.getCode() == 200) {
                    UserPrefs.setUserInfoValue(this,"user_phone",getUserName());
                    ToastUtil.showToast(this,"更换成功");
                    EventBus.getDefault().post(new UserBindEvent(1,getUserName()));
                    finish();
                } else if (data != null) {
                    ToastUtil.showToast(this,data.getMsg());
                }
                break;
        }
    }

    /**
     * Not declared in UserBindView; posts the given object itself on the event bus and closes the
     * screen.
     */
    public void success(UserUnBind unBind) {
        EventBus.getDefault().post(unBind);
        finish();
    }

    @Override
    @OnClick({R.id.button_submit,R.id.iv_clear_user,R.id.iv_clear_ver,R.id.tv_ver,R.id.iv_back})
    public void widgetClick(View v) {
        // Taps that isFastClick rejects are dropped here, in addition to the binding's
        // DebouncingOnClickListener.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.button_submit:// 确认
                switch (bindType) {
                    case 1:
                        presenter.bindPhone();
                        break;
                    case 2:
                        presenter.bindEmail();
                        break;
                    case 3:
                        presenter.changePhone();
                        break;
                }
                break;
            case R.id.iv_clear_user:
                et_user.setText("");
                break;
            case R.id.iv_clear_ver:
                et_ver.setText("");
                break;
            case R.id.tv_ver: // 点击获取验证码
                // canResend stays false while a countdown runs, so taps on the code link are
                // ignored until it reaches zero.
                if (canResend) {
                    // 检查手机号是否已绑定
                    presenter.checkPhoneBound();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 停止倒计时
        stopCountdown();
        // Cancelling first stops further Timer ticks from posting text updates to a screen being
        // destroyed.
        super.onDestroy();
    }

    /**
     * 手机号掩码显示
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // From 11 characters up, the regex masks the middle four digits of the first 3+4+4 digit
        // run, e.g. 13812345678 becomes 138****5678. Text with no such run comes back unchanged;
        // shorter input gives empty text, so the label shows no number.
        if (phone.length() >= 11) {
            // 使用正则表达式处理
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return "";
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Set before scheduling so a second code request is blocked at once.
        canResend = false;
        remainingSeconds = countdownSeconds;

        // Each call cancels any running Timer first, then creates a new one held in the field.
        stopCountdown();
        countdownTimer = new Timer();
        // The first tick comes after one second, then one every second; each decrements and shows
        // the rest, e.g. 90 becomes "89s". The tick that finds 0, about 91 seconds after start,
        // shows the resend text, cancels this Timer from the UI thread and re-enables sending.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_ver.setText(remainingSeconds + "s");
                        }
                    });
                } else {
                    // Pulls a negative count back to zero before the final update.
                    if (remainingSeconds < 0) {
                        remainingSeconds = 0;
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
     * 停止倒计时
     */
    private void stopCountdown() {
        // The null check lets startCountdown and onDestroy call this when no timer exists;
        // clearing the field marks the countdown as stopped.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
