/*
 * Runs Huawei ID sign-in: the constructor builds an auth service that asks for an ID token and an
 * access token, and signIn launches that service's sign-in screen and stores the listener. The
 * hosting activity must forward its onActivityResult calls here. That method parses the returned
 * intent and reports to the stored listener either the account's display name, OpenID, avatar URI
 * and UnionID, or an error code and message.
 */
package app.hms.login;

import com.huawei.hmf.tasks.Task;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * 华为登录管理类
 */
public class HuaweiLoginManager {
    private final HuaweiIdAuthService authService;
    /**
     * Request code used both to launch the sign-in screen and to recognise its result, so the two
     * uses must stay equal.
     */
    private final int requestCode = 1002;
    private final String tag = "HW_LOGIN";
    private LoginListener listener;

    public HuaweiLoginManager(FragmentActivity activity) {
        HuaweiIdAuthParams authParams =
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setIdToken()
                        .setAccessToken()
                        .createParams();
        // The service is built from the application context rather than the activity, so it can
        // outlive the activity passed in.
        authService = HuaweiIdAuthManager.getService(activity.getApplication(), authParams);
    }

    /**
     * 登录回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes pass through untouched. The parameter shadows the field,
        // so this.requestCode is required here.
        if (requestCode == this.requestCode) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                Log.e(tag, huaweiAccount.toString());
                Log.i(tag, "AccessToken: " + (huaweiAccount.getAccessToken() != null ? "***" : null));
                Log.i(tag, "getUnionId: " + huaweiAccount.getUnionId());
                if(listener != null){
                    /**
                     *  获取华为帐号昵称
                     */
                    String mDisplayName = huaweiAccount.getDisplayName();
                    /**
                     * 获取授权给应用的华为帐号Openid
                     */
                    String mOpenid = huaweiAccount.getOpenId();
                    /**
                     * 获取华为帐号头像地址
                     */
                    String avatarUriString = huaweiAccount.getAvatarUriString();
                    /**
                     * 获取华为帐号在应用中全球唯一标识符。
                     */
                    String unionID = huaweiAccount.getUnionId();
                    // The type is always 1 and the varargs arrive in a fixed order: display name,
                    // OpenID, avatar URI, UnionID. Any of these values may be null if the account
                    // did not provide it.
                    listener.onSuccess(1, mDisplayName,mOpenid,avatarUriString, unionID);
                }
            } else {
                if(listener != null){
                    // If the task failed without an exception, the listener gets code -1 and an
                    // empty message instead.
                    ApiException exception = (ApiException) authHuaweiIdTask.getException();
                    if(exception!=null) {
                        listener.onFailure(exception.getStatusCode(), exception.getMessage());
                    }else {
                        listener.onFailure(-1, "");
                    }
                }
                ApiException failure = (ApiException) authHuaweiIdTask.getException();
                Log.i(tag, "signIn failed: " + (failure != null ? failure.getStatusCode() : -1));
            }
        }
    }

    /**
     * 华为帐号登录
     */
    public void signIn(FragmentActivity activity, LoginListener loginListener) {
        // If authService is null, no sign-in screen opens, but the listener is still stored and no
        // callback follows.
        if (authService != null) {
            activity.startActivityForResult(authService.getSignInIntent(), this.requestCode);
        }
        this.listener = loginListener;
    }

}
