/*
 * Pairs a TabLayout with a position; both are set in the constructor and afterwards only read
 * through getters.
 */
package com.elsaria.writing.huawei.tab;

import com.google.android.material.tabs.TabLayout;

public class TabInfo {
    private TabLayout tab;
    private int position;

    public TabInfo(int position, TabLayout tab) {
        this.position = position;
        this.tab = tab;
    }

    public TabLayout getTab() {
        return tab;
    }

    public int getPosition() {
        return position;
    }
}
