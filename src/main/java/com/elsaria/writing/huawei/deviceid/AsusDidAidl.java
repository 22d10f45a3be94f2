/*
 * Binder client for a remote device-id service. AsusDidProxy wraps the service's IBinder, and each
 * getAsusDid call writes the interface token, runs transaction 3 and reads back one string. Any
 * failure along the way yields null.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface AsusDidAidl extends IInterface {

    final class AsusDidProxy implements AsusDidAidl {
        /**
         * The remote binder supplied by the caller. Every transaction goes through it, and
         * asBinder hands it back.
         */
        private IBinder mRemote;

        public AsusDidProxy(IBinder remote) {
            mRemote = remote;
        }

        public String getAsusDid() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result = null;
            try {
                _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                mRemote.transact(3, _data, _reply, 0);
                // readException has to run before readString. It consumes the reply's status
                // header and rethrows a remote error, which the catch turns into a null result.
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The catch takes every Throwable, so both parcels are recycled on success and failure
            // alike.
            _data.recycle();
            _reply.recycle();
            return _result;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

    }
}
