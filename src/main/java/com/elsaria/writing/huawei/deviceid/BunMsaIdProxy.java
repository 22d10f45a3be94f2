/*
 * Client-side implementation of BunMsaIdInterface over a raw IBinder. getBunMsaId sends
 * transaction 3 carrying only the interface token, then returns the reply string, or null if
 * anything throws.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.IBinder;
import android.os.Parcel;

public class BunMsaIdProxy implements BunMsaIdInterface{
    private IBinder mRemote;
    public BunMsaIdProxy(IBinder paramAnonymousIBinder) {
        this.mRemote = paramAnonymousIBinder;
    }

    @Override
    public IBinder asBinder()
    {
        return this.mRemote;
    }

    @Override
    public String getBunMsaId()
    {
        String str = null;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
            localParcel1.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            // Flag 0 makes this a blocking two-way call, so the reply parcel is filled by the time
            // transact returns.
            this.mRemote.transact(3, localParcel1, localParcel2, 0);
            localParcel2.readException();
            String str2 = localParcel2.readString();
            str = str2;
        }
        catch (final Throwable localException)
        {
            // 读取失败时返回 null
        }
        // Reached on every path because all Throwables are caught above. str stays null if any
        // step failed.
        localParcel2.recycle();
        localParcel1.recycle();
        return str;
    }
}
