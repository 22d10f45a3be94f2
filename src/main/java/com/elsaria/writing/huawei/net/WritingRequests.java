/*
 * Offers one static fetch method per server call. Every fetch method builds the Observable from
 * the WritingApi returned by getApi and passes it, together with the caller's BaseRequestObserver,
 * to RxObserver.subscribe2. The methods return nothing, so results reach the caller only through
 * that observer. The only shared state is the cached WritingApi, created on the first getApi call.
 * A few methods first unpack a body object or add a fixed value before making the call.
 */
package com.elsaria.writing.huawei.net;

import app.net.ApiManager;
import app.net.RxObserver;

import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.FinanceRecommend;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.bean.HotAllKeywords;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.StockSearch;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.writing.huawei.bean.thirdparty.ArticleIdBody;
import com.elsaria.writing.huawei.bean.thirdparty.DocumentBody;
import com.elsaria.writing.huawei.bean.thirdparty.SearchNewBody;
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

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : 网络请求类
 *     </pre>
 */
public class WritingRequests {
    /**
     * Null until the first getApi call, then reused by every fetch method, since nothing in this
     * class resets it.
     */
    private static WritingApi api;

    /**
     * 获取市场开收盘
     */
    public static void fetchMarketOpenClose(
            int marketStatus, BaseRequestObserver<FinanceWrite> observer) {
        // marketStatus is passed through unchanged as the query value.
        RxObserver.subscribe2(getApi().getMarketOpenClose(marketStatus), observer);
    }

    /**
     * 获取股票报告
     */
    public static void fetchStockReport(
            String stockCode, BaseRequestObserver<FinanceWrite> observer) {
        // The stock code goes out as a query parameter, and the report arrives as FinanceWrite,
        // like the concept report.
        RxObserver.subscribe2(getApi().getStockReport(stockCode), observer);
    }

    public static void fetchWritingResultQuick(
            String centerId, String folderId, String tag, BaseRequestObserver<TopicsWritingBean> observer) {
        // Uses the TopicsWritingBean variant of the quick-writing endpoint, not the V3 bean.
        RxObserver.subscribe2(getApi().getWritingResultQuick(centerId, folderId, tag), observer);
    }

    /**
     * 发送重置密码验证码
     */
    public static void fetchResetCaptcha(
            String userLoginName, BaseRequestObserver<BaseBean> observer) {
        // userLoginName is the only form field, and the reply is a plain BaseBean.
        RxObserver.subscribe2(getApi().sendResetCaptcha(userLoginName), observer);
    }

    /**
     * 发送注册验证码
     */
    public static void fetchRegisterCaptcha(
            String userLoginName, BaseRequestObserver<BaseBean> observer) {
        // Same shape as the reset captcha request, but sent to the registration captcha endpoint.
        RxObserver.subscribe2(getApi().sendRegisterCaptcha(userLoginName), observer);
    }


    /**
     * 重置密码
     */
    public static void fetchResetPassword(String loginName, String phoneCaptcha, String passwd,
                                          BaseRequestObserver<BaseBean> observer) {
        // Sends the captcha and the new password together with the login name in one form request.
        RxObserver.subscribe2(getApi().resetPassword(loginName, phoneCaptcha, passwd), observer);
    }

    /**
     * 通过网络热词写文
     */
    public static final void fetchWriteByNetHotIds(String newsIds, String writeType, String hotTitle, BaseRequestObserver<TopicsWritingBean> observer) {
        // The three values are sent unchanged as separate form fields.
        RxObserver.subscribe2(getApi().writeByNetHotIds(newsIds, writeType, hotTitle), observer);
    }

    /**
     * 根据系统热点写文
     */
    public static final void fetchWriteBySysHot(String centerId, String writeType, BaseRequestObserver<TopicsWritingBean> observer) {
        // centerId and writeType go out unchanged as form fields.
        RxObserver.subscribe2(getApi().writeBySysHot(centerId, writeType), observer);
    }

    /**
     * 通过上传内容写文
     */
    public static void fetchWriteByUpload(String content, BaseRequestObserver<TopicsWritingBean> observer) {
        // The content is posted as a form field, so long text travels in the body rather than in
        // the URL.
        RxObserver.subscribe2(getApi().writeByUpload(content), observer);
    }

    /**
     * 获取微信用户信息
     */
    public static void fetchWxUserInfo(
            String openid, String accessToken, BaseRequestObserver<WXUnionId> observer) {
        // Fills the lang query parameter with the fixed value "zh_CN", so callers supply only
        // openid and accessToken.
        RxObserver.subscribe2(getApi().getWxUserInfo(openid, accessToken, "zh_CN"), observer);
    }

