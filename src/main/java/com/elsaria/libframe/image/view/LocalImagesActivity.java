/*
 * Shows local images in a three-column, folder-switchable grid, but takes photos with
 * CameraActivity and crops with UCrop through UCropUtil. initWidget starts the folder load
 * straight away and then sets the file paths; onLoadImages fills the grid with the first folder.
 * Position 0 opens the camera under request 10002, whose returned path is then cropped, and any
 * other cell is cropped directly under request 101. A successful crop posts an UploadImageEvent of
 * type 1 carrying the cropped path and finishes the activity.
 */
package com.elsaria.libframe.image.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.IndexedCallback;
import app.popup.FilterPopup;

import com.yalantis.ucrop.UCropUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.common.camera.CameraActivity;
import com.elsaria.libframe.R;
import com.elsaria.libframe.event.UploadImageEvent;
import com.elsaria.libframe.image.adapter.TopBaseAdapter;
import com.elsaria.libframe.image.bean.ImageFolder;
import com.elsaria.libframe.image.bean.ImageItem;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.DimenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 图库预览
 */
public class LocalImagesActivity extends BaseMvpActivity<ImagesView, ImagesPresenter> implements ImagesView {

    private RecyclerView recyclerView;

    private ImagesAdapter imagesAdapter;

    private List<ImageFolder> folders;

    private TextView folderNameView;

    private TextView backButton;

    private RelativeLayout titleBar;


    /**
     * Screen width in pixels from the default display, used for the grid column width.
     */
    public static int getDeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 调用拍照页面
     */
    private void startCameraActivity() {
        // CameraActivity handles capture itself; its result is read back with
        // CameraActivity.parseResult under request code 10002.
        Intent intent = new Intent();
        intent.setClass(this, CameraActivity.class);
        startActivityForResult(intent, 10002);
    }


    /**
     * With camera and both storage permissions it opens the camera at once; otherwise it requests
     * CAMERA alone, opening the camera on grant and doing nothing on denial.
     */
    public void cameraPhoto() {
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startCameraActivity();
        } else {
            AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    startCameraActivity();
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {

                }
            }).start();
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
        // The title carries a right-hand arrow, biaoqian_shang while the popup is closed and
        // biaoqian_xia while it is open, each with 4 dp padding.
        Drawable rightTopDrawable = getResources().getDrawable(R.drawable.biaoqian_shang);
        folderNameView.setCompoundDrawablesWithIntrinsicBounds(null,null,rightTopDrawable,null);
        folderNameView.setCompoundDrawablePadding(DimenUtils.dp2px(4,LocalImagesActivity.this));
        folderNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 滑动顶部大文件夹
                final FilterPopup popup = new FilterPopup<>();

                // Built anew on each tap from the current folders; a picked folder replaces the
                // grid data and title, and the popup closes even for a null entry.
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
                // Restores the closed-state arrow on every dismissal, whether it follows a
                // selection or another way of closing the popup.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable rightTopDrawable = getResources().getDrawable(R.drawable.biaoqian_shang);
                        folderNameView.setCompoundDrawablesWithIntrinsicBounds(null,null,rightTopDrawable,null);
                        folderNameView.setCompoundDrawablePadding(DimenUtils.dp2px(4,LocalImagesActivity.this));
                    }
                });
                popup.show(titleBar, folders, adapter);
                // Switched after show so the title shows the open-state arrow while the list is
                // visible.
                Drawable rightTopDrawable2 = getResources().getDrawable(R.drawable.biaoqian_xia);
                folderNameView.setCompoundDrawablesWithIntrinsicBounds(null,null,rightTopDrawable2,null);
                folderNameView.setCompoundDrawablePadding(DimenUtils.dp2px(4,LocalImagesActivity.this));
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this);
        Drawable drawable = decoration.getDivider();
        // A third of the screen plus three divider widths minus one; for example, 1080 px with a 2
        // px divider gives 360 + 6 − 1 = 365.
        int columnWidth = (getDeviceWidth(this) / 3) + (drawable.getIntrinsicWidth() * 3) - 1;
        imagesAdapter = new ImagesAdapter(this, columnWidth);
        imagesAdapter.setOnItemClickListener(new IndexedCallback<ImageItem>() {
            @Override
            public void onResult(int results, ImageItem data, int pos) {
                // Position 0 always starts the camera and ignores its item; other cells crop the
                // tapped file, shared through the app's FileProvider, under request 101.
                if (pos == 0) {
                    cameraPhoto();
                } else {
                    Uri uri = FileProvider.getUriForFile(LocalImagesActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(data.getPath()));
                    UCropUtil.createUCrop(LocalImagesActivity.this, uri, 101);
                }
            }
        });
        recyclerView.setAdapter(imagesAdapter);
    }

    private File cropFile;
    private File photoFile;

    @Override
    public void initWidget() {
        // The folder load starts directly here; cropFile is first read in onActivityResult, so
        // assigning the paths after the load call is enough.
        presenter.loadImages();

        cropFile = new File(Environment.getExternalStorageDirectory(), "take_photo_corp.jpg");
        photoFile = new File(Environment.getExternalStorageDirectory(), "take_photo.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
                // Only RESULT_OK counts: the cropped path comes from UCropUtil.handleCropResult,
                // is sent as a type 1 UploadImageEvent, and the activity finishes right after
                // posting.
                if (RESULT_OK == resultCode) {
                    String uri = UCropUtil.handleCropResult(data).getPath();
                    UploadImageEvent uploadImageEvent = new UploadImageEvent();
                    uploadImageEvent.setType(1);
                    uploadImageEvent.setImagePath(uri);
                    EventBus.getDefault().post(uploadImageEvent);
                    finish();
                }
                break;
            case 10002:
                // The captured path comes from CameraActivity.parseResult and is cropped only if
                // that file exists, after any earlier cropFile is deleted so no old crop remains
                // at that path.
                if (Activity.RESULT_OK == resultCode) {

                    String path = CameraActivity.parseResult(data);
                    File fileQQ = new File(path);
                    if (fileQQ.exists()) {
                        if (cropFile.exists()) {
                            cropFile.delete();
                        }
                        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", fileQQ);//通过FileProvider创建一个content类型的Uri
                        UCropUtil.createUCrop(LocalImagesActivity.this, uri, 101);
                    }
                }
                break;
        }
    }

    @Override
    public ImagesPresenter initPresenter() {
        return new ImagesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_images_2;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Finishes on any UploadImageEvent received on the main thread, which may arrive after the
     * crop branch has already called finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UploadImageEvent event) {
        finish();
    }


    @Override
    public void onLoadImages(List<ImageFolder> folders) {
        // Keeps the list for the title popup and shows its first folder, the all-images one from
        // ImageFolderLoader; a null or empty list leaves the grid untouched.
        this.folders = folders;
        if (this.folders != null && this.folders.size() > 0) {
            ArrayList<ImageItem> lstData = this.folders.get(0).getImages();
            imagesAdapter.setDatas(lstData);
        }
    }
}
