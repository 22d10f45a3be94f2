package com.elsaria.libframe.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Device identifiers that need a permission.
 */
public class DeviceUtil {

    /**
     * The IMEI when READ_PHONE_STATE is granted and the system still hands it out (it does not to
     * ordinary apps from Android 10); otherwise "".
     */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getImeiIfPermitted(Activity activity) {
        if (activity == null || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm != null ? tm.getDeviceId() : null;
            return id != null ? id : "";
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
