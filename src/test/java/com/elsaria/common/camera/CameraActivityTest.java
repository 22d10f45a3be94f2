/*
 * Drives CameraActivity through one capture under Robolectric. The take button starts the capture,
 * and the test then stands in for the camera hardware by calling the JPEG callback that the screen
 * registered. The save button should then finish the screen with RESULT_OK and a result intent
 * whose path, read through parseResult, holds exactly the bytes that were delivered.
 */
package com.elsaria.common.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen: take a picture, confirm, and hand back the saved file's path. */
public class CameraActivityTest extends AppTest {

    @Test
    public void aTakenPictureIsSavedAndItsPathReturned() throws Exception {
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class).setup().get();
        screen.findViewById(R.id.take_photo_button).performClick();

        // the camera hardware delivers the JPEG to the callback the screen gave takePicture
        Field cameraField = CameraActivity.class.getDeclaredField("camera");
        // Both private fields are read by reflection. The JPEG callback is only set once
        // takePicture has run, so these reads must come after the take-button click.
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(screen);
        Field jpegField = Camera.class.getDeclaredField("mJpegCallback");
        jpegField.setAccessible(true);
        // Any short byte array does the job here, because the last assertion compares the saved
        // file with these same bytes.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        ((Camera.PictureCallback) jpegField.get(camera)).onPictureTaken(jpeg, camera);
        // The confirm row turning visible shows that the screen has received the picture and is
        // waiting for a save or a retake.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_confirm_layout).getVisibility());

        screen.findViewById(R.id.save_button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // parseResult turns the returned intent back into the saved file's path, the same way a
        // caller of the camera screen would read it.
        File saved = new File(CameraActivity.parseResult(shadow.getResultIntent()));
        assertArrayEquals(jpeg, Files.readAllBytes(saved.toPath()));
    }
}