    /**
     * 获取apk最新版本
     */
    public static void fetchLatestApkVersion(BaseRequestObserver<ApkUpdate> observer) {
        // Takes no arguments; the observer receives the server's reply as ApkUpdate.
        RxObserver.subscribe2(getApi().getLatestApkVersion(), observer);
    }

    /**
     * 获取新闻详情
     */
    public static void fetchAssistNewsDetail(
            String newsId,
            String myNewsId,
            BaseRequestObserver<AssistNewsDetailBean> observer) {
        // myNewsId is sent as a request header, separate from the newsId form field.
        RxObserver.subscribe2(getApi().getAssistNewsDetail(newsId, myNewsId), observer);
    }

    /**
     * 搜索模块搜索
     */
    public static void fetchSearchNews(
            SearchNewBody searchNewBody, BaseRequestObserver<SearchNewBean> observer) {
        // Unpacks searchWords, sortType and page from the body into separate form fields; a null
        // searchNewBody throws NullPointerException here, before any request is built.
        RxObserver.subscribe2(
                getApi().searchNews(
                        searchNewBody.searchWords,
                        searchNewBody.sortType,
                        searchNewBody.page),
                observer);
    }

    /**
     * 举报
     */
    public static void fetchReportTipOff(
            String myDocId,
            String sourceNewsId,
            String tipOff,
            BaseRequestObserver<BaseBean> observer) {
        // All three values go out as query parameters on a GET.
        RxObserver.subscribe2(getApi().reportTipOff(myDocId, sourceNewsId, tipOff), observer);
    }

    /**
     * Both ids are ints and are posted as form fields.
     */
    public static void fetchCompareArticle(
            int autoDocId, int articleId, BaseRequestObserver<CompareArticle> observer) {
        RxObserver.subscribe2(getApi().compareArticle(autoDocId, articleId), observer);
    }

    /**
     * autoDocId is the only form field, and the reply is read into CreateArticle.
     */
    public static void fetchCreateArticleIndex(
            int autoDocId, BaseRequestObserver<CreateArticle> observer) {
        RxObserver.subscribe2(getApi().createArticleIndex(autoDocId), observer);
    }

    /**
     * Creates the WritingApi lazily on first use through ApiManager.getInstance().create2, then
     * returns the cached instance on every later call.
     */
    public static WritingApi getApi() {
        if (api == null) {
            api = ApiManager.
                    getInstance().
                    create2(WritingApi.class);
        }
        return api;
    }

    /**
     * 获取网络热点list
     */
    public static final void fetchHotNetList(
            Map<String, String> maps, BaseRequestObserver<HotNetBean> observer) {
        // The map is passed through as it is and each entry becomes a form field, so the caller
        // chooses the keys.
        RxObserver.subscribe2(getApi().getHotNetList(maps), observer);
    }

    /**
     * 获取系统热点list
     */
    public static final void fetchHotSystemList(
            Map<String, String> maps, BaseRequestObserver<HotSystemBean> observer) {
        // Passes the caller's map through in the same way, this time to the system hot list.
        RxObserver.subscribe2(getApi().getHotSystemList(maps), observer);
    }

    /**
     * 获取热点list
     */
    public static final void fetchHotsSpotList(
            Map<String, String> maps, BaseRequestObserver<HotsSpotListBean> observer) {
        // Same map contract as the other hot lists, with the v3 reply read into HotsSpotListBean.
        RxObserver.subscribe2(getApi().getHotsSpotList(maps), observer);
    }

    /**
     * 获取举报list
     */
    public static void fetchTipOffList(BaseRequestObserver<TipOffListBean> observer) {
        // Takes no parameters; the whole list arrives in one TipOffListBean.
        RxObserver.subscribe2(getApi().getTipOffList(), observer);
    }

    /**
     * 判断是否登录
     */
    public static void fetchIsLogin(BaseRequestObserver<LogoutBean> observer) {
        // The login check and the logout call below both use LogoutBean as their reply type.
        RxObserver.subscribe2(getApi().isLogin(), observer);
    }

    /**
     * 登出
     */
    public static void fetchLogout(BaseRequestObserver<LogoutBean> observer) {
        // Takes no arguments; the reply is read into LogoutBean, the same type the login check
        // uses.
        RxObserver.subscribe2(getApi().logout(), observer);
    }

