/*
 * Started service that turns intent extras into actions on the ad SDK's global app download
 * controller. onStartCommand passes each intent to handleIntent, which reads an action code, a
 * download id and a status, then cancels the notification with that id, forwards the status to the
 * controller, or removes the task, depending on the code. The service cannot be bound, and
 * AdSdkHelper must have been initialized first or getAdManager throws.
 */
package com.elsaria.writing.huawei.ad;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;

public class AppDownloadService extends Service {

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing action extra defaults to 0, which only cancels the notification.
        int purpose = intent.getIntExtra("action", 0);
        long id = intent.getLongExtra("id", -1L);
        int status = intent.getIntExtra("internalStatusKey", -1);
        TTGlobalAppDownloadController controller = AdSdkHelper.getAdManager().getGlobalAppDownloadController(
                getApplicationContext());
        if (controller == null) {
            return;
        }
        switch (purpose) {
            case 0:
                cancelNotification(id);
                break;
            case 1:
            case 2:
                controller.changeDownloadStatus(status, id);
                break;
            case 3:
                cancelNotification(id);
                controller.changeDownloadStatus(status, id);
                break;
            case 4:
                controller.removeDownloadTask(id);
                cancelNotification(id);
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void cancelNotification(long id) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The cast keeps only the low 32 bits of the long id, since NotificationManager ids are
        // ints.
        manager.cancel((int) id);
    }
}
