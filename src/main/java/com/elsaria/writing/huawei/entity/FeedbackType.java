/*
 * Pairs a type label with a selection flag that starts false; the setter is setSelect and the
 * getter isSelect.
 */
package com.elsaria.writing.huawei.entity;

public class FeedbackType {
    private boolean isSelect;
    private String typeFlag;

    public String getTypeFlag() {
        return typeFlag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }
}
