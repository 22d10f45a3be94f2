package com.elsaria.writing.huawei.net;

import android.os.Build;
import android.webkit.WebSettings;

import com.elsaria.libframe.base.BaseApplication;

public final class AppConfig {

    /**
     * Built once when the class loads, so BaseApplication's context must exist first; an empty
     * agent leaves " com.elsaria.writing.huawei/1.3.8".
     */
    public static final String userAgent = getUserAgent() + " com.elsaria.writing.huawei/1.3.8";
    public static final String shareUrl = getBaseUrl() + "/m/article/share/";
    public static final String chartUrl = getBaseUrl() + "/m/article/chart/";

    public static String getUserAgent() {
        // getDefaultUserAgent exists from API 17; below that, or on any exception, "" is returned.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                return WebSettings.getDefaultUserAgent(BaseApplication.getContext());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The app server. Default as given; the system property "elsaria.baseUrl" (e.g.
     * http://127.0.0.1:8080) points it elsewhere, and BaseUrlInterceptor sends the code's absolute
     * request URLs there too.
     */
    public static String getBaseUrl() {
        return System.getProperty("elsaria.baseUrl", "https://app.example");
    }

}
