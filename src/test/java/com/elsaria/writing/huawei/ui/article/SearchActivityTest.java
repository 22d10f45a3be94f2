/*
 * Follows search from RelateActivity. The search icon starts SearchActivity, the typed words go in
 * through the keyboard's search action, and the results come from the test server. A tap on a
 * result posts an AssistSlideEvent with the search tag and the article id. Clearing the input then
 * shows the history holding the searched words, and clearing the history hides it and empties the
 * ArticleLink table of the app's local database.
 */
package com.elsaria.writing.huawei.ui.article;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Events;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.bean.ArticleLink;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** News search, opened from the related-news screen for the article; typed key words; its local history. */
public class SearchActivityTest extends AppTest {

    @Test
    public void searchesTheKeyWordsKeepsThemInHistoryAndATapAsksForDrafting() throws Exception {
        Accounts.logIn(server, "13700000702", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能");
        RelateActivity relate = Screens.open(RelateActivityTest.asTheArticleScreenOpensIt(article, "人工智能"));
        Screens.tap(relate.findViewById(R.id.search_icon));
        SearchActivity search = Screens.open(Screens.started(relate));
        EditText input = search.findViewById(R.id.et_edit_input);
        input.setText("人工智能");
        // onEditorAction with IME_ACTION_SEARCH submits as the keyboard's search key would, with
        // no button tap.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_seek_list);
        assertTrue("the typed key words are searched",
                Screens.waitFor(() -> {
                    // the pull-to-refresh runs on animation frames: let the main looper's clock move
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return results.getChildCount() > 0;
                }, 5000));
        Screens.print(search);

        Events<AssistSlideEvent> events = Events.record(AssistSlideEvent.class);
        Screens.tap(results.getChildAt(0));
        events.stop();
        assertEquals("搜索", events.last().getTag());
        // The article id can only have reached the event through RelateActivity passing it on when
        // it started the search screen.
        assertEquals(String.valueOf(article.id), events.last().getArticle_id());

        // Emptying the input brings the history view back in place of the results.
        Screens.tap(search.findViewById(R.id.tv_text_delete));
        View history = search.findViewById(R.id.history_view);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(Screens.texts(history).contains("人工智能"));

        Screens.tap(search.findViewById(R.id.clear_rl_history));
        assertEquals(View.GONE, history.getVisibility());
        // Reading the DAO session directly checks that the stored rows are removed, not only the
        // visible list.
        assertTrue(((SampleApplicationLike) search.getApplication()).getDaoSession().loadAll(ArticleLink.class).isEmpty());
    }
}
