/*
 * Downloads an image over HTTP, decodes it into a Bitmap and writes it again as a JPEG under a
 * folder on external storage. Success or an error message is reported through DownloadCallback.
 * downloadImage does the blocking network read on the calling thread and passes a decoded bitmap
 * to saveBitmap, which writes the file and calls onSaved.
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

public class ImageDownloader {

    /**
     * Receives the saved file, or a fixed error message, never the exception itself.
     */
    public interface DownloadCallback {
        void onSaved(File file);
        void onError(String e);
    }

    /**
     * 下载图片并保存到本地
     *
     * @param imageUrl 图片的网络地址
     */
    public static void downloadImage(String imageUrl, DownloadCallback callback) {
        try {
            // 打开连接
            URLConnection connection = new URL(imageUrl).openConnection();

            // 设置缓冲输入流
            int fileLength = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            InputStream input = null;
            input = connection.getInputStream();
            // 未知长度时使用默认缓冲区大小
            BufferedInputStream reader = fileLength > 0
                    ? new BufferedInputStream(input, fileLength)
                    : new BufferedInputStream(input);

            // 读取图片数据并保存到 Bitmap 对象中
            Bitmap bitmap = BitmapFactory.decodeStream(reader);

            reader.close();
            input.close();

            // 将 Bitmap 对象保存到本地文件
            if (bitmap != null)
                saveBitmap(bitmap, imageUrl, callback);
            else
                callback.onError("保存失败");
        } catch (Exception e) {
            // Connection, read and decode failures, and runtime errors thrown from saveBitmap, all
            // end here with the same message.
            callback.onError("保存失败");
            e.printStackTrace();
        }
    }

    /**
     * 将 Bitmap 对象保存到本地文件
     *
     * @param bitmap   Bitmap 对象
     * @param imageUrl 图片的网络地址
     */
    private static void saveBitmap(Bitmap bitmap, String imageUrl, DownloadCallback callback) {

        // Files go to a fixed ytyAIWriting folder at the root of external storage; mkdir creates
        // only that one level.
        File outDir = new File(Environment.getExternalStorageDirectory(), "ytyAIWriting");
        if (!outDir.exists())
            outDir.mkdir();
        //获取文件名
        String[] strs = imageUrl.split("/");
        String fileName = strs[strs.length - 1];
        File file = new File(outDir, fileName);

        try {
            // 创建 FileOutputStream 对象
            FileOutputStream fos = new FileOutputStream(file);

            // 将 Bitmap 对象压缩为 JPEG 格式并写入到 FileOutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // 关闭 FileOutputStream
            fos.flush();
            fos.close();
            // Called only after the stream is flushed and closed, so the file is complete when the
            // callback reads it.
            callback.onSaved(file);
        } catch (IOException e) {
            callback.onError("保存失败");
        }
    }

}
