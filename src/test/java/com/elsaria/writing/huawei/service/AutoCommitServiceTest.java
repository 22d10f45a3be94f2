/*
 * Logs in a GOLD user, creates an article on the test server, and opens AssistWritingActivity with
 * two paragraphs, a title and the article id. Services.answerBinds lets the screen bind
 * AutoCommitService. RxJava's computation scheduler is swapped for a TestScheduler, so the test
 * moves time by hand. The server's save count must be 0 after 28 s, 1 after 30 s with the title
 * and both paragraphs, and 2 after another 30 s.
 */
package com.elsaria.writing.huawei.service;

import android.content.Intent;

import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;
import com.elsaria.writing.huawei.ui.writingdrag.AssistWritingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import appserver.ServerState;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** AutoCommitService: the assist-writing screen's draft is saved on the server every 30 seconds. */
public class AutoCommitServiceTest extends AppTest {

    @Test
    public void theDraftIsSavedEveryThirtySeconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every Rx timer on the computation scheduler now runs on this clock. The reset in finally
        // puts the default scheduler back, even when an assertion fails.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Accounts.logIn(server, "13800000013", "GOLD");
            ServerState.Article article = Articles.write(server, "芯片");
            Services.answerBinds(AutoCommitService.class);
            Screens.open(new Intent(RuntimeEnvironment.getApplication(), AssistWritingActivity.class)
                    .putStringArrayListExtra("originlStr", new ArrayList<>(Arrays.asList("<p>我的第一段。</p>", "<p>我的第二段。</p>")))
                    .putExtra("m_title", "我的文章").putExtra("article_id", String.valueOf(article.id)).putExtra("NewsId", 1001));
            // These real-time pauses let the screen and service settle, because advancing the test
            // clock does not move real time.
            Screens.waitFor(() -> false, 300);
            clock.advanceTimeBy(28, TimeUnit.SECONDS); // the 30th tick (one at once, then each second) saves
            Screens.waitFor(() -> false, 300);
            // With one tick at 0 s and then one each second, 28 s gives ticks 0 to 28, which is 29
            // ticks, so the save has not run yet.
            assertEquals(0, article.saves);
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            // Advancing the clock to 30 s fires the 30th tick at 29 s. The save request still goes
            // to the server, so the count is polled here.
            assertTrue("saved after 30 s", Screens.waitFor(() -> article.saves == 1, 5000));
            assertEquals("我的文章", article.title);
            // The saved content is passed as the assertion message, so a failure shows what was
            // actually sent.
            assertTrue(article.content, article.content.contains("我的第一段。") && article.content.contains("我的第二段。"));
            // The next 30 s brings in the 60th tick, which should trigger the second save.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue("and again 30 s later", Screens.waitFor(() -> article.saves == 2, 5000));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
