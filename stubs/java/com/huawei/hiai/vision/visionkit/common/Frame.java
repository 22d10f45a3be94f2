/* Stand-in for Huawei HiAI Engine vision SDK (visionkit), not the real library: only the members this app calls. */
package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * An input image: a bitmap, or the path of an image file that is decoded when no bitmap is set.
 */
public class Frame {
    private Bitmap bitmap;
    private String filePath;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    /** True when the image has to be decoded from the file; such a bitmap is the engine's to recycle. */
    public boolean isDecodedFromFile() {
        return bitmap == null && !TextUtils.isEmpty(filePath);
    }

    public Bitmap decodeBitmapFromFile() {
        return TextUtils.isEmpty(filePath) ? null : BitmapFactory.decodeFile(filePath);
    }
}
