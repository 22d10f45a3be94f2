/* Stand-in for the Umeng common SDK, not the real library: only the members this app calls. */
package com.umeng.commonsdk;

import android.content.Context;

/** Keeps the log setting; there is no Umeng service to report to. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
