/* Stand-in for the Huawei HiAI Engine speech recognition service (com.huawei.hiai), not the real engine. */
package com.huawei.hiai.asr.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A device without the HiAI engine: the service answers every call of the app's ASR Binder client
 * (descriptor com.huawei.hiai.asr.IAsrService), reports that no recognizer is ready, and tells the
 * listener that recognition failed. No speech is ever recognised.
 * Bound with action com.huawei.hiai.asr.service.IAsrService.
 */
public class AsrService extends Service {
    public static final String ACTION = "com.huawei.hiai.asr.service.IAsrService";
    static final String DESCRIPTOR = "com.huawei.hiai.asr.IAsrService";
    static final String LISTENER_DESCRIPTOR = "com.huawei.hiai.asr.IAsrListener";
    /** Error sent to the listener: the recognition engine is not present (SpeechRecognizer.ERROR_SERVER). */
    public static final int ERROR_NO_ENGINE = 4;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < 1 || code > 8) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            IBinder listener;
            switch (code) {
                case 1: // init
                case 2: // start recognizing
                case 4: // lexicon update
                    if (data.readInt() != 0) {
                        Intent.CREATOR.createFromParcel(data);
                    }
                    listener = data.readStrongBinder();
                    if (code == 2) {
                        sendError(listener, ERROR_NO_ENGINE);
                    }
                    reply.writeNoException();
                    return true;
                case 3: // audio data
                    data.createByteArray();
                    data.readInt();
                    listener = data.readStrongBinder();
                    sendError(listener, ERROR_NO_ENGINE);
                    reply.writeNoException();
                    return true;
                case 8: // is ready
                    data.readInt();
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                default: // 5 stop, 6 cancel, 7 release: nothing is running
                    data.readStrongBinder();
                    reply.writeNoException();
                    return true;
            }
        }
    };

    private static void sendError(IBinder listener, int error) throws RemoteException {
        if (listener == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LISTENER_DESCRIPTOR);
            data.writeInt(error);
            listener.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
