/*
 * Sends profile changes, account binding and unbinding requests and avatar uploads for a
 * UserInfoView, and reports each outcome back through that view. The repository calls take a
 * BaseRequestObserver built on the view and override only onNext, so every other outcome is
 * handled by that observer. The avatar upload instead builds its own OkHttp request and parses the
 * JSON reply by hand.
 */
package com.elsaria.writing.huawei.ui.user;

import android.text.TextUtils;

import com.elsaria.libframe.bean.BaseResult;
import com.elsaria.libframe.bean.ImageUpload;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.UserUnBind;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.request.WxLoginBody;
import com.elsaria.writing.huawei.utils.NetworkUtils;
import com.elsaria.writing.huawei.net.BaseUrlInterceptor;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    /**
     * Reads the four profile values from the view at call time, so the view must already hold the
     * edited values before this runs.
     */
    public void updateUserInfo() {
        String gender = getModel().getGender();
        String region = getModel().getRegion();// 地区信息
        String nickName = getModel().getNickName();
        String headPath = getModel().getHeadPath();
        getModel().showProgress();
        WritingRepository.getInstance().updateUserInfo(region,nickName,gender,headPath,new BaseRequestObserver<BaseResult>(getModel()){
            @Override
            public void onNext(BaseResult bean) {
                getModel().success(bean);
            }
        });
    }

    public void requestUnBind() {
        // With no connection it returns before showProgress, and the view gets no callback at all.
        if(!NetworkUtils.isConnected()){
            return;
        }
        getModel().showProgress();
        WritingRepository.getInstance().unBindHuawei(new BaseRequestObserver<UserUnBind>(getModel()){
            @Override
            public void onNext(UserUnBind userUnBind) {
                getModel().onUnBind(userUnBind);
            }
        });
    }

    public void uploadHeadImage(File newFile){
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A new random id is sent as uid with each upload.
        String uuid = UUID.randomUUID().toString();
        // The file part and the uid part are both added only when a file is given.
        if (newFile != null){
            RequestBody body  = RequestBody.create(MediaType.parse("image/*"), newFile);
            requestBody.addFormDataPart("file",newFile.getName(),body);
            requestBody.addFormDataPart("uid",uuid);
        }

        // The Authorization header carries the stored user authorization value.
        Request request = new Request.Builder().url("https://api.example/file/uploadHeadImg")
                .post(requestBody.build())
                .addHeader("Authorization", UserPrefs.getUserAuthorization())
                .build();

        // The derived client keeps the interceptor and adds a 20-second read timeout.
        OkHttpClient client = okHttpClient.newBuilder().readTimeout(20, TimeUnit.SECONDS).build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on its own worker thread rather than the main thread, so
        // view methods called here must not touch widgets directly.
        call.enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                getModel().onUploadCompleted("上传失败");
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                LogUtil.logPlain("response-->"+response.code());
                if(response.isSuccessful()){
                    // The body can be read only once; this single string is both logged and
                    // parsed.
                    String responseStr = response.body().string();
                    LogUtil.logPlain("response-->"+responseStr);
                    if(!TextUtils.isEmpty(responseStr)){
                        ImageUpload bean = new ImageUpload();
                        // Missing code or url keys leave the bean's defaults in place, and a parse
                        // failure is only logged, so success still receives a bean, which may be
                        // empty.
                        try {
                            JSONObject json = new JSONObject(responseStr);
                            if(json.has("code")){
                                bean.setCode(json.getInt("code"));
                            }
                            if(json.has("url")){
                                bean.setUrl(json.getString("url"));
                            }
                        } catch (JSONException e) {
                            LogUtil.logInfo(e.getMessage()+"");
                        }
                        getModel().success(bean);// 获取图片地址
                    }
                    // Reached on every successful reply, even one with an empty body where success
                    // is skipped; the empty message signals that the upload finished without
                    // error.
                    getModel().onUploadCompleted("");
                }else{
                    LogUtil.logPlain(response.body().string()+"");
                    // A reply with status 500, for example, gives the failure text followed by
                    // 500.
                    getModel().onUploadCompleted("上传失败"+response.code());
                }
            }
        });
    }

    public void unBind() {
        getModel().showProgress();
        // Unlike requestUnBind, this path shows progress without first checking connectivity.
        WritingRepository.getInstance().unBindWechat(new BaseRequestObserver<UserUnBind>(getModel()){
            @Override
            public void onNext(UserUnBind userUnBind) {
                getModel().onUnBind(userUnBind);
            }
        });
    }

    public void bindThirdParty(WxLoginBody body){
        getModel().showProgress();
        // Tag 2 tells the view that this result came from bindThirdParty.
        ApiRepository.getInstance().huaweiLogin(body,new BaseRequestObserver<LoginBean>(getModel()) {
            @Override
            public void onNext(LoginBean bean) {
                getModel().success(bean,2);
            }
        });
    }

    public void loginThirdParty(WxLoginBody body){
        // No progress is shown here, and tag 1 marks the result as coming from loginThirdParty.
        ApiRepository.getInstance().wechatLogin(body,new BaseRequestObserver<LoginBean>(getModel()) {
            @Override
            public void onNext(LoginBean bean) {
                getModel().success(bean,1);
            }
        });
    }
}
