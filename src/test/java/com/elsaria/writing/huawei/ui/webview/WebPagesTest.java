/*
 * Checks the web screens against the test server. The public page is loaded with an Authorization
 * header whose token maps to the logged-in user's id in the server sessions. The campaign page is
 * opened with the extras bundle built in openCampaign; its object registered as ytyJsApi is then
 * called from Java to check the token, login, buy, share and close. A long press on an image must
 * save the image to a file.
 */
package com.elsaria.writing.huawei.ui.webview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.user.help.HelpActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The web pages: a public page with the login token, a campaign page with its JS bridge and image save. */
public class WebPagesTest extends AppTest {

    private static WebView webOf(android.app.Activity page) {
        // The WebView is taken as the first child of the ll_webview container, so any view placed
        // before it would break the cast.
        return (WebView) ((ViewGroup) page.findViewById(R.id.ll_webview)).getChildAt(0);
    }

    /** A campaign page, opened with the extras MainHomeActivity.openActiveWebPage sends. */
    private ActivityWebViewActivity openCampaign() {
        Bundle args = new Bundle();
        args.putString("mPublicUrl", server.baseUrl() + "/wap/active/32");
        args.putString("mTitle", "邀请好友一起写");
        args.putString("active_summary", "分享给好友，双方各得三次写作机会。");
        args.putString("active_share_url", server.baseUrl() + "/wap/active/32/share");
        // The int and string extras are read under exactly these keys; the values are passed as
        // they stand.
        args.putInt("m_webview_type", 1);
        args.putString("active_type", "SHARE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebViewActivity.class).putExtras(args);
        return Robolectric.buildActivity(ActivityWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void publicPageLoadsWithTheLoginToken() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800000011", null);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Screens.tap(help.findViewById(R.id.ll_course));
        PublicWebViewActivity page = Screens.open(Screens.started(help));
        ShadowWebView web = Shadows.shadowOf(webOf(page));
        assertEquals("https://app.example/static/html/helpdoc/index.htm", web.getLastLoadedUrl());
        // The header token is looked up in the server's sessions, which map each token to a user
        // id.
        String token = web.getLastAdditionalHttpHeaders().get("Authorization");
        // Integer.valueOf boxes the id so assertEquals compares it with the map's Integer value.
        assertEquals(Integer.valueOf(user.id), server.state().sessions.get(token));
    }

    @Test
    public void campaignPageBridge() throws Exception {
        Accounts.logIn(server, "13800000012", null);
        ActivityWebViewActivity page = openCampaign();
        ShadowWebView web = Shadows.shadowOf(webOf(page));
        assertEquals(server.baseUrl() + "/wap/active/32", web.getLastLoadedUrl());
        // The registered object is called directly, so the Java side of each bridge method is
        // tested without running any JavaScript.
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("ytyJsApi");

        assertEquals(web.getLastAdditionalHttpHeaders().get("Authorization"), bridge.getToken());
        assertNotNull(server.state().sessions.get(bridge.getToken()));
        bridge.goToLogin();
        // Each bridge call is checked right after it, so the intent read belongs to that call.
        assertEquals(LoginActivity.class.getName(), Screens.started(page).getComponent().getClassName());
        bridge.toBuy();
        assertEquals(UserVipActivity.class.getName(), Screens.started(page).getComponent().getClassName());
        bridge.toShare();
        Screens.waitFor(() -> false, 100);
        // Share opens a popup window on the application rather than a new screen.
        assertTrue("the share popup shows", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        bridge.toClose();
        Screens.waitFor(() -> false, 100);
        // toClose must finish the page after the short pause.
        assertTrue(page.isFinishing());
    }

    @Test
    public void longPressOnAnImageSavesIt() {
        // Granting storage permissions lets the save go ahead without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityWebViewActivity page = openCampaign();
        WebView web = webOf(page);
        // An IMAGE_TYPE hit result with a server image address makes the long press handle an
        // image.
        Shadows.shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "/static/poster/32.png"));
        // true means the listener consumed the long press and showed the save question.
        assertTrue(Shadows.shadowOf(web).getOnLongClickListener().onLongClick(web));
        AlertDialog ask = (AlertDialog) Screens.dialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"), 5000));
        // The toast is a fixed prefix followed by the saved path, so cutting off the prefix's
        // length leaves only the path.
        String path = ShadowToast.getTextOfLatestToast().substring("保存成功,保存路径".length());
        // A non-empty file shows the image bytes were actually written.
        assertTrue(new File(path).length() > 0);
    }
}
