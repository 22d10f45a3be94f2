/* Stand-in for the Huawei HiAI Engine vision service (com.huawei.hiai), not the real engine. */
package com.huawei.hiai.vision.hwvisionservice.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A device without the HiAI vision engine: the service answers the app's vision Binder client
 * (descriptor com.huawei.hiai.vision.visionkit.IHwVisionService) with its version and reports
 * that no detect type is supported, so detection returns the client's error result.
 */
public class HwVisionService extends Service {
    static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IHwVisionService";
    /** Service version: from 2 on the client asks queryCapability. */
    public static final String VERSION = "2";
    /** queryCapability answer for a detect type the device cannot run. */
    public static final int CAPABILITY_UNSUPPORTED = -1;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1: // getVersion
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeString(VERSION);
                    return true;
                case 6: // annotate: no engine, no result
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 10: // isFeatureEnabled
                case 11: // isFeatureAvailable
                    data.enforceInterface(DESCRIPTOR);
                    data.readInt();
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 19: // queryCapability
                    data.enforceInterface(DESCRIPTOR);
                    data.readInt();
                    reply.writeNoException();
                    reply.writeInt(CAPABILITY_UNSUPPORTED);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
