/*
 * Shared base for the module loaders: getContext consults the process-wide UnlockThrottle first
 * and returns null whenever it reports true, otherwise delegating to the subclass's loadContext,
 * which picks a context using the two version lookups here.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;

import com.huawei.hms.feature.dynamic.DynamicModule;
import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.unlock.UnlockThrottle;

public abstract class BaseModuleLoader implements ModuleLoader {
    private static final String TAG = "a";

    public abstract Context loadContext(Context context, String moduleName);

    public int getLocalVersion(Context context, String moduleName) {
        return DynamicModule.getLocalVersion(context, moduleName);
    }

    public int getRemoteVersion(Context context, String moduleName) {
        // Stays -1 if the lookup throws, which the subclasses' positive-version checks treat as no
        // remote module.
        int remoteVersion = -1;
        try {
            remoteVersion = DynamicModule.getRemoteVersion(context, moduleName);
        } catch (Exception e) {
            SmartLog.e(TAG, "getRemoteVersion Exception e: " + e);
        }
        return remoteVersion;
    }

    @Override
    public Context getContext(Context context, String moduleName) {
        if (UnlockThrottle.getInstance().tryUnlock()) {
            return null;
        }
        return loadContext(context, moduleName);
    }

}
