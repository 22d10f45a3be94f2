/*
 * Returns only a remotely loaded module context, not the caller's own; the result is null when no
 * positive remote version is reported or loading throws.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;

import com.huawei.hms.feature.dynamic.DynamicModule;
import com.huawei.hms.ml.common.base.SmartLog;

public class RemoteOnlyModuleLoader extends BaseModuleLoader {
    private static final String TAG = "f";

    @Override
    public Context loadContext(Context context, String moduleName) {
        // A failed remote lookup yields -1, which also lands here.
        if (getRemoteVersion(context, moduleName) <= 0) {
            return null;
        }
        try {
            DynamicModule module = DynamicModule.load(context, DynamicModule.PREFER_REMOTE, moduleName);
            return module.getModuleContext();
        } catch (Exception e) {
            SmartLog.e(TAG, "getDynamicContext Exception e: " + e);
            return null;
        }
    }
}
