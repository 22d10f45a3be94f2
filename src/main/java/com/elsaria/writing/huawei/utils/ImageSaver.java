/*
 * Downloads an image from a URL, decodes it to a Bitmap and writes it as a JPEG into a folder
 * under external storage, reporting the saved File or an error string through SaveCallback.
 * downloadImage does the network work and hands the decoded bitmap to saveBitmap; every failure
 * path ends in onError with the same fixed message.
 */
package com.elsaria.writing.huawei.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageSaver {
    public interface SaveCallback {
        void onSuccess(File file);
        void onError(String message);
    }

    /**
     * Network I/O and the callbacks run on the calling thread, so on Android this must not be
     * called from the main thread.
     */
    public static void downloadImage(String urlStr, SaveCallback callback) {
        try {
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();
            // A URL whose connection is not HTTP fails this cast; the ClassCastException is caught
            // below and reported through onError.
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            int fileLength = httpConn.getContentLength();
            conn.connect();

            InputStream input = conn.getInputStream();
            // Content length is -1 when the server does not send it
            BufferedInputStream bis = fileLength > 0
                    ? new BufferedInputStream(input, fileLength)
                    : new BufferedInputStream(input);
            // decodeStream returns null instead of throwing when the bytes are not an image.
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            input.close();

            // A stream that does not decode to a bitmap is reported as a failed save.
            if (bitmap != null) {
                saveBitmap(bitmap, urlStr, callback);
            } else {
                callback.onError("保存失败");
            }

        } catch (Exception e) {
            // Catches every exception in the method, including non-IO exceptions that escape
            // saveBitmap.
            callback.onError("保存失败");
            e.printStackTrace();
        }
    }

    private static void saveBitmap(Bitmap bitmap, String urlStr, SaveCallback callback) {
        // 从URL中提取文件名（假设是图片文件）
        String[] parts = urlStr.split("/");
        String fileName = parts[parts.length - 1];

        // mkdir creates only this one directory level; if the folder still does not exist, the
        // FileOutputStream below throws and onError is called.
        File appDir = new File(Environment.getExternalStorageDirectory(), "ytyAIWriting");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Always encodes as JPEG at quality 100, whatever extension the file name carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            callback.onSuccess(file);
        } catch (IOException e) {
            callback.onError("保存失败");
        }
    }
}
