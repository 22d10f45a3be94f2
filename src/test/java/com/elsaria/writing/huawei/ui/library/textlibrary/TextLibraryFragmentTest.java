package com.elsaria.writing.huawei.ui.library.textlibrary;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Articles;
import com.elsaria.writing.huawei.testing.Fragments;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The text library page (hosted by nothing): four tabs of material for one article. */
public class TextLibraryFragmentTest extends AppTest {

    @Test
    public void eachOfTheFourTabsShowsMaterial() throws Exception {
        Accounts.logIn(server, "13700000709", "GOLD");
        ServerState.Article article = Articles.write(server, "人工智能 芯片");
        ArticleDetailBean detail = new ArticleDetailBean();
        detail.setAutoDocId(String.valueOf(article.id));
        detail.setKeywords(article.keywords);
        TextLibraryFragment library = new TextLibraryFragment();
        library.setArticleDetail(detail);
        Fragments.show(library);

        ViewPager pager = library.getView().findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] lists = {R.id.rv_text_related, R.id.rv_text_extends, R.id.rv_seek_list, R.id.rv_text_kernel};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            int list = lists[i];
            assertTrue("tab " + pager.getAdapter().getPageTitle(i), Screens.waitFor(() -> {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // pull-to-refresh frames
                RecyclerView rows = library.getView().findViewById(list);
                return rows != null && rows.getChildCount() > 0;
            }, 5000));
        }
        System.out.println("== TextLibraryFragment: " + Screens.texts(library.getView()));
    }
}
