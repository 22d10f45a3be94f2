/*
 * Reaches the comparison screen from the compare link on the VIP screen's first package page,
 * which is opened through UserVipActivityTest.openVip. It then checks that the tier names and a
 * feature name appear, and that the back button finishes the screen.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.content.Intent;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EquityComparisonActivityTest extends AppTest {

    @Test
    public void theCompareLinkOnTheVipScreenShowsTheComparison() throws Exception {
        UserVipActivity vip = UserVipActivityTest.openVip(0);
        // getView() needs the first page's fragment to be attached; openVip waits for pagerAdapter
        // and pauses before returning.
        Screens.tap(vip.pagerAdapter.getItem(0).getView().findViewById(R.id.tv_compare));
        Intent next = Screens.started(vip);
        assertEquals(EquityComparisonActivity.class.getName(), next.getComponent().getClassName());
        EquityComparisonActivity compare = Screens.open(next);
        Screens.print(compare);
        List<String> texts = Screens.texts(compare);
        assertTrue(texts.containsAll(List.of("免费用户", "白银VIP", "黄金VIP", "财经写作")));
        Screens.tap(compare.findViewById(R.id.iv_back));
        assertTrue(compare.isFinishing());
    }
}
