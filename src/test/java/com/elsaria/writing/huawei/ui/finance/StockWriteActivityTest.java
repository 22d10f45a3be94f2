/*
 * Tests stock writing from the write tab and holds helpers that the other finance tests reuse.
 * homeWithAccountCached visits the account tab until the membership value is cached, then returns
 * to the launch tab. openFromHome taps an entry on that screen and opens the started activity, and
 * loadedList waits for the rv_content rows. A Gold member's tap leads to an ArticleActivity intent
 * flagged as financial, whose stored report belongs to the user. A Silver member's tap shows a
 * VipDialog that leads to UserVipActivity with type 2, and no article is written. With no account,
 * the screen starts login and finishes.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock writing (个股 on the write tab): recommended stocks, a tap writes the report (Gold only). */
public class StockWriteActivityTest extends AppTest {

    /** The home screen after its Mine tab cached the account (as the app gates finance on it), back on the write tab. */
    public static MainHomeActivity homeWithAccountCached() {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.navigation_account_info);
        // The finance gating reads the membership from UserPrefs, which is filled once the account
        // tab has loaded the account, so the helper waits for a non-null value before switching
        // back.
        assertTrue("the Mine tab caches the account", Screens.waitFor(() -> UserPrefs.getUserVip() != null, 5000));
        tabs.setSelectedItemId(R.id.navigation_launch);
        // Short pause with a never-true condition so the launch tab settles before callers tap its
        // entries.
        Screens.waitFor(() -> false, 100);
        return main;
    }

    /**
     * The result type is inferred from the caller's variable, so each caller names the activity it
     * expects to open.
     */
    static <T extends android.app.Activity> T openFromHome(MainHomeActivity main, int entry) throws Exception {
        Screens.tap(main.findViewById(entry));
        T screen = Screens.open(Screens.started(main));
        // Brief pause after opening, before callers inspect the new screen.
        Screens.waitFor(() -> false, 100);
        return screen;
    }

    private static RecyclerView loadedList(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // Rows are counted as children, so at least one recommendation must have been laid out.
        assertTrue("the recommendations load", Screens.waitFor(() -> list.getChildCount() > 0, 5000));
        Screens.print(screen);
        return list;
    }

    @Test
    public void aGoldMemberTapsARecommendedStockAndGetsItsReport() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009401", "GOLD");
        StockWriteActivity stock = openFromHome(homeWithAccountCached(), R.id.tv_finance_stock);
        RecyclerView list = loadedList(stock);
        String first = Screens.texts(list.getChildAt(0)).get(0);
        Screens.tap(list.getChildAt(0));
        Intent[] next = new Intent[1];
        assertTrue("the report opens", Screens.waitFor(() -> (next[0] = Screens.started(stock)) != null, 5000));
        assertEquals(ArticleActivity.class.getName(), next[0].getComponent().getClassName());
        // The extra defaults to false here, so the check fails if the intent does not carry it.
        assertTrue(next[0].getBooleanExtra("IsFinancialWriting", false));
        // AutoNewsId is a String extra that holds the numeric key into the server's article map.
        ServerState.Article report = server.state().articles.get(Integer.valueOf(next[0].getStringExtra("AutoNewsId")));
        assertEquals(user.id, report.userId);
        assertTrue(report.title, report.title.startsWith(first));
    }

    @Test
    public void aSilverMemberIsOfferedGold() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009402", "SILVER");
        StockWriteActivity stock = openFromHome(homeWithAccountCached(), R.id.tv_finance_stock);
        Screens.tap(loadedList(stock).getChildAt(0));
        // The tap opens a dialog instead of writing, and that dialog must be the membership offer.
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof VipDialog);
        Screens.tap(dialog.findViewById(R.id.tv_login));
        Intent next = Screens.started(stock);
        assertEquals(UserVipActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes the check fail if user_vip_type is absent; 2 is the value expected
        // for the Gold offer.
        assertEquals(2, next.getIntExtra("user_vip_type", -1));
        // No stored article belongs to the Silver user, so no report was written.
        assertTrue(server.state().articles.values().stream().noneMatch(a -> a.userId == user.id));
    }

    @Test
    public void withoutAnAccountTheLoginScreenOpens() throws Exception {
        // Built directly, with no login and nothing cached, the screen is expected to start login
        // by itself.
        StockWriteActivity stock = Robolectric.buildActivity(StockWriteActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(Screens.waitFor(() -> (next[0] = Screens.started(stock)) != null, 5000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(stock.isFinishing());
    }
}
