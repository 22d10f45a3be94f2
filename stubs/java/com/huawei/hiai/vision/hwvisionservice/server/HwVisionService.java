/* Stand-in for the Huawei HiAI Engine vision service (com.huawei.hiai), not the real engine. */
package com.huawei.hiai.vision.hwvisionservice.server;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The device's vision engine, answering the app's vision Binder client (descriptor
 * com.huawei.hiai.vision.visionkit.IHwVisionService). Text detection hands the picture's pixels to
 * this machine's OCR engine (Debian's tesseract, Chinese and English) and answers its text as the
 * "common_text" result; a picture without text gets an answer without one. Other detect types are
 * not supported.
 */
public class HwVisionService extends Service {
    static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IHwVisionService";
    /** Service version: from 2 on the client asks queryCapability. */
    public static final String VERSION = "2";
    /** queryCapability answers. */
    public static final int CAPABILITY_SUPPORTED = 0;
    public static final int CAPABILITY_UNSUPPORTED = -1;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1: // getVersion
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeString(VERSION);
                    return true;
                case 6: // annotate
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap picture = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                    if (data.readInt() != 0) {
                        Feature.CREATOR.createFromParcel(data);
                    }
                    data.readStrongBinder();
                    reply.writeNoException();
                    reply.writeInt(1);
                    new AnnotateResult(answer(picture == null ? "" : readText(picture))).writeToParcel(reply, 0);
                    return true;
                case 10: // isFeatureEnabled
                case 11: // isFeatureAvailable
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeInt(isTextDetection(data.readInt()) ? 1 : 0);
                    return true;
                case 19: // queryCapability
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeInt(isTextDetection(data.readInt()) ? CAPABILITY_SUPPORTED : CAPABILITY_UNSUPPORTED);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    /** The text detect types 0x30001 to 0x30004. */
    static boolean isTextDetection(int detectType) {
        return detectType >= 196609 && detectType <= 196612;
    }

    /** {"common_text": "{\"text\": ...}"} for a text, {} for none. */
    static String answer(String text) {
        try {
            JSONObject result = new JSONObject();
            if (!text.isEmpty()) {
                result.put("common_text", new JSONObject().put("text", text).toString());
            }
            return result.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The picture as a PPM file, read by tesseract; "" when it finds nothing or can't run. */
    static String readText(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        File image = null;
        try {
            image = File.createTempFile("vision", ".ppm");
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(image))) {
                out.write(("P6\n" + w + " " + h + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                for (int p : pixels) {
                    out.write(p >> 16 & 0xff);
                    out.write(p >> 8 & 0xff);
                    out.write(p & 0xff);
                }
            }
            Process ocr = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] text;
            try (InputStream in = ocr.getInputStream()) {
                text = in.readAllBytes();
            }
            return ocr.waitFor() == 0 ? new String(text, StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        } finally {
            if (image != null) {
                image.delete();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
