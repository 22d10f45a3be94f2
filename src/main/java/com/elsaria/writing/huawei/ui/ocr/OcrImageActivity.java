/*
 * Reads text from an image with an on-device text detector: the user takes a photo into the app's
 * files directory, picks one from the gallery, or runs detection on a bundled asset. initActivity
 * starts the Vision SDK, and each recognition then creates its own TextDetector on an RxJava io
 * thread, decodes and downscales the image, detects and parses the text, releases the detector,
 * and posts the text to tv_content on the main thread. Request codes 1001 (gallery) and 1002
 * (camera) link startActivityForResult to onActivityResult. imagePath carries the camera target
 * path between those calls and survives recreation through the instance state.
 */
package com.elsaria.writing.huawei.ui.ocr;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import vision.base.VisionBase;
import vision.base.VisionCallback;
import app.vision.service.text.TextConfiguration;
import app.vision.service.text.TextResult;
import app.vision.text.TextDetector;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hiai.vision.visionkit.common.Frame;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.mvpbase.MvpView;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.writing.huawei.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

@ContentView(R.layout.activity_ocrimage)
public class OcrImageActivity extends BaseMvpActivity<MvpView, OcrPresenter> implements MvpView {
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Created when SDK init succeeds. Each recognition uses its own TextDetector and releases it
     * after detection. onDestroy releases this instance.
     */
    private TextDetector ocrEngine;
    /**
     * 拍照时生成图片的存放路径
     */
    private String imagePath = "";
    /**
     * Holds every recognition subscription so onDestroy can dispose them; it is created in
     * initActivity, before any button can be clicked.
     */
    private CompositeDisposable disposables;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        initOcrService();

    }

    /**
     * 初始化识别服务
     */
    private void initOcrService() {
        // Initialization reports back asynchronously. The recognition paths build their own
        // detectors and do not wait for the engine field.
        VisionBase.init(this, new VisionCallback() {
            @Override
            public void onSuccess() {
                // 初始化 Vision SDK 成功，置引擎为可用状态
                ocrEngine = new TextDetector(OcrImageActivity.this);
                LogUtil.logPlain("--OcrImageActivity----onServiceConnect");
            }

            @Override
            public void onFailure() {
                // A failure is only logged, so ocrEngine stays null and onDestroy skips releasing
                // it.
                LogUtil.logPlain("--OcrImageActivity---onServiceDisconnect");
            }
        });
    }

    /**
     * 从图库选择
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Code 1001 sends the result to the gallery branch of onActivityResult.
        startActivityForResult(intent, 1001);
    }

    private void takePhotoWithPermission() {
        // Without the camera permission this call only requests it with code 10003 and does not
        // open the camera.
        if (com.yanzhenjie.permission.AndPermission.hasPermissions(this, Manifest.permission.CAMERA)) {
            takePhoto(this);
        } else {
            ActivityCompat.requestPermissions(OcrImageActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 10003);
        }
    }


    private void takePhoto(final Context context) {
        String path = context.getFilesDir().getAbsolutePath();
        LogUtil.logPlain("onTakePhoto  " + path);
        // Every photo uses the same fixed file, so a new capture overwrites the previous one.
        imagePath = path + "/yx/test_iv.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(imagePath);
        /* 判断文件夹是否存在,如果不存在则创建文件夹*/
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            // deleteOnExit only schedules deletion for when the VM exits; the camera app writes to
            // this same path right after.
            file.deleteOnExit();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.elsaria.writing.huawei.fileprovider", file);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            // Code 1002 makes onActivityResult recognize the file at imagePath.
            startActivityForResult(intent, 1002);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 1002);
        }


    }

    @OnClick({R.id.btn_camera, R.id.btn_select, R.id.btn_recognize})
    @Override
    public void widgetClick(View v) {
        // The button clicks arrive here through the listeners that OcrImageActivity_ViewBinding
        // installs.
        switch (v.getId()) {
            case R.id.btn_select:
                openGallery();
                break;
            case R.id.btn_camera:
                takePhotoWithPermission();
                break;
            case R.id.btn_recognize:
                recognizeAssetImage();
                break;
        }
    }

    private void recognizeAssetImage() {
        // Always recognizes the bundled asset iv_image.jpg, not the last photo or gallery pick.
        Disposable disposable = io.reactivex.Flowable.just("iv_image.jpg")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String imagePath) throws Exception {
                        // This local detector hides the ocrEngine field; it is created for this
                        // call only and released in the finally block.
                        final TextDetector ocrEngine = new TextDetector(getApplicationContext());
                        String resultlt = "";
                        InputStream inputStream = null;
                        try {
                            inputStream = getResources().getAssets().open(imagePath);
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                            // A null bitmap is only logged. Detection still runs, and if it
                            // throws, the catch leaves resultlt empty, so tv_content is set to an
                            // empty string.
                            if (bitmap != null) {
                                LogUtil.logPlain("--OcrImageActivity---" + bitmap.getHeight());

                            } else {
                                LogUtil.logPlain("--OcrImageActivity---imageBitmap is empty ");
                            }

                            Frame frame = new Frame();
                            frame.setBitmap(bitmap);
                            // 将文字检测的配置设置给OCR引擎
                            TextConfiguration configuration = new TextConfiguration();
                            configuration.setDetectMode(196611);
                            ocrEngine.setTextConfiguration(configuration);
                            // 调用OCR引擎的文字检测接口进行文字检测
                            JSONObject result = ocrEngine.detectText(frame, null);
                            LogUtil.logDebug(result.toString());
                            // detectText返回JSON结果，调用parseResult解析结果
                            TextResult text = ocrEngine.parseResult(result);
                            resultlt = text.getText();
                            LogUtil.logPlain("--OcrImageActivity--解析出来的文字" + text.getText());
                        } catch (Exception e) {
                            LogUtil.logPlain("--OcrImageActivity--解析出来" + e.getMessage());
                        } finally {
                            // Runs on success and on failure, so each per-call detector is
                            // released exactly once.
                            ocrEngine.release2();
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return resultlt;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        tv_content.setText(s);
                    }
                });
        disposables.add(disposable);
    }

    private void recognizeImage(String path) {
        // Unlike the asset path, exceptions from recognizeFile are not caught in map; they reach
        // the error consumer, which only logs them and leaves tv_content unchanged.
        Disposable disposable = io.reactivex.Flowable.just(path)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        return recognizeFile(OcrImageActivity.this, path);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        LogUtil.logPlain("--OcrImageActivity--解析内容--" + result);
                        tv_content.setText(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        LogUtil.logPlain("--OcrImageActivity--" + t.getMessage());
                    }
                });

        disposables.add(disposable);
    }


    /**
     * Returns an empty string when the file does not exist. Otherwise the image is decoded in two
     * passes so that a large photo is loaded at reduced size.
     */
    private String recognizeFile(Context context, String realfilepath) {
        String str = "";
        File file = new File(realfilepath);
        if (file.exists()) {
            Bitmap imageBitmap = null;
            BitmapFactory.Options ops = new BitmapFactory.Options();
            // The first pass fills in only outWidth and outHeight and allocates no pixels.
            ops.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(realfilepath, ops);
            int wreal = ops.outWidth;
            int hreal = ops.outHeight;
            int reqWidth = 720;
            // The required height keeps the aspect ratio at a width of 720. For example, a
            // 3000x4000 photo gives 720*4000/3000 = 960, calculateInSampleSize returns 4, and the
            // decode comes out at about 750x1000.
            int reqHeight = (int) (reqWidth * (hreal * 1.0f) / wreal);
            ops.inSampleSize = calculateInSampleSize(ops, reqWidth, reqHeight);
            //算出实际要缩放的比例，进行缩放
            ops.inJustDecodeBounds = false;
            imageBitmap = BitmapFactory.decodeFile(realfilepath, ops);
            TextDetector ocrEngine = new TextDetector(context.getApplicationContext());
            TextResult text = null;
            try {
                Frame frame = new Frame();
                frame.setBitmap(imageBitmap);
                // 将文字检测的配置设置给OCR引擎
                TextConfiguration configuration = new TextConfiguration();
                configuration.setDetectMode(196611);
                ocrEngine.setTextConfiguration(configuration);
                // 调用OCR引擎的文字检测接口进行文字检测
                JSONObject result = ocrEngine.detectText(frame, null);
                LogUtil.logDebug(result.toString());
                // detectText返回JSON结果，调用parseResult解析结果
                text = ocrEngine.parseResult(result);
                if (text != null) {
                    str = text.getText();
                } else {
                    str = "没有获取到文字";
                }
                LogUtil.logPlain("--OcrImageActivity--解析出来的文字" + str);
            } finally {
                ocrEngine.release2();
                if (imageBitmap != null) {
                    // Recycling is done once detection is finished, since only the extracted
                    // String leaves this method.
                    imageBitmap.recycle();
                }
            }
        }
        return str;
    }


    @Override
    public OcrPresenter initPresenter() {
        return new OcrPresenter();
    }

    @Override
    public void initWidget() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so nothing is recognized and tv_content keeps
        // its text.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                recognizeImage(imagePath);
            } else if (requestCode == 1001) {
                Uri selectedImage = data.getData();
                // The picked content URI is resolved to a file path through the DATA column,
                // because recognizeFile opens the image as a File. getColumnIndexOrThrow throws if
                // that column is absent.
                Cursor c = getContentResolver().query(selectedImage, null, null, null, null, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String picturePath = c.getString(columnIndex);
                        recognizeImage(picturePath);
                    }
                    // The cursor is closed only after the path has been read; the recognition runs
                    // on its own copy of the string.
                    c.close();
                }
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the activity is recreated while the camera app is in front, the restored path lets
        // the 1002 result still find the photo.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to an empty string when no path was saved.
        imagePath = savedInstanceState.getString("imagePath", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending results from reaching tv_content after the screen is gone; the
        // SDK is shut down last, after the field detector is released.
        disposables.dispose();
        if (ocrEngine != null) {
            ocrEngine.release2();
        }

        VisionBase.shutdown();

    }

    /**
     * 计算要缩放的比例
     *
     * @param options   获取相关的图片信息
     * @param reqWidth  要求达到的宽度
     * @param reqHeight 要求达到的高度
     * @return 缩放比例
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //原始图片宽度
        int width = options.outWidth;
        //原始图片的高度
        int height = options.outHeight;
        // The result is always a power of two, and it stays 1 when the image is no larger than the
        // request in either dimension.
        int inSampleSize = 1;

        //当原始图片的宽或高大于需要达到的宽高时，进行缩放
        if (width > reqWidth || height > reqHeight) {
            //宽高的一半
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            /**
             * 在保证宽高大于等于所需要的宽高的情况下，求出最大的缩放值
             * 且为2的倍数
             */
            while ((halfWidth / inSampleSize) > reqWidth && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
