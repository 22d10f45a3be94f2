/*
 * Declares the HTTP endpoints for article generation, OCR and speech upload, ordering and payment
 * signing, hot keywords and topics, help, feedback and account actions as a Retrofit interface.
 * Each method returns an RxJava Flowable of a response bean, which Retrofit fills by parsing the
 * reply when the Flowable is subscribed. Form-encoded POSTs send @Field pairs, the two multipart
 * POSTs send one file part, and GETs send @Query parameters. WritingRepository obtains the
 * implementation from ApiManager's create2 and subscribes each Flowable with a caller's observer.
 * The order-signing, order-info and upgrade calls each take an orderNo, which createOrder's
 * response type suggests it supplies.
 */
package app.network.api;

import com.elsaria.libframe.bean.ActiveListBean;
import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.AppSwitchCode;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.BaseResult;
import com.elsaria.libframe.bean.ByMonthAndTypeBean;
import com.elsaria.libframe.bean.CreateOrderBean;
import com.elsaria.libframe.bean.FeedbackTypes;
import com.elsaria.libframe.bean.HelpHotQListBean;
import com.elsaria.libframe.bean.HelpListBean;
import com.elsaria.libframe.bean.HotKeywords;
import com.elsaria.libframe.bean.HotLabelsBean;
import com.elsaria.libframe.bean.HotTopicMenu;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.KnowledgeWords;
import com.elsaria.libframe.bean.MobileBindType;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBeanV3;
import com.elsaria.libframe.bean.PaySignBean;
import com.elsaria.libframe.bean.SpeechText;
import com.elsaria.libframe.bean.TipsKeywords;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UpVipOrderBean;
import com.elsaria.libframe.bean.UpdateOrderBean;
import com.elsaria.libframe.bean.UploadOCRContent;
import com.elsaria.libframe.bean.UserUnBind;
import com.elsaria.libframe.bean.WeiXinSign;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface WritingApiService {

    //根据关键词自动生成文章
    @FormUrlEncoded
    @POST("https://api.service.example/m/robot/xiaoyiWritingByKeyWord-newsId")
    Flowable<TopicsWritingBean> xiaoyiWritingByKeyword(
            @Field("keyword") String keyword,
            @Field("newsId") String newsId,
            @Field("writeType") String writeType);


    //在线支付流程请求信息
    @FormUrlEncoded
    @POST("https://api.service.example/m/order/createOrder")
    Flowable<CreateOrderBean> createOrder(
            @Field("productId") String productId,   //商品id
            @Field("articleId") String articleId);

    //在线支付流程请求信息
    @FormUrlEncoded
    @POST("https://api.service.example/m/order/sign")
    Flowable<PaySignBean> getPaySign(
            @Field("orderNo") String orderNo);//订单编号

    //在线支付流程请求信息
    @FormUrlEncoded
    @POST("https://api.service.example/m/order/info")
    Flowable<OrderDetailBean> getOrderInfo(
            @Field("orderNo") String orderNo);//订单编号

    //在线支付流程请求信息
    @FormUrlEncoded
    @POST("https://api.service.example/m/order/wxSignData")
    Flowable<WeiXinSign> getWeiXinSign(
            @Field("orderNo") String orderNo,//订单编号
            @Field("articleId") String articleId);

    //在线支付流程请求信息
    @FormUrlEncoded
    @POST("https://api.service.example/m/order/aliSignData")
    Flowable<AliPaySign> getAliPaySign(
            @Field("orderNo") String orderNo,//订单编号
            @Field("articleId") String articleId);


    //文件OCR
    @Multipart
    @POST("https://api.service.example/v3/article/articleOcr")
    Flowable<UploadOCRContent> articleOcr(
            @Part MultipartBody.Part file);  //文件

    //语音转文字
    @Multipart
    @POST("https://api.service.example/file/speech-to-text")
    Flowable<SpeechText> speechToText(
            @Part MultipartBody.Part file);  //文件

    //根据关键词自动生成文章
    @POST("https://api.service.example/v3/aiWrite/writing-by-keyword")
    @FormUrlEncoded
    Flowable<TopicsWritingBean> writingByKeyword(
            @Field("sentence") String sentence,  //关键词
            @Field("newsId") String newsId,
            @Field("folderId") String folderId,   //文件夹id
            @Field("isSearchRefer") boolean isSearchRefer,
            @Field("belongIds") String belongIds);


    //热门标签
    @GET("https://api.service.example/v3/hotToipcMenu/list")
    Flowable<HotLabelsBean> getHotLabels(
            @Query("rmQuick") boolean rmQuick);

    //热门话题菜单
    @GET("https://api.service.example/v3/hotToipcMenu/list")
    Flowable<HotTopicMenu> getHotTopicMenu();

    //获取热门关键词列表
    @GET("https://api.service.example/m/hot/refer-list")
    Flowable<HotKeywords> getHotKeywords();

    //根据关键词获取联想词
    @POST("https://api.service.example/v3/hot/hot-tips-list")
    @FormUrlEncoded
    Flowable<TipsKeywords> getHotTipsList(
            @Field("keyword") String keyword); //关键词


    //获取价格套餐列表
    @GET("https://api.service.example/v3/purchase/list")
    Flowable<PackageBeanV3> getPurchaseList(
            @Query("priceType") String priceType);


    //修改绑定手机号
    @FormUrlEncoded
    @POST("https://api.service.example/v2/user/modifyMobile")
    Flowable<BaseBean> changeMobile(
            @Field("newMobile") String newMobile,  //新手机号
            @Field("mobileCaptcha") String mobileCaptcha); //新手机验证码

    //修改绑定手机号
    @FormUrlEncoded
    @POST("https://api.service.example/v2/user/modifyMobile")
    Flowable<BaseBean> modifyMobile(
            @Field("newMobile") String newMobile,  //新手机号
            @Field("mobileCaptcha") String mobileCaptcha); //新手机验证码


    //获取意见反馈类型
    @GET("https://api.service.example/m/feedback/feedbackTypes")
    Flowable<FeedbackTypes> getFeedbackTypes();


    //创建升级会员订单
    @GET("https://api.service.example/m/order/createUpVipOrder")
    Flowable<UpVipOrderBean> createUpVipOrder(@Query("orderNo") String orderNo);

    //在线教程(热门问题列表)
    @GET("https://api.service.example/helpC/hotQ")
    Flowable<HelpHotQListBean> getHelpHotQList(@Query("type") String type);//APP

    /**
     * myNewsId travels as an HTTP request header rather than a query parameter; reportInstall
     * likewise puts its first two arguments into the X-IMEI and X-OAID headers and only deviceNo
     * into the form body.
     */
    @GET("https://api.service.example/m/assist/news-buy")
    Flowable<BaseBean> getNewsBuy(@Header("myNewsId") String myNewsId);

    //微信解绑
    @GET("https://api.service.example/m/client/unBindWechat")
    Flowable<UserUnBind> unBindWechat();

    //在线教程(帮助列表)
    @GET("https://api.service.example/helpC/list")
    Flowable<HelpListBean> getHelpList(@Query("keyword") String keyword, @Query("type") String type);//APP

    //获取相关知识点列表
    @POST("https://api.service.example/v3/assist/knowledgeWords")
    @FormUrlEncoded
    Flowable<KnowledgeWords> getKnowledgeWords(@Field("articleId") String articleId);

    //获取应用开关
    @GET("https://api.service.example/m/appversion/app-switch")
    Flowable<AppSwitchCode> getAppSwitch();

    //判断手机号是否已绑定
    @POST("https://api.service.example/v3/user/isBindedMobile")
    @FormUrlEncoded
    Flowable<MobileBindType> isBindedMobile(
            @Field("mobile") String mobile);


    //意见反馈提交
    @FormUrlEncoded
    @POST("https://api.service.example/m/feedback/add")
    Flowable<BaseResult> addFeedback(
            @Field("contact") String contact,
            @Field("content") String content,
            @Field("clientUserId") String clientUserId,
            @Field("msgType") String msgType);


    //活动列表
    @GET("https://api.service.example/m/active/activesByCode")
    Flowable<ActiveListBean> getActiveList(
            @Query("adCode") String adCode
    );

    //按月份和类型查询
    @GET("/v3/purchase/getByMonthAndType")
    Flowable<ByMonthAndTypeBean> getByMonthAndType(
            @Query("month") int month,
            @Query("lever") String type);


    //华为支付成功回调后台
    @FormUrlEncoded
    @POST("https://api.service.example/pay/huaweiPaySuss")
    Flowable<BaseBean> payHuaweiSuccess(
            @Field("purchaseToken") String purchaseToken,
            @Field("orderNo") String orderNo,
            @Field("productId") String productId,
            @Field("hwOrderId") String hwOrderId,
            @Field("appId") String appId);


    //用户注销
    @GET("https://api.service.example/v2/user/logOff")
    Flowable<BaseBean> logOff();

    //华为支付签名
    @FormUrlEncoded
    @POST("https://api.service.example/m/order/hwSignData")
    Flowable<HuaWeiSign> getHuaWeiSign(
            @Field("orderNo") String orderNo,
            @Field("articleId") String articleId);

    //华为解绑
    @GET("https://api.service.example/m/client/unBindHuawei")
    Flowable<UserUnBind> unBindHuawei();

    //上报安装设备信息
    @FormUrlEncoded
    @POST("https://api.service.example/v3/appStatistics/install")
    Flowable<BaseBean> reportInstall(@Header("X-IMEI") String inei,
                  @Header("X-OAID") String oaid,
                  @Field("deviceNo") String deviceNo);


    //获取预升级信息
    @GET("https://api.service.example/m/order/preUpVip")
    Flowable<UpdateOrderBean> getPreUpVip();

    //更新用户信息
    @FormUrlEncoded
    @POST("https://api.service.example/m/client/update-user-info")
    Flowable<BaseResult> updateUserInfo(
            @Field("region") String region,
            @Field("nickname") String nickname,
            @Field("gender") String gender,
            @Field("headPath") String headPath);

}
