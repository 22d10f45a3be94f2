// Stand-in for Tencent XG push (TPNS), not the real library: there is no push service, so nothing is ever delivered.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }
}
