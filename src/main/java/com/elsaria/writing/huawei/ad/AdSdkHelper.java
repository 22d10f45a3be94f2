/*
 * Wraps one-time initialization of the TTAdSdk ad SDK behind a static flag and hands out its
 * TTAdManager. init must run before getAdManager, which throws a RuntimeException while the flag
 * is false; repeated init calls do nothing after the first.
 */
package com.elsaria.writing.huawei.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {

    /**
     * Set once TTAdSdk.init returns without throwing; never reset.
     */
    private static boolean initialized;

    //获取穿山甲SDK管理类
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        return TTAdSdk.getAdManager();
    }

    //初始化穿山甲SDK
    private static void initSdk(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    public static void init(Context context) {
        initSdk(context);
    }

    /**
     * Config values passed to TTAdSdk.init; debug is on and multi-process support is off.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("\u5f08\u5199_android")
                .titleBarTheme(1)  //落地页主题
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true) //是否允许用户在锁屏页展示广告
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build();
    }
}
