/*
 * Shows the account-deletion screen: a fixed warning text, a checkbox that controls the delete
 * button, and the request that follows a tap. A tap on the button shows the loading dialog and
 * asks the presenter for "loginOff". The reply reaches showMessage: code 1 clears stored user
 * data, posts LogoutUser(1) and shows a success dialog that cannot be cancelled, whose button
 * closes the screen. onCompleted and onError dismiss all DialogLoader dialogs, so the spinner from
 * showProgress is removed on either outcome.
 */
package com.elsaria.writing.huawei.ui.system;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.event.LogoutUser;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_login_off)
public class LoginOffActivity extends BaseMvpActivity<SystemSetView, SystemSetPresenter> implements SystemSetView {

    /**
     * Each numbered point ends with \r\n, so the TextView filled in initWidget shows it on its own
     * line.
     */
    private String logoutWarning = "为保证您的自身权益，账号注销属于高度危险操作，您提交申请前请仔细阅读如下内容：\r\n" +
            "1. 账号注销后，您购买的VIP会员资格将自动取消，无法恢复；\r\n" +
            "2. 账号注销后，您再次使用相同手机号、微信、华为账号等进行注册，均无法恢复之前的账号数据和资格；\r\n" +
            "3. 账号注销后，根据相关法律法规的日志要求，您的个人信息和您在本应用创作、上传或保存的内容数据将被加密备案6个月；\r\n" +
            "4. 账号注销后，您在本应用的个人信息和数据内容加密备案过期后，将被删除处理；\r\n" +
            "5. 账号使用期间和账号注销后，本应用均不会盗用、转移、分发您的个人信息和内容数据。\r\n" +
            "如您已阅读如上内容，请在此确认是否注销";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.cb_loginOff)
    CheckBox cb_loginOff;

    @BindView(R.id.btn_login_off)
    Button btn_login_off;


    @Override
    public SystemSetPresenter initPresenter() {
        return new SystemSetPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    /**
     * Only starts the request under the tag "loginOff"; nothing here waits for or reads its
     * outcome.
     */
    private void logout() {
        showProgress();
        presenter.requestBase("loginOff");
    }

    @Override
    public void initWidget() {
        tv_title.setText("注销账号");
        tv_content.setText(logoutWarning);

        // The button's enabled state follows the checkbox on every change, so unchecking disables
        // the delete button again.
        cb_loginOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btn_login_off.setEnabled(isChecked);
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_login_off})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_off:
                logout();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
    }

    @Override
    public void showMessage(int code, Object data, String tag) {
        // The tag argument is not consulted. Any code other than 1 only shows the warning toast
        // and leaves stored user data in place.
        if (code == 1) {
            UserPrefs.clearUserProfile(getApplicationContext());
            UserPrefs.clearLoginUserInfo(getApplicationContext());
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // Type 1 is the value SystemSetActivity.onEventMsg acts on: it clears the image cache
            // and finishes, so the settings screen does not stay open behind this one.
            EventBus.getDefault().post(new LogoutUser(1));
            // Because the dialog cannot be cancelled, its positive button is the only way to
            // dismiss it, and that button finishes this activity.
            dialog.setTitle("账号注销")
                    .setMessage("您的账号已注销成功！")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create()
                    .show();

        } else {
            ToastUtil.showWarning(getApplicationContext(), "数据为空");
        }

    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }
}
