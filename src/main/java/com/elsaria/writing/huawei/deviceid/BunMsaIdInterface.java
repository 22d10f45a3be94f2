/*
 * Declares a binder interface that yields a single id string.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.IInterface;

public interface BunMsaIdInterface extends IInterface{
    String getBunMsaId();
}
