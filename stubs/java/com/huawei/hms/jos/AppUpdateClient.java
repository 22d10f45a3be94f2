/* Stand-in for Huawei HMS Core SDK (JOS / update SDK), not the real library: only the members this app calls. */
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** onUpdateStoreError code: no app store answered (HMS Core / AppGallery missing). */
    public static final int STORE_UNAVAILABLE = -1;

    private CheckUpdateCallBack callBack;

    AppUpdateClient() {
    }

    /** Without AppGallery there is no update service: the callback hears a store error. */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        this.callBack = callBack;
        if (callBack != null) {
            callBack.onUpdateStoreError(STORE_UNAVAILABLE);
        }
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }

    public void releaseCallBack() {
        callBack = null;
    }
}
