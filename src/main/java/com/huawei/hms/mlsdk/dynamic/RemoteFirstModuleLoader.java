/*
 * Loads the remote module unless a positive local version is strictly newer, so equal versions go
 * remote; if loading throws, the caller's context is used when a local version exists, else null.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;

import com.huawei.hms.feature.dynamic.DynamicModule;
import com.huawei.hms.ml.common.base.SmartLog;

public class RemoteFirstModuleLoader extends BaseModuleLoader {
    private static final String TAG = "e";

    @Override
    public Context loadContext(Context context, String moduleName) {
        int localVersion = getLocalVersion(context, moduleName);
        int remoteVersion = getRemoteVersion(context, moduleName);
        // Example: local 4, remote 4 fails this test and loads remotely; local 5, remote 4 returns
        // the caller's context.
        if (localVersion > 0 && localVersion > remoteVersion) {
            return context;
        }
        try {
            DynamicModule module = DynamicModule.load(context, DynamicModule.PREFER_REMOTE, moduleName);
            return module.getModuleContext();
        } catch (Exception e) {
            SmartLog.e(TAG, "getDynamicContext Exception e: " + e);
            return localVersion > 0 ? context : null;
        }
    }
}
