/* Stand-in for Huawei HMS Core SDK (Analytics), not the real library: only the members this app calls. */
package com.huawei.hms.analytics;

public class HiAnalyticsTools {

    private HiAnalyticsTools() {
    }

    public static void enableLog() {
    }
}
