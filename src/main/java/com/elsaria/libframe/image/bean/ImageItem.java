package com.elsaria.libframe.image.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * An image of the device's media store. Sorted newest first.
 */
public class ImageItem implements Comparable<ImageItem>, Serializable {

    private final int id;
    private final String path;
    private final String fileName;
    /** Seconds since the epoch, as the media store gives it. */
    private final long dateAdded;

    public ImageItem(int id, String path, String fileName, long dateAdded) {
        this.id = id;
        this.path = path;
        this.fileName = fileName;
        this.dateAdded = dateAdded;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(@NonNull ImageItem other) {
        return Long.compare(other.dateAdded, dateAdded);
    }
}
