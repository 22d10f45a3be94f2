/*
 * Checks the write tab on a freshly built home screen. The first test waits for two campaigns in
 * the banner. It reaches the current page through the ViewPager2's inner RecyclerView and taps its
 * image, expecting the web screen on the campaign's URL. The second test sets the server's switch
 * code: "0" must hide the hot section and the write title, "1" must be stored in the prefs and
 * show both.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.content.Intent;
import android.view.View;

import com.elsaria.libframe.utils.prefs.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.ui.webview.ActivityWebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The write tab (the home screen's first tab): its campaign banner and the app switch. */
public class HomeWriteFragmentTest extends AppTest {

    @Test
    public void theBannerShowsTheWriteTabCampaignsAndATapOpensOne() throws Exception {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.banner_active);
        assertTrue("the AD006 campaigns arrive",
                Screens.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2, 5000));
        // The condition never holds; the call only gives the banner's pager time to lay out its
        // pages.
        Screens.waitFor(() -> false, 200);
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0);
        androidx.recyclerview.widget.RecyclerView.ViewHolder page =
                list.findViewHolderForAdapterPosition(banner.getCurrentItem());
        assertNotNull(page);
        Screens.started(main); // whatever the home screen opened before (none expected)
        Screens.tap(page.itemView.findViewById(R.id.iv_banner));
        Intent web = Screens.started(main);
        assertNotNull("a tap opens the campaign", web);
        assertEquals(ActivityWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The campaign URL is the server's base URL followed by the campaign path.
        assertEquals(server.baseUrl() + "/wap/active/61", web.getStringExtra("mPublicUrl"));
        Screens.open(web);
    }

    @Test
    public void switchCodeZeroHidesTheHotSectionAndOtherCodesShowIt() {
        // Each screen reads the switch code the server holds when it is built, so the code is set
        // before the activity.
        server.state().switchCode = "0";
        MainHomeActivity hidden = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> hidden.findViewById(R.id.layout_hot).getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, hidden.findViewById(R.id.tv_title_write).getVisibility());

        server.state().switchCode = "1";
        MainHomeActivity shown = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // Waiting for the stored "1" makes sure the server's answer has been applied before the
        // visibility checks.
        assertTrue("the answer is stored", Screens.waitFor(() -> "1".equals(UserPrefs.getSwitchCode()), 5000));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layout_hot).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_title_write).getVisibility());
    }
}
