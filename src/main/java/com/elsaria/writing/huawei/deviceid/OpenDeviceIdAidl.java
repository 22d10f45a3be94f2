package com.elsaria.writing.huawei.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenDeviceIdAidl extends IInterface {

    public static final class OpenDeviceIdProxy implements OpenDeviceIdAidl {
        private IBinder mRemote;

        public OpenDeviceIdProxy(IBinder remote) {
            mRemote = remote;
        }

        /**
         * Transaction 2 answers whether OAID tracking is limited. True only when the reply's int is
         * 0, not limited. A failed call leaves res at 0, so it reports false.
         */
        public boolean isIdentifierSupported() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // Stays 0, meaning unsupported, if any step below throws.
            int res = 0;
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                mRemote.transact(2, data, reply, 0);
                reply.readException();
                int result = reply.readInt();
                res = result == 0 ? 1 : 0;
            } catch (Throwable th) {
                // 调用失败时视为不支持
            }
            data.recycle();
            reply.recycle();
            return res == 1;
        }

        @Override
        public IBinder asBinder() {
            return this.mRemote;
        }

        /**
         * Sends transaction code 1 and reads the reply as a string. Returns null on any failure.
         */
        public String getOpenDeviceOaid() {
            String str = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                mRemote.transact(1, data, reply, 0);
                reply.readException();
                String oaid = reply.readString();
                str = oaid;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Recycling comes after the catch, which takes every Throwable, so the parcels are
            // released on both paths.
            data.recycle();
            reply.recycle();
            return str;
        }
    }
}
