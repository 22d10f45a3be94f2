/*
 * Exercises the search screen reached from the stock and concept write screens. openSearch goes
 * home with the account cached, opens the chosen write screen, taps its search icon and returns
 * once recommendation chips render. The first test types a query and expects a first page of 20
 * results. It then triggers load-more and expects 23, taps a hit, and checks the stored report and
 * the history. The second test picks enough stocks to push the history past eight entries and
 * checks the newest entry comes first. It also checks that the concept screen's history stays
 * hidden and that clearing hides the stock history.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock/concept search (the search icon on the stock and concept screens). */
public class FinanceSearchActivityTest extends AppTest {

    private static FinanceSearchActivity openSearch(int entry) throws Exception {
        Activity writeScreen = StockWriteActivityTest.openFromHome(StockWriteActivityTest.homeWithAccountCached(), entry);
        Screens.tap(writeScreen.findViewById(R.id.iv_search));
        FinanceSearchActivity search = Screens.open(Screens.started(writeScreen));
        RecyclerView chips = search.findViewById(R.id.rv_recommend_content);
        assertTrue("the recommendations load", Screens.waitFor(() -> chips.getChildCount() > 0, 5000));
        return search;
    }

    /**
     * Advances the main looper's clock by ms so posted and delayed work, such as the refresh
     * layout's animations, gets to run.
     */
    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void searchComesInPagesAndAHitWritesItsStockReport() throws Exception {
        Accounts.logIn(server, "13800009601", "GOLD");
        FinanceSearchActivity search = openSearch(R.id.tv_finance_stock);
        ((EditText) search.findViewById(R.id.edit_query)).setText("0");
        RecyclerView hits = search.findViewById(R.id.rv_content);
        assertTrue("the first page of 20", Screens.waitFor(() -> hits.getAdapter().getItemCount() == 20, 5000));
        SmartRefreshLayout refresh = search.findViewById(R.id.srf_layout);
        // Each poll idles 100 ms until the refresh layout is back in its None state, so the
        // load-more trigger below starts from rest.
        Screens.waitFor(() -> { idle(100); return refresh.getState() == RefreshState.None; }, 3000);
        assertTrue(refresh.autoLoadMore());
        // 23 means the second page appended 3 rows to the first 20; each poll idles so the
        // load-more animation and its callback can finish.
        assertTrue("the next page is appended", Screens.waitFor(() -> { idle(100); return hits.getAdapter().getItemCount() == 23; }, 5000));

        String name = Screens.texts(hits.getChildAt(0)).get(0);
        Screens.tap(hits.getChildAt(0));
        Intent[] next = new Intent[1];
        assertTrue("the report opens", Screens.waitFor(() -> (next[0] = Screens.started(search)) != null, 5000));
        assertEquals(ArticleActivity.class.getName(), next[0].getComponent().getClassName());
        ServerState.Article report = server.state().articles.get(Integer.valueOf(next[0].getStringExtra("AutoNewsId")));
        // The report title starts with the hit's name followed by a full-width opening
        // parenthesis.
        assertTrue(report.title, report.title.startsWith(name + "（"));
        ((EditText) search.findViewById(R.id.edit_query)).setText("");
        assertTrue("the pick joins the history",
                Screens.waitFor(() -> Screens.texts(search.findViewById(R.id.rv_log_content)).contains(name), 5000));
    }

    @Test
    public void theHistoryKeepsTheLatestEightOfEachType() throws Exception {
        Accounts.logIn(server, "13800009602", "GOLD");
        FinanceSearchActivity search = openSearch(R.id.tv_finance_stock);
        RecyclerView chips = search.findViewById(R.id.rv_recommend_content);
        RecyclerView history = search.findViewById(R.id.rv_log_content);
        // Eight chip taps fill the stock history up to its limit.
        for (int i = 0; i < 8; i++) {
            Screens.tap(chips.getChildAt(i));
        }
        // The refresh icon replaces the chips, so chip 0 can become a ninth pick.
        Screens.tap(search.findViewById(R.id.iv_refresh));
        Screens.waitFor(() -> false, 300);
        String ninth = Screens.texts(chips.getChildAt(0)).get(0);
        Screens.tap(chips.getChildAt(0));
        // After nine picks the count is still 8 and the newest pick is at position 0, which means
        // the oldest entry was dropped.
        assertTrue(Screens.waitFor(() -> history.getAdapter().getItemCount() == 8
                && Screens.texts(history.getChildAt(0)).contains(ninth), 5000));

        // A second search screen opened from the concept entry reads the concept history, which
        // stays hidden because only stocks were picked.
        FinanceSearchActivity concepts = openSearch(R.id.tv_finance_concept);
        assertEquals("stocks are not in the concept history", View.GONE,
                concepts.findViewById(R.id.layout_log_search).getVisibility());

        // The first search screen is still used here; its clear icon empties the stock history.
        Screens.tap(search.findViewById(R.id.iv_clear));
        // clearing empties this type's history
        assertTrue(Screens.waitFor(() -> search.findViewById(R.id.layout_log_search).getVisibility() == View.GONE, 5000));
    }
}
