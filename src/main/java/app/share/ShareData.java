/*
 * Mutable holder of share content that ShareDialog reads when a platform button is tapped. Of its
 * fields, the dialog uses shareUrl, title and description, and shareUrl must be non-null by then
 * because the dialog calls replace on it.
 */
package app.share;

import android.graphics.Bitmap;

import java.io.File;

public class ShareData {

    public   String type;
    public   String title;
    public   String content;
    public   String shareUrl;
    public   String description;
    public   String imageUrl;
    public   String videoUrl;
    public   int    imageId;
    public   File   imageFile;
    public   Bitmap bitmap;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Includes every field for logging; imageFile and bitmap print through their own toString, and
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "ShareData{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", imageId=" + imageId +
                ", imageFile=" + imageFile +
                ", bitmap=" + bitmap +
                '}';
    }
}
