/*
 * Serializable value for one help entry, holding its question title, its answer text and an int
 * type.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * A local help entry: question title, answer text, and type (1 = open).
 */
public class HelpInfo implements Serializable {

    private String title;
    private String info;
    /**
     * A primitive int, so it reads 0 until set, which is not the open value 1.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
