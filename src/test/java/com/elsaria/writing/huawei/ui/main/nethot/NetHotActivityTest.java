/*
 * Follows a trending search from the launch tab to a written article. It waits for the list and
 * checks that the first row is the hottest item in the data file. Tapping that row's edit icon
 * shows the disclaimer, and confirming it starts the streaming screen with a bean of type 2 for
 * that item. Once the streaming screen fills its title, the test checks the server's record: the
 * same title, and the item's id among its news ids.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Home;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleStreamingActivity;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;

import android.widget.TextView;

import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.testing.Services;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trending searches: the list, then a tap -> disclaimer -> the streaming article screen. */
public class NetHotActivityTest extends AppTest {

    @Test
    public void aTrendingSearchIsWrittenAbout() throws Exception {
        Accounts.logIn(server, "13800000091", "SILVER");
        MainHomeActivity main = Home.open(R.id.navigation_launch);
        Screens.tap(main.findViewById(R.id.tv_3));
        NetHotActivity hot = Screens.open(Screens.started(main));
        // Runs one second of main-looper time so the refresh animation completes.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-to-refresh animation
        RecyclerView list = hot.findViewById(R.id.rv_sys_hot);
        assertTrue("the trending searches show", Screens.waitFor(() -> list.getChildCount() > 0, 5000));
        Screens.print(hot);
        // The row's texts are joined into one string so a single contains check finds the title,
        // and the string doubles as the failure message.
        String first = Screens.texts(list.getChildAt(0)).toString();
        assertTrue(first, first.contains("新一代智能芯片量产")); // the hottest in the data file

        Screens.tap(list.getChildAt(0).findViewById(R.id.iv_edit));
        Dialog disclaimer = Screens.dialog();
        assertTrue(Screens.texts(disclaimer.getWindow().getDecorView()).contains("免责声明"));
        disclaimer.findViewById(R.id.ok).performClick();

        Intent next = Screens.started(hot);
        assertEquals(ArticleStreamingActivity.class.getName(), next.getComponent().getClassName());
        ArticleBean bean = (ArticleBean) next.getSerializableExtra("bean");
        assertEquals(2, bean.getType());
        assertEquals("新一代智能芯片量产", bean.getTitle());
        // The bean's article id is the trending item's id as a string, and it is checked as a
        // number in the written article's news ids below.
        assertEquals("1001", bean.getArticleId());

        // The streaming screen binds the commit service, so binds are answered before it opens.
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleStreamingActivity writing = Screens.open(next);
        TextView title = writing.findViewById(R.id.ed_article_title);
        // Writing can take a while; up to eight seconds is allowed for the title to appear.
        assertTrue("the article is written", Screens.waitFor(() -> title.getText().length() > 0, 8000));
        // The screen's article id is a string and is parsed to find the server's record.
        ServerState.Article written = server.state().articles.get(Integer.parseInt(writing.getArticleId()));
        assertEquals(title.getText().toString(), written.title);
        assertTrue(written.newsIds.contains(1001));
    }
}
