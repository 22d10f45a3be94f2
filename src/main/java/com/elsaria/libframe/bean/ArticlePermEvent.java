/*
 * Holds a single flag chosen at construction or through the setter; the no-argument constructor
 * leaves it false, Java's boolean default.
 */
package com.elsaria.libframe.bean;

public class ArticlePermEvent {

    public ArticlePermEvent(boolean mIsAutoUpload) {
        this.mIsAutoUpload = mIsAutoUpload;
    }

    public ArticlePermEvent() {
    }

    private boolean mIsAutoUpload;

    public boolean ismIsAutoUpload() {
        return mIsAutoUpload;
    }

    public void setmIsAutoUpload(boolean mIsAutoUpload) {
        this.mIsAutoUpload = mIsAutoUpload;
    }
}
