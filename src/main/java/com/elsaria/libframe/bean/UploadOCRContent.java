package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Answer of OCR on an uploaded image: the recognised text.
 */
public class UploadOCRContent extends BaseBean {

    private ContentTxt data;

    public ContentTxt getData() {
        return data;
    }

    public void setData(ContentTxt data) {
        this.data = data;
    }

    /**
     * Recognised text.
     */
    public static class ContentTxt implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
