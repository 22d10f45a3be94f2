/* Stand-in for Huawei HMS Core SDK (IAP), not the real library: only the members this app calls. */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;

public class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }

    public static IapClient getIapClient(Context context) {
        return new IapClient(context);
    }
}
