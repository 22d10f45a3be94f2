/*
 * Drives the drag writer under Robolectric against the test server: logs an account in, opens the
 * screen with one hot sentence, a title and news id 1001, then reads the horizontal recycler's
 * texts. It checks that the sentence shows in the first column, that the next column holds that
 * news item's text, and that tapping tv_cause brings more of its sentences into the columns.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;

import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** The first drag writer (opened by nothing): hot sentences beside a news item's sections. */
public class WritingDragActivityTest extends AppTest {

    @Test
    public void showsHotSentencesBesideTheNewsItem() throws Exception {
        Accounts.logIn(server, "13700000712", "GOLD");
        WritingDragActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), WritingDragActivity.class)
                .putStringArrayListExtra("originlStr", new ArrayList<>(Arrays.asList("一句热门的话。")))
                .putExtra("m_title", "我的文章").putExtra("NewsId", 1001));
        RecyclerView columns = screen.findViewById(R.id.horizontal_recycler);
        assertTrue("the first column", Screens.waitFor(() -> Screens.texts(columns).toString().contains("一句热门的话。"), 5000));
        columns.scrollToPosition(1); // the person swipes to the next column
        // scrollToPosition only takes effect on the next layout pass, so this check polls again
        // rather than reading the texts at once.
        assertTrue("the news column", Screens.waitFor(() -> Screens.texts(columns).toString().contains("新一代智能芯片量产，算力提升三倍"), 5000));
        Screens.print(screen);
        Screens.tap(screen.findViewById(R.id.tv_cause)); // its 事件 sentences
        assertTrue(Screens.waitFor(() -> Screens.texts(columns).toString().contains("国内一家芯片企业15日宣布"), 2000));
    }
}
