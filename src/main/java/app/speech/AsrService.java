/*
 * Declares a binder interface for a remote speech recognition service, plus a client-side proxy
 * that turns each call into a Parcel and sends it to another process. Callers get an instance
 * through AsrServiceStub.asInterface. It returns the local object when the binder lives in this
 * process, and otherwise wraps the binder in the proxy. Each proxy method writes the interface
 * token, then its arguments in a fixed order, and sends them with a fixed transaction code. It
 * then rethrows any exception the reply reports. Listener arguments travel as binder references,
 * so the service can call back into the caller's process.
 */
package app.speech;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method can throw RemoteException when the binder call fails, for example when the remote
 * process has died.
 */
public interface AsrService extends IInterface {
    void addListener(IAsrListener iAsrListener) throws RemoteException;

    void feedAudio(byte[] audio, int i, IAsrListener iAsrListener) throws RemoteException;

    boolean isReady(int i) throws RemoteException;

    void removeListener(IAsrListener iAsrListener) throws RemoteException;

    void setListener(IAsrListener iAsrListener) throws RemoteException;

    void startListening(Intent intent, IAsrListener iAsrListener) throws RemoteException;

    void startRecognizing(Intent intent, IAsrListener iAsrListener) throws RemoteException;

    void startVoiceInput(Intent intent, IAsrListener iAsrListener) throws RemoteException;

    public static abstract class AsrServiceStub extends Binder implements AsrService {

        /**
         * Returns null for a null binder, so callers must check the result before using it.
         */
        public static AsrService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface gives a non-null object only when the binder was created in this
            // process under this descriptor; calls then go straight to that object without
            // marshalling.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.hiai.asr.IAsrService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof AsrService)) {
                // A remote binder, or a local one that does not implement AsrService, is wrapped
                // so that every call is marshalled through transact.
                return new AsrServiceProxy(iBinder);
            }
            return (AsrService) queryLocalInterface;
        }

        /**
         * Method-to-code mapping: 1 startListening, 2 startRecognizing, 3 feedAudio, 4
         * startVoiceInput, 5 addListener, 6 removeListener, 7 setListener, 8 isReady. The
         * receiving side must read the arguments for each code in the same order they are written
         * here.
         */
        private static class AsrServiceProxy implements AsrService {

            /**
             * The binder given to asInterface; every transact goes through it, and asBinder
             * returns it unchanged.
             */
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            AsrServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean isReady(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ready = false;
                try {
                    // The token lets the receiving side check that the parcel was meant for this
                    // interface before it reads any arguments.
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    data.writeInt(i);
                    // Flag 0 makes the call two-way, so the calling thread blocks until the reply
                    // parcel is filled.
                    this.remote.transact(8, data, reply, 0);
                    // Rethrows an exception recorded by the remote side; it has to be read first
                    // because it comes before the result in the reply.
                    reply.readException();
                    // The boolean arrives as an int: any non-zero value, such as 1, means ready,
                    // while 0 leaves ready false.
                    if (reply.readInt() != 0) {
                        ready = true;
                    }
                    return ready;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void feedAudio(byte[] audio, int i, IAsrListener iAsrListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    // writeByteArray stores the length ahead of the bytes and records a null array
                    // as a negative length, so the reader can tell the two apart.
                    data.writeByteArray(audio);
                    data.writeInt(i);
                    // A null listener is sent as a null binder instead of failing on asBinder.
                    data.writeStrongBinder(iAsrListener != null ? iAsrListener.asBinder() : null);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addListener(IAsrListener iAsrListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    data.writeStrongBinder(iAsrListener != null ? iAsrListener.asBinder() : null);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startListening(Intent intent, IAsrListener iAsrListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    // A presence flag comes before the intent: 1 followed by its fields, or 0
                    // alone when intent is null, so the reader knows whether an intent follows.
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iAsrListener != null ? iAsrListener.asBinder() : null);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeListener(IAsrListener iAsrListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    data.writeStrongBinder(iAsrListener != null ? iAsrListener.asBinder() : null);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startVoiceInput(Intent intent, IAsrListener iAsrListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iAsrListener != null ? iAsrListener.asBinder() : null);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startRecognizing(Intent intent, IAsrListener iAsrListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iAsrListener != null ? iAsrListener.asBinder() : null);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setListener(IAsrListener iAsrListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hiai.asr.IAsrService");
                    data.writeStrongBinder(iAsrListener != null ? iAsrListener.asBinder() : null);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
