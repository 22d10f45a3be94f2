package com.elsaria.libframe.event;

/**
 * A phone (bindType 1) or mail address (2) was bound; bindValue is it.
 */
public class UserBindEvent {

    private int bindType;
    private String bindValue;

    public UserBindEvent(int bindType, String bindValue) {
        this.bindType = bindType;
        this.bindValue = bindValue;
    }

    public int getBindType() {
        return bindType;
    }

    public String getBindValue() {
        return bindValue;
    }
}
