package com.elsaria.libframe.bean;

/**
 * Answer of an image upload: the stored image's url.
 */
public class ImageUpload extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImageUpload{code=" + code + ", msg=" + msg + ", url=" + url + "}";
    }
}
