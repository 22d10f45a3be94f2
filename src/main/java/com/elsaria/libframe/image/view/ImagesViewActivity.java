/*
 * Shows local images in a three-column grid with a folder switcher in the title bar, and turns a
 * picked or newly taken photo into a square 300×300 crop through the system crop intent.
 * initWidget fixes the photo and crop file paths, then loads folders through the presenter once
 * storage permissions are granted; onLoadImages fills the grid with the first folder. Tapping
 * position 0 opens the camera under request 10002, other cells go to cropping under request 101,
 * and a camera result is fed into the same crop. The finished crop path is posted as an
 * UploadImageEvent, and receiving that event closes the activity.
 */
package com.elsaria.libframe.image.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.IndexedCallback;
import app.popup.FilterPopup;
import app.callbacks.DualStartStopCallback;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.libframe.R;
import com.elsaria.libframe.event.UploadImageEvent;
import com.elsaria.libframe.image.adapter.TopBaseAdapter;
import com.elsaria.libframe.image.bean.ImageFolder;
import com.elsaria.libframe.image.bean.ImageItem;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libloading.widget.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 图库预览
 */
public class ImagesViewActivity extends BaseMvpActivity<ImagesView, ImagesPresenter> implements ImagesView {

    private RecyclerView recyclerView;

    private ImagesAdapter imagesAdapter;

    private List<ImageFolder> folders;

    private TextView folderNameView;

    private ImageView backButton;

    private RelativeLayout titleBar;

    /**
     * Returns the default display's width in pixels; initActivity divides it by three for the grid
     * column width.
     */
    public static int getDeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 调用系统裁剪图片
     */
    private void startCrop(Uri uri2) {
        // Asks for a 1:1 crop scaled to a 300×300 JPEG written to cropFile; with return-data
        // false, onActivityResult works from a file path rather than bitmap extras. cropFile must
        // already be set by initWidget, and the result comes back under request code 101.
        Intent corpIntent = new Intent("com.android.camera.action.CROP");
        corpIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);//增加读写权限
        corpIntent.setDataAndType(uri2, "image/*");
        corpIntent.putExtra("crop", "true");
        corpIntent.putExtra("aspectX", 1);
        corpIntent.putExtra("aspectY", 1);
        corpIntent.putExtra("outputX", 300);
        corpIntent.putExtra("outputY", 300);
        corpIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        corpIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        corpIntent.putExtra("noFaceDetection", true);
        corpIntent.putExtra("return-data", false);

