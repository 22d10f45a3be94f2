/*
 * Runs the OCR screen against a real HwVisionService inside Robolectric. The service is created,
 * its onBind Binder is registered with the shadow Application under the com.huawei.hiai component,
 * and camera permission is granted, all before the activity is built. Once VisionManager's
 * singleton holds the bound service, tapping the camera button must start an image-capture intent
 * whose output Uri belongs to the app's file provider. The test writes a PNG showing known text to
 * the file that Uri names, returns RESULT_OK, and waits for that text in tv_content.
 */
package com.elsaria.writing.huawei.ui.ocr;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.DeviceImages;
import com.elsaria.writing.huawei.testing.Screens;
import com.huawei.hiai.vision.hwvisionservice.server.HwVisionService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.vision.manager.VisionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On-device OCR: a camera photo (handed over through the FileProvider) goes to the HiAI vision
 * service through the app's Binder client, and the text read from it is shown.
 */
public class OcrImageActivityTest extends AppTest {

    @Test
    public void aCameraPhotoGoesThroughTheVisionServiceAndTheAnswerIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate; the Binder from onBind is what
        // the shadow hands to any bindService call for that component name.
        HwVisionService vision = Robolectric.setupService(HwVisionService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.huawei.hiai", HwVisionService.class.getName()), vision.onBind(null));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        OcrImageActivity ocr = Robolectric.buildActivity(OcrImageActivity.class).setup().get();
        // Binding finishes asynchronously, so the test polls for up to 3 seconds until
        // VisionManager holds a service.
        assertTrue("the vision service is bound",
                Screens.waitFor(() -> VisionManager.getInstance().getService() != null, 3000));
        assertEquals("the service's version is read through the Binder client",
                2, VisionManager.getInstance().getServiceVersion());

        Screens.tap(ocr.findViewById(R.id.btn_camera));
        ShadowActivity.IntentForResult shot = shadowOf(ocr).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.elsaria.writing.huawei.fileprovider", out.getAuthority());
        // the camera app writes the photo where the provider's "files" root maps the Uri
        assertEquals("files", out.getPathSegments().get(0));
        // Plays the camera app's part. The Uri path is "/files/<name>", so dropping that prefix
        // gives the name under getFilesDir; for example "/files/a.jpg" becomes
        // getFilesDir()/a.jpg.
        Files.write(new File(app.getFilesDir(), out.getPath().substring("/files/".length())).toPath(),
                DeviceImages.pngShowing("Camera text 42"));
        // receiveResult finds the request code by the request intent. Data is null because a
        // capture with EXTRA_OUTPUT leaves its result in the file.
        shadowOf(ocr).receiveResult(shot.intent, Activity.RESULT_OK, null);

        TextView content = ocr.findViewById(R.id.tv_content);
        assertTrue("the photo's text is shown",
                Screens.waitFor(() -> "Camera text 42".equals(content.getText().toString()), 10000));
    }
}
