/*
 * Binder plumbing for an open-id query. HeytapOpenIdStub.asInterface turns an IBinder into a
 * HeytapOpenIdAidl: it returns the in-process object registered under the service token when there
 * is one, and otherwise wraps the binder in HeytapOpenIdProxy. The proxy's queryHeytapOpenId sends
 * the package name, app id and app key as transaction 1. It returns the reply string, or null on
 * failure. This stub implements HeytapOpenIdInterface while returning HeytapOpenIdAidl, and
 * HeytapOpenIdStubV2 pairs the two types the other way round.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface HeytapOpenIdAidl extends IInterface {

    public static abstract class HeytapOpenIdStub extends Binder implements HeytapOpenIdInterface {

        public static HeytapOpenIdAidl asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            // queryLocalInterface is non-null only for an object in this process attached under
            // this token. Any other case, including a local object of a different type, goes
            // through the proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof HeytapOpenIdAidl)) {
                return new HeytapOpenIdProxy(binder);
            }
            return (HeytapOpenIdAidl) queryLocalInterface;
        }

        public static class HeytapOpenIdProxy implements HeytapOpenIdAidl {
            public IBinder mRemote;

            public HeytapOpenIdProxy(IBinder remote) {
                mRemote = remote;
            }

            public String queryHeytapOpenId(String pkgName, String appId, String appKey) {
                String str = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    // The token and then the three strings are written in this order. Parcel data
                    // is read back sequentially, so reordering them would shift the arguments the
                    // service sees.
                    obtain.writeString(pkgName);
                    obtain.writeString(appId);
                    obtain.writeString(appKey);
                    mRemote.transact(1, obtain, obtain2, 0);
                    // readException consumes the reply's status header and throws on a remote
                    // error. The result then stays null.
                    obtain2.readException();
                    str = obtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    obtain.recycle();
                    obtain2.recycle();
                }
                return str;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
