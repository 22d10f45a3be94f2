/* Stand-in for Huawei ML Kit, not the real library: only the members this app calls. */
package com.huawei.hms.mlsdk.remote;

import android.os.Bundle;

public interface RemoteModule {
    boolean isLocalModule();

    boolean isModuleReady();

    /** Status of the module download: "errcode" and, for errcode 2, a "resolution" Intent. */
    Bundle queryModuleStatus();
}
