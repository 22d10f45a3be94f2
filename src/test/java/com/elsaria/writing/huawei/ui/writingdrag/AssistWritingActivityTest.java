/*
 * Opens the assist-writing screen directly with a draft given as HTML paragraphs, a title, article
 * id "0" and news id 1001. It then checks the columns: the first shows the draft text, and the
 * next shows a sentence from that news item. Services.answerBinds for AutoCommitService is called
 * before the screen opens. The account is logged in as GOLD.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;

import com.elsaria.writing.huawei.service.AutoCommitService;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.testing.Services;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** 辅助写作 (opened by nothing): the draft beside a news item's sentences. */
public class AssistWritingActivityTest extends AppTest {

    @Test
    public void showsTheDraftBesideTheNewsSentences() throws Exception {
        Accounts.logIn(server, "13700000711", "GOLD");
        Services.answerBinds(AutoCommitService.class);
        // The screen reads the extras under exactly these key names, including originlStr, NewsId
        // and m_title.
        AssistWritingActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AssistWritingActivity.class)
                .putStringArrayListExtra("originlStr", new ArrayList<>(Arrays.asList("<p>我的第一段。</p>", "<p>我的第二段。</p>")))
                .putExtra("m_title", "我的文章").putExtra("article_id", "0").putExtra("NewsId", 1001));
        RecyclerView columns = screen.findViewById(R.id.rv_main_content);
        // Screens.texts on the list is polled because the columns fill after the screen opens.
        assertTrue("the first column", Screens.waitFor(() -> Screens.texts(columns).toString().contains("我的第一段。"), 5000));
        // Scrolling to position 1 makes the list create the second column, so its text can appear
        // in the next poll.
        columns.scrollToPosition(1); // the person swipes to the next column
        assertTrue("the news column", Screens.waitFor(() -> Screens.texts(columns).toString().contains("国内一家芯片企业15日宣布，其新一代智能芯片已进入量产阶段。"), 5000));
        Screens.print(screen);
    }
}
