/*
 * Declares the app's server endpoints as a Retrofit interface, which WritingRequests turns into a
 * live implementation through ApiManager.create2. Every method returns an RxJava Observable whose
 * reply is converted into the named bean type, and the request goes out only when that Observable
 * is subscribed. Because each path annotation holds an absolute URL, Retrofit uses it in place of
 * any base URL the client was built with. Form methods send their @Field or @FieldMap values as a
 * URL-encoded body, @Query values go into the query string, and @Header values become request
 * headers.
 */
package com.elsaria.writing.huawei.net;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.FinanceRecommend;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.bean.HotAllKeywords;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.StockSearch;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.TopicsWritingBeanV3;
import com.elsaria.writing.huawei.entity.ApkUpdate;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.AssistNewsDetailBean;
import com.elsaria.writing.huawei.entity.CompareArticle;
import com.elsaria.writing.huawei.entity.CreateArticle;
import com.elsaria.writing.huawei.entity.HotNetBean;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.HotsSpotListBean;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.entity.SearchNewBean;
import com.elsaria.writing.huawei.entity.TextChangeArticleBean;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.entity.TextRelatedBean;
import com.elsaria.writing.huawei.entity.TextViewBean;
import com.elsaria.writing.huawei.entity.TipOffListBean;
import com.elsaria.writing.huawei.entity.WXUnionId;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * <pre>
 *     desc  : Api 接口管理器
 *     </pre>
 */
public interface WritingApi {

    /**
     * Every map entry becomes its own form field, so the caller chooses the keys; Retrofit rejects
     * a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("https://app.example/m/hot/net-list")
    Observable<HotNetBean> getHotNetList(@FieldMap Map<String,String> maps);

    /**
     * Same form-map contract as the net list, but the reply is converted into HotSystemBean.
     */
    @FormUrlEncoded
    @POST("https://app.example/m/hot/system-list")
    Observable<HotSystemBean> getHotSystemList(@FieldMap Map<String,String> maps);

    /**
     * This v3 system list answers in a different shape, so it is read into HotsSpotListBean rather
     * than HotSystemBean.
     */
    @FormUrlEncoded
    @POST("https://app.example/v3/hot/system-list")
    Observable<HotsSpotListBean> getHotsSpotList(@FieldMap Map<String,String> maps);

    /**
     * A bare GET with no parameters; the whole tip-off list is read into one TipOffListBean.
     */
    @GET("https://app.example/v3/tipOff/list")
    Observable<TipOffListBean> getTipOffList();

    //举报
    @GET("https://app.example/v3/tipOff/doReport")
    Observable<BaseBean> reportTipOff(@Query("myDocId") String myDocId, @Query("sourceNewsId") String sourceNewsId,
                             @Query("tipOff") String tipOff);

    //判断是否登录
    @GET("https://app.example/m/is-login")
    Observable<LogoutBean> isLogin();

    //登出
    @GET("https://app.example/m/logout")
    Observable<LogoutBean> logout();

    // 创建文章
    @FormUrlEncoded
    @POST("https://app.example/m/assist/creater-index")
    Observable<CreateArticle> createArticleIndex(@Field("autoDocId") int autoDocId);

    //文章详情
    @FormUrlEncoded
    @POST("https://app.example/m/myarticle/detail")
    Observable<ArticleDetailBean> getArticleDetail(@Field("articleId") String articleId, @Header("myNewsId") String myNewsId);

    /**
     * A form POST keyed only by articleId, unlike the detail call above, which also sends a
     * myNewsId header.
     */
    @FormUrlEncoded
    @POST("https://app.example/m/myarticle/detail-extend")
    Observable<TextExtendBean> getArticleExtend(@Field("articleId") String articleId);

    //相关新闻
    @FormUrlEncoded
    @POST("https://app.example/m/myarticle/detail-relate")
    Observable<TextRelatedBean> getArticleRelated(@Field("articleId") String articleId);

    //更新文章
    @FormUrlEncoded
    @POST("https://app.example/m/myarticle/update")
    Observable<BaseBean> updateArticle(@Field("autoDocId") String autoDocId, @Field("title") String title,
                              @Field("content") String content, @Header("myNewsId") String myNewsId);

    /**
     * Takes the same single articleId field as the extend and related calls; the reply is read
     * into TextViewBean.
     */
    @FormUrlEncoded
    @POST("https://app.example/m/myarticle/detail-views")
    Observable<TextViewBean> getArticleViews(@Field("articleId") String articleId);

    //更换文章
    @GET("https://app.example/v3/aiWrite/changeArticle")
    Observable<TextChangeArticleBean> changeArticle(@Query("articleId") String articleId);
    //对比文章
    @FormUrlEncoded
    @POST("https://app.example/m/assist/compare-article")
    Observable<CompareArticle> compareArticle(@Field("autoDocId") int autoDocId, @Field("articleId") int articleId);

    /**
     * newsIds is a single String form field, which Retrofit sends exactly as given without
     * splitting or joining; writeType and hotTitle go beside it.
     */
    @FormUrlEncoded
    @POST("https://app.example/v3/aiWrite/writingByNetHotIds")
    Observable<TopicsWritingBean> writeByNetHotIds(@Field("newsIds") String newsIds, @Field("writeType") String writeType, @Field("hotTitle") String hotTitle);

