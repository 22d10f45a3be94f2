/*
 * Tests the upload tab's three inputs, each of which ends in the tab's text field. openUploadTab
 * builds the home screen and stores it in main for later started checks. It visits the mine tab so
 * the VIP level is cached, then selects the upload tab; field reads the text field from that tab.
 * Pasted text is refused when empty, and otherwise becomes an article owned by the logged-in user.
 * A picked photo goes through the picker and crop to the server, whose recognised text fills the
 * field. A recorded voice note's server transcript fills it too, cut at 5000 characters. When the
 * device's speech engine is installed, holding the button starts that engine instead.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.image.view.LocalImagesActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.MyLongTextView;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.DeviceImages;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.main.AsrManager;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.hiai.asr.service.AsrService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upload tab: pasted text, a photo (server OCR) and a voice note (server speech to text) into an article. */
public class UploadContentFragmentTest extends AppTest {

    /**
     * Set by openUploadTab and used by the tests to read which screens the home screen started.
     */
    private MainHomeActivity main;

    /** The home screen; the "mine" tab first, which caches the account's VIP level as the app does, then the upload tab. */
    private View openUploadTab() {
        main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.navigation_account_info);
        // The VIP level has been cached once the prefs return a value; the upload tab is only
        // selected after that.
        assertTrue(Screens.waitFor(() -> UserPrefs.getUserVip() != null, 5000));
        tabs.setSelectedItemId(R.id.navigation_huawei_upload);
        // The condition never holds, so this only gives the tab switch 200 ms to complete.
        Screens.waitFor(() -> false, 200);
        // Views of the upload tab are found under this container.
        return main.findViewById(R.id.fl_container);
    }

    private static EditText field(View tab) {
        // The field is the first child of ll_upload_content, found by position because the test
        // does not look it up by id.
        return (EditText) ((ViewGroup) tab.findViewById(R.id.ll_upload_content)).getChildAt(0);
    }

    @Test
    public void pastedTextBecomesAnArticleAndEmptyTextIsRefused() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13800000801", "SILVER");
        View tab = openUploadTab();

        Screens.tap(tab.findViewById(R.id.iv_writing_yuyin));
        // An empty field yields this toast, and no screen is started.
        assertEquals("请输入上传内容", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(main));

        field(tab).setText("人工智能正在改变写作。\n上传的文字成为文章。");
        Screens.tap(tab.findViewById(R.id.iv_writing_yuyin));
        Intent[] next = new Intent[1];
        // A one-element array holds the intent because the lambda cannot assign a local variable.
        // The loop polls until an intent is started.
        assertTrue("the article opens", Screens.waitFor(() -> (next[0] = Screens.started(main)) != null, 5000));
        assertEquals(ArticleActivity.class.getName(), next[0].getComponent().getClassName());
        // The upload flow passes AutoNewsId as a string, so it is parsed for the lookup.
        ServerState.Article article = server.state().articles.get(Integer.parseInt(next[0].getStringExtra("AutoNewsId")));
        // The new article belongs to the account that logged in, and it contains the pasted lines.
        assertEquals(user.id, article.userId);
        assertTrue(article.content.contains("上传的文字成为文章。"));
    }

    @Test
    public void aPickedPhotoIsReadByTheServerIntoTheField() throws Exception {
        Accounts.logIn(server, "13800000802", "SILVER");
        View tab = openUploadTab();
        // The picker needs storage access and the camera cell needs the camera permission, so all
        // three are granted before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/note.png");
        photo.getParentFile().mkdirs();
        // The picture is a PNG rendered with the sentence the server is expected to read back.
        Files.write(photo.toPath(), DeviceImages.pngWithText("照片上的一段文字"));
        DeviceImages.show(photo);

        Screens.tap(tab.findViewById(R.id.iv_image_upload));
        LocalImagesActivity picker = Screens.open(Screens.started(main));
        RecyclerView grid = picker.findViewById(R.id.recycler_images);
        assertTrue("the device's picture is listed after the camera cell",
                Screens.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 5000));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Picking a picture makes the picker start a crop for a result instead of returning the
        // picture at once.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the crop app: it copies the photo into the crop's output file before
        // reporting success.
        Files.copy(photo.toPath(), new File(out.getPath()).toPath());
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // A successful crop result makes the picker finish and hand the image back to the tab.
        assertTrue(picker.isFinishing());
        assertTrue("the recognised text is in the field",
                Screens.waitFor(() -> field(tab).getText().toString().equals("照片上的一段文字"), 5000));
    }

    @Test
    public void aVoiceNoteIsRecordedAndTheServersTextGoesIntoTheField() throws Exception {
        Accounts.logIn(server, "13800000803", "GOLD");
        View tab = openUploadTab();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read reports the whole requested size as delivered.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // 44100 samples a second at 2 bytes each is 88200 bytes a second. For example,
                    // a 4410-byte read sleeps 4410 × 1000 / 88200 = 50 ms.
                    Thread.sleep(size * 1000L / (44100 * 2)); // the microphone delivers in real time
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that sleep cleared, so the recording thread can
                    // still see it.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });

        MyLongTextView hold = tab.findViewById(R.id.iv_writing_sound);
        // A long click starts recording, and the release below ends it; about 1.5 s of audio comes
        // in between.
        hold.performLongClick();
        Screens.waitFor(() -> false, 1500);
        // A bare ACTION_UP at time 0 and point 0,0 is enough for the button to treat the hold as
        // released.
        hold.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        assertTrue("the server's reading of the WAV is in the field",
                Screens.waitFor(() -> field(tab).getText().toString().contains("44100 Hz，1 声道"), 8000));

        // A second note on a nearly full field is cut at the 5000-character limit.
        field(tab).setText(new String(new char[4990]).replace('\0', '字'));
        hold.performLongClick();
        Screens.waitFor(() -> false, 1500);
        hold.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(Screens.waitFor(() -> field(tab).getText().length() == 5000, 8000));
    }

    @Test
    public void withTheDevicesSpeechEngineHoldingTheButtonStartsItsRecognition() throws Exception {
        // AsrManager keeps a single instance per process; clearing it makes the next use build a
        // new one that sees the engine installed below.
        Field shared = AsrManager.class.getDeclaredField("instance"); // one per process: this test's process starts afresh
        shared.setAccessible(true);
        shared.set(null, null);
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.huawei.hiai";
        engine.versionCode = 801000301;
        // Installing a package by the engine's name is how the device is made to appear to have
        // the speech engine.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(engine);
        // A bind to the AsrService action in that package is answered with the binder of a set-up
        // AsrService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AsrService.ACTION).setPackage("com.huawei.hiai"),
                new ComponentName("com.huawei.hiai", AsrService.class.getName()),
                Robolectric.setupService(AsrService.class).onBind(null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Accounts.logIn(server, "13800000804", "GOLD");
        View tab = openUploadTab();

        ((MyLongTextView) tab.findViewById(R.id.iv_writing_sound)).performLongClick();
        // the stand-in is a device without the engine: recognition that starts is refused
        assertTrue("the engine's answer to the start is shown", Screens.waitFor(
                () -> AsrManager.getErrorMessage(AsrService.ERROR_NO_ENGINE).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
