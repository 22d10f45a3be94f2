/*
 * Covers the feedback form reached through the home screen's account tab, against the test server.
 * openFromMineTab is the shared entry for both tests. It builds the home screen, switches tabs,
 * taps the feedback row and opens the started activity, then returns once a server-provided type
 * has rendered. One test fills and submits the form and checks the confirmation toast and the last
 * record appended to the server's feedback list. The other submits an empty form and checks that
 * nothing was appended and the screen stayed open.
 */
package com.elsaria.writing.huawei.ui.feedback;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback from the mine tab: a type picked, text and contact typed, sent and confirmed. */
public class FeedbackActivityTest extends AppTest {

    private static FeedbackActivity openFromMineTab() throws Exception {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account_info);
        // The condition never holds, so this call only serves as a 300 ms pause that lets the tab
        // build its views before the tap.
        Screens.waitFor(() -> false, 300);
        Screens.tap(main.findViewById(R.id.ll_islogining_feedback));
        FeedbackActivity feedback = Screens.open(Screens.started(main));
        // Waiting for a known type's text ensures the server's types have arrived before a test
        // taps one.
        assertTrue("the server's types show",
                Screens.waitFor(() -> Screens.texts(feedback).contains("程序错误"), 5000));
        return feedback;
    }

    @Test
    public void feedbackIsSentAndConfirmed() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800000010", null);
        FeedbackActivity feedback = openFromMineTab();
        RecyclerView types = feedback.findViewById(R.id.rv_feedback_type);
        // The list gets an explicit 1080x1920 measure and layout so its layout manager has placed
        // rows; findViewByPosition returns null for a row that was never laid out.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        // Position 3 is the type whose text the test later expects on the stored record.
        Screens.tap(types.getLayoutManager().findViewByPosition(3));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("导出文档时闪退");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("me@mail.example");
        Screens.tap(feedback.findViewById(R.id.btn_submit));

        assertTrue("confirmed and closed", Screens.waitFor(feedback::isFinishing, 5000));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The newest record is the last element, so feedback already held in the shared state does
        // not affect the checks.
        ServerState.Feedback sent = server.state().feedback.get(server.state().feedback.size() - 1);
        assertEquals("程序错误", sent.type);
        assertEquals("导出文档时闪退", sent.content);
        assertEquals("me@mail.example", sent.contact);
        // The record carries the logged-in user's id, which shows the request went out under that
        // account.
        assertEquals(user.id, sent.userId);
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        FeedbackActivity feedback = openFromMineTab();
        // The count is taken before the tap so the final assertion proves no record was added,
        // whatever the list already held.
        int before = server.state().feedback.size();
        Screens.tap(feedback.findViewById(R.id.btn_submit));
        // Pause with a never-true condition so the refusal toast has time to appear.
        Screens.waitFor(() -> false, 300);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the screen open.
        assertFalse(feedback.isFinishing());
        assertEquals(before, server.state().feedback.size());
    }
}
