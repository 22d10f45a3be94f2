/*
 * Sends login, captcha and WeChat-profile requests through ApiRepository or WritingRequests and
 * reports each result to the attached view through showMessage. Each method follows one pattern:
 * show progress (fetchWxUnionId skips this), issue the call with a BaseRequestObserver bound to
 * the view, and in onNext send code 1 with the response when the body is non-null, or code 2
 * otherwise. Success messages carry the caller's tag, except sendCaptcha, which uses the fixed tag
 * send_captcha. Because every request shares one showMessage callback, the tag is how the view
 * tells the replies apart.
 */
package com.elsaria.writing.huawei.ui.login;

import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.WXUnionId;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.request.LoginBody;
import com.elsaria.writing.huawei.request.WxLoginBody;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Posts the whole WxLoginBody to huaweiLogin. A non-null LoginBean arrives as code 1 with the
     * tag; a null body arrives as code 2 with empty data and an empty tag, so failures carry no
     * tag regardless of which request made them.
     */
    public void loginWithPasswordRequest(WxLoginBody wxLoginBody, final String tag) {
        getModel().showProgress();
        ApiRepository.getInstance().huaweiLogin(wxLoginBody, new BaseRequestObserver<LoginBean>(getModel()) {
            @Override
            public void onNext(LoginBean bean) {
                if (bean != null) {
                    getModel().showMessage(1, bean, tag);
                } else {
                    getModel().showMessage(2, "", "");
                }
            }
        });
    }

    public void loginWithCodeRequest(LoginBody loginBody, final String tag) {
        getModel().showProgress();
        // Only loginName and loginPwd are read from the body; the repository's login method
        // receives them as separate strings.
        ApiRepository.getInstance().login(loginBody.loginName, loginBody.loginPwd, new BaseRequestObserver<LoginBean>(getModel()) {
            @Override
            public void onNext(LoginBean bean) {
                if (bean != null) {
                    getModel().showMessage(1, bean, tag);
                } else {
                    getModel().showMessage(2, "", "");
                }
            }
        });
    }

    public void loginWithAccount(String loginName, String password, final String tag) {
        getModel().showProgress();
        // Passes the name and password straight to easyLogin and maps the reply the same way as
        // the other login calls.
        ApiRepository.getInstance().easyLogin(loginName, password, new BaseRequestObserver<LoginBean>(getModel()) {
            @Override
            public void onNext(LoginBean bean) {
                if (bean != null) {
                    getModel().showMessage(1, bean, tag);
                } else {
                    getModel().showMessage(2, "", "");
                }
            }
        });
    }

    /**
     * On a null body, the code-2 message still carries the send_captcha tag and the null bean,
     * unlike the login methods, which send empty strings.
     */
    public void sendCaptcha(String phoneNumber) {
        getModel().showProgress();
        ApiRepository.getInstance().sendPhoneCaptcha(phoneNumber, new BaseRequestObserver<BaseBean>(getModel()) {
            @Override
            public void onNext(BaseBean bean) {
                if (bean != null) {
                    getModel().showMessage(1, bean, "send_captcha");
                } else {
                    getModel().showMessage(2, bean, "send_captcha");
                }
            }
        });
    }

    /**
     * 获取微信 unionid
     */
    public void fetchWxUnionId(String accessToken, String openID, final String tag) {
        // Shows no progress, unlike the other requests. A non-null WXUnionId is forwarded as code
        // 1 with the caller's tag.
        WritingRequests.fetchWxUserInfo(openID, accessToken,new BaseRequestObserver<WXUnionId>(getModel()) {
            @Override
            public void onNext(WXUnionId unionId) {
                if (unionId != null) {
                    getModel().showMessage(1, unionId, tag);
                } else {
                    getModel().showMessage(2, "", "");
                }
            }
        });
    }

    /**
     * Posts the WxLoginBody to wechatLogin and maps the reply the same way as the other login
     * calls.
     */
    public void loginByOneKey(WxLoginBody wxLoginBody, final String tag) {
        getModel().showProgress();
        ApiRepository.getInstance().wechatLogin(wxLoginBody, new BaseRequestObserver<LoginBean>(getModel()) {
            @Override
            public void onNext(LoginBean bean) {
                if (bean != null) {
                    getModel().showMessage(1, bean, tag);
                } else {
                    getModel().showMessage(2, "", "");
                }
            }
        });
    }
}
