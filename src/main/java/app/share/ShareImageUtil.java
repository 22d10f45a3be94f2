package app.share;

import android.graphics.Bitmap;

/**
 * Share thumbnails: WeChat and QQ refuse thumbnails over 32 KB, so the picture is scaled down to
 * fit THUMB_SIZE pixels on its longer side.
 */
public class ShareImageUtil {
    public static final int THUMB_SIZE = 150;

    private ShareImageUtil() {
    }

    /** A null bitmap gives null; a bitmap already small enough is returned as it is. */
    public static Bitmap toThumb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = Math.max(w, h);
        if (longer <= THUMB_SIZE) {
            return bitmap;
        }
        float scale = (float) THUMB_SIZE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }
}
