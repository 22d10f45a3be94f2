package app.share;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party sign-in (WeChat...) through Umeng: asks the platform for the user's profile and
 * hands the profile map (openid, unionid, name, iconurl, gender, city...) to the listener, or an
 * error message when the user cancels or the sign-in fails.
 */
public class ShareAuthHelper {

    private ShareAuthHelper() {
    }

    public static void authorize(Activity activity, SHARE_MEDIA media, final ShareAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (listener != null) {
                    listener.onComplete(data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) {
                    listener.error(t != null ? t.getMessage() : "");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (listener != null) {
                    listener.error("取消授权");
                }
            }
        });
    }

    public interface ShareAuthListener {
        void onComplete(Map<String, String> data);

        void error(String msg);
    }
}
