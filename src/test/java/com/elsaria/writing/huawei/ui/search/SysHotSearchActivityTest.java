/*
 * Searches hot topics as a SILVER member. A keyword search fills the result list, and switching to
 * the time sort fills it again. The first result's edit icon goes through the disclaimer dialog
 * and starts ArticleActivity for an article the server records against the user. A second instance
 * of the screen shows the keyword in its history, the delete icon empties that history, and the
 * back icon finishes the screen.
 */
package com.elsaria.writing.huawei.ui.search;

import android.app.Dialog;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hot search: keyword and sort search, the kept search history, then writing on a found topic. */
public class SysHotSearchActivityTest extends AppTest {

    /** Opened with the Intent that SysHotFragment's search icon builds. */
    private static SysHotSearchActivity open() throws Exception {
        return Screens.open(new Intent().setClass(RuntimeEnvironment.getApplication(), SysHotSearchActivity.class));
    }

    /**
     * Advances the paused main-looper clock by one second, so delayed posts and animation frames
     * queued after a search get to run.
     */
    private static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // pull-to-refresh animation
    }

    @Test
    public void aFoundTopicIsWrittenAndTheSearchIsKept() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800000121", "SILVER");
        SysHotSearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_src_text)).setText("芯片");
        Screens.tap(search.findViewById(R.id.tv_search));
        settle();
        RecyclerView results = search.findViewById(R.id.rv_search_content);
        assertTrue("topics are found", Screens.waitFor(() -> results.getChildCount() > 0, 5000));
        // The found texts double as the failure message, so a mismatch prints what the list held.
        assertTrue(Screens.texts(results).toString(), Screens.texts(results).toString().contains("芯片"));
        Screens.tap(search.findViewById(R.id.tv_sorttime));
        // Selection is asserted immediately; the refilled results are waited for on the next line.
        assertTrue(search.findViewById(R.id.tv_sorttime).isSelected());
        assertTrue(Screens.waitFor(() -> results.getChildCount() > 0, 5000));
        Screens.print(search);

        // Taps the edit icon inside the first row, not the row itself.
        Screens.tap(results.getChildAt(0).findViewById(R.id.iv_edit));
        Dialog disclaimer = Screens.dialog();
        assertTrue(Screens.texts(disclaimer.getWindow().getDecorView()).contains("免责声明"));
        disclaimer.findViewById(R.id.ok).performClick();
        assertTrue("the article is written", Screens.waitFor(() -> {
            // peekNextStartedActivity leaves the intent queued, so Screens.started below can still
            // take it.
            Intent next = Shadows.shadowOf(search).peekNextStartedActivity();
            return next != null && ArticleActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000));
        Intent next = Screens.started(search);
        // AutoNewsId carries the server's numeric article key as a string, so it is parsed before
        // the lookup.
        ServerState.Article written = server.state().articles.get(Integer.parseInt(next.getStringExtra("AutoNewsId")));
        assertEquals(user.id, written.userId);

        // The history appears in a fresh activity instance, so it is kept outside any one screen.
        SysHotSearchActivity again = open();
        RecyclerView history = again.findViewById(R.id.rv_search);
        assertTrue("the search is kept", Screens.waitFor(() -> Screens.texts(history).contains("芯片"), 5000));
        Screens.tap(again.findViewById(R.id.iv_del));
        assertTrue("the history is cleared", Screens.waitFor(() -> history.getAdapter().getItemCount() == 0, 5000));
        Screens.tap(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
    }
}
