/*
 * Checks that on a 900 by 900 dp screen the article screen's right panel is visible and its
 * related, extended and search tabs all fill from the test server. It also checks that tapping a
 * related item starts drafting with that news id. tab finds a tab's view by fragment class among
 * the article screen's attached fragments. filled moves the main looper's clock before reading a
 * list's row count, which is why it is polled inside Screens.waitFor rather than checked once.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;
import com.elsaria.writing.huawei.ui.article.frags.ExtendFragment;
import com.elsaria.writing.huawei.ui.article.frags.RelateFragment;
import com.elsaria.writing.huawei.ui.article.frags.SearchFragment;
import com.elsaria.writing.huawei.ui.assist.AssistSlideDragActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On a near-square screen the article screen's right panel shows the reference tabs: related, extended, search. */
@Config(qualifiers = "w900dp-h900dp")
public class ArticleReferencePanelTest extends AppTest {

    /**
     * Returns the view of the first attached fragment that is an instance of the given class. When
     * none matches it throws an AssertionError instead of returning null, so a missing tab fails
     * here rather than as a later NullPointerException on findViewById.
     */
    static View tab(ArticleActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static boolean filled(RecyclerView list) {
        // the tabs load through pull-to-refresh, which runs on animation frames
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Turns true once the list has laid out at least one row, so an empty server answer keeps
        // it false until the wait's timeout.
        return list.getChildCount() > 0;
    }

    @Test
    public void theThreeTabsShowReferencesAndATapOpensDrafting() throws Exception {
        Accounts.logIn(server, "13700000703", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleActivity screen = ArticleActivityTest.open(article);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_right_layout).getVisibility());

        RecyclerView related = tab(screen, RelateFragment.class).findViewById(R.id.rv_content);
        RecyclerView extended = tab(screen, ExtendFragment.class).findViewById(R.id.rv_content);
        // Both reference lists are awaited before the search tab is used, each for up to 5000 ms.
        assertTrue("related news", Screens.waitFor(() -> filled(related), 5000));
        assertTrue("extended news", Screens.waitFor(() -> filled(extended), 5000));
        View search = tab(screen, SearchFragment.class);
        ((EditText) search.findViewById(R.id.et_edit_input)).setText("人工智能");
        // Tapping the search button sends the typed words, and the results land in a separate list
        // from the input's view.
        Screens.tap(search.findViewById(R.id.bt_seek_search));
        RecyclerView found = search.findViewById(R.id.rv_seek_list);
        assertTrue("news found for the article's key words", Screens.waitFor(() -> filled(found), 5000));
        Screens.print(screen);

        // The first related row is expected to hold the article's first source news, whose id the
        // drafting intent must carry as the NewsId string extra.
        Screens.tap(related.getChildAt(0));
        Intent drafting = Screens.started(screen);
        assertEquals(AssistSlideDragActivity.class.getName(), drafting.getComponent().getClassName());
        assertEquals(String.valueOf(article.newsIds.get(0)), drafting.getStringExtra("NewsId"));
    }
}
