/*
 * Asks the app update service whether a newer version exists and, when the reply carries upgrade
 * details, shows the service's upgrade dialog. checkUpdate creates the client and registers a
 * one-off callback. releaseClient releases that callback and should follow checkUpdate when the
 * caller is finished.
 */
package app.hms.update;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import java.io.Serializable;

/**
 * 检查更新，有新版本时显示升级弹框
 */
public class AppUpdateChecker {
    /**
     * Stays null until checkUpdate runs. Each checkUpdate call replaces it, so releaseClient
     * releases only the latest client.
     */
    private AppUpdateClient updateClient = null;

    /**
     * 调用升级SDK检测接口
     * @param context 应用上下文context
     */
    public void checkUpdate(Context context) {
        // 初始化AppUpdateClient
        updateClient = JosApps.getAppUpdateClient(context);
        //调用服务侧接口，查询是否有新版本
        updateClient.checkAppUpdate(context, new UpdateCallback() {
            /**
             * 用户侧处理服务侧返回结果
             * @param intent 服务侧返回的检查结果
             */
            @Override
            public void onUpdateInfo(Intent intent) {
                // A null reply is ignored: no dialog is shown and nothing is logged.
                if (intent != null) {
                    // status 服务侧处理结果；failcause 当前版本更新失败的原因；
                    // reason 是当前版本更新失败时，对失败处理途径的描述。
                    int status = intent.getIntExtra("status", -1);
                    // If an extra is missing, the code falls back to -1 for status and failcause
                    // and to false for compulsoryUpdateCancel.
                    int failCause = intent.getIntExtra("failcause", -1);
                    intent.getStringExtra("failreason");
                    boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel",false);
                    intent.getIntExtra("buttonstatus", -1);
                    // 取出返回的升级信息
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // 当服务侧有新版本时，弹出升级弹框提示。
                    if (info instanceof ApkUpgradeInfo) {
                        // The dialog and the log line appear only when the upgrade extra really is
                        // an ApkUpgradeInfo. A missing extra or one of another type leaves the
                        // screen unchanged.
                        ApkUpgradeInfo updateInfo = (ApkUpgradeInfo) info;
                        updateClient.showUpdateDialog(context, updateInfo, false);
                        Log.e("UpdateCallBack", "onUpdateInfo status: " + status + ",failcause: " + failCause
                                + ",isExit: " + isExit + ",updateInfo: " + info.toString());
                    }
                }
            }
        });
    }

    /**
     * 释放客户端回调
     */
    public void releaseClient() {
        // Does nothing if checkUpdate has never been called.
        if (null != updateClient) {
            updateClient.releaseCallBack();
        }
    }
}
