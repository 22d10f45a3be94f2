/* Stand-in for Huawei ML Kit OCR (AIDL interface), not the real library: only the members this app calls. */
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteTextCreator extends IInterface {
    IInterface newRemoteTextRecognizerDelegate() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so calls arriving from
     * another process get only Binder's default handling and never reach
     * newRemoteTextRecognizerDelegate.
     */
    abstract class Stub extends Binder implements IRemoteTextCreator {
        private static final String DESCRIPTOR = "com.huawei.hms.ml.common.ocr.IRemoteTextCreator";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteTextCreator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteTextCreator) {
                return (IRemoteTextCreator) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IRemoteTextCreator {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IInterface newRemoteTextRecognizerDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    final IBinder binder = reply.readStrongBinder();
                    return binder == null ? null : new IInterface() {
                        @Override
                        public IBinder asBinder() {
                            return binder;
                        }
                    };
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
