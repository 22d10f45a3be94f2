/* Stand-in for uCrop (com.yalantis.ucrop), not the real library: only the members this app calls. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Crops a picture. Without the uCrop screen the system crop screen is asked to write the square
 * crop to a file in the cache folder; handleCropResult gives that file's Uri (or the one the
 * result carries).
 */
public class UCropUtil {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static Uri lastOutput;

    private UCropUtil() {
    }

    public static void createUCrop(Activity activity, Uri source, int requestCode) {
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        lastOutput = Uri.fromFile(out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, lastOutput);
        intent.putExtra(EXTRA_OUTPUT_URI, lastOutput);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            lastOutput = null;
        }
    }

    public static Uri handleCropResult(Intent result) {
        if (result != null) {
            Uri uri = result.getParcelableExtra(EXTRA_OUTPUT_URI);
            if (uri == null) {
                uri = result.getData();
            }
            if (uri != null) {
                return uri;
            }
        }
        return lastOutput != null ? lastOutput : Uri.EMPTY;
    }
}
