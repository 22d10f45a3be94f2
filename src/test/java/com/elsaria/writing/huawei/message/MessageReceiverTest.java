/*
 * Simulates taps on push notifications by broadcasting the FEEDBACK action with a JSON
 * "custom_content" extra, then checks the first activity the receiver starts. A WEB message opens
 * ActivityWebViewActivity, which loads the data url and shows the title. An ACTIVE message opens
 * the same screen with the campaign and share urls as extras. A NOTICE message, or no content at
 * all, opens MainHomeActivity.
 */
package com.elsaria.writing.huawei.message;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.ui.webview.ActivityWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** A clicked push notification opens the page its msgType names. */
public class MessageReceiverTest extends AppTest {

    /**
     * Sends the click broadcast the push service sends, with the message's custom content, and
     * returns the first screen the receiver opens (it then also opens a fixed demo page, see the
     * end of onNotifactionClickedResult).
     */
    private static Intent click(String customContent) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside this app, so only its own receiver gets it.
        Intent clicked = new Intent("com.tencent.android.xg.vip.action.FEEDBACK").setPackage(app.getPackageName());
        if (customContent != null) {
            clicked.putExtra("custom_content", customContent);
        }
        app.sendBroadcast(clicked);
        // The condition never holds, so this call only pauses for 50 ms and lets the broadcast be
        // handled before the started activities are read.
        Screens.waitFor(() -> false, 50);
        Intent first = null;
        // This empties the started-activity queue, so screens from one call do not carry over into
        // the next; the loop keeps the last intent it pops.
        for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            first = next;
        }
        return first;
    }

    @Test
    public void webMessageOpensItsPage() throws Exception {
        // The url points at the test server, so the page the web screen loads is one the test
        // controls.
        Intent opened = click("{\"msgType\":\"WEB\",\"data\":{\"url\":\"" + server.baseUrl()
                + "/wap/active/61\",\"title\":\"AI写作入门指南\"}}");
        assertEquals(ActivityWebViewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityWebViewActivity page = Screens.open(opened);
        // The WebView is taken as the first child of the ll_webview container, not looked up by an
        // id.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(server.baseUrl() + "/wap/active/61", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("AI写作入门指南", Screens.texts(page).get(0));
    }

    @Test
    public void activeMessagesOpenTheCampaignOthersTheMainScreen() {
        Intent active = click("{\"msgType\":\"ACTIVE\",\"data\":{\"activeUrl\":\"" + server.baseUrl()
                + "/wap/active/31\",\"name\":\"夏日写作季\",\"shareUrl\":\"" + server.baseUrl() + "/wap/active/31/share\"}}");
        assertEquals(ActivityWebViewActivity.class.getName(), active.getComponent().getClassName());
        // The campaign and share urls reach the web screen as the "mPublicUrl" and
        // "active_share_url" extras.
        assertEquals(server.baseUrl() + "/wap/active/31", active.getStringExtra("mPublicUrl"));
        assertEquals(server.baseUrl() + "/wap/active/31/share", active.getStringExtra("active_share_url"));

        assertEquals(MainHomeActivity.class.getName(), click("{\"msgType\":\"NOTICE\"}").getComponent().getClassName());
        // With null, click leaves out the "custom_content" extra altogether, and this case still
        // falls back to the main screen.
        assertEquals(MainHomeActivity.class.getName(), click(null).getComponent().getClassName());
    }
}
