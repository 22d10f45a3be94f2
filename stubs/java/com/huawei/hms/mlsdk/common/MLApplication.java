/* Stand-in for Huawei ML Kit, not the real library: only the members this app calls. */
package com.huawei.hms.mlsdk.common;

import android.content.Context;

public class MLApplication {
    private static MLApplication instance;

    private final Context appContext;
    private MLApplicationSetting appSetting;

    private MLApplication(Context appContext, MLApplicationSetting appSetting) {
        this.appContext = appContext;
        this.appSetting = appSetting;
    }

    public static synchronized MLApplication initialize(Context context, MLApplicationSetting setting) {
        instance = new MLApplication(context.getApplicationContext(), setting);
        return instance;
    }

    public static synchronized MLApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MLApplication is not initialized");
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public MLApplicationSetting getAppSetting() {
        return appSetting;
    }
}
