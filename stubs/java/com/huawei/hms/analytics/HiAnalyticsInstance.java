/* Stand-in for Huawei HMS Core SDK (Analytics), not the real library: only the members this app calls. */
package com.huawei.hms.analytics;

import android.os.Bundle;

/** Analytics events go nowhere: there is no HMS analytics service here. */
public class HiAnalyticsInstance {
    HiAnalyticsInstance() {
    }

    public void onEvent(String eventId, Bundle params) {
    }
}
