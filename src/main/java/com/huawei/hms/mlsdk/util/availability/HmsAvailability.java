/*
 * Wraps AvailableAdapter to test and repair service availability for a minimum version code:
 * isAvailable treats code 0 as available, resolveError starts the adapter's resolution on the
 * current or context-derived activity and flags resolving until its callback fires, and static
 * helpers check whether a package is a system app.
 */
package com.huawei.hms.mlsdk.util.availability;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.support.common.ActivityMgr;

public class HmsAvailability {

    private static final String TAG = "c";

    private static final Object LOCK = new Object();

    /**
     * True between starting a resolution and resolutionCallback's onComplete.
     */
    private boolean resolving = false;

    public HmsAvailability() {
    }

    protected int getAvailabilityCode(Context context, int minVersionCode) {
        AvailableAdapter availableAdapter = new AvailableAdapter(minVersionCode);
        int result = availableAdapter.isHuaweiMobileServicesAvailable(context);
        return result;
    }

    public void resolveError(Context context, int minVersionCode) {
        AvailableAdapter availableAdapter = new AvailableAdapter(minVersionCode);
        int code = availableAdapter.isHuaweiMobileServicesAvailable(context);
        if (code == 0) {
            return;
        }
        // Only user-resolvable codes start a resolution; other non-zero codes return without
        // action.
        if (availableAdapter.isUserResolvableError(code)) {
            resolving = true;
            // Prefers the activity tracked by ActivityMgr; failing that it unwraps the given
            // context, and gives up when no activity is found or it is destroyed.
            Activity activity = ActivityMgr.INST.getCurrentActivity();
            if (activity != null) {
                availableAdapter.startResolution(activity, resolutionCallback);
            } else {
                activity = findActivity(context);
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                availableAdapter.startResolution(activity, resolutionCallback);
            }
        }
    }

    public void release(Context context) {

    }

    public boolean isAvailable(Context context, int minVersionCode) {
        return getAvailabilityCode(context, minVersionCode) == 0;
    }

    private final AvailableAdapter.AvailableCallBack resolutionCallback = new AvailableAdapter.AvailableCallBack() {
        @Override
        public void onComplete(int retCode) {
            resolving = false;
        }
    };

    public static final boolean isPackageInternal(Context context, String pkgName) {
        try {
            // Looks up the package with no flags; a missing package or any lookup error is logged
            // and yields false, so absent and non-system packages look the same.
            int flags = context.getPackageManager().getPackageInfo(pkgName, 0).applicationInfo.flags;
            return (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            SmartLog.e(TAG, "isPackageInternal Exception e: " + e);
            return false;
        }
    }

    public static boolean isHsfInstalled(Context context) {
        return isPackageInternal(context, "com.huawei.android.hsf");
    }

    /**
     * Walks ContextWrapper base contexts recursively until an Activity is found; a context that is
     * neither ends the search with null.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

}
