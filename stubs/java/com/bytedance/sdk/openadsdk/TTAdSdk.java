// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not the real library: no ad is ever loaded or shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        if (manager == null) {
            manager = new TTAdManager() {
                @Override
                public TTGlobalAppDownloadController getGlobalAppDownloadController(Context ctx) {
                    // No ad downloads exist, so there is no controller.
                    return null;
                }
            };
        }
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
