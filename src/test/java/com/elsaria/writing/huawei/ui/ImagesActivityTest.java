package com.elsaria.writing.huawei.ui;

import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

/** The image cache screen (a debug tool): its button measures Glide's disk cache off the main thread and logs it. */
public class ImagesActivityTest extends AppTest {

    @Test
    public void theButtonLogsTheImageCacheSize() {
        AppLogger.setEnabled(true); // a debug build logs; the released app turns logging off
        ImagesActivity screen = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        screen.findViewById(R.id.mBtnTest).performClick();
        assertTrue(Screens.waitFor(() -> ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.startsWith("--->image_manager_disk_cache: ")), 3000));
    }
}
