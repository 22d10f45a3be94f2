/*
 * Drives the profile screen under Robolectric against the test server held by AppTest. Each test
 * logs in its own account, opens the screen, works one row (nickname, gender, region or avatar),
 * and then polls until the server's user record holds the new value. Only after that does it check
 * the on-screen label and the cached preferences. The server check is asserted. The label wait's
 * result is ignored and then re-asserted with assertEquals, so a failure reports the value
 * actually shown.
 */
package com.elsaria.writing.huawei.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.testing.Accounts;
import com.elsaria.writing.huawei.testing.AppTest;
import com.elsaria.writing.huawei.testing.Screens;
import com.elsaria.writing.huawei.ui.user.place.UserCityActivity;
import com.elsaria.writing.huawei.ui.user.place.UserPlaceActivity;
import com.elsaria.writing.huawei.ui.user.place.UserXianActivity;
import com.elsaria.libframe.image.view.ImagesViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import appserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing the profile on UserInfoActivity (opened from the mine tab once logged in). */
public class UserInfoActivityTest extends AppTest {

    private UserInfoActivity open() {
        // setup() runs the activity through create, start and resume, so its views and any load it
        // starts there exist before a test taps.
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView or a subclass; any other view makes the cast throw and fails
        // the test.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps row i of a list once the list shows it. */
    private static void tapRow(Activity a, int i) {
        // The list only has child views once its rows are bound, so getChildAt(i) can return null
        // right after the screen opens.
        RecyclerView list = a.findViewById(R.id.rv_content);
        // Waiting for more than i children makes the row tappable; for example, tapRow(districts,
        // 1) waits until at least two district rows exist, or fails after five seconds.
        assertTrue(Screens.waitFor(() -> list.getChildCount() > i, 5000));
        Screens.tap(list.getChildAt(i));
    }

    @Test
    public void nicknameIsEditedAndSaved() throws Exception {
        // A separate account per test means the user record polled at the end belongs to this test
        // alone.
        ServerState.User user = Accounts.logIn(server, "13600000031", null);
        UserInfoActivity info = open();
        Screens.tap(info.findViewById(R.id.ll_nickname));
        // The started intent is kept so it can be handed back with the editor's result below.
        Intent toEditor = Screens.started(info);
        EditorInfoActivity editor = Screens.open(toEditor);
        ((EditText) editor.findViewById(R.id.et_input)).setText("新昵称");
        Screens.tap(editor.findViewById(R.id.tv_right));
        assertTrue(editor.isFinishing());
        // The two activities are built apart, so the editor's result code and data are passed back
        // by hand, as the system would do when the editor returns.
        Shadows.shadowOf(info).receiveResult(toEditor, Shadows.shadowOf(editor).getResultCode(),
                Shadows.shadowOf(editor).getResultIntent());

        // The server record changes only after the profile screen has taken the result and sent
        // the save, so this poll covers the whole hand-back.
        assertTrue(Screens.waitFor(() -> "新昵称".equals(user.nickname), 5000));
        Screens.waitFor(() -> "新昵称".equals(text(info, R.id.tv_nickname)), 2000);
        assertEquals("新昵称", text(info, R.id.tv_nickname));
        assertEquals("新昵称", UserPrefs.getUserNickname());
    }

    @Test
    public void genderIsChosenInTheDialog() {
        ServerState.User user = Accounts.logIn(server, "13600000032", null);
        UserInfoActivity info = open();
        Screens.tap(info.findViewById(R.id.ll_gender));
        ((RadioButton) Screens.dialog().findViewById(R.id.btn_female)).setChecked(true);
        assertTrue(Screens.waitFor(() -> "female".equals(user.gender), 5000));
        // The server stores the value "female", while the label shows the Chinese word for it.
        Screens.waitFor(() -> "女".equals(text(info, R.id.tv_gender)), 2000);
        assertEquals("女", text(info, R.id.tv_gender));
    }

    @Test
    public void regionIsPickedThroughTheThreeLevels() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13600000033", null);
        UserInfoActivity info = open();
        Screens.tap(info.findViewById(R.id.ll_region));
        // Each picker level starts the next one: row 0 of provinces opens cities, row 0 of cities
        // opens districts, and row 1 of districts completes the choice.
        UserPlaceActivity provinces = Screens.open(Screens.started(info));
        tapRow(provinces, 0);
        UserCityActivity cities = Screens.open(Screens.started(provinces));
        tapRow(cities, 0);
        UserXianActivity districts = Screens.open(Screens.started(cities));
        tapRow(districts, 1);

        // Picking the district must close all three pickers, not just the last one.
        assertTrue(districts.isFinishing() && cities.isFinishing() && provinces.isFinishing());
        // The stored address joins province, city and district with single spaces.
        assertTrue(Screens.waitFor(() -> "北京市 北京市 西城区".equals(user.address), 5000));
        Screens.waitFor(() -> user.address.equals(text(info, R.id.tv_region)), 2000);
        assertEquals(user.address, text(info, R.id.tv_region));
    }

    @Test
    public void avatarIsPickedAndUploaded() throws Exception {
        ServerState.User user = Accounts.logIn(server, "13600000034", null);
        // Granting the camera and storage permissions up front lets the avatar flow go on without
        // a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = open();
        Screens.tap(info.findViewById(R.id.ll_user_header));
        Screens.dialog().findViewById(R.id.ok).performClick();
        // A condition that is never true makes waitFor a plain 300 ms pause, giving queued work
        // time to start the picker before its intent is read.
        Screens.waitFor(() -> false, 300);
        ImagesViewActivity picker = Screens.open(Screens.started(info));

        // The crop screen writes the cropped picture to the picker's file and returns.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // The picker is expected to read back this exact file name from external storage once
        // request 101 returns OK.
        try (FileOutputStream out = new FileOutputStream(
                new File(Environment.getExternalStorageDirectory(), "yty_header_corp.jpg"))) {
            out.write(png);
        }
        // Request code 101 with RESULT_OK is delivered straight to the picker, which must then
        // finish.
        Shadows.shadowOf(picker).callOnActivityResult(101, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());

        // The path must end in .png and equal the cached user_headpath, so both the upload and the
        // local cache update are checked.
        assertTrue(Screens.waitFor(() -> user.headPath != null && user.headPath.endsWith(".png")
                && user.headPath.equals(UserPrefs.getUserInfoByKey("user_headpath")), 5000));
    }
}
