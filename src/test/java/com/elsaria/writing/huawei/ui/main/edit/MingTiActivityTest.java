/*
 * Walks the topic-writing screen from the launch tab. It waits for the hot keywords, then types a
 * keyword and waits for the type-ahead tips. Starting then shows the disclaimer, and confirming it
 * launches the streaming screen with an ArticleBean carrying the page type, type and keyword. A
 * second test checks that an empty input neither shows a dialog nor starts a screen.
 */
package com.elsaria.writing.huawei.ui.main.edit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Home;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleStreamingActivity;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Topic writing: hot keywords, type-ahead tips, keywords -> disclaimer -> the streaming article screen. */
public class MingTiActivityTest extends AppTest {

    @Test
    public void keywordsGoThroughTheDisclaimerToTheStreamingScreen() throws Exception {
        Accounts.logIn(server, "13800000061", "SILVER");
        MainHomeActivity main = Home.open(R.id.navigation_launch);
        // tv_1 on the launch tab is the entry that starts this screen.
        Screens.tap(main.findViewById(R.id.tv_1));
        MingTiActivity mingTi = Screens.open(Screens.started(main));
        assertTrue("the hot keywords show", Screens.waitFor(
                () -> !Screens.texts(mingTi.findViewById(R.id.rv_content)).isEmpty(), 5000));

        ((EditText) mingTi.findViewById(R.id.et_edit_input)).setText("芯片");
        // Tips count only when their container ll_command is visible and its list has rows with
        // text.
        assertTrue("type-ahead tips show", Screens.waitFor(
                () -> mingTi.findViewById(R.id.ll_command).getVisibility() == View.VISIBLE
                        && !Screens.texts(mingTi.findViewById(R.id.rv_recommend)).isEmpty(), 5000));
        Screens.print(mingTi);

        Screens.tap(mingTi.findViewById(R.id.tv_writing_start));
        Dialog disclaimer = Screens.dialog();
        assertTrue(Screens.texts(disclaimer.getWindow().getDecorView()).contains("免责声明"));
        // The streaming screen starts only after the disclaimer's ok button is clicked.
        disclaimer.findViewById(R.id.ok).performClick();

        Intent next = Screens.started(mingTi);
        assertEquals(ArticleStreamingActivity.class.getName(), next.getComponent().getClassName());
        ArticleBean bean = (ArticleBean) next.getSerializableExtra("bean");
        assertEquals("MingTi", bean.getPageType());
        // This screen's bean uses type 5 and the page type "MingTi", with the typed keyword as the
        // title.
        assertEquals(5, bean.getType());
        assertEquals("芯片", bean.getTitle());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        Accounts.logIn(server, "13800000062", "SILVER");
        MingTiActivity mingTi = Robolectric.buildActivity(MingTiActivity.class).setup().get();
        Screens.tap(mingTi.findViewById(R.id.tv_writing_start));
        // Neither a disclaimer nor a new screen may appear when the input is empty.
        assertNull(Screens.dialog());
        assertNull(Screens.started(mingTi));
    }
}
