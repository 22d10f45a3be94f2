package com.elsaria.libframe.event;

/**
 * The user logged out; type 1 = account cancelled.
 */
public class LogoutUser {

    private int type;

    public LogoutUser() {
    }

    public LogoutUser(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
