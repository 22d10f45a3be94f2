/*
 * Declares three string id lookups, one keyed by a package name.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.IInterface;

public interface ZuiDeviceIdInterface extends IInterface{
    String getZuiUdid();
    String getZuiOaid();
    String getZuiIdForPackage(String paramString);
}
