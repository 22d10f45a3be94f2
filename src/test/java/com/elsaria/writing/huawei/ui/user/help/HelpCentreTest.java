/*
 * Walks the help centre screens. Rows are reached through row(), which forces a 1080x1920 measure
 * and layout so the RecyclerView attaches its rows, and then asks the layout manager for a
 * position. openArticle checks that the started intent targets the article screen, that the
 * address it loads ends in the article id, and that the title matches. The first test goes from
 * the Mine tab through a hot question and a help group. The others cover search and the legacy
 * help list, whose answer is loaded as inline HTML.
 */
package com.elsaria.writing.huawei.ui.user.help;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The help centre from the mine tab: hot questions, the help tree, a group, search, an article. */
public class HelpCentreTest extends AppTest {

    private static View row(RecyclerView list, int index) {
        // No window lays the list out here, so without this pass it has no children and
        // findViewByPosition returns null; only positions that fit in the laid-out height are
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(index);
    }

    private static HelpInfoActivity openArticle(Intent intent, String id, String title) throws Exception {
        // Checking the component before opening makes a wrong target fail with both class names
        // shown.
        assertEquals(HelpInfoActivity.class.getName(), intent.getComponent().getClassName());
        HelpInfoActivity info = Screens.open(intent);
        WebView web = info.findViewById(R.id.webview);
        // The expected address is a fixed prefix plus the id; for example, id h33 gives an address
        // ending in /helpC/h33.
        assertEquals("https://app.example/wap/helpC/" + id, Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(title, ((TextView) info.findViewById(R.id.tv_a_title)).getText().toString());
        return info;
    }

    @Test
    public void hotQuestionsTreeGroupAndArticle() throws Exception {
        // This is set before the home screen is built on the next line.
        UserPrefs.setProtocolAccepted(true);
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account_info);
        // A fixed 300 ms pause lets the tab switch and its views settle before the help entry is
        // tapped.
        Screens.waitFor(() -> false, 300);
        Screens.tap(main.findViewById(R.id.ll_islogining_help));
        NewHelpActivity help = Screens.open(Screens.started(main));
        // Both texts must appear, so the hot list and the help tree have both loaded before any
        // row is used.
        assertTrue("hot questions and the tree arrive", Screens.waitFor(() ->
                Screens.texts(help).contains("忘记密码怎么办") && Screens.texts(help).contains("新手入门"), 5000));
        Screens.print(help);

        Screens.tap(row(help.findViewById(R.id.hot_listview), 0));
        openArticle(Screens.started(help), "h11", "如何用关键词写文章");

        // Position 2 of the tree is the account group; its more button opens the group screen.
        View accountGroup = row(help.findViewById(R.id.rv_content), 2);
        Screens.tap(accountGroup.findViewById(R.id.help_more));
        NewHelpDetailActivity group = Screens.open(Screens.started(help));
        assertTrue(Screens.texts(group).containsAll(java.util.Arrays.asList("账号问题", "如何注销账号")));
        // In the group list, position 2 is the account cancellation article, id h33.
        Screens.tap(row(group.findViewById(R.id.rv_content), 2));
        openArticle(Screens.started(group), "h33", "如何注销账号");
    }

    @Test
    public void searchListsTheMatchingEntries() throws Exception {
        NewHelpActivity help = Robolectric.buildActivity(NewHelpActivity.class).setup().get();
        Screens.tap(help.findViewById(R.id.ll_search));
        NewHelpSearchActivity search = Screens.open(Screens.started(help));
        EditText input = search.findViewById(R.id.et_edit_input);
        input.setText("密码");
        // This acts like the keyboard's search key; the results panel turning visible marks the
        // search as done.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.waitFor(() -> search.findViewById(R.id.search_view).getVisibility() == View.VISIBLE, 5000));
        Screens.print(search);
        // The count label must report exactly one match for the query.
        assertEquals("搜索结果共1条", ((TextView) search.findViewById(R.id.tv_acount)).getText().toString());
        Screens.tap(row(search.findViewById(R.id.rv_content), 0));
        openArticle(Screens.started(search), "h31", "忘记密码怎么办");
    }

    @Test
    public void legacyHelpOpensItsAnswer() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Row 6 of the legacy list is the question about sharing one account.
        Screens.tap(row(help.findViewById(R.id.rv_content), 6));
        HelpInfoActivity info = Screens.open(Screens.started(help));
        assertEquals("同一个账号可否多人同时使用？", ((TextView) info.findViewById(R.id.tv_a_title)).getText().toString());
        // The legacy answer goes through loadDataWithBaseURL rather than a URL, so its text is
        // checked in the last loaded data.
        assertTrue(Shadows.shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("暂只支持单点登录"));
    }
}
