package com.elsaria.libframe.event;

/**
 * An image was picked or cropped; imagePath is its file. Type 1 = from the upload picker.
 */
public class UploadImageEvent {

    private int type;
    private String imagePath;

    public UploadImageEvent() {
    }

    public UploadImageEvent(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
