// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not the real library: no ad is ever loaded or shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTGlobalAppDownloadController getGlobalAppDownloadController(Context context);
}
