/*
 * Acts as the device's picture library for tests. show registers a provider under the MediaStore
 * authority that lists the given files, and uri(i) builds the content Uri whose id the provider
 * maps back to the i-th file. query builds each row on demand from the File itself, so what it
 * reports follows the files on disk at query time. The two static PNG makers stand apart from the
 * provider: one hides a text in a metadata chunk of a blank picture, the other draws the text in
 * pixels.
 */
package com.elsaria.writing.huawei.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/**
 * The device's picture library: a MediaStore ("media") provider listing the given image files, as
 * the system's media scanner would. Also makes PNG pictures that carry a text (an iTXt chunk).
 */
public final class DeviceImages extends ContentProvider {

    /**
     * The columns returned when the caller asks for no projection.
     */
    private static final String[] COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    private final List<File> files;

    private DeviceImages(List<File> files) {
        this.files = files;
    }

    /** The media store lists these files (ids 1, 2, ...). */
    public static void show(File... files) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceImages(Arrays.asList(files)));
    }

    /** The content Uri of the i-th (from 0) listed image, as a gallery hands it back. */
    public static Uri uri(int i) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        String last = uri.getLastPathSegment();
        for (int i = 0; i < files.size(); i++) {
            // A last path segment made only of digits selects one row: uri(1) ends in 2, so only
            // files.get(1) is listed. A collection Uri, whose last segment isn't all digits, lists
            // every file.
            if (last != null && last.matches("\\d+") && Long.parseLong(last) != i + 1) {
                continue;
            }
            File f = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                    case MediaStore.Images.Media.DATA: row[c] = f.getAbsolutePath(); break;
                    case MediaStore.Images.Media.DISPLAY_NAME: row[c] = f.getName(); break;
                    // The column holds seconds while lastModified gives milliseconds, so 12,345 ms
                    // becomes 12.
                    case MediaStore.Images.Media.DATE_ADDED: row[c] = f.lastModified() / 1000; break;
                    // Files in the same folder share a bucket id, the hash of the parent path.
                    case MediaStore.Images.Media.BUCKET_ID: row[c] = f.getParent().hashCode(); break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = f.getParentFile().getName(); break;
                    // Any column not listed here comes back null.
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** A small PNG picture whose iTXt chunk carries the text (what a photo of that text would read as). */
    public static byte[] pngWithText(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", out);
        byte[] png = out.toByteArray();
        // The iTXt data holds the keyword and its null end, a zero compression flag and a zero
        // method, then an empty language tag and an empty translated keyword, each null-ended, and
        // finally the UTF-8 text.
        byte[] body = ("Comment\0\0\0\0\0" + text).getBytes(StandardCharsets.UTF_8);
        ByteBuffer chunk = ByteBuffer.allocate(12 + body.length);
        chunk.putInt(body.length).put("iTXt".getBytes(StandardCharsets.ISO_8859_1)).put(body);
        CRC32 crc = new CRC32();
        // The CRC covers the chunk type and data but not the length field, hence offset 4 and
        // length 4 + body.length.
        crc.update(chunk.array(), 4, 4 + body.length);
        chunk.putInt((int) crc.getValue());
        // The signature (8), the IHDR chunk's length and type (8), its data (13) and its CRC (4)
        // add up to 33, so the new chunk goes straight after IHDR at byte 33.
        int afterHeader = 8 + 8 + 13 + 4;
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        result.write(png, 0, afterHeader);
        result.write(chunk.array());
        result.write(png, afterHeader, png.length - afterHeader);
        return result.toByteArray();
    }

    /** A PNG photo of a text: black letters on white, in the JVM's sans-serif font. */
    public static byte[] pngShowing(String text) throws IOException {
        // The width is a 40 px margin plus 24 px per character, so "abc" gives a 112 x 80 picture.
        BufferedImage image = new BufferedImage(40 + 24 * text.length(), 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 32));
        g.drawString(text, 16, 52);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
