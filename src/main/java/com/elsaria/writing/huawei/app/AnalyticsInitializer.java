package com.elsaria.writing.huawei.app;

import android.app.Application;

/**
 * Starts the analytics SDK (Umeng) for the running application; the work is
 * SampleApplication's initUmeng.
 */
public final class AnalyticsInitializer {

    private AnalyticsInitializer() {
    }

    public static void initUmeng(Application application) {
        if (application instanceof SampleApplication) {
            ((SampleApplication) application).initUmeng();
        }
    }
}
