/*
 * Writes a PNG into the app's cache directory and opens BigImageActivity with that file's path in
 * the "image_url_path" extra. The test waits for the image view to get a drawable, then taps the
 * image and expects the screen to finish.
 */
package com.elsaria.common.corp;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.DeviceImages;
import com.elsaria.writing.huawei.testing.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

/** The big picture screen: shows the file it is given, closes on a tap. */
public class BigImageActivityTest extends AppTest {

    @Test
    public void showsThePictureAndClosesOnATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), DeviceImages.pngWithText("图"));
        BigImageActivity big = Screens.open(new Intent(app, BigImageActivity.class)
                .putExtra("image_url_path", picture.getPath()));
        ImageView image = big.findViewById(R.id.iv_big_image);
        // The drawable is polled for up to 5 seconds rather than checked at once, so the test
        // still passes if the picture is loaded later than the screen is opened.
        assertTrue("the picture is shown", Screens.waitFor(() -> image.getDrawable() != null, 5000));
        image.performClick();
        assertTrue(big.isFinishing());
    }
}
