/*
 * Opens the reference-article screen directly with an intent that carries the article's title, id,
 * content paragraphs, search words and two flags. It then waits for each of the screen's three tab
 * fragments to show rows. filled is the poll condition: it advances the main looper, finds the
 * first attached fragment of the requested class and reports whether that fragment's list has
 * children. A tab that is not yet attached counts as not filled.
 */
package com.elsaria.writing.huawei.ui.library;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.frags.ExtendFragment;
import com.elsaria.writing.huawei.ui.article.frags.RelateFragment;
import com.elsaria.writing.huawei.ui.article.frags.SearchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import appserver.ServerState;

import static org.junit.Assert.assertTrue;

/** The reference-article screen (opened by nothing): its related, extended and search tabs for an article. */
public class TextLibActivityTest extends AppTest {

    /**
     * Returns true only when a fragment of the class is attached and its list, looked up by
     * listId, has at least one child; it returns false otherwise.
     */
    static boolean filled(TextLibActivity screen, Class<? extends Fragment> tab, int listId) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // pull-to-refresh frames
        // Only the first fragment of the matching class is examined, because the return inside the
        // loop ends the search.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return ((RecyclerView) f.getView().findViewById(listId)).getChildCount() > 0;
        }
        return false;
    }

    @Test
    public void theTabsShowTheArticlesReferences() throws Exception {
        Accounts.logIn(server, "13700000708", "GOLD");
        // The article must exist on the server, because the screen only gets its id and title.
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        // article_id is sent as a String of the numeric id, and article_content as a serializable
        // ArrayList of paragraphs.
        TextLibActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TextLibActivity.class)
                .putExtra("right_title", article.title).putExtra("article_id", String.valueOf(article.id))
                .putExtra("article_content", new ArrayList<>(Arrays.asList("第一段", "第二段")))
                .putExtra("search_words", "芯片").putExtra("m_is_auto_update", false).putExtra("m_article_type", ""));
        assertTrue("related", Screens.waitFor(() -> filled(screen, RelateFragment.class, R.id.rv_content), 5000));
        assertTrue("extended", Screens.waitFor(() -> filled(screen, ExtendFragment.class, R.id.rv_content), 5000));
        // The search tab's list uses its own id, rv_seek_list, unlike the other two tabs.
        assertTrue("searched", Screens.waitFor(() -> filled(screen, SearchFragment.class, R.id.rv_seek_list), 5000));
        Screens.print(screen);
    }
}