        startActivityForResult(corpIntent, 101);
    }

    /**
     * Cropping is gated on the CAMERA permission: if it is held the crop starts at once, otherwise
     * the runtime request starts it on grant and, on denial, shows a one-button dialog whose
     * callbacks do nothing.
     */
    private void cropAfterPermission(Uri uri) {
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA)) {
            startCrop(uri);
        } else {
            AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    startCrop(uri);
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    new CommonDialog.CommonDialogBuilder(ImagesViewActivity.this).setMessage("您拒绝了相机权限，请您去设置里打开相机权限")
                            .setPositiveText("好的")
                            .setNegativeText("取消")
                            .setShowNegative(false)
                            .setCallback(new DualStartStopCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onStop() {

                                }
                            }).create().show();
                }
            }).start();
        }
    }

    /**
     * Captures into photoFile through a FileProvider content Uri built from the package name plus
     * .fileprovider, so the camera app writes the full image there; the result returns under
     * request 10002.
     */
    private void startCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 10002);
    }

    /**
     * Opens the camera directly only when camera and both storage permissions are held. Otherwise
     * it first shows an explanation dialog, whose onStop callback runs a runtime request for
     * CAMERA alone, starting capture on grant or showing a one-button notice on denial.
     */
    public void cameraPhoto() {
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startCameraCapture();
        } else {
            new CommonDialog.CommonDialogBuilder(this).setMessage(getString(R.string.str_camera_reject))
                    .setPositiveText("开启")
                    .setNegativeText("取消")
                    .setShowNegative(true)
                    .setCallback(new DualStartStopCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onStop() {
                            AndPermission.with(ImagesViewActivity.this).runtime().permission(Manifest.permission.CAMERA).onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    startCameraCapture();
                                }
                            }).onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    new CommonDialog.CommonDialogBuilder(ImagesViewActivity.this).setMessage("您拒绝了相机权限，请您去设置里打开相机权限")
                                            .setPositiveText("好的")
                                            .setNegativeText("取消")
                                            .setShowNegative(false)
                                            .setCallback(new DualStartStopCallback() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onStop() {

                                                }
                                            }).create().show();
                                }
                            }).start();
                        }
                    }).create().show();
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recycler_images);
        backButton = findViewById(R.id.common_title_back);
        titleBar = findViewById(R.id.common_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        folderNameView = findViewById(R.id.common_title_view);
        folderNameView.setText("全部相册");
        folderNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 滑动顶部大文件夹
                final FilterPopup popup = new FilterPopup<>();

                // A new popup and adapter are built on every tap from the current folders.
                // Choosing an entry swaps the grid to that folder's images and title, and the
                // popup closes even when the entry is null.
                TopBaseAdapter adapter = new TopBaseAdapter(folders);
                adapter.setOnItemClickListener(new IndexedCallback<ImageFolder>() {
                    @Override
                    public void onResult(int results, ImageFolder data, int pos) {
                        if (data != null) {
                            imagesAdapter.setDatas(data.getImages());
                            folderNameView.setText(data.getName());
                        }
                        popup.dismiss();
                    }
                });
                popup.show(titleBar, folders, adapter);

            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this);
        Drawable drawable = decoration.getDivider();
        // Column width is a third of the screen plus three divider widths minus one; for example,
        // a 1080 px screen with a 2 px divider gives 360 + 6 − 1 = 365.
        int columnWidth = (getDeviceWidth(this) / 3) + (drawable.getIntrinsicWidth() * 3) - 1;
        imagesAdapter = new ImagesAdapter(this, columnWidth);
        imagesAdapter.setOnItemClickListener(new IndexedCallback<ImageItem>() {
            @Override
            public void onResult(int results, ImageItem data, int pos) {
                // Position 0 always opens the camera and its item is not used; any other position
                // crops the tapped file through a FileProvider Uri.
                if (pos == 0) {
                    cameraPhoto();
                } else {
                    Uri uri = FileProvider.getUriForFile(ImagesViewActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(data.getPath()));
                    cropAfterPermission(uri);
                }
            }
        });
        recyclerView.setAdapter(imagesAdapter);
    }

    private File cropFile;
    private File photoFile;

    @Override
    public void initWidget() {
        // These paths must be set before any crop or capture, since startCrop, startCameraCapture
        // and onActivityResult all read them.
        cropFile = new File(Environment.getExternalStorageDirectory(), "yty_header_corp.jpg");
        photoFile = new File(Environment.getExternalStorageDirectory(), "yty_header.jpg");

        String[] per = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Images load only with both storage permissions; if the request is denied, nothing is
        // loaded and the grid stays empty.
        if (AndPermission.hasPermissions(this, per)) {
            presenter.loadImages();
        } else {
            AndPermission.with(this).runtime().permission(per).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    presenter.loadImages();
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {

                }
            }).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
                // Any result other than cancel counts as a finished crop; the path comes from the
                // returned data Uri when present, else from cropFile, where the crop was told to
                // write.
                if (resultCode == RESULT_CANCELED) {
                    break;
                }
                String outPutPath;
                if (data != null) {
                    if (data.getData() != null) {
                        outPutPath = data.getData().getPath();
                    } else {
                        outPutPath = cropFile.getPath();
                    }
                } else {
                    outPutPath = cropFile.getPath();
                }
                if (photoFile.exists()) {
                    // deleteOnExit only marks the captured photo for removal when the VM exits; it
                    // stays on disk until then.
                    photoFile.deleteOnExit();
                }
                // Hands the crop path to subscribers as an UploadImageEvent; this branch itself
                // does not call finish.
                EventBus.getDefault().post(new UploadImageEvent(outPutPath));
                break;
            case 10002:
                // RESULT_CANCELED is 0, so any other code proceeds. The photo is looked up at the
                // same path as photoFile and cropped only if it exists, after an earlier crop file
                // is removed so stale output is not left at that path.
                if (resultCode != 0) {
                    File fileQQ = new File(Environment.getExternalStorageDirectory(), "yty_header.jpg");
                    if (fileQQ.exists()) {
                        if (cropFile.exists()) {
                            cropFile.delete();
                        }
                        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", fileQQ);//通过FileProvider创建一个content类型的Uri
                        startCrop(uri);
                    }
                }
                LogUtil.logPlain("resultCode--->" + resultCode);
                break;
        }
    }

    @Override
    public ImagesPresenter initPresenter() {
        return new ImagesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_images;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Closes the activity on any UploadImageEvent delivered on the main thread, whatever its path
     * or source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UploadImageEvent event) {
        finish();
    }


    @Override
    public void onLoadImages(List<ImageFolder> folders) {
        // Keeps the folder list for the title popup and shows the first entry, which
        // ImageFolderLoader builds as all images; a null or empty list leaves the grid as it was.
        this.folders = folders;
        if (this.folders != null && this.folders.size() > 0) {
            ArrayList<ImageItem> lstData = this.folders.get(0).getImages();
            imagesAdapter.setDatas(lstData);
        }
    }
}
