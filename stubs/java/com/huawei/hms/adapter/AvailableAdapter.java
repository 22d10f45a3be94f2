/* Stand-in for Huawei HMS base availability, not the real library: only the members this app calls. */
package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

/** Checks for HMS Core (package com.huawei.hwid) at the minimum version. */
public class AvailableAdapter {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private final int minVersion;

    public AvailableAdapter(int minVersion) {
        this.minVersion = minVersion;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return info.versionCode >= minVersion ? SUCCESS : SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (Exception e) {
            return SERVICE_MISSING;
        }
    }

    public boolean isUserResolvableError(int code) {
        return false;
    }

    /** Nothing here can install or update HMS Core: the callback hears the failure. */
    public void startResolution(Activity activity, AvailableCallBack callBack) {
        if (callBack != null) {
            callBack.onComplete(isHuaweiMobileServicesAvailable(activity));
        }
    }

    public interface AvailableCallBack {
        void onComplete(int retCode);
    }
}
