/*
 * Validates the registration inputs it reads from the view, then sends the captcha and
 * registration requests through WritingRequests after showing progress. Each response comes back
 * through showMessage with status 1 for a non-null body and 2 for a null one. Each is tagged
 * register_capche or register_user, so the activity can tell the two requests apart.
 */
package com.elsaria.writing.huawei.ui.register;

import android.text.TextUtils;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.ValidateUtils;
import com.elsaria.writing.huawei.net.WritingRequests;

import app.observer.BaseRequestObserver;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * Only the phone format is checked here. An invalid number shows an error and sends no
     * request.
     */
    public void requestCaptcha() {
        String phoneNum = getModel().getPhone();
        if (!ValidateUtils.isMobileNumber(phoneNum)) {
            getModel().error("请输入正确手机号");
            return;
        }
        getModel().showProgress();
        WritingRequests.fetchRegisterCaptcha(phoneNum, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null) {
                    RegisterPresenter.this.getModel().showMessage(1, baseBean, "register_capche");
                } else {
                    RegisterPresenter.this.getModel().showMessage(2, baseBean, "register_capche");
                }
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure: empty phone, phone format,
     * empty captcha, empty password, then length. So a 5-character password such as abc12 is
     * rejected, while a 6-character one passes. The user name is sent without any check.
     */
    public void submitRegistration() {
        String phoneNum = getModel().getPhone();
        String userName = getModel().getUserName();
        String password = getModel().getPassword();
        String phoneCode = getModel().getPhoneCaptcha();
        if (TextUtils.isEmpty(phoneNum)) {
            getModel().error("手机号不能为空");
            return;
        }
        if (!ValidateUtils.isMobileNumber(phoneNum)) {
            getModel().error("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            getModel().error("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getModel().error("密码不能为空");
            return;
        }
        if (password.length() < 6) {
            getModel().error("请输入大于6位的数字或英文字符");
            return;
        }
        getModel().showProgress();
        WritingRequests.fetchRegister(phoneNum, password, userName, phoneCode, new BaseRequestObserver<LoginBean>(getModel()) {
            @Override
            public void onNext(LoginBean loginBean) {
                if (loginBean != null) {
                    RegisterPresenter.this.getModel().showMessage(1, loginBean, "register_user");
                } else {
                    RegisterPresenter.this.getModel().showMessage(2, loginBean, "register_user");
                }
            }
        });
    }
}
