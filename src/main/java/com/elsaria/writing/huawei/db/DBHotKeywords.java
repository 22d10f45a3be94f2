/*
 * LitePal model for a hot-keyword row: content text, a string id that is "1001" on each new
 * instance until set, and a long timeNow value.
 */
package com.elsaria.writing.huawei.db;

import org.litepal.crud.LitePalSupport;

public class DBHotKeywords extends LitePalSupport {
    private String content;
    private String hotid = "1001";
    private long timeNow;

    public String getContent() {
        return content;
    }

    public String getHotid() {
        return hotid;
    }

    public long getTimeNow() {
        return timeNow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHotid(String hotid) {
        this.hotid = hotid;
    }

    public void setTimeNow(long timeNow) {
        this.timeNow = timeNow;
    }
}
