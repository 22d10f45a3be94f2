/*
 * Runs a single-shot photo capture screen on the legacy android.hardware.Camera API and returns
 * the saved file's path to the caller. onCreate picks the preview rotation from the screen
 * orientation, opens the camera, and stacks a preview with an overlay that draws the touch-focus
 * rectangle. A touch starts focusing, guarded by a 3 s timeout. The shutter stores the JPEG bytes
 * and swaps to the confirm controls, where the user either retakes or saves. Saving writes the
 * bytes under DCIM/Camera, sets the result with the path under KEY_IMAGE_PATH and finishes;
 * callers read it with parseResult.
 */
package com.elsaria.common.camera;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.elsaria.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout previewLayout;
    private Camera      camera;

    private ImageView    takePhotoButton;
    private ImageView    cancelSaveButton;
    private ImageView    saveButton;
    private ImageView    flashButton;
    private Button       cancelButton;
    private Handler      handler = new Handler();
    /**
     * Tracks the torch state; it flips only after the camera has accepted the new flash mode.
     */
    private boolean      flashOn;
    /**
     * True from a touch-down until focus ends or times out; touches while it is set are ignored.
     */
    private boolean      focusing;
    /**
     * JPEG bytes from the last capture, written out by savePicture and cleared on retake.
     */
    private byte[]       pictureData;
    /**
     * Degrees handed to the preview: 0 in landscape and 90 in portrait, staying 0 for any other
     * orientation value.
     */
    private int          displayRotation = 0;
    /**
     * Set as soon as the shutter is pressed, before the picture arrives, so repeated taps and
     * touch focus are ignored until a retake clears it.
     */
    private boolean      photoTaken;
    private OverCameraView overCameraView;

    private RelativeLayout photoLayout;
    private RelativeLayout confirmLayout;

    /**
     * The timeout task most recently posted by onTouchEvent; autoFocusCallback removes it so the
     * timeout hint does not appear after focus has already ended.
     */
    private Runnable     focusResetTask;

    public  static final String KEY_IMAGE_PATH = "imagePath";

    /**
     * Called by the camera when a focus request ends, whether or not it succeeded; it resets the
     * same state as the timeout, but without the toast.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera cam) {
            focusing = false;
            overCameraView.setFoucuing(false);
            overCameraView.disDrawTouchFocusRect();
            handler.removeCallbacks(focusResetTask);
        }
    };

    private void retakePhoto() {
        photoLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        // The preview must be restarted because onPictureTaken stopped it.
        camera.startPreview();
        pictureData = null;
        photoTaken = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initViews() {
        cancelButton = findViewById(R.id.cancle_button);
        previewLayout = findViewById(R.id.camera_preview_layout);

        photoLayout   = findViewById(R.id.ll_photo_layout);
        confirmLayout = findViewById(R.id.ll_confirm_layout);

        takePhotoButton = findViewById(R.id.take_photo_button);
        cancelSaveButton = findViewById(R.id.cancle_save_button);
        saveButton = findViewById(R.id.save_button);
        flashButton = findViewById(R.id.flash_button);

        // Camera.open() with no id opens the first back-facing camera.
        camera = Camera.open();

        // 创建Preview实例
        CameraPreview preview = new CameraPreview(this, camera, displayRotation);
        overCameraView = new OverCameraView(this);

        // 将Preview添加到布局中
        previewLayout.addView(preview);
        // Added after the preview so the overlay is drawn on top and can show the focus rectangle.
        previewLayout.addView(overCameraView);
    }

    /**
     * For the caller's onActivityResult: returns the saved path, or null when the extra is absent.
     */
    public static String parseResult(Intent data) {
        return data.getStringExtra(KEY_IMAGE_PATH);
    }

    private void onAutoFocusTimeout() {
        Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
        focusing = false;
        overCameraView.setFoucuing(false);
        overCameraView.disDrawTouchFocusRect();
    }

    private void onPictureTaken(byte[] data, Camera cam) {
        photoLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.VISIBLE);
        pictureData = data;
        // The preview stays stopped until retakePhoto restarts it.
        camera.stopPreview();
    }

    private void savePicture() {
        String savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Names are IMG_ followed by the local date and time to the second, so two saves within
        // the same second target the same path.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        final String dateFormatted = dateFormat.format(new Date());
        final String imagePath = file.getAbsolutePath() + File.separator + "IMG_" + dateFormatted + ".jpg";
        file = new File(imagePath);

        FileOutputStream outStream = null;
        boolean written = false;
        try {
            // If the file cannot be opened, outStream stays null, the catch sets
            // RESULT_FIRST_USER, and the finally block only finishes.
            outStream = new FileOutputStream(file);
            outStream.write(pictureData);
            written = true;
        } catch (Exception e) {
            setResult(RESULT_FIRST_USER);
            e.printStackTrace();
        } finally {
            // The path is returned only when a stream was opened, written and closed; finish()
            // runs whatever happened with the write.
            if (null != outStream) {
                try {
                    outStream.close();
                    if (written) {
                        Intent intent = new Intent();
                        intent.putExtra(KEY_IMAGE_PATH, imagePath);
                        setResult(RESULT_OK, intent);
                    }
                } catch (IOException e) {
                    setResult(RESULT_FIRST_USER);
                    e.printStackTrace();
                }
            }
            finish();
        }
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(this);
        cancelSaveButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void toggleFlash() {
        try {
            Parameters params = camera.getParameters();
            // Torch mode keeps the light on continuously rather than flashing only at capture.
            params.setFlashMode(!flashOn ? Parameters.FLASH_MODE_TORCH : Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            flashOn = !flashOn;
            flashButton.setImageResource(flashOn ? R.drawable.flash_open : R.drawable.flash_close);
        } catch (Exception ex) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    private void takePicture() {
        photoTaken = true;

        // Only the JPEG callback is passed; the shutter, raw and postview callbacks are null.
        // Because photoTaken is already set, a tap before the picture arrives does nothing.
        camera.takePicture(null, null, null, (data, cam) -> onPictureTaken(data, cam));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancle_button) {
            finish();
        } else if (id == R.id.take_photo_button) {
            if (!photoTaken) {
                takePicture();
            }
        } else if (id == R.id.flash_button) {
            toggleFlash();
        } else if (id == R.id.save_button) {
            savePicture();
        } else if (id == R.id.cancle_save_button) {
            retakePhoto();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the configuration orientation, not the display rotation: a portrait screen
        // needs the preview turned 90 degrees.
        final int rotation = getResources().getConfiguration().orientation;
        if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
            displayRotation = 0;
        } else if (rotation == Configuration.ORIENTATION_PORTRAIT) {
            displayRotation = 90;
        }
        setContentView(R.layout.activity_camre_layout);
        // initViews must run after setContentView because it looks up views in the inflated
        // layout, and setClickListeners must follow it because it uses those views.
        initViews();
        setClickListeners();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Only a touch-down starts focusing; moves, releases and touches during a pending focus
        // fall through unchanged.
        if (event.getAction() != MotionEvent.ACTION_DOWN || focusing) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(); // touch event pixels
        float y = event.getY(); // touch event pixels
        focusing = true;
        //聚焦结束回调
        if(camera!=null && !photoTaken) {
            overCameraView.setTouchFoucusRect(camera, autoFocusCallback, x, y);
        }

        //超时复位
        focusResetTask = () -> onAutoFocusTimeout();
        // If autoFocusCallback has not run within 3000 ms, onAutoFocusTimeout clears the focusing
        // state, hides the rectangle and shows a hint.
        handler.postDelayed(focusResetTask, 3000); //3秒
        return super.onTouchEvent(event);
    }
}
