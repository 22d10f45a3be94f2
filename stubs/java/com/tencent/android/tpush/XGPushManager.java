// Stand-in for Tencent XG push (TPNS), not the real library: there is no push service, so nothing is ever delivered.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    /** Error code the stand-in reports: no push service to register with. */
    public static final int ERROR_NO_SERVICE = -1;

    /** No push service exists here, so registration always fails and no token is handed out. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, ERROR_NO_SERVICE, "push service not available (stand-in push SDK)");
        }
    }
}
