/*
 * Forwards each user and account request unchanged to the UserRepository singleton and passes the
 * caller's observer through, so results and errors arrive there directly. The class adds no state,
 * checks or conversion of its own. It is itself a singleton, created lazily on first use.
 */
package com.elsaria.writing.huawei.api;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.OrderListBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.writing.huawei.bean.thirdparty.LoginWxBody;
import com.elsaria.writing.huawei.entity.MyArticle;
import com.elsaria.writing.huawei.network.api.UserRepository;

import app.observer.RequestObserver;

/**
 * The user/account requests under the names their callers use; each one is the
 * network.api.UserRepository request of the same meaning.
 */
public class ApiRepository {

    /**
     * The holder class is initialised only on the first getInstance call, so the instance is
     * created then, exactly once, and the JVM's class initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final ApiRepository instance = new ApiRepository();
    }

    public static ApiRepository getInstance() {
        return SingletonHolder.instance;
    }

    private ApiRepository() {
    }

    /**
     * Looked up on every call rather than stored, so each request uses whatever
     * UserRepository.getInstance returns at that moment.
     */
    private UserRepository repository() {
        return UserRepository.getInstance();
    }

    public void getMyAccount(RequestObserver<UserAccountBean> observer) {
        repository().getAccount(observer);
    }

    /**
     * The name and password go through as given; nothing here trims or validates them.
     */
    public void login(String loginName, String loginPwd, RequestObserver<LoginBean> observer) {
        repository().loginByPassword(loginName, loginPwd, observer);
    }

    public void easyLogin(String mobile, String mobileCaptcha, RequestObserver<LoginBean> observer) {
        repository().easyLogin(mobile, mobileCaptcha, observer);
    }

    public void sendPhoneCaptcha(String phone, RequestObserver<BaseBean> observer) {
        repository().sendPhoneCaptcha(phone, observer);
    }

    public void sendMailCode(String email, RequestObserver<BaseBean> observer) {
        repository().sendEmailCode(email, observer);
    }

    public void modifyEmail(String newEmail, String emailCaptch, RequestObserver<BaseBean> observer) {
        repository().modifyEmail(newEmail, emailCaptch, observer);
    }

    public void initPassword(String mobile, String passwd, RequestObserver<BaseBean> observer) {
        repository().initPassword(mobile, passwd, observer);
    }

    public void wechatLogin(LoginWxBody body, RequestObserver<LoginBean> observer) {
        repository().wechatLogin(body, observer);
    }

    /**
     * Huawei sign-in uses the same body type as WeChat login and is forwarded in the same way.
     */
    public void huaweiLogin(LoginWxBody body, RequestObserver<LoginBean> observer) {
        repository().huaweiLogin(body, observer);
    }

    public void listMyArticles(int pageNo, int pageSize, RequestObserver<MyArticle> observer) {
        repository().listArticles(pageNo, pageSize, observer);
    }

    /**
     * Order paging takes strings while article paging above takes ints; both are passed through
     * exactly as given.
     */
    public void listOrders(String pageNo, String pageSize, RequestObserver<OrderListBean> observer) {
        repository().listOrders(pageNo, pageSize, observer);
    }
}
