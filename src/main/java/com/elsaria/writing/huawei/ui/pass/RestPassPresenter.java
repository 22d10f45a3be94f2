/*
 * Validates the form values read from the attached view and, when they pass, shows progress and
 * issues one of three requests: a captcha send, a captcha-based password reset, or setting a login
 * password. Every non-null response goes back through showMessage with tag 1 and a tag2 naming the
 * action, send_captcha or btn_commit. The activity uses that tag2 to pick its reaction.
 */
package com.elsaria.writing.huawei.ui.pass;

import android.text.TextUtils;

import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.ValidateUtils;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.api.ApiRepository;

public class RestPassPresenter extends BasePresenter<RestPassView> {

    /**
     * Checks only the password before sending, rejecting it if it is empty or shorter than 6
     * characters: five characters are rejected and six pass. The phone is sent as read from the
     * view.
     */
    public void setLoginPassword() {
        String phone = getModel().getPhone();
        String password = getModel().getPassword();

        if (TextUtils.isEmpty(password)) {
            getModel().error("请输入密码");
            return;
        }
        if (password.length() < 6) {
            getModel().error("请输入大于6位的数字或字母组合密码");
            return;
        }

        getModel().showProgress();
        ApiRepository.getInstance().initPassword(phone, password, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean response) {
                if (response != null) {
                    getModel().showMessage(1, response, "btn_commit");
                } else {
                    getModel().showMessage(1, response, "btn_commit");
                }
            }
        });
    }

    /**
     * Returns quietly when no view is attached. A null response is reported with tag 2, which the
     * activity's showMessage does not act on, so no countdown starts.
     */
    public void sendCaptcha() {
        if (getModel() == null) return;
        String phone = getModel().getPhone();
        if (TextUtils.isEmpty(phone)) {
            getModel().error("请输入手机号");
            return;
        }
        if (!ValidateUtils.isPhoneNumber(phone)) {
            getModel().error("请输入正确手机号");
            return;
        }
        getModel().showProgress();
        WritingRequests.fetchResetCaptcha(phone, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean response) {
                if (response != null) {
                    getModel().showMessage(1, response, "send_captcha");
                } else {
                    getModel().showMessage(2, response, "send_captcha");
                }
            }
        });
    }

    public void resetPassword() {
        String phone = getModel().getPhone();
        String captcha = getModel().getPhoneCaptcha();
        String password = getModel().getPassword();

        // Checks run in this order: phone presence, phone format, captcha, password presence,
        // password length. The first failure reports one error and stops, so the request is sent
        // only when all five pass.
        if (TextUtils.isEmpty(phone)) {
            getModel().error("请输入手机号");
            return;
        }
        if (!ValidateUtils.isPhoneNumber(phone)) {
            getModel().error("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            getModel().error("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getModel().error("请输入密码");
            return;
        }
        if (password.length() < 6) {
            getModel().error("请输入大于6位的数字或字母组合密码");
            return;
        }
        getModel().showProgress();
        WritingRequests.fetchResetPassword(phone, captcha, password, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean response) {
                if (response != null) {
                    getModel().showMessage(1, response, "btn_commit");
                } else {
                    getModel().showMessage(1, response, "btn_commit");
                }
            }
        });
    }
}
