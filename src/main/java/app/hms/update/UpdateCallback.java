package app.hms.update;

import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * The update SDK's callback with the store-side answers left empty, so a checker overrides only
 * onUpdateInfo.
 */
public interface UpdateCallback extends CheckUpdateCallBack {
    @Override
    default void onMarketInstallInfo(Intent intent) {
    }

    @Override
    default void onMarketStoreError(int responseCode) {
    }

    @Override
    default void onUpdateStoreError(int responseCode) {
    }
}
