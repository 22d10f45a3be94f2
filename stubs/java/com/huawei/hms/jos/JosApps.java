/* Stand-in for Huawei HMS Core SDK (JOS), not the real library: only the members this app calls. */
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public class JosApps {
    private JosApps() {
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
