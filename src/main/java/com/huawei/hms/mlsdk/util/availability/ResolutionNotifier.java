/*
 * Acts on a module status Bundle from AvailabilityChecker.tryUpgrade: it marks itself notified and
 * launches the bundle's resolution intent from the current activity when the error code is 2;
 * reset clears the flag.
 */
package com.huawei.hms.mlsdk.util.availability;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.support.common.ActivityMgr;

public class ResolutionNotifier {
    private static final String TAG = "d";

    private static final Object LOCK = new Object();

    private boolean notified;

    public ResolutionNotifier() {

    }

    public void handleResult(Bundle result) {
        if (result == null) {
            return;
        }
        notified = true;
        // A missing errcode reads as -1, so it cannot match 2.
        int code = result.getInt("errcode", -1);
        Intent resolution = result.getParcelable("resolution");
        Activity activity = ActivityMgr.INST.getCurrentActivity();
        // Any other code, a missing intent, or no live current activity ends here without starting
        // anything, though notified is already set.
        if (code != 2 || resolution == null || activity == null || activity.isDestroyed()) {
            return;
        }
        try {
            activity.startActivity(resolution);
        } catch (ActivityNotFoundException e) {
            SmartLog.d(TAG, "notifyDownloadModuleIfNeeded e: " + e);
        } catch (Exception e) {
            SmartLog.d(TAG, "notifyDownloadModuleIfNeeded e: " + e);
        }
    }

    public void reset(Context context) {
        notified = false;
    }
}
