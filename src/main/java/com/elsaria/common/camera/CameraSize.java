/*
 * Holds an immutable camera width and height, with equality by both values and ordering by area,
 * for use in sorted sets.
 */
package com.elsaria.common.camera;

import androidx.annotation.NonNull;

public class CameraSize implements Comparable<CameraSize> {

    private final int width;
    private final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(@NonNull CameraSize another) {
        // Negative, zero or positive as this area is smaller, equal or larger. For example,
        // 1280x720 against 1920x1080 gives 921600 minus 2073600.
        return width * height - another.width * another.height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof CameraSize) {
            CameraSize another = (CameraSize) obj;
            return width == another.width && height == another.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Swaps the two 16-bit halves of width and XORs height in, so 1920x1080 gives (1920 << 16)
        // ^ 1080.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
