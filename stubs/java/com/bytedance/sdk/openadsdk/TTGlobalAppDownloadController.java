// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not the real library: no ad is ever loaded or shown.
package com.bytedance.sdk.openadsdk;

public interface TTGlobalAppDownloadController {
    void changeDownloadStatus(int status, long id);

    void removeDownloadTask(long id);
}
