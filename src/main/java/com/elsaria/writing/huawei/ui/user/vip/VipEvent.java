/*
 * Holds an int type code that is set once in the constructor and can only be read afterwards.
 */
package com.elsaria.writing.huawei.ui.user.vip;

public class VipEvent {
    private int type;

    public VipEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
