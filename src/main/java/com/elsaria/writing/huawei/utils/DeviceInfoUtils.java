package com.elsaria.writing.huawei.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.elsaria.libframe.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Device facts sent to the server: a stable device number (X-DEVICE-NUM header) and a JSON
 * description of the device (install report).
 */
public class DeviceInfoUtils {

    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_NUM = "device_num";

    /**
     * The Android id when there is one, otherwise a random id made once and kept in preferences.
     */
    public static String getDeviceNum() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return "";
        }
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String num = prefs.getString(KEY_DEVICE_NUM, null);
        if (TextUtils.isEmpty(num)) {
            num = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_NUM, num).apply();
        }
        return num;
    }

    /**
     * brand, model, manufacturer, system version, SDK level, screen size and device number, as JSON.
     */
    public static String getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceNum", getDeviceNum());
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("system", "Android");
            json.put("systemVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            Context context = BaseApplication.getContext();
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                json.put("screen", metrics.widthPixels + "*" + metrics.heightPixels);
                json.put("androidId", getAndroidId(context));
                json.put("packageName", context.getPackageName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }
}
