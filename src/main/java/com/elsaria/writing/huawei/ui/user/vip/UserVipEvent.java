/*
 * Carries an int type over EventBus; UserVipPackageFragment reacts to the values 0 and 1.
 */
package com.elsaria.writing.huawei.ui.user.vip;

public class UserVipEvent {
    private int type;

    public UserVipEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
