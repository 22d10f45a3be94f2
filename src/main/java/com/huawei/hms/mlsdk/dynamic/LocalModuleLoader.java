/*
 * loadContext returns the caller's context unchanged, without consulting any module version.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;

public class LocalModuleLoader extends BaseModuleLoader {

    @Override
    public Context loadContext(Context context, String moduleName) {
        return context;
    }

}
