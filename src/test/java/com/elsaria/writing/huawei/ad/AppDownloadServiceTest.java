/*
 * Posts notification 7 on a "download" channel, then starts AppDownloadService twice for id 7 with
 * internalStatusKey 2. Action 1 must leave the notification in place, and action 4 must remove it.
 */
package com.elsaria.writing.huawei.ad;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elsaria.writing.huawei.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** AppDownloadService, started for an ad app download's notification: a status change keeps it, a removal clears it. */
public class AppDownloadServiceTest extends AppTest {

    /**
     * Each call builds a new service instance and delivers one start command with flags 0 and
     * startId 1. The instance carries no state between calls apart from what the notification
     * manager holds.
     */
    private static void start(int action, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDownloadService.class)
                .putExtra("action", action).putExtra("id", id).putExtra("internalStatusKey", 2);
        Robolectric.buildService(AppDownloadService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aRemovedDownloadLosesItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification below is built for this channel id, so the channel is created first.
        manager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        manager.notify(7, new Notification.Builder(app, "download").setContentTitle("正在下载").build());

        // The "id" extra matches the notification id 7 posted above; that shared number ties the
        // start command to the notification.
        start(1, 7L);
        assertNotNull(Shadows.shadowOf(manager).getNotification(7));
        start(4, 7L);
        assertNull(Shadows.shadowOf(manager).getNotification(7));
    }
}
