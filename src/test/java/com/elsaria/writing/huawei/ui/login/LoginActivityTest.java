/*
 * Covers the login routes other than SMS. The password test creates the account through the SMS
 * helper, sets a server-side password and wipes the cached profile and membership flag. It then
 * logs in by password and expects the saved user id, the flag and the server's recorded login
 * type. A wrong password leaves the screen open and shows the server's message as a toast. Both
 * third-party buttons are tapped with cb_register ticked. One hands off to an external package and
 * receives a cancelled result, and the other fails at once.
 */
package com.elsaria.writing.huawei.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** LoginActivity's routes besides SMS login (which Accounts.logIn drives): password, Huawei ID, WeChat. */
public class LoginActivityTest extends AppTest {

    @Test
    public void passwordLogsInAndSavesTheUser() {
        ServerState.User user = Accounts.logIn(server, "13800000001", "GOLD");
        server.state().setPassword(user, "secret123");
        // The profile and flag are wiped so the values checked afterwards can only come from the
        // password login.
        UserPrefs.clearUserProfile(RuntimeEnvironment.getApplication());
        UserPrefs.setUserVipFlag("");

        LoginActivity login = Accounts.passwordLogin("13800000001", "secret123");
        assertTrue(Screens.waitFor(login::isFinishing, 5000));
        // The server records on the user which route the latest login used.
        assertEquals("PASSWORD", user.loginType);
        assertEquals(String.valueOf(user.id), UserPrefs.getUserId(RuntimeEnvironment.getApplication()));
        // GOLD was assigned when the account was created, so reading it back shows the login
        // re-cached the membership.
        assertEquals("GOLD", UserPrefs.getUserVipFlag());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        ServerState.User user = Accounts.logIn(server, "13800000002", null);
        server.state().setPassword(user, "secret123");

        LoginActivity login = Accounts.passwordLogin("13800000002", "wrong-one");
        // The toast is polled because the server's answer arrives asynchronously.
        assertTrue(Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());
    }

    @Test
    public void huaweiSignInWithoutHmsCoreShowsTheFailure() {
        // The device brand is faked before the screen is built.
        ShadowBuild.setBrand("HUAWEI");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        Screens.tap(login.findViewById(R.id.ll_login_huawei));
        Intent signIn = Screens.started(login);
        // The started intent targets an external package instead of a screen of this app.
        assertEquals("com.huawei.hwid", signIn.getPackage());
        // No HMS Core answers the sign-in screen: it comes back with no account.
        Shadows.shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HMS Core is not available"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatSignInWithoutWeChatShowsTheFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        Screens.tap(login.findViewById(R.id.ll_login_weixin));
        // No wait is needed, because the failure toast is already present right after the tap.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没有安装应用"));
        assertFalse(login.isFinishing());
    }
}
