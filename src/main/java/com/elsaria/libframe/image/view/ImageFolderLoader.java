/*
 * Reads every image row from the shared external MediaStore table and groups the rows into folders
 * for a picker. Each row becomes one ImageItem. That item is added both to a synthetic all-images
 * folder and to a folder keyed by its bucket display name. After the cursor is closed, each
 * folder's list is sorted by ImageItem's own ordering. The returned list always starts with the
 * all-images folder, which is marked checked.
 */
package com.elsaria.libframe.image.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elsaria.libframe.R;
import com.elsaria.libframe.image.bean.ImageFolder;
import com.elsaria.libframe.image.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageFolderLoader {

    /**
     * Column order matters: queryFolders reads each cursor row by index in this order, from the id
     * at 0 to the bucket display name at 5.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    /**
     * 查询本地图片并按文件夹分组，第一个为全部图片
     */
    public static List<ImageFolder> queryFolders(Context context) {

        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION);

        // Folders are keyed by bucket display name, not bucket id, so two buckets sharing a name
        // merge into one folder that keeps the first row's bucket id.
        Map<String, ImageFolder> folderMapList = new HashMap<>();
        ImageFolder all = new ImageFolder();
        all.setChecked(true);
        all.setName(context.getString(R.string.str_image_all));

        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String path = cursor.getString(1);
            String fileName = cursor.getString(2);
            long dateAdded = cursor.getLong(3);
            int bucketId = cursor.getInt(4);
            String bucketName = cursor.getString(5);

            ImageItem image = new ImageItem(id, path, fileName, dateAdded);

            all.addPhoto(image);

            ImageFolder folder = folderMapList.get(bucketName);
            if (folder != null) {
                folder.addPhoto(image);
            } else {
                folder = new ImageFolder(bucketId, bucketName);
                folder.addPhoto(image);
                folderMapList.put(bucketName, folder);
            }
        }

        cursor.close();

        List<ImageFolder> folders = new ArrayList<>();

        Collections.sort(all.getImages());
        folders.add(all);

        // HashMap iteration gives no fixed order, so folders after the first may come out in any
        // order between calls.
        Set<HashMap.Entry<String, ImageFolder>> set = folderMapList.entrySet();
        for (HashMap.Entry<String, ImageFolder> entry : set) {
            ImageFolder imageFolder = entry.getValue();
            // 排序
            Collections.sort(imageFolder.getImages());

            folders.add(imageFolder);
        }

        return folders;
    }
}