    @GET("https://app.example/v3/aiWrite/doWrite")
    @Streaming
    Observable<ResponseBody> streamWriting(@Query("articleId") String articleId, @Query("nowChange") int nowChange);

    //根据系统热点写文
    @FormUrlEncoded
    @POST("https://app.example/m/robot/writing-by-syshot")
    Observable<TopicsWritingBean> writeBySysHot(@Field("centerId") String centerId, @Field("writeType") String writeType);

    /**
     * The uploaded text travels as the content form field, URL-encoded in the body rather than in
     * the query string, which suits long text.
     */
    @FormUrlEncoded
    @POST("https://app.example/m/robot/writing-by-upload")
    Observable<TopicsWritingBean> writeByUpload(@Field("content") String content);

    /**
     * Shares its endpoint and fields with getWritingResultQuickV3 below; only the type the reply
     * is converted into differs, so pick the one that matches the response shape you expect.
     */
    @FormUrlEncoded
    @POST("https://app.example/v3/aiWrite/writingResultByE_quick")
    Observable<TopicsWritingBean> getWritingResultQuick(@Field("centerId") String centerId, @Field("folderId") String folderId, @Field("tag") String tag);

    /**
     * The same quick-writing request, read as the v3 answer that carries the result under data.
     */
    @FormUrlEncoded
    @POST("https://app.example/v3/aiWrite/writingResultByE_quick")
    Observable<TopicsWritingBeanV3> getWritingResultQuickV3(@Field("centerId") String centerId, @Field("folderId") String folderId, @Field("tag") String tag);

    //发送注册验证码
    @FormUrlEncoded
    @POST("https://app.example/captcha/registerPhoneCaptcha")
    Observable<BaseBean> sendRegisterCaptcha(@Field("userLoginName") String userLoginName);

    //注册
    @FormUrlEncoded
    @POST("https://app.example/m/register")
    Observable<LoginBean> register(@Field("loginName") String loginName, @Field("passwd") String passwd,
                          @Field("userName") String userName, @Field("phoneCaptchaFast") String phoneCaptchaFast);


    //发送重置密码验证码
    @FormUrlEncoded
    @POST("https://app.example/captcha/resetMailOrPhoneCaptcha")
    Observable<BaseBean> sendResetCaptcha(@Field("userLoginName") String userLoginName);

    //重置密码
    @FormUrlEncoded
    @POST("https://app.example/m/client/reset-passwd")
    Observable<BaseBean> resetPassword(@Field("loginName") String loginName,@Field("phoneCaptcha") String phoneCaptcha, @Field("passwd") String passwd);

    //搜索新闻文章
    @FormUrlEncoded
    @POST("https://app.example/m/assist/search-cn-news")
    Observable<SearchNewBean> searchNews(@Field("searchWords") String searchWords, @Field("sortType") String sortType, @Field("page") int page);

    //新闻详情
    @FormUrlEncoded
    @POST("https://app.example/m/assist/news-detail")
    Observable<AssistNewsDetailBean> getAssistNewsDetail(@Field("newsId") String newsId, @Header("myNewsId") String myNewsId);

    //获取微信用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo?")
    Observable<WXUnionId> getWxUserInfo(@Query("openid") String openid,
                                              @Query("access_token") String access_token,
                                              @Query("lang") String lang);

    /**
     * stockCode is sent as a query parameter; the reply is FinanceWrite, the same type as the
     * concept report and market open/close calls.
     */
    @GET("https://app.example/v3/robot/stock/stockReport")
    Observable<FinanceWrite> getStockReport(@Query("stockCode") String stockCode);

    /**
     * Takes no parameters and shares the FinanceRecommend reply type with the stock recommendation
     * call.
     */
    @GET("https://app.example/v3/finace/concept_recommend")
    Observable<FinanceRecommend> getConceptRecommend();

    /**
     * Concept counterpart of getStockReport: conceptCode replaces stockCode, and the reply is the
     * same FinanceWrite type.
     */
    @GET("https://app.example/v3/robot/stock/conceptReport")
    Observable<FinanceWrite> getConceptReport(@Query("conceptCode") String conceptCode);

    /**
     * Stock counterpart of getConceptRecommend, with the same FinanceRecommend reply.
     */
    @GET("https://app.example/v3/finace/stock_recommend")
    Observable<FinanceRecommend> getStockRecommend();

    //股票搜索
    @GET("https://app.example/m/finace/stockSearch")
    Observable<StockSearch> searchStock(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);
    //板块搜索
    @GET("https://app.example/m/finace/conceptSearch")
    Observable<StockSearch> searchConcept(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A bare GET; the whole keyword set arrives in one HotAllKeywords reply.
     */
    @GET("https://app.example/v3/hot/allHotSearchWord")
    Observable<HotAllKeywords> getAllHotKeywords();

    //获得市场开收盘
    @GET("https://app.example/v3/robot/stock/openClose")
    Observable<FinanceWrite> getMarketOpenClose(@Query("marketStatus") int marketStatus);

    /**
     * 版本更新
     */
    @GET("https://app.example/m/appversion/android/last")
    Observable<ApkUpdate> getLatestApkVersion();

}
