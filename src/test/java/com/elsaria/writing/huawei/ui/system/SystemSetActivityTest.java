/*
 * Drives the settings screen against the in-process server and the app's UserPrefs. The toggle
 * test taps three switches, reads the values back through the getters the rest of the app uses,
 * and checks that a freshly opened screen shows the new labels. The cache test places a 2048-byte
 * file in the image disk cache and follows its size label through the confirm-and-clear dialog.
 * Two tests follow the commit button logged in and logged out. The last test goes to
 * LoginOffActivity: an unticked notice blocks deletion, while a ticked one removes the user,
 * clears local login data and finishes settings too. Logged-in checks wait on checkFindsSession,
 * because the button's text alone cannot show that the check has answered.
 */
package com.elsaria.writing.huawei.ui.system;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings screen (mine tab -> settings) and deleting the account from it. */
public class SystemSetActivityTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger's tap (down, up), which a disabled view does not take as a click. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one downTime, so they form a single gesture, and point (1,1) lies
        // inside the view's bounds.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // View delivers a click from ACTION_UP by posting it, so the looper is idled to let any
        // click run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static SystemSetActivity open() {
        return Robolectric.buildActivity(SystemSetActivity.class).setup().get();
    }

    /**
     * The login check has answered "logged in": the button reads 退出登录 in red (the layout's own
     * text is 退出登录 too, so the text alone is no answer).
     */
    private static boolean checkFindsSession(SystemSetActivity settings) {
        TextView button = settings.findViewById(R.id.btn_commit);
        return "退出登录".equals(button.getText().toString())
                && button.getCurrentTextColor() == settings.getResources().getColor(android.R.color.holo_red_light);
    }

    @Test
    public void togglesAreSavedAndReadBackWhereTheAppReadsThem() {
        UserPrefs.setProtocolAccepted(true);
        Context app = RuntimeEnvironment.getApplication();
        SystemSetActivity settings = open();
        Screens.tap(settings.findViewById(R.id.iv_switch_hot_search_type));
        Screens.tap(settings.findViewById(R.id.iv_switch_write_type));
        Screens.tap(settings.findViewById(R.id.iv_switch_ad_type));

        // Read as the hot-topic lists and the writing screens read them.
        assertEquals("sortTime", com.elsaria.libframe.utils.prefs.UserPrefs.getHotSearchType(app));
        assertEquals("short", UserPrefs.getWriteType(app));
        assertTrue(UserPrefs.shouldShowAd());
        // A new activity instance reads the saved values, so its labels show the toggles were
        // stored rather than only drawn.
        List<String> reopened = Screens.texts(open());
        assertTrue(reopened.toString(), reopened.contains("时间排序") && reopened.contains("简讯写作")
                && reopened.contains("已开启广告"));
    }

    @Test
    public void theImageCacheIsMeasuredAndCleared() throws Exception {
        // The screen measures this directory under the app's cache dir, so the planted file is
        // what it finds.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            out.write(new byte[2048]);
        }
        SystemSetActivity settings = open();
        // 2048 bytes show as "2.00KB", which is 2048 / 1024 with two decimals; after clearing, the
        // label reads "0B".
        assertTrue(Screens.waitFor(() -> "2.00KB".equals(text(settings, R.id.tv_image_cache_size)), 3000));
        Screens.tap(settings.findViewById(R.id.ll_image_cache));
        assertTrue(Screens.waitFor(() -> Screens.dialog() != null, 3000));
        Screens.dialog().findViewById(R.id.tv_make_sure).performClick();
        assertTrue(Screens.waitFor(() -> "0B".equals(text(settings, R.id.tv_image_cache_size)), 3000));
        // listFiles would return null for a missing directory, so this checks that the files are
        // gone while the directory itself remains.
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void loggingOutEndsTheSessionAndClearsTheLoginData() {
        Accounts.logIn(server, "13400000051", "GOLD");
        Context app = RuntimeEnvironment.getApplication();
        SystemSetActivity settings = open();
        assertTrue("the login check finds the session",
                Screens.waitFor(() -> checkFindsSession(settings), 5000));
        // The token is taken before logging out, so the server's session table can be checked for
        // it afterwards.
        String token = UserPrefs.getUserAuthorization();
        Screens.tap(settings.findViewById(R.id.btn_commit));
        Screens.dialog().findViewById(R.id.ok).performClick();

        assertTrue(Screens.waitFor(() -> "未登录，GO！".equals(text(settings, R.id.btn_commit)), 5000));
        // The sessions map is read while holding the state's monitor, the lock the seeding code
        // also takes.
        synchronized (server.state()) {
            assertFalse(server.state().sessions.containsKey(token));
        }
        // Local login data is cleared to empty strings, and the VIP level is cleared to null.
        assertEquals("", UserPrefs.getLoginUserInfoKey(app));
        assertEquals("", UserPrefs.getUserId(app));
        assertNull(UserPrefs.getUserVip().getVipLevel());
    }

    @Test
    public void loggedOutTheButtonOpensLogin() {
        SystemSetActivity settings = open();
        // With no session, the check labels the button 未登录，GO！, and a tap on it starts
        // LoginActivity.
        assertTrue(Screens.waitFor(() -> "未登录，GO！".equals(text(settings, R.id.btn_commit)), 5000));
        Screens.tap(settings.findViewById(R.id.btn_commit));
        assertEquals(LoginActivity.class.getName(), Screens.started(settings).getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() throws Exception {
        Accounts.logIn(server, "13400000052", null);
        SystemSetActivity settings = open();
        assertTrue(Screens.waitFor(() -> checkFindsSession(settings), 5000));
        Screens.tap(settings.findViewById(R.id.rl_login_off));
        LoginOffActivity off = Screens.open(Screens.started(settings));
        // Uses touch rather than a click call, so the press goes through the view's touch
        // handling, which gives a disabled view no click.
        touch(off.findViewById(R.id.btn_login_off)); // the notice not yet ticked
        // The condition never holds; this waits a full second so any request the press might have
        // sent has time to reach the server.
        Screens.waitFor(() -> false, 1000);
        assertNotNull("nothing is deleted unticked", server.state().userByLogin("13400000052"));
        ((android.widget.CheckBox) off.findViewById(R.id.cb_loginOff)).setChecked(true);
        Screens.tap(off.findViewById(R.id.btn_login_off));

        assertTrue(Screens.waitFor(() -> Screens.dialog() != null && Screens.texts(Screens.dialog().getWindow()
                .getDecorView()).contains("您的账号已注销成功！"), 5000));
        assertNull(server.state().userByLogin("13400000052"));
        assertEquals("", UserPrefs.getLoginUserInfoKey(RuntimeEnvironment.getApplication()));
        // Deleting the account also finishes the settings screen that opened LoginOffActivity.
        assertTrue("settings close too", settings.isFinishing());
    }
}
