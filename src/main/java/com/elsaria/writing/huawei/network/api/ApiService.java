/*
 * Retrofit interface declaring account, login, verification-code, article and order endpoints as
 * RxJava Observables. Every path is an absolute URL, which Retrofit uses as given instead of
 * joining it to a base URL. Each POST is form-encoded, so its arguments travel as @Field pairs in
 * the request body. UserRepository wraps each of the eleven methods one-to-one.
 */
package com.elsaria.writing.huawei.network.api;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.OrderListBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.writing.huawei.entity.MyArticle;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Desc 应用相关接口
 */

public interface ApiService {


    // 发送phone的验证码
    @FormUrlEncoded
    @POST("https://api.acme.example/captcha/v2/phoneCaptchaWithOutImg")
    Observable<BaseBean> sendPhoneCaptcha(@Field("phone") String phone);

    // 登陆，根据用户名和密码
    @FormUrlEncoded
    @POST("https://api.acme.example/m/login")
    Observable<LoginBean> loginByPassword(@Field("loginName") String loginName, @Field("loginPwd") String loginPwd);

    // 根据华为账号登陆
    @FormUrlEncoded
    @POST("https://api.acme.example/m/v2/huawei-login")
    Observable<LoginBean> huaweiLogin(@Field("openid") String openId,
                                  @Field("nickname") String nickName,
                                  @Field("userIcon") String userIcon,
                                  @Field("unionid") String unionId);

    // 根据微信登陆
    @FormUrlEncoded
    @POST("https://api.acme.example/m/v2/wechat-login")
    Observable<LoginBean> wechatLogin(@Field("openid") String openid,
                                  @Field("nickname") String nickname,
                                  @Field("gender") String gender,
                                  @Field("userIcon") String userIcon,
                                  @Field("phone") String phone,
                                  @Field("email") String email,
                                  @Field("introduction") String introduction,
                                  @Field("address") String address,
                                  @Field("city") String city,
                                  @Field("unionid") String unionid);

    // 入参（mail）调用接口以发送邮箱验证码
    @FormUrlEncoded
    @POST("https://api.acme.example/send/code")
    Observable<BaseBean> sendEmailCode(@Field("mail") String mail);

    // 修改邮箱
    @FormUrlEncoded
    @POST("https://api.acme.example/v2/user/modifyEmail")
    Observable<BaseBean> modifyEmail(@Field("newEmail") String newEmail, @Field("emailCaptch") String emailCaptch);

    /**
     * Sets a password for a mobile number; the form keys are mobile and passwd, not the phone key
     * used by sendPhoneCaptcha.
     */
    @FormUrlEncoded
    @POST("https://api.acme.example/wap/initPasswd")
    Observable<BaseBean> initPassword(@Field("mobile") String mobile, @Field("passwd") String passwd);

    /**
     * Logs in with a mobile number plus a mobileCaptcha code instead of a password, returning the
     * same LoginBean type as loginByPassword.
     */
    @FormUrlEncoded
    @POST("https://api.acme.example/v2/easyLogin")
    Observable<LoginBean> easyLogin(@Field("mobile") String mobile, @Field("mobileCaptcha") String pobileCaptcha);

    /**
     * The only GET and the only call without arguments, so it is not form-encoded.
     */
    @GET("https://api.acme.example/m/account/my-account")
    Observable<UserAccountBean> getAccount();

    /**
     * Paging here uses int fields named page and pageSize, while listOrders sends strings under
     * pageNo; callers must match each endpoint's own keys and types.
     */
    @FormUrlEncoded
    @POST("https://api.acme.example/m/myarticle/list-data")
    Observable<MyArticle> listArticles(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Page number and size are declared as String, so the caller formats them and Retrofit sends
     * them verbatim as form values.
     */
    @FormUrlEncoded
    @POST("https://api.acme.example/m/order/orders")
    Observable<OrderListBean> listOrders(@Field("pageNo") String page, @Field("pageSize") String pageSize);
}
