/*
 * Gives the app one shared entry point to the writing API: each public method builds a request
 * Flowable from WritingApiService and passes it with the caller's BaseRequestObserver to
 * ObserverAdapter.subscribe, so results and errors arrive only through that observer and every
 * method returns void. The single instance lives in a lazily initialised holder and owns the
 * service proxy created from ApiManager. The two upload methods first rename the file to an MD5
 * hash of its base name, keeping the extension, then wrap it as a multipart part. A few methods
 * fix an argument themselves, such as rmQuick true for hot labels and type "APP" for help lists.
 */
package app.network.api;

import app.net.ApiManager;

import android.text.TextUtils;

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
import com.elsaria.libframe.utils.Md5Util;

import app.observer.BaseRequestObserver;

import static app.rx.ObserverAdapter.subscribe;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WritingRepository {

    /**
     * Private so the holder below is the only place an instance is made.
     */
    private WritingRepository() {
    }
    /**
     * The JVM initialises this holder class only on the first getInstance call, and class
     * initialisation runs once under the JVM's own lock, so concurrent first callers all receive
     * the same instance.
     */
    private static final class SingletonHolder {
        private static final app.network.api.WritingRepository instance = new app.network.api.WritingRepository();
    }
    public static app.network.api.WritingRepository getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Created once when the singleton is constructed; every request method below goes through this
     * one proxy.
     */
    private app.network.api.WritingApiService service = ApiManager.getInstance().create2(app.network.api.WritingApiService.class);


    /**
     * Parameters map by position, not by name: articleId fills the newsId field and writeType
     * fills the folderId field of writingByKeyword.
     */
    public void writeByKeyword(String keyword, String articleId, String writeType, boolean isSearchRefer, String belongIds, BaseRequestObserver<TopicsWritingBean> observer) {
        subscribe(service.writingByKeyword(keyword, articleId, writeType, isSearchRefer, belongIds), observer);
    }

    //上传文件进行OCR，文件名按MD5重命名
    public void uploadOcr(String keyword, File file, BaseRequestObserver<UploadOCRContent> observer) {
        // OkHttp reads the file's bytes only when the request body is written, so the file must
        // still exist when the subscription actually sends the request.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        String filename = file.getName();
        // An empty name skips renaming and is sent unchanged.
        if (!TextUtils.isEmpty(filename)) {
            // The split point is the last dot, or the end of the name when there is none. For
            // "scan.v2.jpg" dot is 7, the base "scan.v2" is hashed and ".jpg" is kept; for "scan"
            // dot is 4, the extension is empty and the new name is only the hash.
            int dot = filename.lastIndexOf(".") < 0 ? filename.length() : filename.lastIndexOf(".");
            String s = filename.substring(0, dot);
            String isname = filename.substring(dot, filename.length());
            String name = Md5Util.md5String(s);
            filename = name + isname;
        }

        // keyword becomes the multipart form field name for the part, not content, so it has to
        // match the field name the server expects.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(keyword, filename, requestFile);

        subscribe(service.articleOcr(body), observer);
    }

    //根据关键词自动联想
    public void getTipsKeywords(String keyword, BaseRequestObserver<TipsKeywords> observer) {
        subscribe(service.getHotTipsList(keyword), observer);
    }

    public void getAppSwitch(BaseRequestObserver<AppSwitchCode> observer) {
        subscribe(service.getAppSwitch(), observer);
    }

    //上传语音文件转文字，文件名按MD5重命名
    public void uploadSpeechToText(String keyword, File file, BaseRequestObserver<SpeechText> observer) {

        // Same body type and MD5 renaming as uploadOcr; only the endpoint and the response bean
        // differ.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        String filename = file.getName();
        if (!TextUtils.isEmpty(filename)) {
            int dot = filename.lastIndexOf(".") < 0 ? filename.length() : filename.lastIndexOf(".");
            String s = filename.substring(0, dot);
            String isname = filename.substring(dot, filename.length());
            String name = Md5Util.md5String(s);
            filename = name + isname;
        }
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(keyword, filename, requestFile);

        subscribe(service.speechToText(body), observer);
    }

    public void getFeedbackTypes(BaseRequestObserver<FeedbackTypes> observer) {
        subscribe(service.getFeedbackTypes(), observer);
    }

    /**
     * inei and oaid are sent as the X-IMEI and X-OAID headers, deviceNo as a form field.
     */
    public void reportInstall(String inei, String oaid, String deviceNo, BaseRequestObserver<BaseBean> observer) {
        subscribe(service.reportInstall(inei, oaid, deviceNo), observer);
    }

    public void getHotTopicMenu(BaseRequestObserver<HotTopicMenu> observer) {
        subscribe(service.getHotTopicMenu(), observer);
    }

    /**
     * Always asks with rmQuick set to true; getHotTopicMenu hits the same URL without that
     * parameter.
     */
    public void getHotLabels(BaseRequestObserver<HotLabelsBean> observer) {
        subscribe(service.getHotLabels(true), observer);
    }

    public void payHuaweiSuccess(String purchaseToken, String orderNo, String productId, String hwOrderId, String appId, BaseRequestObserver<BaseBean> observer) {
        subscribe(service.payHuaweiSuccess(purchaseToken, orderNo, productId, hwOrderId, appId), observer);
    }

    public void getKnowledgeWords(String articleId, BaseRequestObserver<KnowledgeWords> observer) {
        subscribe(service.getKnowledgeWords(articleId), observer);
    }

    public void logOff(BaseRequestObserver<BaseBean> observer) {
        subscribe(service.logOff(), observer);
    }

    public void isBindedMobile(String mobile, BaseRequestObserver<MobileBindType> observer) {
        subscribe(service.isBindedMobile(mobile), observer);
    }

    /**
     * changeMobile and modifyMobile below post the same fields to the same URL, so either gives
     * the same request.
     */
    public void changeMobile(String mobile, String code, BaseRequestObserver<BaseBean> observer) {
        subscribe(service.changeMobile(mobile, code), observer);
    }

    public void modifyMobile(String mobile, String code, BaseRequestObserver<BaseBean> observer) {
        subscribe(service.modifyMobile(mobile, code), observer);
    }

    //在线支付流程请求信息
    public final void createOrder(String keyword, String articleId, BaseRequestObserver<CreateOrderBean> observer) {
        // keyword is sent as the productId field.
        subscribe(service.createOrder(keyword, articleId), observer);
    }

    //在线支付流程请求信息
    public final void getPaySign(String orderNo, BaseRequestObserver<PaySignBean> observer) {
        subscribe(service.getPaySign(orderNo), observer);
    }

    //在线支付流程请求信息
    public final void getOrderDetail(String orderNo, BaseRequestObserver<OrderDetailBean> observer) {
        subscribe(service.getOrderInfo(orderNo), observer);
    }

    //在线支付流程请求信息
    public final void getWeiXinSign(String orderNo, String keyword, BaseRequestObserver<WeiXinSign> observer) {
        // keyword is sent as the articleId field of the WeChat signing request.
        subscribe(service.getWeiXinSign(orderNo, keyword), observer);
    }

    //在线支付流程请求信息
    public final void getAliPaySign(String orderNo, String keyword, BaseRequestObserver<AliPaySign> observer) {
        subscribe(service.getAliPaySign(orderNo, keyword), observer);
    }

    //根据关键词自动生成文章
    public final void getXiaoyiWriting(String keyword, String articleId, String writeType, BaseRequestObserver<TopicsWritingBean> observer) {
        // Uses the older robot endpoint, where articleId is posted as newsId alongside writeType.
        subscribe(service.xiaoyiWritingByKeyword(keyword, articleId, writeType), observer);
    }

    //按月份和类型查询
    public final void getByMonthAndType(int month, String type, BaseRequestObserver<ByMonthAndTypeBean> observer) {
        // The only call whose path is relative, so it resolves against ApiManager's base URL; type
        // goes out as the "lever" query parameter.
        subscribe(service.getByMonthAndType(month, type), observer);
    }

    //在线教程(帮助列表)
    public final void getHelpList(String keyword, BaseRequestObserver<HelpListBean> observer) {
        // The type query is fixed to "APP", so callers choose only the keyword.
        subscribe(service.getHelpList(keyword, "APP"), observer);
    }

    //热门问题列表
    public final void getHelpHotQList(BaseRequestObserver<HelpHotQListBean> observer) {
        subscribe(service.getHelpHotQList("APP"), observer);
    }

    //获取预升级信息
    public final void getPreUpVip(BaseRequestObserver<UpdateOrderBean> observer) {
        subscribe(service.getPreUpVip(), observer);
    }

    //创建升级会员订单
    public final void createUpVipOrder(String orderNo, BaseRequestObserver<UpVipOrderBean> observer) {
        subscribe(service.createUpVipOrder(orderNo), observer);
    }

    //意见反馈
    public final void addFeedback(String contact, String content, String clientUserId, String msgType, BaseRequestObserver<BaseResult> observer) {
        subscribe(service.addFeedback(contact, content, clientUserId, msgType), observer);
    }

    //获取价格套餐列表
    public final void getPackageList(String payFor, BaseRequestObserver<PackageBeanV3> observer) {
        // payFor is passed as the priceType query parameter.
        subscribe(service.getPurchaseList(payFor), observer);
    }

    //更新用户信息接口
    public final void updateUserInfo(String adCode, String nickname, String gender, String headPath, BaseRequestObserver<BaseResult> observer) {
        // adCode is posted as the region field.
        subscribe(service.updateUserInfo(adCode, nickname, gender, headPath), observer);
    }

    //活动列表
    public final void getActiveList(String adCode, BaseRequestObserver<ActiveListBean> observer) {
        subscribe(service.getActiveList(adCode), observer);
    }


    //微信解绑
    public final void unBindWechat(BaseRequestObserver<UserUnBind> observer) {
        subscribe(service.unBindWechat(), observer);
    }


    //华为解绑
    public final void unBindHuawei(BaseRequestObserver<UserUnBind> observer) {
        subscribe(service.unBindHuawei(), observer);
    }

    //华为支付签名
    public final void getHuaWeiSign(String keyword, String articleId, BaseRequestObserver<HuaWeiSign> observer) {
        // keyword is posted as the orderNo field.
        subscribe(service.getHuaWeiSign(keyword, articleId), observer);
    }

    //热门关键词
    public final void getHotKeywords(BaseRequestObserver<HotKeywords> observer) {
        subscribe(service.getHotKeywords(), observer);
    }

    public final void getNewsBuy(String myNewsId, BaseRequestObserver<BaseBean> observer) {
        // myNewsId is carried in a request header of the same name, not as a query parameter.
        subscribe(service.getNewsBuy(myNewsId), observer);
    }

}
