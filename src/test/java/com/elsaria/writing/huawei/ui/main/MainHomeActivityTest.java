/*
 * Covers what the home screen does when it starts, against the test server: the version check, the
 * update download with its install hand-off, and the campaign pop-up. installedVersion sets both
 * the installed versionCode and the server's latest version to 56 before each test, so only a test
 * that raises the server's value sees an update. shown finds a showing dialog of a given type
 * among those Robolectric recorded. The download test follows the update dialog's OK button to the
 * ACTION_VIEW install intent, opens the downloaded file as a zip and checks its manifest, then
 * checks that the progress dialog reached 100 and closed.
 */
package com.elsaria.writing.huawei.ui.main;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.elsaria.libloading.widget.ActiveDialog;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.CommonLoading;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.webview.ActivityWebViewActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen's start: the update check, the apk download and install hand-off, the campaign pop-up. */
public class MainHomeActivityTest extends AppTest {

    /** The installed app is the data file's release (the manifest carries no version). */
    @Before
    public void installedVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // getInternalMutablePackageInfo changes the package info that the shadow package manager
        // returns, so the app reads 56 as its own versionCode.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 56;
        server.state().latestVersionCode = 56;
        server.state().latestVersionName = "1.0.19";
    }

    /**
     * Returns the first dialog of the type that is still showing, or null; dismissed dialogs stay
     * in Robolectric's list, hence the isShowing check.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // 57 is one above the installed 56, which makes the server's release newer.
        server.state().latestVersionCode = 57;
        server.state().latestVersionName = "1.0.20";
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        assertTrue("the update dialog shows", Screens.waitFor(() -> shown(CommonDialog.class) != null, 5000));
        CommonDialog update = shown(CommonDialog.class);
        // The dialog's text must include a release-notes phrase that the test expects for the
        // offered version.
        assertTrue(Screens.texts(update.getWindow().getDecorView()).toString().contains("写作结果支持逐段呈现"));

        Screens.tap(update.findViewById(R.id.ok));
        Intent install = null;
        // The download runs in the background, so started intents are polled for up to 10 s of
        // wall-clock time and only one with ACTION_VIEW is kept.
        long end = System.currentTimeMillis() + 10000;
        while (install == null && System.currentTimeMillis() < end) {
            Screens.waitFor(() -> false, 100);
            Intent next = Screens.started(main);
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install = next;
        }
        assertNotNull("the installer is asked to install the download", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk path is rebuilt from the cache directory's download/acme folder and the last
        // segment of the intent's data Uri.
        File apk = new File(main.getCacheDir(), "download/acme/" + Uri.parse(install.getData().toString()).getLastPathSegment());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            // Only the first zip entry is read; the test expects it to be manifest text that holds
            // a Version-Code line.
            zip.getNextEntry();
            String manifest = new String(zip.readAllBytes(), "UTF-8");
            assertTrue(manifest, manifest.contains("Version-Code: 57"));
        }
        CommonLoading loading = null;
        // If several loading dialogs were shown, the last one recorded is the one checked.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CommonLoading) loading = (CommonLoading) d;
        assertNotNull("a progress dialog was shown", loading);
        // Progress at 100 together with the dialog no longer showing means it closed after the
        // download completed.
        assertEquals(100, ((ProgressBar) loading.findViewById(R.id.pb)).getProgress());
        assertTrue("it closes when the download ends", !loading.isShowing());
    }

    @Test
    public void noUpdateDialogWhenTheServerHasTheInstalledVersion() {
        Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The campaign pop-up showing is taken as the sign that the version check has finished, so
        // a missing update dialog at that point is not a timing gap.
        assertTrue("the campaign pop-up follows the check", Screens.waitFor(() -> shown(ActiveDialog.class) != null, 5000));
        assertNull(shown(CommonDialog.class));
    }

    @Test
    public void theCampaignPopUpOpensAWebCampaignAndSendsALoggedOutUserToLoginForAShareCampaign() throws Exception {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> shown(ActiveDialog.class) != null, 5000));
        ActiveDialog pop = shown(ActiveDialog.class);
        Banner banner = pop.findViewById(R.id.banner);
        // getRealCount counts the campaigns themselves, not the extra pages a looping banner may
        // add.
        assertEquals("the two running AD001 campaigns", 2, banner.getRealCount());

        // currentImage fails with a message naming the page if the current page has not been laid
        // out.
        Screens.tap(currentImage(banner));
        Intent web = Screens.started(main);
        assertEquals(ActivityWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web campaign URL is the test server's base URL plus the campaign path.
        assertEquals(server.baseUrl() + "/wap/active/31", web.getStringExtra("mPublicUrl"));
        Screens.open(web);

        // Adapter position 2 is jumped to without smooth scrolling so the other campaign comes up,
        // and the 200 ms pause lets the pager lay out that page.
        banner.setCurrentItem(2, false);
        Screens.waitFor(() -> false, 200);
        Screens.tap(currentImage(banner));
        assertTrue("a SHARE campaign asks /m/is-login, then opens login",
                Screens.waitFor(() -> {
                    Intent next = Screens.started(main);
                    return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
                }, 5000));
    }

    /** The banner image of the page now shown. */
    private static View currentImage(Banner banner) {
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child, so
        // the holder is looked up there by the current adapter position.
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                list.findViewHolderForAdapterPosition(banner.getCurrentItem());
        assertNotNull("page " + banner.getCurrentItem() + " is laid out", holder);
        return holder.itemView.findViewById(R.id.iv_banner);
    }
}
