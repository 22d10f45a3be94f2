package com.elsaria.libframe.image.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder (media store bucket) of images; checked marks the folder on show.
 */
public class ImageFolder implements Serializable {

    private int bucketId;
    private String name;
    private boolean checked;
    private final ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder() {
    }

    public ImageFolder(int bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void addPhoto(ImageItem image) {
        images.add(image);
    }

    /** The folder's own list (sorting it sorts the folder). */
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    /** The newest image, shown as the folder's cover; null for an empty folder. */
    public ImageItem getCover() {
        return images.isEmpty() ? null : images.get(0);
    }
}
