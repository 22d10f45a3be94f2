package com.elsaria.libframe.event;

/**
 * Result of a WeChat payment: code 0 = paid, -1 = failed, -2 = cancelled.
 */
public class PayEvent {

    private int code;

    public PayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
