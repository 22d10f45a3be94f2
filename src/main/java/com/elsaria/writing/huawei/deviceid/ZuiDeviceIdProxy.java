/*
 * Marshals calls to a remote id service through one IBinder held from construction. The getters
 * share the same interface token and differ in transaction code: 1, 2, and 5 for the per-package
 * lookup. These codes must match the service's method numbering. A return inside try still runs
 * finally, so both parcels are recycled after the string has been read.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy for three id calls. Each call writes the interface token (and, for the per-package call,
 * the package name) and returns the reply
 * string, or null when an Exception occurs.
 */
public class ZuiDeviceIdProxy implements ZuiDeviceIdInterface{
    /**
     * Set once in the constructor and used by every transaction.
     */
    private IBinder mRemote;
    public ZuiDeviceIdProxy(IBinder binder) {
        mRemote = binder;
    }

    @Override
    public IBinder asBinder()
    {
        return null;
    }

    @Override
    public String getZuiUdid()
    {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
            localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // Code 1 selects the first lookup. Flag 0 makes the call block until the reply
            // arrives.
            mRemote.transact(1, localParcel1, localParcel2, 0);
            // readException consumes the reply's status header and throws on a remote failure. It
            // must come before readString, or the read would start at the wrong position.
            localParcel2.readException();
            String str = localParcel2.readString();
            return str;
        }
        catch (Exception localException)
        {
            // Only Exception is caught here. An Error still propagates, with finally recycling the
            // parcels first.
            localException.printStackTrace();
            return null;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public String getZuiOaid()
    {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
            localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // Same parcel layout as getZuiUdid, with only the transaction code changed to 2.
            mRemote.transact(2, localParcel1, localParcel2, 0);
            localParcel2.readException();
            String str = localParcel2.readString();
            return str;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            return null;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }

    @Override
    public String getZuiIdForPackage(String paramString)
    {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
            // The token goes first, and the package name follows it in the same parcel.
            localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            localParcel1.writeString(paramString);
            // Code 5, with the token followed by the package name.
            mRemote.transact(5, localParcel1, localParcel2, 0);
            localParcel2.readException();
            String str = localParcel2.readString();
            return str;
        }
        catch (Exception localException)
        {
            // A failed lookup for this package yields null, the same as the other getters.
            localException.printStackTrace();
            return null;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }
}
