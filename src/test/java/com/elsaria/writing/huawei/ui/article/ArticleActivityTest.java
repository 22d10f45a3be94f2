/*
 * Drives the article screen against the test server. Each test logs a user in, has the server
 * write an article, lets the auto-commit service answer binds, and opens the screen the way the
 * article list does. Text changes reach the screen through type, which sends the editor the same
 * callback URL the page sends. Saves are observed through the article's save counter on the
 * server. The tests cover saving by button, on leaving, by timer and before sharing, plus the
 * quick-edit reorder, copy, the chart page and the read-only mode of a user with no level.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.Intent;
import android.widget.TextView;

import com.elsaria.librichtextweb.RichEditor;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLEncoder;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The article screen: load, read, edit, save, and its tools. */
public class ArticleActivityTest extends AppTest {

    /** Opened as the my-articles list opens it. */
    static ArticleActivity open(ServerState.Article article) {
        // The extras follow the article list's intent; AutoNewsId names the article the screen
        // fetches.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("AutoNewsId", article.id)
                .putExtra("write_type_show", 1)
                .putExtra("article_type", 0)
                .putExtra("user_article_type", 2);
        ArticleActivity screen = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        RichEditor editor = ArticleStreamingActivityTest.editorOf(screen);
        // Loading counts as done when the editor holds characters 3 to 19 of the stored content,
        // which skips the first three; the content must therefore be at least 20 characters long.
        assertTrue("the article loads", Screens.waitFor(() -> editor.getHtml() != null
                && editor.getHtml().contains(article.content.substring(3, 20)), 5000));
        return screen;
    }

    /** The paragraphs of stored HTML. */
    static List<String> paragraphs(String html) {
        List<String> out = new ArrayList<>();
        // The lookbehind splits after each closing tag and keeps the tag, so "<p>a</p><p>b</p>"
        // gives "<p>a</p>" and "<p>b</p>". Empty pieces are dropped, and any text after the last
        // tag becomes a piece of its own.
        for (String p : html.split("(?<=</p>)")) if (!p.isEmpty()) out.add(p);
        return out;
    }

    /** What the editor page reports when the person changes the text. */
    static void type(RichEditor editor, String html) throws Exception {
        // URLEncoder writes spaces as +, which would come back as a literal +, so they are turned
        // into %20 before the callback URL reaches the editor's WebViewClient.
        Shadows.shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
    }

    @Test
    public void aGoldUserReadsEditsAndSaves() throws Exception {
        Accounts.logIn(server, "13800000081", "GOLD");
        ServerState.Article article = Articles.write(server, "芯片");
        article.content += "<p style='color: red;'>内容由AI生成，仅供参考</p>"; // as an earlier save left it
        // Without this, bindService would hand the screen a null binder.
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleActivity screen = open(article);
        RichEditor editor = ArticleStreamingActivityTest.editorOf(screen);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of times the notice appears.
        assertEquals("the notice shows once", 1, editor.getHtml().split("内容由AI生成，仅供参考", -1).length - 1);
        assertEquals(article.title, ((TextView) screen.findViewById(R.id.ed_article_title)).getText().toString());
        assertTrue("a GOLD user may edit", editor.isEnabled());
        Screens.print(screen);

        type(editor, "<p>改写后的第一段。</p><p>第二段。</p>");
        Screens.tap(screen.findViewById(R.id.tv_right));
        assertTrue("saved", Screens.waitFor(() -> article.saves == 1, 5000));
        assertEquals("<p>改写后的第一段。</p><p>第二段。</p>", article.content);
    }

    @Test
    public void quickEditChangesTheArticleAndLeavingSavesIt() throws Exception {
        Accounts.logIn(server, "13800000082", "GOLD");
        ServerState.Article article = Articles.write(server, "芯片");
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleActivity screen = open(article);
        RichEditor editor = ArticleStreamingActivityTest.editorOf(screen);
        String first = paragraphs(article.content).get(0);
        String second = paragraphs(article.content).get(1);

        Screens.tap(screen.findViewById(R.id.tv_article_shortcut_editing));
        // The quick-edit screen is built from the intent the article screen started.
        ShortcutEditingActivity quick = Screens.open(Screens.started(screen));
        RecyclerView cards = quick.findViewById(R.id.rv_content);
        // At least two cards must be laid out so that the first can move below the second.
        Screens.waitFor(() -> cards.getChildCount() > 1, 2000);
        Screens.print(quick);
        Screens.tap(cards.getChildAt(0).findViewById(androidx.legacy.v4.R.id.top)); // first paragraph one down
        Screens.tap(quick.findViewById(R.id.tv_right));
        assertTrue(quick.isFinishing());
        assertTrue("the editor shows the new order",
                editor.getHtml().indexOf(second) < editor.getHtml().indexOf(first));

        Screens.tap(screen.findViewById(R.id.iv_back));
        // Back saves the reordered text. The screen's finishing is waited on separately, since it
        // need not have happened by the time the save arrives.
        assertTrue("saved on leaving", Screens.waitFor(() -> article.saves == 1, 5000));
        assertTrue(article.content.indexOf(second) < article.content.indexOf(first));
        assertTrue(Screens.waitFor(screen::isFinishing, 2000));
    }

