/* Stand-in for Huawei HMS Core SDK (JOS), not the real library: only the members this app calls. */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
