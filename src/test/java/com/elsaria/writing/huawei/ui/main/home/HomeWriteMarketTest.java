/*
 * Checks that a Gold member's two market buttons on the write tab each open a financial article.
 * articleTitleFrom taps a button and waits for the started intent. It then checks the target and
 * the financial flag, and looks up the article's title in the server state by the id the intent
 * carries. The account is cached first through homeWithAccountCached.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.content.Intent;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;

import org.junit.Test;

import appserver.ServerState;

import static com.elsaria.writing.huawei.ui.finance.StockWriteActivityTest.homeWithAccountCached;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The write tab's market opening / close article (开盘 / 收盘), Gold members only. */
public class HomeWriteMarketTest extends AppTest {

    private static String articleTitleFrom(MainHomeActivity main, int button) {
        Screens.tap(main.findViewById(button));
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the captured intent goes into a
        // one-element array. The loop polls until started returns one.
        assertTrue("the article opens", Screens.waitFor(() -> (next[0] = Screens.started(main)) != null, 5000));
        assertEquals(ArticleActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("IsFinancialWriting", false));
        // Here AutoNewsId is a string extra, so it is parsed before looking up the server's
        // article record.
        return server.state().articles.get(Integer.valueOf(next[0].getStringExtra("AutoNewsId"))).title;
    }

    @Test
    public void aGoldMemberGetsTheOpeningAndTheCloseArticles() throws Exception {
        Accounts.logIn(server, "13800009701", "GOLD");
        // Builds the home screen with the account already cached, which the Gold-only buttons rely
        // on.
        MainHomeActivity main = homeWithAccountCached();
        assertEquals("今日开盘速递", articleTitleFrom(main, R.id.tv_finance_start));
        // A short pause between the two taps; the condition never holds.
        Screens.waitFor(() -> false, 300);
        assertEquals("今日收盘综述", articleTitleFrom(main, R.id.tv_finance_collect));
    }
}
