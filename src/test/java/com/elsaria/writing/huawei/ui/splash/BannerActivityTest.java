/*
 * Builds the guide screen alone and waits until the server's install list has an entry. It then
 * checks that the first report carries a non-empty device number and a reports count of 1, so one
 * setup sent one report.
 */
package com.elsaria.writing.huawei.ui.splash;

import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first-run guide reports the install (POST /v3/appStatistics/install). */
public class BannerActivityTest extends AppTest {

    @Test
    public void theGuideReportsTheDeviceOnce() {
        Robolectric.buildActivity(BannerActivity.class).setup();
        assertTrue(Screens.waitFor(() -> !server.state().installs.isEmpty(), 5000));
        ServerState.Install install = server.state().installs.get(0);
        assertFalse("the device info is sent", install.deviceNo == null || install.deviceNo.isEmpty());
        assertEquals(1, install.reports);
    }
}
