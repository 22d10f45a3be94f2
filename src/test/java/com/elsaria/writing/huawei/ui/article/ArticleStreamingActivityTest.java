package com.elsaria.writing.huawei.ui.article;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsaria.librichtextweb.RichEditor;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Generating an article: the writing request, then its text streamed onto the screen. */
public class ArticleStreamingActivityTest extends AppTest {

    static RichEditor editorOf(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(R.id.ll_content);
        return (RichEditor) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void keywordsAreWrittenAndTheTextGrowsAsItStreamsIn() {
        ServerState.User user = Accounts.logIn(server, "13800000071", "GOLD");
        Services.answerBinds(AutoArticleCommitService.class);
        // What MingTiActivity sends for typed keywords.
        ArticleBean bean = new ArticleBean();
        bean.setPageType("MingTi");
        bean.setType(5);
        bean.setTitle("芯片");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleStreamingActivity.class)
                .putExtra("bean", bean);
        ArticleStreamingActivity screen = Robolectric.buildActivity(ArticleStreamingActivity.class, intent).setup().get();
        RichEditor editor = editorOf(screen);

        Set<Integer> lengths = new LinkedHashSet<>();
        assertTrue("the streamed text ends with the AI notice", Screens.waitFor(() -> {
            String html = editor.getHtml();
            if (html != null && !html.isEmpty()) lengths.add(html.length());
            return html != null && html.contains("内容由AI生成");
        }, 10000));
        assertTrue("the text grew in steps: " + lengths, lengths.size() >= 3);

        ServerState.Article written = null;
        for (ServerState.Article a : server.state().articles.values()) if (a.userId == user.id) written = a;
        assertTrue(written.keywords.contains("芯片"));
        assertTrue(editor.getHtml().startsWith(written.content));
        Screens.waitFor(() -> false, 300);
        assertEquals(written.title, ((TextView) screen.findViewById(R.id.ed_article_title)).getText().toString());
        Screens.print(screen);
    }
}
