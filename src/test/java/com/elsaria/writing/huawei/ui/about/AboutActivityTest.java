/*
 * Opens the About screen and checks its version line. It then taps each of the two rows and checks
 * which web page screen each one starts and the address it passes. Each Screens.started call takes
 * the next intent the screen started, so the two taps are checked in order.
 */
package com.elsaria.writing.huawei.ui.about;

import android.content.Intent;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The About screen (mine tab -> about): version and the help and agreement pages. */
public class AboutActivityTest extends AppTest {

    @Test
    public void showsTheVersionAndOpensTheHelpAndAgreementPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号: V1.0.18", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        Screens.tap(about.findViewById(R.id.rl_about_detail));
        Intent help = Screens.started(about);
        assertEquals(PublicWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://app.example/static/html/helpdoc/index.htm", help.getStringExtra("mPublicUrl"));

        // The first intent was already taken above, so this reads the one the agreement row
        // started.
        Screens.tap(about.findViewById(R.id.rl_about_agreement));
        assertEquals("https://app.example/protocol/app", Screens.started(about).getStringExtra("mPublicUrl"));
    }
}
