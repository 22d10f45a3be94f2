/*
 * Drives ArticleStreamingActivity against the test server in three cases: a new article written
 * from typed keywords, a rewrite of an existing article streamed in, and a rewrite whose server
 * route fails. Each test builds the screen with Robolectric from an intent. It then polls the rich
 * editor that editorOf takes from the content layout. The failure test swaps the server's doWrite
 * handler by reflection for one that blocks on the shared ServerState monitor until the title is
 * seen. The previous handler is put back in finally.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsaria.librichtextweb.RichEditor;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import appserver.AppServer;
import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Generating an article: the writing request and the article shown; a changed version streamed in. */
public class ArticleStreamingActivityTest extends AppTest {

    /**
     * The rich editor is taken as the last child of the content layout, so any view added after it
     * would break every test that uses this lookup.
     */
    static RichEditor editorOf(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(R.id.ll_content);
        return (RichEditor) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void keywordsAreWrittenAndTheArticleIsShown() {
        ServerState.User user = Accounts.logIn(server, "13800000071", "GOLD");
        Services.answerBinds(AutoArticleCommitService.class);
        // What MingTiActivity sends for typed keywords.
        ArticleBean bean = new ArticleBean();
        // These bean fields copy what the sending screen puts in the intent; no article id is
        // given, so the test then expects a newly stored article for this user.
        bean.setPageType("MingTi");
        bean.setType(5);
        bean.setTitle("芯片");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleStreamingActivity.class)
                .putExtra("bean", bean);
        ArticleStreamingActivity screen = Robolectric.buildActivity(ArticleStreamingActivity.class, intent).setup().get();
        RichEditor editor = editorOf(screen);

        // A one-element array lets the polling lambda hand the found article back out, since a
        // captured local must be effectively final.
        ServerState.Article[] written = new ServerState.Article[1];
        assertTrue("the written article is shown", Screens.waitFor(() -> {
            // Scans all stored articles and keeps the last one owned by this user; the wait stays
            // false until the editor's HTML is non-null and contains that article's content.
            for (ServerState.Article a : server.state().articles.values()) if (a.userId == user.id) written[0] = a;
            return written[0] != null && editor.getHtml() != null && editor.getHtml().contains(written[0].content);
        }, 10000));
        assertTrue(written[0].keywords.contains("芯片"));
        // The title may arrive after the body, so it is polled on its own for up to 2000 ms.
        assertTrue(Screens.waitFor(() -> written[0].title.equals(
                ((TextView) screen.findViewById(R.id.ed_article_title)).getText().toString()), 2000));
        Screens.print(screen);
    }

    /** 换稿: MingTiActivity and NetHotActivity open the screen with the article and its change level. */
    @Test
    public void aChangedArticleIsStreamedIn() throws Exception {
        Accounts.logIn(server, "13800000072", "GOLD");
        Services.answerBinds(AutoArticleCommitService.class);
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        // AutoNewsId as a string plus NowChange 1 asks for a rewrite; the test then expects the
        // server's record to hold nowChange 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleStreamingActivity.class)
                .putExtra("AutoNewsId", String.valueOf(article.id))
                .putExtra("NowChange", 1);
        ArticleStreamingActivity screen = Robolectric.buildActivity(ArticleStreamingActivity.class, intent).setup().get();
        RichEditor editor = editorOf(screen);
        // Waiting for the closing notice text marks the end of the stream, so the content check
        // below runs on the finished text.
        assertTrue("the streamed text ends with the AI notice", Screens.waitFor(() -> {
            String html = editor.getHtml();
            return html != null && html.contains("内容由AI生成");
        }, 15000));
        assertEquals(1, article.nowChange);
        assertTrue(editor.getHtml().contains(article.content));
    }

    /** 换稿 when the server can't stream the new version: the screen says so. */
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedRewriteIsReported() throws Exception {
        Accounts.logIn(server, "13800000073", "GOLD");
        Services.answerBinds(AutoArticleCommitService.class);
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        // The routes map is a private field of AppServer, read by reflection so one handler can be
        // replaced for this test.
        Field field = AppServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, AppServer.Route> routes = (Map<String, AppServer.Route>) field.get(server);
        // The stream fails once the detail is shown, so the detail's tip toast comes before the failure's.
        ServerState state = server.state();
        boolean[] detailShown = {false};
        // put returns the handler it displaced, which is kept so finally can restore it.
        AppServer.Route rewrite = routes.put("/v3/aiWrite/doWrite", r -> {
            while (!detailShown[0]) state.wait();
            return new AppServer.Raw(500, "text/plain;charset=utf-8", "服务器异常".getBytes("UTF-8"));
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleStreamingActivity.class)
                    .putExtra("AutoNewsId", String.valueOf(article.id))
                    .putExtra("NowChange", 1);
            TextView title = Robolectric.buildActivity(ArticleStreamingActivity.class, intent).setup().get()
                    .findViewById(R.id.ed_article_title);
            // The title appearing is taken as the sign that the article detail has loaded.
            assertTrue(Screens.waitFor(() -> article.title.equals(title.getText().toString()), 10000));
            // The flag is set and notifyAll is called while holding the state's monitor, as
            // notifyAll requires, which releases the blocked handler.
            synchronized (state) {
                detailShown[0] = true;
                state.notifyAll();
            }
            // Only the latest toast is read, which is why the failure was held back until after
            // the detail's toast.
            assertTrue("the failure is shown", Screens.waitFor(
                    () -> "网络断开了或服务器异常".equals(ShadowToast.getTextOfLatestToast()), 10000));
        } finally {
            // Runs even when an assertion fails, so the swapped handler does not outlive this
            // test.
            routes.put("/v3/aiWrite/doWrite", rewrite);
        }
    }
}
