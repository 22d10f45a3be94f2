/* Stand-in for Huawei HMS dynamic feature loader, not the real library: only the members this app calls. */
package com.huawei.hms.feature.dynamic;

import android.content.Context;

/**
 * Dynamic modules come from HMS Core; none is installed here, so no version is found and a
 * load fails with LoadingException.
 */
public class DynamicModule {
    public static final int PREFER_REMOTE = 0;
    public static final int PREFER_LOCAL = 1;
    public static final int PREFER_HIGHEST_OR_LOCAL_VERSION = 2;
    public static final int PREFER_HIGHEST_OR_REMOTE_VERSION = 3;

    private final Context moduleContext;

    private DynamicModule(Context moduleContext) {
        this.moduleContext = moduleContext;
    }

    public static DynamicModule load(Context context, int strategy, String moduleName) throws LoadingException {
        throw new LoadingException("module " + moduleName + " is not available: HMS Core is not installed");
    }

    public static int getLocalVersion(Context context, String moduleName) {
        return 0;
    }

    public static int getRemoteVersion(Context context, String moduleName) throws LoadingException {
        return 0;
    }

    public Context getModuleContext() {
        return moduleContext;
    }

    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }
    }
}
