/*
 * Drives the my-articles list against the test server held by the base class. The first test
 * writes sixteen articles and checks three things: the list shows fifteen, loading more adds the
 * sixteenth, and tapping the top row opens the article screen on the newest one. The second test
 * fills the device cache while online, then points the base URL somewhere unreachable. It checks
 * that a fresh screen still shows the cached row, and restores the URL afterwards so later tests
 * reach the server.
 */
package com.elsaria.writing.huawei.ui.main.article;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Home;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.ui.myarticle.MyArticleActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My articles: the tab's list, 15 a page, cached on the device, each opening in the article screen. */
public class MyArticleFragmentTest extends AppTest {

    /**
     * Advances the main looper's clock by one second and runs whatever falls due, so the refresh
     * layout's animations have finished before any view is read.
     */
    private static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // pull-to-refresh animations
    }

    @Test
    public void theTabListsFifteenAPageAndOpensAnArticle() throws Exception {
        Accounts.logIn(server, "13800000101", "GOLD");
        ServerState.Article newest = null;
        // Even i writes the first keyword and odd i the second, so the keywords alternate. newest
        // ends as the sixteenth article (i = 15), one more than a page holds.
        for (int i = 0; i < 16; i++) newest = Articles.write(server, i % 2 == 0 ? "芯片" : "新能源汽车");
        MainHomeActivity main = Home.open(R.id.navigation_my_article);
        settle();
        RecyclerView list = main.findViewById(R.id.rv_myarticle);
        // Fifteen rows means only the first page has arrived and one article is still on the
        // server.
        assertTrue("the first page shows", Screens.waitFor(() -> list.getAdapter().getItemCount() == 15, 5000));
        // Its result is not checked; it only gives the rows time to be laid out before printing
        // and tapping.
        Screens.waitFor(() -> list.getChildCount() > 0, 2000);
        Screens.print(main);

        ((SmartRefreshLayout) main.findViewById(R.id.srf_myarticle)).autoLoadMore();
        settle();
        // 15 + 1 = 16: the load-more request brings the single article left.
        assertTrue("the second page is added", Screens.waitFor(() -> list.getAdapter().getItemCount() == 16, 5000));

        Screens.tap(list.getChildAt(0));
        Intent open = Screens.started(main);
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        // The top row carries the newest article's id, so the list runs newest first.
        assertEquals(newest.id, open.getIntExtra("AutoNewsId", -1));
        assertEquals(2, open.getIntExtra("user_article_type", 0));
        // The article screen binds the commit service, so binds to it are answered before the
        // screen is opened.
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleActivity article = Screens.open(open);
        TextView title = article.findViewById(R.id.ed_article_title);
        String expected = newest.title;
        assertTrue("the article opens", Screens.waitFor(() -> expected.equals(title.getText().toString()), 5000));
    }

    @Test
    public void myArticlesShowFromTheDeviceWhenTheServerCannotBeReached() throws Exception {
        Accounts.logIn(server, "13800000102", "SILVER");
        ServerState.Article article = Articles.write(server, "芯片");
        MyArticleActivity first = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        settle();
        RecyclerView list = first.findViewById(R.id.rv_myarticle);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        // The condition never holds, so this call only lets 500 ms pass.
        Screens.waitFor(() -> false, 500); // the page is written to the device

        // Requests now go to port 1 on the loopback address, which this test uses as a server it
        // cannot reach. The finally block puts the test server's URL back even when an assertion
        // fails.
        System.setProperty("elsaria.baseUrl", "http://127.0.0.1:1");
        try {
            MyArticleActivity offline = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
            RecyclerView cached = offline.findViewById(R.id.rv_myarticle);
            assertTrue("the cached page shows", Screens.waitFor(() -> cached.getChildCount() == 1, 5000));
            assertTrue(Screens.texts(cached).contains(article.title));
        } finally {
            System.setProperty("elsaria.baseUrl", server.baseUrl());
        }
    }
}
