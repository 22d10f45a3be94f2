package com.elsaria.writing.huawei.network.api;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.OrderListBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.writing.huawei.bean.thirdparty.LoginWxBody;
import com.elsaria.writing.huawei.entity.MyArticle;

import app.net.ApiManager;
import app.net.observer.ObserverDelegate;
import app.common.base.request.RequestHelper;
import io.reactivex.e_2;

/**
 * Desc 用户相关接口
 */
public class UserRepository {

    /**
     * Created once along with the singleton, so ApiManager must be ready before the first
     * getInstance call.
     */
    private ApiService api = ApiManager.getInstance().createService(ApiService.class);

    /**
     * The holder class loads on the first getInstance, so the instance is created lazily and
     * exactly once, even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static UserRepository instance = new UserRepository();
    }

    public static UserRepository getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so all callers share the one instance from getInstance.
     */
    private UserRepository() {
    }

    /**
     * 获取手机验证码
     *
     * @param phone    手机号
     * @param observer 响应监听
     */
    public void sendPhoneCaptcha(String phone, ObserverDelegate<BaseBean> observer) {
        e_2<BaseBean> observable = api.sendPhoneCaptcha(phone);
        // Each method here builds the request and hands it to RequestHelper.subscribe; results
        // arrive only through the observer.
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * 登陆验证
     *
     * @param loginName 账号
     * @param loginPwd  密码
     * @param observer  响应监听
     */
    public void loginByPassword(String loginName, String loginPwd, ObserverDelegate<LoginBean> observer) {
        e_2<LoginBean> observable = api.loginByPassword(loginName, loginPwd);
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * easy登陆验证
     *
     * @param mobile        账号
     * @param mobileCaptcha 验证码
     * @param observer      响应监听
     */
    public void easyLogin(String mobile, String mobileCaptcha, ObserverDelegate<LoginBean> observer) {
        e_2<LoginBean> observable = api.easyLogin(mobile, mobileCaptcha);
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * body must not be null. Each field is passed through unchanged, and null fields are dropped
     * from the form.
     */
    public void wechatLogin(LoginWxBody body, ObserverDelegate<LoginBean> observer) {
        e_2<LoginBean> observable = api.wechatLogin(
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
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * Reuses LoginWxBody, but only openid, nickname, userIcon and unionid are sent; gender, phone,
     * email and the rest are ignored.
     */
    public void huaweiLogin(LoginWxBody body, ObserverDelegate<LoginBean> observer) {
        e_2<LoginBean> observable = api.huaweiLogin(
                body.openid,
                body.nickname,
                body.userIcon,
                body.unionid);
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * 发送邮箱验证码
     *
     * @param email    邮箱地址
     * @param observer 响应监听器
     */
    public void sendEmailCode(String email, ObserverDelegate<BaseBean> observer) {
        e_2<BaseBean> observable = api.sendEmailCode(email);
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * 修改邮箱
     *
     * @param newEmail    邮箱地址
     * @param emailCaptch 验证码
     * @param observer    响应监听器
     */
    public void modifyEmail(String newEmail, String emailCaptch, ObserverDelegate<BaseBean> observer) {
        e_2<BaseBean> observable = api.modifyEmail(newEmail, emailCaptch);
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * 设置密码
     *
     * @param mobile   手机号
     * @param passwd   密码
     * @param observer 响应监听器
     */
    public void initPassword(String mobile, String passwd, ObserverDelegate<BaseBean> observer) {
        e_2<BaseBean> observable = api.initPassword(mobile, passwd);
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * 获取用户账户信息
     *
     * @param observer 响应监听器
     */
    public void getAccount(ObserverDelegate<UserAccountBean> observer) {
        e_2<UserAccountBean> observable = api.getAccount();
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * listArticle列表
     *
     * @param pageNo   页数
     * @param pageSize 每页的数量
     * @param observer 响应监听器
     */
    public void listArticles(int pageNo, int pageSize, ObserverDelegate<MyArticle> observer) {
        // pageNo is sent under the form key "page".
        e_2<MyArticle> observable = api.listArticles(pageNo, pageSize);
        RequestHelper.subscribe(observable, observer);
    }

    /**
     * listOrders列表
     *
     * @param pageNo   页数
     * @param pageSize 每页的数量
     * @param observer 响应监听器
     */
    public void listOrders(String pageNo, String pageSize, ObserverDelegate<OrderListBean> observer) {
        // Both values are passed as strings without any checking.
        e_2<OrderListBean> observable = api.listOrders(pageNo, pageSize);
        RequestHelper.subscribe(observable, observer);
    }
}
