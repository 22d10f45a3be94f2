/*
 * Turns the view's typed account and code into repository calls and routes each reply back to
 * UserBindView with a request number the activity switches on: 1 phone code, 2 phone bind, 3 email
 * code, 4 email bind, 5 phone change. The bound check has its own MobileBindType callback. Each
 * method reads the current text from the view when called, so a view must be attached. The two
 * send methods and the two bind methods check the format with AccountValidator and report bad
 * input through error without making a request.
 */
package com.elsaria.writing.huawei.ui.bind;

import android.text.TextUtils;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.MobileBindType;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.AccountValidator;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.utils.NetworkUtils;

public class UserBindPresenter extends BasePresenter<UserBindView> {

    /**
     * 发送手机号验证码
     */
    public void sendPhoneCode() {
        String edtPhone = getView().getUserName();
        // showProgress runs only on the valid path, so an invalid number shows a message without a
        // loading dialog.
        if (AccountValidator.getInstance().isMobile(edtPhone)) {
            getView().showProgress();
            ApiRepository.getInstance().sendPhoneCaptcha(edtPhone, new BaseRequestObserver<BaseBean>(getView()) {
                @Override
                public void onNext(BaseBean baseBean) {
                    UserBindPresenter.this.getView().success(baseBean,1);
                }
            });
        } else {
            getView().error("输入正确的手机号");
        }
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode() {
        String edtMail = getView().getUserName();
        if (AccountValidator.getInstance().isEmail(edtMail)) {
            getView().showProgress();
            ApiRepository.getInstance().sendMailCode(edtMail, new BaseRequestObserver<BaseBean>(getView()) {
                @Override
                public void onNext(BaseBean baseBean) {
                    UserBindPresenter.this.getView().success(baseBean,3);
                }
            });
        } else {
            getView().error("请输入正确格式邮箱");
        }
    }

    /**
     * 绑定邮箱
     */
    public void bindEmail() {
        String edtMail = getView().getUserName();
        String edtVerCode = getView().getVerNum();
        if (!AccountValidator.getInstance().isEmail(edtMail)) {
            getView().error("输入正确的邮箱");
            return;
        }
        // The code is checked only for emptiness; its content is left to the server.
        if (TextUtils.isEmpty(edtVerCode)) {
            getView().error("验证码不能为空");
            return;
        }
        // Unlike the send methods, no progress dialog is shown before this request.
        ApiRepository.getInstance().modifyEmail(edtMail, edtVerCode, new BaseRequestObserver<BaseBean>(getView()) {
            @Override
            public void onNext(BaseBean baseBean) {
                UserBindPresenter.this.getView().success(baseBean,4);
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone() {
        String edtPhone = getView().getUserName();
        String edtVerCode = getView().getVerNum();
        if (!AccountValidator.getInstance().isMobile(edtPhone)) {
            getView().error("输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(edtVerCode)) {
            getView().error("验证码不能为空");
            return;
        }
        // 当前绑定新手机号
        WritingRepository.getInstance().changeMobile(edtPhone, edtVerCode, new BaseRequestObserver<BaseBean>(getView()) {
            @Override
            public void onNext(BaseBean baseBean) {
                UserBindPresenter.this.getView().success(baseBean,2);
            }
        });
    }

    /**
     * 更换手机号
     */
    public void changePhone() {
        String edtVerCode = getView().getVerNum();
        String edtPhone = getView().getUserName();

        // Without a network this returns with no message and no progress; phone and code are
        // passed on without format checks.
        if (!NetworkUtils.isNetworkAvailable()){
            return;
        }
        getView().showProgress();
        WritingRepository.getInstance().modifyMobile(edtPhone, edtVerCode, new BaseRequestObserver<BaseBean>(getView()) {
            @Override
            public void onNext(BaseBean userUnBind) {
                UserBindPresenter.this.getView().success(userUnBind,5);
            }
        });
    }

    /**
     * 检查手机号是否已绑定
     */
    public void checkPhoneBound() {
        // Sends the trimmed text with no format check; in email mode this is the email address.
        String edtPhone = getView().getUserName();
        getView().showProgress();
        WritingRepository.getInstance().isBindedMobile(edtPhone, new BaseRequestObserver<MobileBindType>(getView()) {
            @Override
            public void onNext(MobileBindType baseBean) {
                // Calls the one-argument success, whose result decides whether the activity sends
                // a phone or email code next.
                UserBindPresenter.this.getView().success(baseBean);
            }
        });
    }
}
