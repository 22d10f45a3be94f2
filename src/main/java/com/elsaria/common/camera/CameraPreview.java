/*
 * Shows a live Camera preview and configures the camera for it. The constructors record the
 * display rotation and the screen's ratio. When the surface is created, the supported preview and
 * picture sizes are grouped by ratio. A preview size and a picture size are then picked for the
 * window's ratio, applied, and the preview is started. Surface changes restart the preview,
 * destruction stops it, and detaching from the window releases the camera.
 */
package com.elsaria.common.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.SortedSet;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;

    /**
     * Captured once at construction and used only by chooseSize to decide whether to swap the
     * view's width and height.
     */
    private int displayRotation;
    private Context activity;
    private int displayOrientation = 0;
    /**
     * Replaced in surfaceCreated by the decor view's ratio, built as height by width.
     */
    private AspectRatio aspectRatio;

    private final AspectRatioSizes previewSizes = new AspectRatioSizes();
    private final AspectRatioSizes pictureSizes = new AspectRatioSizes();

    public CameraPreview(Activity activity, Camera camera) {
        super(activity);
        this.camera = camera;
        this.activity = activity;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        aspectRatio = AspectRatio.of(dm.widthPixels, dm.heightPixels);
    }
    /**
     * Same as the first constructor, but it also sets the preview and JPEG rotation; the other
     * constructor leaves it at 0.
     */
    public CameraPreview(Activity activity, Camera camera,int displayOrientation) {
        super(activity);
        this.camera = camera;
        this.activity = activity;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.displayOrientation = displayOrientation;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        aspectRatio = AspectRatio.of(dm.widthPixels, dm.heightPixels);
    }

    private boolean isSideways(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /**
     * The set iterates from smallest to largest area. With a 1080x1920 view and the display at
     * ROTATION_90, the target becomes 1920x1080, and the first size at least that big on both
     * sides, say 1920x1080, is returned. If no size covers the view, the largest one is returned;
     * for an empty set the result is null.
     */
    private CameraSize chooseSize(final SortedSet<CameraSize> sizes) {
        int width = getWidth();
        int height = getHeight();
        if (isSideways(displayRotation)) {
            int tmp = width;
            //noinspection SuspiciousNameCombination
            width = height;
            //noinspection SuspiciousNameCombination
            height = tmp;
        }
        CameraSize currentSize = null;
        for (CameraSize size : sizes) {
            //寻找最近的尺寸
            currentSize = size;
            if (width <= size.getWidth() && height <= size.getHeight()) {
                return size;
            }
        }
        return currentSize;
    }

    private AspectRatio calculateAspectRatio(Activity activity) {
        int width = activity.getWindow().getDecorView().getWidth();
        int height = activity.getWindow().getDecorView().getHeight();
        return AspectRatio.of(height, width);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }

        // The preview is stopped before the display is rebound, then restarted on this view's own
        // holder.
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(this.holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    private boolean previewing;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            // The cast holds because both constructors take an Activity.
            aspectRatio = calculateAspectRatio((Activity) activity);

            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters params = camera.getParameters();

            //收集预览尺寸
            previewSizes.clear();
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                previewSizes.add(new CameraSize(size.width, size.height));
            }
            //收集相片尺寸
            pictureSizes.clear();
            for (Camera.Size size : params.getSupportedPictureSizes()) {
                pictureSizes.add(new CameraSize(size.width, size.height));
            }
            // A missing ratio group or an empty set makes these lines throw, and the catch below
            // ends setup.
            CameraSize previewSize = chooseSize(previewSizes.getSizes(aspectRatio));
            // last() is the largest-area picture size for the ratio.
            CameraSize pictureSize = pictureSizes.getSizes(aspectRatio).last();

            // 设置预览尺寸
            params.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            // 设置保存的图片尺寸
            params.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            params.setPictureFormat(ImageFormat.JPEG);
            //调整保存文件方向
            params.setRotation(displayOrientation);

            //应用相机参数
            camera.setParameters(params);

            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // surfaceDestroyed stops the preview only when this is set.
            previewing = true;
        } catch (Exception e) {
            // setup failed; the preview is left off
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null && previewing) {
            camera.stopPreview();
            // The camera is kept so the preview can start again when the surface returns.
            previewing = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (camera != null) {
            // Nulling the field makes the null check in surfaceDestroyed skip the released camera.
            camera.release();
            camera = null;
        }
    }
}
