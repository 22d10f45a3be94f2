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
                    // The controller of the SDK's app downloads; no ad is shown, so it holds no
                    // download task and a status change or removal finds nothing to act on.
                    return new TTGlobalAppDownloadController() {
                        @Override
                        public void changeDownloadStatus(int status, long id) {
                        }

                        @Override
                        public void removeDownloadTask(long id) {
                        }
                    };
                }
            };
        }
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
