/*
 * Covers the news-hot-spots screen. shownList looks through the fragment manager for the net
 * fragment that is visible and has a view, and returns its list. waitForList runs the refresh
 * animation and then polls shownList until the list has rows. The first test checks the tab labels
 * and that a title tap opens the news web page. It also checks that the edit icon leads through
 * the disclaimer to a "ZiXun" streaming article stored as "normal.sys.hot". The second test fills
 * the device cache online and then expects the same first title with the server unreachable.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Home;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleStreamingActivity;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;

import android.widget.TextView;

import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.testing.Services;

import org.junit.Test;

import appserver.ServerState;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** News hot spots: tab labels, each tab's list (kept on the device), the title and edit icon. */
public class SysHotActivityTest extends AppTest {

    /** The list of the tab being shown. */
    static RecyclerView shownList(SysHotActivity screen) {
        // Several tab fragments can be attached at once; only the one whose user-visible hint is
        // set is the tab on screen.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment that has not yet created its view is skipped, so the lookup yields null
            // rather than failing on a missing view.
            if (f instanceof SysHotFragmentNet && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_sys_hot);
            }
        }
        // Null means no visible tab has its view yet, and callers keep polling.
        return null;
    }

    static RecyclerView waitForList(SysHotActivity screen) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // pull-to-refresh animation
        // shownList is called again inside the condition because the visible fragment can change
        // or get its view while waiting.
        assertTrue("the tab's list shows", Screens.waitFor(() -> shownList(screen) != null
                && shownList(screen).getChildCount() > 0, 5000));
        // Looked up once more so the caller gets the list that satisfied the wait.
        return shownList(screen);
    }

    @Test
    public void hotSpotsShowByTabAndOpenTheirNewsOrAnArticle() throws Exception {
        Accounts.logIn(server, "13800000111", "SILVER");
        MainHomeActivity main = Home.open(R.id.navigation_launch);
        Screens.tap(main.findViewById(R.id.tv_2));
        SysHotActivity screen = Screens.open(Screens.started(main));
        assertTrue("the server's tab labels show", Screens.waitFor(
                () -> Screens.texts(screen.findViewById(R.id.sliding_tab_layout)).contains("财经"), 5000));
        RecyclerView list = waitForList(screen);
        Screens.print(screen);

        Screens.tap(list.getChildAt(0).findViewById(R.id.tv_hot_title));
        Intent news = Screens.started(screen);
        assertEquals(PublicWebViewActivity.class.getName(), news.getComponent().getClassName());
        // A title tap opens the source news page, whose URL carries the item's article id as a
        // query parameter.
        assertTrue(news.getStringExtra("mPublicUrl").contains("source-news-detail?articleId="));

        Screens.tap(list.getChildAt(0).findViewById(R.id.iv_edit));
        Dialog disclaimer = Screens.dialog();
        assertTrue(Screens.texts(disclaimer.getWindow().getDecorView()).contains("免责声明"));
        disclaimer.findViewById(R.id.ok).performClick();
        Intent write = Screens.started(screen);
        assertEquals(ArticleStreamingActivity.class.getName(), write.getComponent().getClassName());
        ArticleBean bean = (ArticleBean) write.getSerializableExtra("bean");
        assertEquals("ZiXun", bean.getPageType());
        // In this flow the article id is the news item's numeric id.
        assertTrue(bean.getArticleId().matches("\\d+"));

        Services.answerBinds(AutoArticleCommitService.class);
        ArticleStreamingActivity writing = Screens.open(write);
        TextView title = writing.findViewById(R.id.ed_article_title);
        // Up to eight seconds for the streamed title to appear.
        assertTrue("the article is written", Screens.waitFor(() -> title.getText().length() > 0, 8000));
        ServerState.Article written = server.state().articles.get(Integer.parseInt(writing.getArticleId()));
        // The server records articles written from hot spots under this type.
        assertEquals("normal.sys.hot", written.articleType);
    }

    @Test
    public void aTabShowsItsListFromTheDeviceWhenTheServerCannotBeReached() {
        Accounts.logIn(server, "13800000112", "SILVER");
        SysHotActivity online = Robolectric.buildActivity(SysHotActivity.class).setup().get();
        // Keeps the first text of the first row, the row's title, to compare with the offline
        // screen.
        String firstTitle = Screens.texts(waitForList(online).getChildAt(0)).get(0);
        // The condition never holds; the call only lets 500 ms pass.
        Screens.waitFor(() -> false, 500); // the page is written to the device

        // Points requests at port 1 on loopback, which this test uses as a server it cannot reach.
        // The finally block restores the test server's URL so later tests reach it again.
        System.setProperty("elsaria.baseUrl", "http://127.0.0.1:1");
        try {
            SysHotActivity offline = Robolectric.buildActivity(SysHotActivity.class).setup().get();
            assertEquals(firstTitle, Screens.texts(waitForList(offline).getChildAt(0)).get(0));
        } finally {
            System.setProperty("elsaria.baseUrl", server.baseUrl());
        }
    }
}