    @Test
    public void autoSavesEveryFiveMinutesWhileEditable() throws Exception {
        // Interval timers on the computation scheduler run on this virtual clock, so five minutes
        // pass without real waiting. The reset in finally gives later tests the real schedulers
        // back.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Accounts.logIn(server, "13800000083", "GOLD");
            ServerState.Article article = Articles.write(server, "芯片");
            Services.answerBinds(AutoArticleCommitService.class);
            ArticleActivity screen = open(article);
            type(ArticleStreamingActivityTest.editorOf(screen), "<p>自动保存的内容。</p>");
            // Steps one virtual second at a time and runs the main looper after each step, so work
            // that a tick posts to the main thread is done before the next tick. After the loop
            // the clock stands at 289 s.
            for (int second = 1; second < 290; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // Leaves a little real time for any request already sent to reach the server, so the
            // zero below means no save was started.
            Screens.waitFor(() -> false, 300);
            assertEquals(0, article.saves);
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            assertTrue("saved after 300 s", Screens.waitFor(() -> article.saves == 1, 5000));
            assertEquals("<p>自动保存的内容。</p>", article.content);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void copyShareAndEventChart() throws Exception {
        Accounts.logIn(server, "13800000084", "GOLD");
        ServerState.Article article = Articles.write(server, "芯片");
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleActivity screen = open(article);
        // The first paragraph's text without its tags; the copied plain text must begin with it,
        // followed by a line break.
        String first = paragraphs(article.content).get(0).replace("<p>", "").replace("</p>", "");

        Screens.tap(screen.findViewById(R.id.tv_article_copy));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(first + "\n"));

        Screens.tap(screen.findViewById(R.id.tv_article_atlas));
        Intent chart = Screens.started(screen);
        assertEquals(PublicWebViewActivity.class.getName(), chart.getComponent().getClassName());
        assertTrue(chart.getStringExtra("mPublicUrl").contains("/m/article/chart/"));
        assertTrue(chart.getStringExtra("mPublicUrl").endsWith("/" + article.id));

        Screens.tap(screen.findViewById(R.id.iv_right));
        assertTrue("the share sheet shows", Screens.waitFor(() -> {
            PopupWindow shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        }, 5000));
        // Tapping share saves the article first, and the save is already counted by the time the
        // sheet shows.
        assertEquals("saved before sharing", 1, article.saves);
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(sheet.getContentView().findViewById(R.id.share_btn_wechat));
        assertEquals("WeChat is not installed here", "分享已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutALevelOnlyReads() throws Exception {
        Accounts.logIn(server, "13800000085", null);
        ServerState.Article article = Articles.write(server, "芯片");
        Services.answerBinds(AutoArticleCommitService.class);
        ArticleActivity screen = open(article);
        RichEditor editor = ArticleStreamingActivityTest.editorOf(screen);
        assertFalse("read-only", editor.isEnabled());
        // For this user the editor's HTML is wrapped in an element that blocks text selection.
        assertTrue("the text cannot be selected", editor.getHtml().startsWith("<a onselectstart"));

        Screens.tap(screen.findViewById(R.id.tv_right));
        Dialog prompt = Screens.dialog();
        // For this user, the save button opens a prompt about the trial uses the platform grants,
        // instead of saving.
        assertTrue(Screens.texts(prompt.getWindow().getDecorView()).toString().contains("平台赠送体验次数"));
        // Gives any save request time to arrive, so the zero means none was sent.
        Screens.waitFor(() -> false, 300);
        assertEquals("nothing is saved without the user's consent", 0, article.saves);

        prompt.dismiss();
        // With the prompt dismissed, back still leaves the screen open.
        screen.onBackPressed(); // the back gesture
        assertFalse("the screen waits for the person's choice", screen.isFinishing());
    }
}
