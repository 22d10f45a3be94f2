/*
 * Binder proxy for a device-id service. getSamsungUdid sends transaction 1 with only the interface
 * token and returns the reply string, or null when anything throws.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface SamsungDeviceIdAidl extends IInterface {

    class SamsungDeviceIdProxy implements SamsungDeviceIdAidl {
        private IBinder mRemote;

        public SamsungDeviceIdProxy(IBinder remote) {
            mRemote = remote;
        }

        public String getSamsungUdid() {
            // Assigned on both paths before use: the reply string on success, or the null held in
            // str on failure.
            String str2;
            final String str = null;
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try {
                localParcel1.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                mRemote.transact(1, localParcel1, localParcel2, 0);
                // The reply starts with a status header. readException consumes it and rethrows a
                // remote error into the catch before the string is read.
                localParcel2.readException();
                str2 = localParcel2.readString();
            } catch (final Throwable e) {
                e.printStackTrace();
                str2 = str;
            }
            // Recycling sits after the try and catch, and every Throwable is caught, so it always
            // runs.
            localParcel2.recycle();
            localParcel1.recycle();
            return str2;
        }

        @Override
        public IBinder asBinder() {
            return this.mRemote;
        }
    }
}
