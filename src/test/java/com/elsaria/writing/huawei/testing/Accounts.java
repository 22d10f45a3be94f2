package com.elsaria.writing.huawei.testing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import appserver.AppServer;
import appserver.ServerState;

import static org.junit.Assert.assertTrue;

/** A logged-in user, made the way a person does it: SMS login on LoginActivity. */
public final class Accounts {

    private Accounts() {
    }

    /**
     * Logs in with phone + SMS code (the server makes an account for a new phone). A level
     * ("SILVER" or "GOLD"; null or "" for none) is given on the server by test code alone, then the
     * user logs in again so that the app caches it as it does at every login.
     */
    public static ServerState.User logIn(AppServer server, String phone, String level) {
        smsLogin(server, phone);
        ServerState.User user = server.state().userByLogin(phone);
        if (level != null && !level.isEmpty()) {
            server.state().grantVip(user, level, 30);
            smsLogin(server, phone);
        }
        return user;
    }

    public static void smsLogin(AppServer server, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        String before = server.state().lastCaptcha(phone);
        Screens.tap(login.findViewById(R.id.tv_ver));
        assertTrue("an SMS code is sent", Screens.waitFor(() -> server.state().lastCaptcha(phone) != null
                && !server.state().lastCaptcha(phone).equals(before), 5000));
        ((EditText) login.findViewById(R.id.et_ver)).setText(server.state().lastCaptcha(phone));
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        Screens.tap(login.findViewById(R.id.button_submit));
        assertTrue("the login screen closes once logged in",
                Screens.waitFor(login::isFinishing, 5000));
    }

    /** Fills LoginActivity's account + password form and submits it; the screen is returned as it is then. */
    public static LoginActivity passwordLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (login.findViewById(R.id.ll_pass).getVisibility() != View.VISIBLE) {
            Screens.tap(login.findViewById(R.id.tv_switch_login));
        }
        ((EditText) login.findViewById(R.id.et_user)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        Screens.tap(login.findViewById(R.id.button_submit));
        return login;
    }
}
