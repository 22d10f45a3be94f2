package com.elsaria.writing.huawei.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal table model for one search keyword. time holds System.currentTimeMillis() as a string;
 * SearchHistoryDao sorts on it and matches rows by name.
 */
public class DBSearchItem extends LitePalSupport {

    private String name;

    private String time;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
