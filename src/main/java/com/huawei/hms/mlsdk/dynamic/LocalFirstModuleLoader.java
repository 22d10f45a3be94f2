/*
 * Prefers the caller's own context: it is returned when a positive local version is at least the
 * remote one, and the remote module is loaded only when its version is strictly newer.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;

import com.huawei.hms.feature.dynamic.DynamicModule;
import com.huawei.hms.ml.common.base.SmartLog;

public class LocalFirstModuleLoader extends BaseModuleLoader {
    private static final String TAG = "d";

    @Override
    public Context loadContext(Context context, String moduleName) {
        int localVersion = getLocalVersion(context, moduleName);
        int remoteVersion = getRemoteVersion(context, moduleName);
        if (localVersion > 0 && localVersion >= remoteVersion) {
            return context;
        } else if (remoteVersion > 0 && remoteVersion > localVersion) {
            try {
                DynamicModule module = DynamicModule.load(context, DynamicModule.PREFER_REMOTE, moduleName);
                return module.getModuleContext();
            } catch (Exception e) {
                SmartLog.e(TAG, "getDynamicContext Exception e: " + e);
            }
        }
        // Reached when neither version is positive or the remote load threw, so local 2 with a
        // failed load still yields the caller's context, while local 0 yields null.
        return localVersion > 0 ? context : null;
    }
}
