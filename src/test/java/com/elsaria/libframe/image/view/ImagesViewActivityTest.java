/*
 * Writes one PNG under DCIM/Camera on external storage, passes it to DeviceImages.show, and opens
 * the picker with the storage and camera permissions already granted. Tapping grid position 1
 * starts a crop activity for a result. A cancelled crop must send nothing and leave the picker
 * open. After a second tap, an OK crop must post exactly one UploadImageEvent carrying the crop's
 * output path and must finish the picker.
 */
package com.elsaria.libframe.image.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.event.UploadImageEvent;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.DeviceImages;
import com.elsaria.writing.huawei.testing.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The head-picture picker: lists the device's pictures, crops the tapped one and sends its file. */
public class ImagesViewActivityTest extends AppTest {

    public static class Picked {
        final List<UploadImageEvent> events = new ArrayList<>();

        @Subscribe
        public void on(UploadImageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aTappedPictureIsCroppedAndSent() throws Exception {
        // The permissions are granted before the activity is built, so the picker starts as if the
        // person had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/face.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), DeviceImages.pngWithText("头像"));
        DeviceImages.show(photo);
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // Unregistering in finally keeps this subscriber off the shared default bus even if an
        // assertion fails, so later tests' events do not reach it.
        try {
            ImagesViewActivity picker = Robolectric.buildActivity(ImagesViewActivity.class).setup().get();
            RecyclerView grid = picker.findViewById(R.id.recycler_images);
            // This waits until position 1 has a bound view holder, meaning the grid holds at least
            // two items, before that row is clicked.
            assertTrue(Screens.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 5000));
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            // The person backs out of the crop screen: nothing is sent and the picker stays.
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            assertEquals(0, picked.events.size());
            assertFalse(picker.isFinishing());
            // The first crop request was already taken from the shadow's queue by the cancel step,
            // so a second tap is needed to start a new request.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();

            ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The crop activity never runs here, so the test writes the cropped file itself at the
            // EXTRA_OUTPUT path the picker asked for.
            Files.copy(photo.toPath(), new File(out.getPath()).toPath());
            // The returned intent is empty, so the path checked below can only come from the
            // output Uri that the picker chose itself.
            shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

            assertEquals(1, picked.events.size());
            assertEquals(out.getPath(), picked.events.get(0).getImagePath());
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }
}
