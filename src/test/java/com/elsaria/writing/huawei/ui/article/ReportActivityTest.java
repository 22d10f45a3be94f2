/*
 * Opens ReportActivity with the extras the drafting screen sends, waits for the five reasons the
 * test server returns, picks the third and submits it. The test then reads the tip-off stored on
 * the server, checks its reason and source id, and clicks OK on the thank-you dialog, after which
 * the screen must be finishing.
 */
package com.elsaria.writing.huawei.ui.article;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reporting a reference news item: the reasons from the server, one chosen and sent. */
public class ReportActivityTest extends AppTest {

    @Test
    public void aChosenReasonIsReportedForTheNewsItem() throws Exception {
        Accounts.logIn(server, "13700000706", "GOLD");
        // what the drafting screen's 新闻详情 button sends
        ReportActivity report = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("sourceNewsId", "1002").putExtra("type", "参考").putExtra("title", "人工智能写作助手走进校园课堂"));
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // Exactly five rows are awaited, so a change in the server's reason list breaks the wait.
        assertTrue(Screens.waitFor(() -> reasons.getChildCount() == 5, 5000));
        Screens.print(report);

        // Row index 2 is the third reason, whose text the stored tip-off must carry.
        Screens.tap(reasons.getChildAt(2));
        Screens.tap(report.findViewById(R.id.btn_commit));
        assertTrue(Screens.waitFor(() -> !server.state().tipOffs.isEmpty(), 5000));
        // The first stored tip-off is this test's, read straight from the server state rather than
        // from the screen.
        ServerState.TipOff sent = server.state().tipOffs.get(0);
        assertEquals("涉及侵权", sent.reason);
        assertEquals("1002", sent.sourceNewsId);
        // The dialog is polled because it appears only after the server answers the submit.
        assertTrue(Screens.waitFor(() -> Screens.dialog() != null, 2000));
        Dialog thanks = Screens.dialog();
        assertTrue(Screens.texts(thanks.getWindow().getDecorView()).toString().contains("您的投诉建议已经提交"));
        thanks.findViewById(R.id.ok).performClick();
        assertTrue(report.isFinishing());
    }
}
