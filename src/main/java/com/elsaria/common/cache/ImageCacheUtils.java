/*
 * Measures, formats and clears the image_manager_disk_cache folder under the app's cache
 * directory. Clearing walks the folder depth-first and deletes everything inside it. The size
 * getters all go through computeCacheSize, which sums file lengths recursively. formatSize then
 * turns the byte count into a short text with a unit.
 */
package com.elsaria.common.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

public class ImageCacheUtils {

    /**
     * 清除缓存
     */
    public final static void clearCache(Context context){
        clearDiskCache(context);
    }

    /**
     * 清除缓存文件夹image_manager_disk_cache的内容
     */
    public static void clearDiskCache(Context context){
        // The same path is rebuilt in computeCacheSize, so both places must name the same folder.
        String cachefilepath=context.getApplicationContext().getCacheDir().getAbsoluteFile()+File.separator+"image_manager_disk_cache";
        File cachefile=new File(cachefilepath);
        deleteFiles(cachefile);
    }

    private static void deleteFiles(File file){
        if(file!=null && file.exists() && file.isDirectory()){
            File[] cachefiles=file.listFiles();
            // Each child is emptied first so that item.delete() can remove directories, which only
            // delete when empty; the cache folder itself is kept.
            for(File item:cachefiles){
                deleteFiles(item);
                item.delete();
            }
        }
    }

    /**
     * The cache directory and its size, for logging.
     */
    public static String getCacheInfo(Context context){
        return "image_manager_disk_cache: " + getCacheSizeText(context);
    }

    /**
     * 获取缓存大小（字节）
     */
    public final static long getCacheSize(Context context){
        return computeCacheSize(context);
    }

    /**
     * 获取缓存大小（文本）
     */
    public final static String getCacheSizeText(Context context){
        return formatSize(computeCacheSize(context));
    }


    /**
     * 计算缓存文件夹大小，单位字节
     */
    public static long computeCacheSize(Context context){
        String cachefilepath=context.getApplicationContext().getCacheDir().getAbsoluteFile()+File.separator+"image_manager_disk_cache";
        File cachefile=new File(cachefilepath);
        // A missing folder counts as zero bytes.
        if(cachefile.exists()){
            return computeDirectorySize(cachefile);
        }else{
            return 0;
        }
    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long
     */
    public static long computeDirectorySize(File file){
        Log.e("绝对目录-->",file.getAbsolutePath());
        long size=0;
        // Any exception stops the walk of this directory and returns the total counted up to that
        // point.
        try {
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + computeDirectorySize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化文件大小
     */
    public final static String formatSize(double size){
        // Each tier divides by 1024, and the first quotient below 1 picks the unit. Sizes under
        // 1024 bytes keep the double's text, so 500 gives "500.0B". For 1536, the quotient is 1.5,
        // which is rounded half-up to two places as "1.50KB".
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+ "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+ "TB";
    }
}
