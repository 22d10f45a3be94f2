/*
 * Covers sign-up reached from LoginActivity. openFromLogin ticks the login screen's checkbox, taps
 * the register link and opens the activity that tap started. The first test requests a code, reads
 * it from ServerState, and submits phone, code and password with the agreement ticked. It then
 * expects the screen to finish into LoginActivity, the server to hold the user, and the new
 * password to log in. The second test shows that a phone the server already knows is refused with
 * a toast at the code request.
 */
package com.elsaria.writing.huawei.ui.register;

import android.content.Intent;
import android.widget.CheckBox;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registering from the login screen: phone, SMS code, password; then back to logging in. */
public class RegisterActivityTest extends AppTest {

    private RegisterActivity openFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        Screens.tap(login.findViewById(R.id.tv_register));
        // Screens.started takes the intent the login screen launched, and Screens.open builds
        // RegisterActivity from it.
        return Screens.open(Screens.started(login));
    }

    @Test
    public void registeringMakesTheAccountAndReturnsToLogin() throws Exception {
        RegisterActivity register = openFromLogin();
        ((EditText) register.findViewById(R.id.et_user)).setText("13900000011");
        Screens.tap(register.findViewById(R.id.tv_captcha));
        // The code request completes asynchronously; lastCaptcha stays null until the server has
        // issued a code for this number.
        assertTrue(Screens.waitFor(() -> server.state().lastCaptcha("13900000011") != null, 5000));
        ((EditText) register.findViewById(R.id.et_captcha)).setText(server.state().lastCaptcha("13900000011"));
        ((EditText) register.findViewById(R.id.et_password)).setText("abc12345");
        ((CheckBox) register.findViewById(R.id.cb_register)).setChecked(true);
        Screens.tap(register.findViewById(R.id.tv_register));

        assertTrue(Screens.waitFor(register::isFinishing, 5000));
        Intent next = Screens.started(register);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        ServerState.User user = server.state().userByLogin("13900000011");
        assertNotNull(user);
        // passwordLogin runs once, and the wait polls that LoginActivity until it finishes.
        assertTrue("the new password logs in",
                Screens.waitFor(Accounts.passwordLogin("13900000011", "abc12345")::isFinishing, 5000));
    }

    @Test
    public void aRegisteredPhoneIsRefused() throws Exception {
        // logIn creates the account first, so the phone is already registered; the refusal comes
        // at the code step, before any password is entered.
        Accounts.logIn(server, "13900000012", null);
        RegisterActivity register = openFromLogin();
        ((EditText) register.findViewById(R.id.et_user)).setText("13900000012");
        Screens.tap(register.findViewById(R.id.tv_captcha));
        assertTrue(Screens.waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
