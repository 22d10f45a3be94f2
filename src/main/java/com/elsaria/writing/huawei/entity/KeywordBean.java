package com.elsaria.writing.huawei.entity;

/**
 * One keyword chip of an article; select marks it chosen.
 */
public class KeywordBean {

    private String keyword;
    private boolean select;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
