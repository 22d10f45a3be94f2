/*
 * Drives the plan screen against the test server for two logged-in users. A SILVER member goes
 * through the quote dialog and the pay-way popup, and the upgrade ends unpaid. A user with no
 * level gets a button that only starts the VIP screen. Both tests open the screen through
 * openAccount, which waits until the account is cached, so every check of the screen's texts comes
 * after that cache is filled.
 */
package com.elsaria.writing.huawei.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My plan (AccountActivity, opened from the Mine tab without extras): level, usage, upgrade. */
public class AccountActivityTest extends AppTest {

    private static AccountActivity openAccount() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertTrue("the account loads", Screens.waitFor(() -> UserPrefs.getUserVip() != null, 5000));
        // A short extra run of the looper lets the screen draw from the cached account before its
        // texts are read and printed.
        Screens.waitFor(() -> false, 100);
        Screens.print(account);
        return account;
    }

    @Test
    public void aSilverMemberSeesThePlanAndTheUpgradeEndsUnpaid() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800009101", "SILVER");
        AccountActivity account = openAccount();
        UserAccountBean cached = UserPrefs.getUserVip();
        assertEquals("SILVER", cached.getHighestVipLevel());
        // The usage line shows the daily write limit the server holds for this user.
        assertTrue(Screens.texts(account).contains("今日可用：" + user.vipWriteLimit + "次"));
        assertTrue(Screens.texts(account).contains("升级会员"));

        Screens.tap(account.findViewById(R.id.tv_openvip));
        // The quote counts as shown once the latest dialog is showing and has an ok button.
        assertTrue("the upgrade quote is shown", Screens.waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.ok) != null, 5000));
        Dialog quote = Screens.dialog();
        String message = String.join(" ", Screens.texts(quote.getWindow().getDecorView()));
        assertTrue(message, message.contains("付费金额为：¥ "));
        quote.findViewById(R.id.ok).performClick();

        assertTrue("the pay ways are offered",
                Screens.waitFor(() -> latestPopup() != null && latestPopup().isShowing(), 5000));
        Screens.tap(latestPopup().getContentView().findViewById(R.id.rl_pay_alipay));
        assertTrue("the Alipay stand-in answers unpaid",
                Screens.waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Orders are read while holding the state object's monitor. The check uses the last order
        // of this user that upgrades another one.
        synchronized (server.state()) {
            ServerState.Order upgrade = null;
            for (ServerState.Order o : server.state().orders.values()) {
                if (o.userId == user.id && o.upgradeOf != null) upgrade = o;
            }
            assertNotNull(upgrade);
            assertEquals("ALIPAY", upgrade.payType);
            assertFalse(upgrade.paid);
        }
        // The failed payment leaves the user's level as it was.
        assertEquals("SILVER", user.activeVipLevel());
    }

    @Test
    public void withoutMembershipTheButtonOpensTheVipScreen() throws Exception {
        Accounts.logIn(server, "13800009102", null);
        AccountActivity account = openAccount();
        assertTrue(Screens.texts(account).contains("开通会员"));
        Screens.tap(account.findViewById(R.id.tv_openvip));
        Intent next = Screens.started(account);
        assertEquals(UserVipActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check rather than read as 0.
        assertEquals(0, next.getIntExtra("user_vip_type", -1));
    }

    /**
     * Robolectric's record of the popup shown last, which may have been dismissed since; this is
     * why callers also check isShowing.
     */
    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
