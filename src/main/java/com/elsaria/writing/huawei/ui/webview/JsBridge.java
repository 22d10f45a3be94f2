/*
 * Object placed into page script. getToken returns the stored authorization, goToLogin and toBuy
 * start app screens from the given activity, and toClose and toShare pass control to the
 * JsCallback supplied by the host. Only methods marked @JavascriptInterface are visible to script.
 * WebView calls them off the main thread, so callback implementations must switch threads
 * themselves, as ActivityWebViewActivity does.
 */
package com.elsaria.writing.huawei.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.elsaria.libframe.utils.prefs.UserPrefs;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;

public class JsBridge {
    private JsCallback callback;
    private Activity activity;

    public JsBridge(Activity activity, JsCallback callback) {
        new Handler(Looper.getMainLooper());
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Implemented by the host screen; both methods may be called from a background thread.
     */
    public interface JsCallback {
        void close();

        void onShare();
    }

    /**
     * Returns the same authorization value that the host sends as a request header.
     */
    @JavascriptInterface public String getToken() {
        return UserPrefs.getAuthorization();
    }

    @JavascriptInterface public void goToLogin() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the VIP screen with type 0 and an empty article id.
     */
    @JavascriptInterface public void toBuy() {
        Intent intent = new Intent();
        intent.putExtra("user_vip_type", 0);
        intent.putExtra("m_article_create_id", "");
        intent.setClass(activity, UserVipActivity.class);
        activity.startActivity(intent);
    }

    @JavascriptInterface public void toClose() {
       callback.close();
    }

    @JavascriptInterface public void toShare() {
       callback.onShare();
    }
}
