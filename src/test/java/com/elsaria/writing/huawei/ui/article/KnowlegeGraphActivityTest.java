package com.elsaria.writing.huawei.ui.article;

import android.view.View;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 知识图谱 (opened by nothing, reads no extras): it opens with its empty list, and back closes it. */
public class KnowlegeGraphActivityTest extends AppTest {

    @Test
    public void opensAndBackClosesIt() {
        KnowlegeGraphActivity screen = Robolectric.buildActivity(KnowlegeGraphActivity.class).setup().get();
        Screens.print(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_content).getVisibility());
        Screens.tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}
