/*
 * Checks the mine tab's account line. mineTab builds the home screen, selects the account tab and
 * waits until its views exist. With a live session, the VIP end date and level must show. With the
 * server's sessions cleared while the app keeps its cached account, the nickname must read the
 * log-in prompt and both VIP views must be gone.
 */
package com.elsaria.writing.huawei.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab's account line, from GET /m/account/my-account. */
public class MineFragmentTest extends AppTest {

    private static MainHomeActivity mineTab() {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account_info);
        // The tab's views are created after the selection, so they are waited for before tests
        // look them up.
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.tv_vip_end_time) != null, 2000));
        return main;
    }

    @Test
    public void aLoggedInMemberSeesTheirLevelsEndDate() {
        ServerState.User user = Accounts.logIn(server, "13800000041", "SILVER");
        MainHomeActivity main = mineTab();
        TextView endTime = main.findViewById(R.id.tv_vip_end_time);
        // The expected text is the prefix plus vipEnd formatted in the default time zone as
        // yyyy-MM-dd HH:mm:ss. The server's millisecond value must therefore match what the screen
        // formats.
        String expected = "有效期至" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(user.vipEnd));
        assertTrue(Screens.waitFor(() -> expected.equals(endTime.getText().toString()), 5000));
        assertEquals(View.VISIBLE, endTime.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_vip_level).getVisibility());
    }

    /** Logged out on the server (the session ended) while the app still holds the account it cached. */
    @Test
    public void aLoggedOutUserIsAskedToLogIn() {
        Accounts.logIn(server, "13800000042", "SILVER");
        // Clears the sessions under the state object's monitor, so the clear does not interleave
        // with code that synchronizes on that same object.
        synchronized (server.state()) {
            server.state().sessions.clear();
        }
        MainHomeActivity main = mineTab();
        TextView nickname = main.findViewById(R.id.tv_nickname);
        // "点击登录" is the nickname's text when the app finds no logged-in account.
        assertTrue(Screens.waitFor(() -> "点击登录".equals(nickname.getText().toString()), 5000));
        assertEquals(View.GONE, main.findViewById(R.id.tv_vip_end_time).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_vip_level).getVisibility());
    }
}
