/* Stand-in for the Umeng analytics SDK, not the real library: only the members this app calls. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/** Analytics events are not sent anywhere; with Umeng logging on they are written to the log. */
public class MobclickAgent {
    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (UMConfigure.isDebugLog()) {
            Log.d("MobclickAgent", "event " + eventId + " " + map);
        }
    }

    public static void onEvent(Context context, String eventId) {
        onEventObject(context, eventId, null);
    }

    public static void onPageStart(String viewName) {
        if (UMConfigure.isDebugLog()) {
            Log.d("MobclickAgent", "page start " + viewName);
        }
    }

    public static void onPageEnd(String viewName) {
        if (UMConfigure.isDebugLog()) {
            Log.d("MobclickAgent", "page end " + viewName);
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