    /**
     * 文章详情，文章id同时作为myNewsId请求头
     */
    public static void fetchArticleDetail(
            ArticleIdBody articleIdBody, BaseRequestObserver<ArticleDetailBean> observer) {
        // articleIdBody.articleId is read twice, once for the form field and once for the myNewsId
        // header, so a null body throws NullPointerException before the call.
        RxObserver.subscribe2(getApi().getArticleDetail(articleIdBody.articleId, String.valueOf(articleIdBody.articleId)), observer);
    }

    public static void fetchArticleExtend(
            String acticleId, BaseRequestObserver<TextExtendBean> observer) {
        // Only the article id is sent, as a form field.
        RxObserver.subscribe2(getApi().getArticleExtend(acticleId), observer);
    }

    /**
     * 相关新闻
     */
    public static void fetchArticleRelated(
            String acticleId, BaseRequestObserver<TextRelatedBean> observer) {
        // Sends the same single article id field as the extend call; the reply is read into
        // TextRelatedBean.
        RxObserver.subscribe2(getApi().getArticleRelated(acticleId), observer);
    }

    /**
     * 更新文章
     */
    public static void fetchUpdateArticle(
            DocumentBody body, BaseRequestObserver<BaseBean> observer) {
        Map<String, String> map = new HashMap<>();


        map.put("autoDocId", body.autoDocId + "");
        map.put("title", body.title);
        map.put("content", body.content);
        // autoDocId is turned into text twice, once for the form field and once for the myNewsId
        // header, and title and content go beside it as form fields.
        RxObserver.subscribe2(getApi().updateArticle(body.autoDocId + "", body.title, body.content, String.valueOf(body.autoDocId)), observer);
    }

    /**
     * 取文章的阅读量
     */
    public static void fetchArticleViews(
            String acticleId, BaseRequestObserver<TextViewBean> observer) {
        // Sends the same single article id field as the other article calls; the reply is read
        // into TextViewBean.
        RxObserver.subscribe2(getApi().getArticleViews(acticleId), observer);
    }

    /**
     * 更换文章
     */
    public static void fetchChangeArticle(
            String acticleId, BaseRequestObserver<TextChangeArticleBean> observer) {
        // Unlike the other article calls this one is a GET, so the id travels as a query
        // parameter.
        RxObserver.subscribe2(getApi().changeArticle(acticleId), observer);
    }

    /**
     * 获取板块推荐
     */
    public static void fetchConceptRecommend(BaseRequestObserver<FinanceRecommend> observer) {
        // Takes no arguments; the reply is FinanceRecommend, the same type as for stock
        // recommendations.
        RxObserver.subscribe2(getApi().getConceptRecommend(), observer);
    }

    /**
     * keyword, page and pageSize go out unchanged as query parameters.
     */
    public static void fetchSearchConcept(String keyword, int page, int pageSize,
                                          BaseRequestObserver<StockSearch> observer) {
        RxObserver.subscribe2(getApi().searchConcept(keyword, page, pageSize), observer);
    }

    /**
     * 获取热点关键字
     */
    public static void fetchAllHotKeywords(BaseRequestObserver<HotAllKeywords> observer) {
        // Takes no arguments; the full keyword set arrives in one HotAllKeywords reply.
        RxObserver.subscribe2(getApi().getAllHotKeywords(), observer);
    }

    /**
     * 注册
     */
    public static void fetchRegister(String loginName, String passwd, String userName,
                                     String phoneCaptchaFast, BaseRequestObserver<LoginBean> observer) {
        // All four values are posted as form fields, and the reply is read into LoginBean.
        RxObserver.subscribe2(getApi().register(loginName, passwd, userName, phoneCaptchaFast), observer);
    }

    /**
     * 获取股票推荐
     */
    public static void fetchStockRecommend(BaseRequestObserver<FinanceRecommend> observer) {
        // Stock counterpart of fetchConceptRecommend, with the same FinanceRecommend reply.
        RxObserver.subscribe2(getApi().getStockRecommend(), observer);
    }

    /**
     * 股票搜索
     */
    public static void fetchSearchStock(
            String keyword, int page, int pageSize, BaseRequestObserver<StockSearch> observer) {
        // Uses the same three query parameters as the concept search, sent to the stock search
        // endpoint instead.
        RxObserver.subscribe2(getApi().searchStock(keyword, page, pageSize), observer);
    }

    /**
     * 获取板块报告
     */
    public static void fetchConceptReport(
            String conceptCode, BaseRequestObserver<FinanceWrite> observer) {
        // conceptCode goes out as a query parameter; the report is FinanceWrite, the same type as
        // for stock reports.
        RxObserver.subscribe2(getApi().getConceptReport(conceptCode), observer);
    }

}
