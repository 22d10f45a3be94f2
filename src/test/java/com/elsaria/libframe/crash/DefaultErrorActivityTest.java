/*
 * Opens the crash screen with its error text nested inside a Bundle, under "BundleInfo" and then
 * "ErrorInfo". The test checks that the details dialog shows that text verbatim and that the
 * dialog's neutral button puts the same text on the clipboard. The restart button must start
 * SplashActivity with FLAG_ACTIVITY_CLEAR_TASK and kill the current process.
 */
package com.elsaria.libframe.crash;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The crash screen: the error it is given, shown and copied; the restart starts the app again. */
public class DefaultErrorActivityTest extends AppTest {

    @Test
    public void showsTheErrorAndRestartsTheApp() {
        Bundle info = new Bundle();
        // The text mixes a newline and a tab, so the two equality checks show it is passed through
        // unchanged and not trimmed or reformatted.
        info.putString("ErrorInfo", "java.lang.IllegalStateException: boom\n\tat Foo.bar(Foo.java:1)");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultErrorActivity.class)
                .putExtra("BundleInfo", info);
        DefaultErrorActivity crash = Robolectric.buildActivity(DefaultErrorActivity.class, intent).setup().get();

        Screens.tap(crash.findViewById(R.id.details_button));
        // Screens.dialog() hands back the dialog that the details tap opened, so its message view
        // and buttons can be read.
        AlertDialog details = (AlertDialog) Screens.dialog();
        assertEquals(info.getString("ErrorInfo"),
                ((TextView) details.findViewById(android.R.id.message)).getText().toString());
        // The neutral button is the dialog's copy action; the next line checks the first clip item
        // on the clipboard.
        Screens.tap(details.getButton(DialogInterface.BUTTON_NEUTRAL));
        ClipboardManager clipboard = (ClipboardManager) crash.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(info.getString("ErrorInfo"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.tap(crash.findViewById(R.id.restart_button));
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // This is a bit test, so other flags may also be set; only CLEAR_TASK is required. For
        // example, flags of NEW_TASK | CLEAR_TASK still pass.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // ShadowProcess records the kill instead of ending the test JVM, so it can be asserted
        // afterwards.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
