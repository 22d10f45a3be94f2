/*
 * Opens ExtendActivity with an article id and title, waits for its list to fill from the test
 * server, then taps the first row while recording AssistSlideEvent posts. The drafting request is
 * checked through the last recorded event's tag, type 0 and title, with no started intent
 * involved.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Events;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 延伸写作 (opened by nothing): an article's extension news; a tap asks for drafting from one. */
public class ExtendActivityTest extends AppTest {

    @Test
    public void listsExtensionNewsAndATapAsksForDrafting() throws Exception {
        Accounts.logIn(server, "13700000710", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        ExtendActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ExtendActivity.class)
                .putExtra("article_id", String.valueOf(article.id)).putExtra("m_title", article.title));
        RecyclerView list = screen.findViewById(R.id.rv_content);
        assertTrue(Screens.waitFor(() -> list.getChildCount() > 0, 5000));
        Screens.print(screen);

        // Recording starts only after the list has loaded, so only posts caused by the tap are
        // captured.
        Events<AssistSlideEvent> events = Events.record(AssistSlideEvent.class);
        Screens.tap(list.getChildAt(0));
        // Stopping right after the tap fixes the recorded list before the assertions read its last
        // entry.
        events.stop();
        assertEquals("延伸文章", events.last().getTag());
        assertEquals(0, events.last().getType());
        assertEquals(article.title, events.last().getM_title());
    }
}
