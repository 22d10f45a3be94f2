/*
 * Tests the drafting screen, whose left list holds one news item's sentences and whose right list
 * holds the draft paragraphs. sentences waits for the left list, found by its view tag. draft
 * collects the text of every laid-out right-list row. write opens the started EditActivity, types
 * and confirms. The first test reaches drafting through the article and related screens and checks
 * add, undo, redo, edit, and saving into the article editor. The second builds the intent by hand
 * and checks move, delete, add, next news item and the ArticleEvent posted on back.
 */
package com.elsaria.writing.huawei.ui.assist;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.event.ArticleEvent;
import com.elsaria.librichtextweb.RichEditor;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Events;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.edit.EditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Drafting from a reference news item's sentences; saving or leaving hands the draft to the article screen. */
public class AssistSlideDragActivityTest extends AppTest {

    static RecyclerView sentences(AssistSlideDragActivity screen) {
        // The left list is found by its tag across the whole window; a null result keeps the wait
        // false instead of throwing.
        RecyclerView news = (RecyclerView) screen.getWindow().getDecorView().findViewWithTag("RecyclerViewLeftManager");
        assertTrue("the news item's sentences show",
                Screens.waitFor(() -> news != null && news.getChildCount() > 0, 5000));
        return news;
    }

    /**
     * Reads the text view with the given id in the row-th laid-out child, so only rows currently
     * on screen can be read.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static List<String> draft(AssistSlideDragActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_right_content);
        List<String> out = new ArrayList<>();
        // Only laid-out children are collected, so the draft size checks assume the whole draft
        // fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list, i, R.id.tv_content));
        return out;
    }

    static void write(Intent editor, String text) throws Exception {
        EditActivity edit = Screens.open(editor);
        ((EditText) edit.findViewById(R.id.et_input_content)).setText(text);
        // The right button of the editor screen confirms the typed text; the tests then expect the
        // drafting list to show it.
        Screens.tap(edit.findViewById(R.id.tv_right));
    }

    @Test
    public void aSentenceAddedUndoneRedoneEditedThenSavedGoesToTheArticle() throws Exception {
        Accounts.logIn(server, "13700000704", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        Services.answerBinds(AutoArticleCommitService.class);
        // The article screen is built with the article id as an int and user_article_type 2, and
        // its title is awaited before the related screen is opened from it.
        ArticleActivity articleScreen = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                        .putExtra("AutoNewsId", article.id).putExtra("user_article_type", 2)).setup().get();
        TextView title = articleScreen.findViewById(R.id.ed_article_title);
        assertTrue(Screens.waitFor(() -> article.title.equals(title.getText().toString()), 5000));
        Screens.tap(articleScreen.findViewById(R.id.tv_article_matter));
        RecyclerView related = Screens.open(Screens.started(articleScreen)).findViewById(R.id.rv_content);
        assertTrue(Screens.waitFor(() -> related.getChildCount() > 0, 5000));
        Screens.tap(related.getChildAt(0));
        // The article screen starts drafting after the related tap, so its started intent is
        // opened rather than a built one.
        AssistSlideDragActivity screen = Screens.open(Screens.started(articleScreen));
        RecyclerView news = sentences(screen);
        Screens.print(screen);
        // The count before adding is the base for the next checks: with 3 paragraphs, the add
        // makes 4 and the undo makes 3 again.
        int paragraphs = draft(screen).size();
        String sentence = text(news, 0, R.id.tv_text_repe);

        // The enter icon on the first sentence row puts that sentence at the top of the draft.
        Screens.tap(news.getChildAt(0).findViewById(R.id.iv_source_bind_enter));
        assertEquals(paragraphs + 1, draft(screen).size());
        assertEquals(sentence, draft(screen).get(0));
        Screens.tap(screen.findViewById(R.id.iv_undo));
        assertEquals(paragraphs, draft(screen).size());
        Screens.tap(screen.findViewById(R.id.iv_redo));
        assertEquals(sentence, draft(screen).get(0));

        RecyclerView draftList = screen.findViewById(R.id.rv_right_content);
        // Tapping the first draft card starts EditActivity, and the confirmed text replaces that
        // paragraph in the same place.
        Screens.tap(draftList.getChildAt(0).findViewById(R.id.card_view));
        write(Screens.started(screen), "改写的一句。");
        assertEquals("改写的一句。", draft(screen).get(0));

        // The original button finishes drafting and hands the draft to the article screen. That
        // screen's rich editor, the last child of its content layout, must then hold the edited
        // line as a p element.
        Screens.tap(screen.findViewById(R.id.iv_original));
        assertTrue(screen.isFinishing());
        ViewGroup content = articleScreen.findViewById(R.id.ll_content);
        RichEditor editor = (RichEditor) content.getChildAt(content.getChildCount() - 1);
        assertTrue("the article screen shows the draft", editor.getHtml().contains("<p>改写的一句。</p>"));
    }

    @Test
    public void reorderDeleteAddAndNextArticleThenBackPostsTheDraft() throws Exception {
        Accounts.logIn(server, "13700000705", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        ArrayList<String> paragraphs = new ArrayList<>();
        // The lookbehind splits after each closing p tag and keeps the tag, so each piece is one
        // whole paragraph; for example "<p>a</p><p>b</p>" gives "<p>a</p>" and "<p>b</p>", and
        // empty pieces are skipped.
        for (String p : article.content.split("(?<=</p>)")) if (!p.isEmpty()) paragraphs.add(p);
        ArrayList<String> next = new ArrayList<>();
        // Like the related screen, newIds holds every source id after the opened one, as strings.
        for (Integer id : article.newsIds.subList(1, article.newsIds.size())) next.add(String.valueOf(id));
        // what the article screen sends when a related news item is chosen
        AssistSlideDragActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AssistSlideDragActivity.class)
                .putStringArrayListExtra("originlStr", paragraphs).putExtra("m_title", article.title)
                .putExtra("NewsId", String.valueOf(article.newsIds.get(0))).putExtra("article_id", String.valueOf(article.id))
                .putExtra("m_article_type", "").putExtra("IsFinancialWriting", false).putExtra("search_keywords", "")
                .putExtra("tag", "相关文章").putStringArrayListExtra("newIds", next));
        // The first sentence of the first news item is kept to detect when the next item has
        // replaced it.
        String firstNews = text(sentences(screen), 0, R.id.tv_text_repe);
        List<String> start = draft(screen);
        RecyclerView draftList = screen.findViewById(R.id.rv_right_content);

        // The top view in the first row moves that paragraph down one place, so the first two
        // paragraphs swap.
        Screens.tap(draftList.getChildAt(0).findViewById(androidx.legacy.v4.R.id.top)); // one down
        assertEquals(start.get(1), draft(screen).get(0));
        assertEquals(start.get(0), draft(screen).get(1));
        // Deleting the row that moved up puts the original first paragraph back at index 0 and
        // leaves the draft one shorter.
        Screens.tap(draftList.getChildAt(0).findViewById(R.id.iv_drag_icon)); // delete
        assertEquals(start.size() - 1, draft(screen).size());
        assertEquals(start.get(0), draft(screen).get(0));
        // The add view starts the editor, and the confirmed text goes to the top of the draft.
        Screens.tap(screen.findViewById(R.id.add_view));
        write(Screens.started(screen), "新加的一句。");
        assertEquals("新加的一句。", draft(screen).get(0));

        Screens.tap(screen.findViewById(R.id.next_chapter));
        // The same left list is reused, so its first row is polled until its text differs from the
        // first news item's.
        RecyclerView news = sentences(screen);
        assertTrue("the next news item's sentences show",
                Screens.waitFor(() -> !firstNews.equals(text(news, 0, R.id.tv_text_repe)), 5000));

        Events<ArticleEvent> posted = Events.record(ArticleEvent.class);
        // Going back posts an ArticleEvent whose content is the draft as HTML paragraphs, starting
        // with the added line and then the original first paragraph.
        screen.onBackPressed();
        posted.stop();
        assertEquals(article.title, posted.last().getTitle());
        assertTrue(posted.last().getContent().startsWith("<p>新加的一句。</p>" + "<p>" + start.get(0)));
    }
}
