/*
 * Runs the forgot-password flow from LoginActivity. With the phone entered on the password form,
 * the reset link starts RestPassActivity with that phone filled in. A new SMS code is requested
 * and read back from ServerState, a new password is submitted, and the done dialog's OK closes the
 * screen. Accounts.passwordLogin then shows that the new password finishes the login screen, while
 * the old password leaves it open with an error toast.
 */
package com.elsaria.writing.huawei.ui.pass;

import android.app.Dialog;
import android.widget.EditText;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password from the login screen's password form. */
public class RestPassActivityTest extends AppTest {

    @Test
    public void theNewPasswordLogsInAndTheOldOneDoesNot() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13700000021", null);
        // Gives the account created by logIn a known old password, so the test can later show that
        // it stops working.
        server.state().setPassword(user, "oldpass1");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.tap(login.findViewById(R.id.tv_switch_login));
        ((EditText) login.findViewById(R.id.et_user)).setText("13700000021");
        Screens.tap(login.findViewById(R.id.tv_pass));
        RestPassActivity reset = Screens.open(Screens.started(login));
        assertEquals("13700000021", ((EditText) reset.findViewById(R.id.et_phone)).getText().toString());
        // The login above sent this phone a code too; the reset code is the one that follows it.
        String loginCode = server.state().lastCaptcha("13700000021");
        Screens.tap(reset.findViewById(R.id.tv_captcha));
        // The wait ends only when the server's latest code differs from the login code; otherwise
        // the stale code could be typed into the form.
        assertTrue(Screens.waitFor(() -> !loginCode.equals(server.state().lastCaptcha("13700000021")), 15000));
        ((EditText) reset.findViewById(R.id.et_captcha)).setText(server.state().lastCaptcha("13700000021"));
        ((EditText) reset.findViewById(R.id.et_password)).setText("newpass2");
        Screens.tap(reset.findViewById(R.id.btn_commit));

        assertTrue("the done dialog shows", Screens.waitFor(() -> Screens.dialog() != null
                && Screens.dialog().findViewById(R.id.ok) != null, 15000));
        Dialog done = Screens.dialog();
        done.findViewById(R.id.ok).performClick();
        // Checked straight after the click, so the dialog's OK must finish the reset screen
        // synchronously.
        assertTrue(reset.isFinishing());

        // The method reference runs passwordLogin once, when the expression is evaluated; waitFor
        // then polls isFinishing on that single LoginActivity.
        assertTrue(Screens.waitFor(Accounts.passwordLogin("13700000021", "newpass2")::isFinishing, 15000));
        LoginActivity old = Accounts.passwordLogin("13700000021", "oldpass1");
        // The failed attempt leaves this toast as the latest one, and the screen stays open.
        assertTrue(Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(old.isFinishing());
    }
}
