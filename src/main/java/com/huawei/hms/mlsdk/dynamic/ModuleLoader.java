/*
 * Contract for resolving a context for a named module; the implementations here may return null.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;

public interface ModuleLoader {

    Context getContext(Context context, String moduleName);

}
