/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage implements UMediaObject {
    private final Context context;
    private Bitmap bitmap;
    private byte[] bytes;
    private File file;
    private String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, byte[] bytes) {
        this.context = context;
        this.bytes = bytes;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public String toUrl() {
        return url;
    }

    /** The image as a file: a given file as is, a bitmap or bytes written to the cache folder. */
    public File asFileImage() {
        if (file != null) {
            return file;
        }
        if (bitmap == null && bytes == null) {
            return null;
        }
        try {
            File out = File.createTempFile("umeng_share", ".png", context.getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else {
                    fos.write(bytes);
                }
            }
            file = out;
            return out;
        } catch (IOException e) {
            return null;
        }
    }
}
