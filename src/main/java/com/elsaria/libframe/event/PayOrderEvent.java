package com.elsaria.libframe.event;

/**
 * An order was paid or the VIP level changed; type 1 = success, msg the text shown.
 */
public class PayOrderEvent {

    private int type;
    private String msg;

    public PayOrderEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
