package app.vision.service.text;

import android.graphics.Rect;

/**
 * Text detection settings, sent to the vision service as JSON (Gson). The detect type chooses the
 * engine; width and height carry the bitmap size for the types that need it; region limits
 * detection to part of the image.
 */
public class TextConfiguration {
    private int detectType;
    private int width;
    private int height;
    private Rect region;

    public void setDetectMode(int detectType) {
        this.detectType = detectType;
    }

    public int getDetectType() {
        return detectType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Rect getRegion() {
        return region;
    }

    public void setRegion(Rect region) {
        this.region = region;
    }
}
