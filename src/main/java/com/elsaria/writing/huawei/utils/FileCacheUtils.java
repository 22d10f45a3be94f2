/*
 * Measures and clears the image_manager_disk_cache folder inside the app's cache directory.
 * getImageCacheSize walks that folder recursively with getDirectorySize, and formatSize turns the
 * byte count into a string with two decimals. getCacheSize and getCacheSizeText wrap this.
 * clearImageCache and clearCache delete everything inside the folder but keep the folder itself.
 */
package com.elsaria.writing.huawei.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

/**
 * FileCacheUtils  计算缓存
 */
public class FileCacheUtils {


    /**
     * 格式化文件大小
     */
    public static final String formatSize(double bytes) {

        // Each unit is divided by 1024, and the first unit whose next step falls below 1 is used;
        // for example 1536 bytes gives kb = 1.5 and mb below 1, so the result is "1.50KB".
        double kb = bytes / 1024;

        if (kb < 1) {
            // Below 1 KB the raw double is concatenated, so 512 bytes prints as "512.0B" with no
            // rounding.
            return bytes + "B";
        }

        double mb = kb / 1024;

        if (mb < 1) {
            // Going through Double.toString keeps the short decimal form of the double before it
            // is rounded half up to two places.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            String size = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
            return size;
        }

        double gb = mb / 1024;

        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
            String size = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
            return size;
        }

        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            String size = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
            return size;
        } else {
            return new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "TB";
        }
    }

    public static long getDirectorySize(File dir) {

        // Logs at error level for every directory visited, nested ones included.
        Log.e("绝对目录-->", dir.getAbsolutePath());

        long size = 0;
        try {
            // If listFiles returns null, the NullPointerException from files.length is caught
            // below and this directory adds 0.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Recursion adds each nested directory's total; each call catches its own
                    // failures, so one unreadable subfolder does not lose its siblings' sizes.
                    size += getDirectorySize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    // 获取缓存大小
    public static final long getCacheSize(Context context) {
        // Only the image cache folder is counted; no other cache content is added.
        long imageCache = getImageCacheSize(context);

        return imageCache;
    }

    // 获取缓存大小
    public static final String getCacheSizeText(Context context) {
        long imageCache = getImageCacheSize(context);
        String size = formatSize(imageCache);
        return size;
    }


    /**
     * 获取缓存大小
     */
    public static long getImageCacheSize(Context context) {

        // Built from the application context's cache dir, so the same folder is used whichever
        // Context is passed.
        File cacheDir = new File(context.getApplicationContext().getCacheDir()
                .getAbsoluteFile()
                + File.separator
                + "image_manager_disk_cache");
        long cacheSize = 0;
        // A missing folder reports 0 without walking it.
        if (cacheDir.exists()) {
            cacheSize = getDirectorySize(cacheDir);
        }
        return cacheSize;
    }

    /**
     * 清除缓存
     */
    public static void clearImageCache(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir()
                .getAbsoluteFile()
                + File.separator
                + "image_manager_disk_cache");
        // Removes the folder's contents, not the folder, so getImageCacheSize afterwards finds it
        // and returns 0.
        deleteFilesIn(cacheDir);
    }

    /**
     * Subdirectories are emptied first, so each child is deleted with its contents. A false result
     * of File.delete is ignored.
     */
    private static void deleteFilesIn(File dirPath) {
        if (dirPath != null) {
            if (dirPath.exists() && dirPath.isDirectory()) {
                for (File file : dirPath.listFiles()) {
                    deleteFilesIn(file);
                    file.delete();
                }
            }
        }
    }


    // 清除缓存
    public static final void clearCache(Context context) {
        clearImageCache(context);
    }

}
