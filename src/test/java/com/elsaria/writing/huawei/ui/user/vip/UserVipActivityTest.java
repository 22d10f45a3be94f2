/*
 * Tests the membership purchase flow on the VIP screen against the test server's order store.
 * openVip builds the screen directly with a user_vip_type extra. openFromMineTab goes through the
 * home screen, so the account is cached in preferences first. Both wait for pagerAdapter and then
 * pause. onlyOrder finds the user's order under the lock on the server state. Each pay test ends
 * by checking the package id, the pay type, that the order is unpaid and that the user has no
 * active level. One test changes the static app channel and restores it in a finally block.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.app.Dialog;
import android.content.Intent;
import com.tencent.mm.opensdk.constants.Build;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.app.SampleApplication;
import com.elsaria.writing.huawei.ui.dialog.GoldVipBuysilverDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Buying a membership on UserVipActivity: package tabs, a chosen package, an order, a pay route. */
public class UserVipActivityTest extends AppTest {

    /** Opened as the Mine tab and AccountActivity open it: with user_vip_type. */
    static UserVipActivity openVip(int vipType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserVipActivity.class);
        // Tests pass 0 here, and 2 when running on the HUAWEI channel.
        intent.putExtra("user_vip_type", vipType);
        UserVipActivity vip = Robolectric.buildActivity(UserVipActivity.class, intent).setup().get();
        // Until pagerAdapter is non-null there are no package pages to reach; the 200 ms pause
        // after it lets pending UI work run.
        assertTrue("the package tabs load", Screens.waitFor(() -> vip.pagerAdapter != null, 5000));
        Screens.waitFor(() -> false, 200);
        return vip;
    }

    /** The way a person gets there: the Mine tab (which caches the account) and its VIP entry. */
    static UserVipActivity openFromMineTab() throws Exception {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account_info);
        // The cached level is what the Gold test relies on to open on the Gold tab.
        assertTrue("the Mine tab caches the account",
                Screens.waitFor(() -> UserPrefs.getUserVip() != null, 5000));
        Screens.tap(main.findViewById(R.id.ll_islogining_pay_more));
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final; the poll repeats until an intent has been started.
        Intent[] next = new Intent[1];
        assertTrue(Screens.waitFor(() -> (next[0] = Screens.started(main)) != null, 5000));
        UserVipActivity vip = Screens.open(next[0]);
        assertTrue("the package tabs load", Screens.waitFor(() -> vip.pagerAdapter != null, 5000));
        Screens.waitFor(() -> false, 200);
        return vip;
    }

    private static ServerState.Order onlyOrder(ServerState.User user) {
        // Reads under the same lock on server.state() that the session-clearing test takes, so the
        // map is not read while another holder of that lock changes it.
        synchronized (server.state()) {
            ServerState.Order found = null;
            for (ServerState.Order o : server.state().orders.values()) {
                // If the user had several orders, the last one iterated would win; null means no
                // order, which two tests assert.
                if (o.userId == user.id) found = o;
            }
            return found;
        }
    }

    @Test
    public void aChosenPackagePaidByAlipayEndsInAnUnpaidOrder() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009001", null);
        UserVipActivity vip = openVip(0);
        Screens.print(vip);
        RecyclerView silver = vip.pagerAdapter.getItem(0).getView().findViewById(R.id.rv_packages);
        // The Silver page lists two packages; tapping row 1 picks package p12, whose total is
        // 168.00.
        assertEquals(2, silver.getAdapter().getItemCount());
        Screens.tap(silver.getChildAt(1));
        assertTrue(Screens.texts(vip).contains("总计￥168.00"));

        ((RadioButton) vip.findViewById(R.id.rb_ali_pay)).setChecked(true);
        Screens.tap(vip.findViewById(R.id.tv_update_vip));
        assertTrue("the Alipay stand-in answers unpaid",
                Screens.waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ServerState.Order order = onlyOrder(user);
        assertEquals("p12", order.packageId);
        assertEquals("ALIPAY", order.payType);
        assertFalse(order.paid);
        // An empty level string means no active membership.
        assertEquals("", user.activeVipLevel());
    }

    /** WeChat's pay answer, delivered to the app's WXPayEntryActivity as the WeChat app sends it. */
    private static WXPayEntryActivity answerFromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        // toBundle writes errCode into the bundle; the extras added next carry the message keys
        // the WeChat SDK expects with an incoming answer.
        resp.toBundle(answer);
        String content = "weixin://pay", weChat = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", weChat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, weChat));
        // setup() runs the entry screen's create step, which handles the answer carried by the
        // intent.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aCancelledWeChatPayIsShownAndLeavesTheOrderUnpaid() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009002", null);
        UserVipActivity vip = openVip(0);
        // On the default channel, WeChat pay is checked before anything is tapped.
        assertTrue(((RadioButton) vip.findViewById(R.id.rb_wx_pay)).isChecked());
        Screens.tap(vip.findViewById(R.id.tv_update_vip));
        assertTrue("a WeChat pay request is signed",
                Screens.waitFor(() -> onlyOrder(user) != null && onlyOrder(user).signsIssued == 1, 5000));
        Screens.waitFor(() -> false, 500);

        WXPayEntryActivity entry = answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(entry.isFinishing());
        assertTrue(Screens.waitFor(() -> "您已取消了本次付款".equals(ShadowToast.getTextOfLatestToast()), 2000));
        ServerState.Order order = onlyOrder(user);
        assertEquals("p11", order.packageId);
        assertEquals("WEIXIN", order.payType);
        assertFalse(order.paid);
        assertEquals("", user.activeVipLevel());
        // A cancelled payment leaves the VIP screen open, so the person can try again.
        assertFalse(vip.isFinishing());
    }

    @Test
    public void onTheHuaweiChannelThePayRulesComeFirstThenHuaweiPayAnswersUnpaid() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009003", null);
        // channel is a static field on SampleApplication, so set() takes null as its target; the
        // finally block puts COMMON back so later tests see the default.
        Field channel = SampleApplication.class.getDeclaredField("channel");
        channel.setAccessible(true);
        channel.set(null, AppChannel.HUAWEI);
        try {
            UserVipActivity vip = openVip(2);
            // On this channel the WeChat option is hidden, and HUAWEI pay is checked by default.
            assertEquals(View.GONE, vip.findViewById(R.id.rb_wx_pay).getVisibility());
            assertTrue(((RadioButton) vip.findViewById(R.id.rb_huawei_pay)).isChecked());
            Screens.tap(vip.findViewById(R.id.tv_update_vip));
            Dialog rules = Screens.dialog();
            assertNotNull("the pay rules are shown first", rules);
            // The rules dialog comes before any order, so the order store is still empty for this
            // user.
            assertNull("no order before the rules are accepted", onlyOrder(user));
            ((CheckBox) rules.findViewById(R.id.check)).setChecked(true);
            assertEquals("1", UserPrefs.getUserAgreePay());
            assertTrue("a Huawei pay request is signed",
                    Screens.waitFor(() -> onlyOrder(user) != null && onlyOrder(user).signsIssued == 1, 5000));
            Screens.waitFor(() -> false, 500);
            ServerState.Order order = onlyOrder(user);
            assertEquals("p21", order.packageId);
            assertEquals("HUAWEI", order.payType);
            assertFalse(order.paid);
            assertEquals("", user.activeVipLevel());
        } finally {
            channel.set(null, AppChannel.COMMON);
        }
    }

    @Test
    public void aGoldMemberCannotBuySilver() throws Exception {
        Accounts.logIn(server, "13800009004", "GOLD");
        UserVipActivity vip = openFromMineTab();
        // A Gold member's screen starts on tab index 1.
        assertEquals("a Gold member opens on the Gold tab", 1, vip.stlLayout.getCurrentTab());
        vip.stlLayout.setCurrentTab(0);
        // The 100 ms pause lets the tab change reach the buy button before it is checked.
        Screens.waitFor(() -> false, 100);
        View buy = vip.findViewById(R.id.tv_update_vip);
        // On the Silver tab a Gold member cannot press buy; the hint below explains why and opens
        // GoldVipBuysilverDialog.
        assertFalse("the buy button takes no taps on the Silver tab", buy.isClickable());
        TextView hint = vip.findViewById(R.id.vip_bottom_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        Screens.tap(hint);
        assertTrue(Screens.dialog() instanceof GoldVipBuysilverDialog);
        Screens.dialog().dismiss();
        vip.stlLayout.setCurrentTab(1);
        Screens.waitFor(() -> false, 100);
        assertTrue("the Gold tab can be bought again", buy.isClickable());
    }

    @Test
    public void anExpiredLoginIsSentToTheLoginScreen() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009005", null);
        UserVipActivity vip = openVip(0);
        synchronized (server.state()) {
            // Clearing every session makes the app's token unknown on its next request.
            server.state().sessions.clear();
        }
        Screens.tap(vip.findViewById(R.id.tv_update_vip));
        // The rejected request must close the VIP screen, start the login screen and create no
        // order.
        assertTrue(Screens.waitFor(vip::isFinishing, 5000));
        assertEquals(LoginActivity.class.getName(), Screens.started(vip).getComponent().getClassName());
        assertNull(onlyOrder(user));
    }
}
