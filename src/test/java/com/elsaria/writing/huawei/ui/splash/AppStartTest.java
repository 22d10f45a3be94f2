/*
 * Walks through launch under each UserPrefs state. On a first start, SplashActivity shows the
 * consent dialog; accepting it stores the flag and starts BannerActivity. The guide reports an
 * install to the server, and its enter button starts MainHomeActivity, where every one of the four
 * bottom tabs must put some text in fl_container. Declining finishes the splash, starts nothing
 * and leaves the flag unset. With consent and the first-launch pref set beforehand, the splash
 * shows no dialog and goes to the home screen once a second of main-looper time has passed.
 */
package com.elsaria.writing.huawei.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start, as the README's start command runs it: the manifest's Application, the launcher
 * SplashActivity, the consent dialog, the first-run guide and the home screen's four tabs, with the
 * server replacement running. Each screen's visible texts are printed.
 */
public class AppStartTest extends AppTest {

    @Test
    public void firstStartGoesThroughConsentAndGuideToTheFourTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.print(splash);
        // The dialog already exists once setup returns, so no waiting is needed.
        Dialog consent = Screens.dialog();
        assertNotNull("the consent dialog shows on a first start", consent);
        consent.findViewById(R.id.tv_make_sure).performClick();
        assertTrue(UserPrefs.isProtocolAccepted());

        Intent toGuide = Screens.started(splash);
        assertEquals(BannerActivity.class.getName(), toGuide.getComponent().getClassName());
        BannerActivity guide = Screens.open(toGuide);
        Screens.print(guide);
        assertTrue("the guide reports the install",
                Screens.waitFor(() -> !server.state().installs.isEmpty(), 5000));
        guide.findViewById(R.id.enterButton).performClick();

        MainHomeActivity main = Screens.open(Screens.started(guide));
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        int[] tabIds = {R.id.navigation_launch, R.id.navigation_huawei_upload,
                R.id.navigation_my_article, R.id.navigation_account_info};
        for (int id : tabIds) {
            tabs.setSelectedItemId(id);
            // The condition never holds, so this just spends 300 ms in waitFor, giving the newly
            // selected tab time to fill.
            Screens.waitFor(() -> false, 300);
            Screens.print(main);
            View container = main.findViewById(R.id.fl_container);
            // The tab's resource entry name goes into the message, so a failure names the empty
            // tab.
            assertFalse("tab " + main.getResources().getResourceEntryName(id) + " shows content",
                    Screens.texts(container).isEmpty());
        }
    }

    @Test
    public void decliningTheConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.dialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(UserPrefs.isProtocolAccepted());
        // Screens.started returns null here because the splash started nothing.
        assertNull(Screens.started(splash));
    }

    @Test
    public void aSecondStartSkipsConsentAndGuide() {
        // Both prefs are set before the splash is built; with them, setup shows no consent dialog.
        UserPrefs.setProtocolAccepted(true);
        UserPrefs.setAppFirstLaunch("1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(Screens.dialog());
        // The home screen starts only after main-looper time passes, so the clock is advanced
        // before the started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = Screens.started(splash);
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
