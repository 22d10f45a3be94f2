/*
 * Declares the remote vision service calls and the client side that sends them over a binder.
 * VisionServiceStub.asInterface turns a raw IBinder into an IVisionService. The nested proxy
 * implements each call by writing an interface token and the arguments into a Parcel, running
 * transact with a fixed code, and reading either a thrown exception or the reply. The token string
 * and the codes 1, 6, 10, 11 and 19 must match what the service expects for each call. Every proxy
 * method recycles both parcels in finally, whether the call succeeds or throws.
 */
package app.vision.service;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

public interface IVisionService extends IInterface {
    /**
     * visionCallback may be null; the proxy then sends a null binder in its place.
     */
    AnnotateResult annotate(Bitmap bitmap, Feature feature, IVisionCallback visionCallback) throws RemoteException;

    /**
     * May return null or empty, which VisionManager treats as no version.
     */
    String getVersion() throws RemoteException;

    boolean isFeatureAvailable(int i) throws RemoteException;

    boolean isFeatureEnabled(int i) throws RemoteException;

    int queryCapability(int i) throws RemoteException;

  public static abstract class VisionServiceStub extends Binder implements IVisionService {
        public static IVisionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the service lives in this process; for
            // a remote binder it gives null, and the binder is wrapped in a proxy.
            IInterface iin = obj.queryLocalInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            // The instanceof test also sends a local object of some other interface type to the
            // proxy path.
            if (iin == null || !(iin instanceof IVisionService)) {
                return new VisionServiceProxy(obj);
            }
            return (IVisionService) iin;
        }

        private static class VisionServiceProxy implements IVisionService {
            /**
             * Every call goes through this binder; asBinder returns it so the proxy can itself be
             * passed in another call.
             */
            private IBinder remote;

            VisionServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // app.vision.service.IVisionService
            public boolean isFeatureEnabled(int type) throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The receiving side checks this token before reading arguments, so it must be
                    // written first and must be identical in every method.
                    _data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
                    _data.writeInt(type);
                    this.remote.transact(10, _data, _reply, 0);
                    // readException rethrows an exception raised by the service before any reply
                    // value is read.
                    _reply.readException();
                    // Any nonzero int, not only 1, counts as true.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.vision.service.IVisionService
            public boolean isFeatureAvailable(int type) throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
                    _data.writeInt(type);
                    // Same layout as isFeatureEnabled; only the transaction code differs.
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.vision.service.IVisionService
            public AnnotateResult annotate(Bitmap bitmap, Feature feature, IVisionCallback visionlistener) throws RemoteException {
                AnnotateResult _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
                    // Each nullable parcelable is preceded by a flag, 1 followed by its data or 0
                    // alone, so the receiver knows whether an object follows.
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (feature != null) {
                        _data.writeInt(1);
                        feature.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent as a strong binder so the service can call back into this process.
                    _data.writeStrongBinder(visionlistener != null ? visionlistener.asBinder() : null);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    // The reply uses the same 1/0 flag; 0 yields a null result, which TextDetector
                    // turns into error 101.
                    if (_reply.readInt() != 0) {
                        _result = AnnotateResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.vision.service.IVisionService
            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
                    // Carries nothing but the token.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // app.vision.service.IVisionService
            public int queryCapability(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
                    _data.writeInt(type);
                    this.remote.transact(19, _data, _reply, 0);
                    _reply.readException();
                    // Returned as is; the service decides what the number means.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
