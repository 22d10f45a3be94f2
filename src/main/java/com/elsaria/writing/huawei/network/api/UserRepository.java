/*
 * Singleton facade over ApiService. Each public method builds the matching Retrofit Observable and
 * passes it, with the caller's RequestObserver, to RxObserver.subscribe2, returning nothing.
 * Results and errors therefore reach the caller only through that observer. The shared ApiService
 * proxy is created once, when the singleton is constructed, and no other state is kept between
 * calls.
 */
package com.elsaria.writing.huawei.network.api;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.OrderListBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.writing.huawei.bean.thirdparty.LoginWxBody;
import com.elsaria.writing.huawei.entity.MyArticle;

import app.net.ApiManager;
import app.net.RxObserver;
import app.observer.RequestObserver;
import io.reactivex.Observable;

/**
 * Desc 用户相关接口
 */
public class UserRepository {

    /**
     * Created during construction of the sole instance, so every method shares one proxy obtained
     * from ApiManager.
     */
    private ApiService api = ApiManager.getInstance().create2(ApiService.class);

    /**
     * Holder idiom: the JVM initializes this class, and so builds the instance, only on the first
     * getInstance call. Class initialization makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        private static UserRepository instance = new UserRepository();
    }

    public static UserRepository getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the repository.
     */
    private UserRepository() {
    }

    /**
     * 获取手机验证码
     *
     * @param phone    手机号
     * @param observer 响应监听
     */
    public void sendPhoneCaptcha(String phone, RequestObserver<BaseBean> observer) {
        // Building the Observable sends nothing; a Retrofit Observable performs its request only
        // when it is subscribed to.
        Observable<BaseBean> observable = api.sendPhoneCaptcha(phone);
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * 登陆验证
     *
     * @param loginName 账号
     * @param loginPwd  密码
     * @param observer  响应监听
     */
    public void loginByPassword(String loginName, String loginPwd, RequestObserver<LoginBean> observer) {
        Observable<LoginBean> observable = api.loginByPassword(loginName, loginPwd);
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * easy登陆验证
     *
     * @param mobile        账号
     * @param mobileCaptcha 验证码
     * @param observer      响应监听
     */
    public void easyLogin(String mobile, String mobileCaptcha, RequestObserver<LoginBean> observer) {
        Observable<LoginBean> observable = api.easyLogin(mobile, mobileCaptcha);
        RxObserver.subscribe2(observable, observer);
    }

    public void wechatLogin(LoginWxBody body, RequestObserver<LoginBean> observer) {
        Observable<LoginBean> observable = api.wechatLogin(
                body.openid,
                body.nickname,
                body.gender,
                body.userIcon,
                body.phone,
                body.email,
                body.introduction,
                body.address,
                body.city,
                body.unionid
        );
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * Reuses LoginWxBody but forwards only openid, nickname, userIcon and unionid; gender, phone,
     * email and the remaining fields are ignored for this login.
     */
    public void huaweiLogin(LoginWxBody body, RequestObserver<LoginBean> observer) {
        Observable<LoginBean> observable = api.huaweiLogin(
                body.openid,
                body.nickname,
                body.userIcon,
                body.unionid);
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * 发送邮箱验证码
     *
     * @param email    邮箱地址
     * @param observer 响应监听器
     */
    public void sendEmailCode(String email, RequestObserver<BaseBean> observer) {
        Observable<BaseBean> observable = api.sendEmailCode(email);
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * 修改邮箱
     *
     * @param newEmail    邮箱地址
     * @param emailCaptch 验证码
     * @param observer    响应监听器
     */
    public void modifyEmail(String newEmail, String emailCaptch, RequestObserver<BaseBean> observer) {
        Observable<BaseBean> observable = api.modifyEmail(newEmail, emailCaptch);
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * 设置密码
     *
     * @param mobile   手机号
     * @param passwd   密码
     * @param observer 响应监听器
     */
    public void initPassword(String mobile, String passwd, RequestObserver<BaseBean> observer) {
        Observable<BaseBean> observable = api.initPassword(mobile, passwd);
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * 获取用户账户信息
     *
     * @param observer 响应监听器
     */
    public void getAccount(RequestObserver<UserAccountBean> observer) {
        Observable<UserAccountBean> observable = api.getAccount();
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * listArticle列表
     *
     * @param pageNo   页数
     * @param pageSize 每页的数量
     * @param observer 响应监听器
     */
    public void listArticles(int pageNo, int pageSize, RequestObserver<MyArticle> observer) {
        // pageNo is sent under the form key page, as ApiService declares for this endpoint.
        Observable<MyArticle> observable = api.listArticles(pageNo, pageSize);
        RxObserver.subscribe2(observable, observer);
    }

    /**
     * listOrders列表
     *
     * @param pageNo   页数
     * @param pageSize 每页的数量
     * @param observer 响应监听器
     */
    public void listOrders(String pageNo, String pageSize, RequestObserver<OrderListBean> observer) {
        // Strings pass through unchanged, so a pageNo of "1" and a pageSize of "20" reach the
        // server exactly as given.
        Observable<OrderListBean> observable = api.listOrders(pageNo, pageSize);
        RxObserver.subscribe2(observable, observer);
    }
}
