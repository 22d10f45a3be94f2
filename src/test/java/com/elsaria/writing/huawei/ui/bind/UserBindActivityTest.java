/*
 * Tests binding and unbinding sign-in methods from UserInfoActivity against the test server's
 * account records. confirm clicks OK on the top dialog and then pauses. bind fills
 * UserBindActivity with a value, requests a code, types the code the server last issued for that
 * value, and submits. A lone phone and a last remaining method each expect a second warning
 * dialog. Other tests cover a phone held by another account, email format checking, unbinding
 * while a phone stays, and a canceled HMS sign-in result.
 */
package com.elsaria.writing.huawei.ui.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Binding and unbinding the ways to sign in, from the profile screen (UserInfoActivity). */
public class UserBindActivityTest extends AppTest {

    /**
     * Reads the current text of a TextView by id; the tests poll profile rows with it after the
     * server answers.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the dialog on top. */
    private static void confirm() {
        Dialog dialog = Screens.dialog();
        dialog.findViewById(R.id.ok).performClick();
        // The condition never holds, so this call serves only as a short pause for the click's
        // effects before the next step.
        Screens.waitFor(() -> false, 100);
    }

    /** Fills the bind screen: value, code sent to it, submit. */
    private static void bind(UserBindActivity bind, String value) {
        ((EditText) bind.findViewById(R.id.et_user)).setText(value);
        Screens.tap(bind.findViewById(R.id.tv_ver));
        // The code is read from the server state for this exact value, so the test types the code
        // actually issued.
        assertTrue("a code is sent", Screens.waitFor(() -> server.state().lastCaptcha(value) != null, 5000));
        ((EditText) bind.findViewById(R.id.et_ver)).setText(server.state().lastCaptcha(value));
        Screens.tap(bind.findViewById(R.id.button_submit));
        // The bind screen finishing is taken as the sign that the server accepted the code.
        assertTrue(Screens.waitFor(bind::isFinishing, 5000));
    }

    @Test
    public void theOnlyPhoneIsChangedForANewOne() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13500000041", null);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Screens.tap(info.findViewById(R.id.ll_phone));
        confirm();
        confirm(); // the phone is the only way in: a second warning offers to change it
        // After both warnings, the bind screen is opened from the intent the profile screen
        // started.
        UserBindActivity bind = Screens.open(Screens.started(info));
        bind(bind, "13500000042");

        // user is the server's own record, so the number is checked on the server as well as on
        // the profile row.
        assertEquals("13500000042", user.mobile);
        assertTrue(Screens.waitFor(() -> "13500000042".equals(text(info, R.id.tv_phone)), 2000));
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() throws Exception {
        Accounts.logIn(server, "13500000043", null);
        Accounts.logIn(server, "13500000044", null);
        // user_bind_type 1 opens the bind screen for a phone number directly, without going
        // through the profile screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBindActivity.class)
                .putExtra("user_bind_type", 1);
        UserBindActivity bind = Screens.open(intent);
        ((EditText) bind.findViewById(R.id.et_user)).setText("13500000043");
        // The code issued before the request is kept. Equality afterwards shows that the refused
        // request issued no new code, and the check also holds when both are null.
        String before = server.state().lastCaptcha("13500000043");
        Screens.tap(bind.findViewById(R.id.tv_ver));
        assertTrue(Screens.waitFor(() -> "当前手机号已被绑定，请使用其他手机号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before, server.state().lastCaptcha("13500000043"));
    }

    @Test
    public void anEmailIsBound() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13500000045", null);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Screens.tap(info.findViewById(R.id.ll_email));
        confirm();
        UserBindActivity bind = Screens.open(Screens.started(info));
        ((EditText) bind.findViewById(R.id.et_user)).setText("qiuyu.writer#inkwell");
        Screens.tap(bind.findViewById(R.id.tv_ver));
        // A badly formed address is refused on the device with a toast, so the server holds no
        // code for it.
        assertTrue(Screens.waitFor(() -> "请输入正确格式邮箱".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull("no code is sent", server.state().lastCaptcha("qiuyu.writer#inkwell"));
        bind(bind, "me@example.com");

        assertEquals("me@example.com", user.mail);
        assertTrue(Screens.waitFor(() -> "me@example.com".equals(text(info, R.id.tv_email)), 2000));
    }

    @Test
    public void huaweiIsUnboundWhileThePhoneStays() {
        ServerState.User user = Accounts.logIn(server, "13500000046", null);
        // Bound on a Huawei phone earlier; the login brings it along.
        user.huaweiOpenId = "hw-open-46";
        user.huaweiNickName = "华为昵称";
        // Logging in again by SMS after setting the ids on the server record lets the profile
        // screen load the binding.
        Accounts.smsLogin(server, "13500000046");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("华为昵称", text(info, R.id.tv_huawei));

        Screens.tap(info.findViewById(R.id.ll_huawei));
        confirm();
        // With the phone still bound, one confirmation is enough and the profile screen stays
        // open.
        assertTrue(Screens.waitFor(() -> "未绑定".equals(text(info, R.id.tv_huawei)), 5000));
        assertNull(user.huaweiOpenId);
        assertFalse(info.isFinishing());
    }

    @Test
    public void unbindingTheLastWayInLogsOut() {
        ServerState.User user = Accounts.logIn(server, "13500000047", null);
        // An account made with WeChat, with a password for its login name and no phone.
        user.wechatOpenId = "wx-open-47";
        user.wechatNickName = "微信昵称";
        user.mobile = null;
        user.loginName = "wxuser47";
        server.state().setPassword(user, "secret47");
        // Password login makes this account the current one; polling isFinishing waits for the
        // login screen to close.
        assertTrue(Screens.waitFor(Accounts.passwordLogin("wxuser47", "secret47")::isFinishing, 5000));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        Screens.tap(info.findViewById(R.id.ll_weixin));
        confirm();
        confirm(); // the last way in: a second warning
        assertTrue(Screens.waitFor(info::isFinishing, 5000));
        assertNull(user.wechatOpenId);
        // The profile screen finishing and starting LoginActivity shows that the account was
        // logged out.
        assertEquals(LoginActivity.class.getName(), Screens.started(info).getComponent().getClassName());
    }

    @Test
    public void bindingHuaweiWithoutHmsCoreShowsTheFailure() {
        Accounts.logIn(server, "13500000048", null);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Screens.tap(info.findViewById(R.id.ll_huawei));
        confirm();
        Intent signIn = Screens.started(info);
        // The bind starts an intent for the HMS account package; the result is delivered by hand
        // as RESULT_CANCELED with no data.
        assertEquals("com.huawei.hwid", signIn.getPackage());
        Shadows.shadowOf(info).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // The canceled result makes the screen toast a message naming HMS Core as unavailable.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HMS Core is not available"));
    }
}
