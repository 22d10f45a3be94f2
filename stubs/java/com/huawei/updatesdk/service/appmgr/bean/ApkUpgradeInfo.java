/* Stand-in for Huawei HMS Core SDK (update SDK), not the real library: only the members this app calls. */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private String package_;
    private String version_;
    private int versionCode_;

    @Override
    public String toString() {
        return "ApkUpgradeInfo{package=" + package_ + ", version=" + version_ + ", versionCode=" + versionCode_ + "}";
    }
}
