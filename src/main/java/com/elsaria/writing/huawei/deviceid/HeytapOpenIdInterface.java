/*
 * Mirror of the open-id binder plumbing with the roles swapped. HeytapOpenIdStubV2.asInterface
 * returns a HeytapOpenIdInterface, either the in-process object registered under the service token
 * or a new HeytapOpenIdProxyV2 around the binder. queryHeytapOpenId marshals the package name, app
 * id and app key into transaction 1 and returns the reply string, or null when an Exception
 * occurs.
 */
package com.elsaria.writing.huawei.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface HeytapOpenIdInterface extends IInterface {

    public static abstract class HeytapOpenIdStubV2 extends Binder implements HeytapOpenIdAidl {

        public static HeytapOpenIdInterface asInterface(IBinder binder) {
            // No binder means no proxy: null is returned and the caller must handle it.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            // A remote binder, or a local object that is not a HeytapOpenIdInterface, is wrapped
            // in a proxy. Only a matching local object is returned directly.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof HeytapOpenIdInterface)) {
                return new HeytapOpenIdProxyV2(binder);
            }
            return (HeytapOpenIdInterface) queryLocalInterface;
        }

        public static class HeytapOpenIdProxyV2 implements HeytapOpenIdInterface {
            public IBinder mRemote;

            public HeytapOpenIdProxyV2(IBinder remote) {
                mRemote = remote;
            }

            public String queryHeytapOpenId(String pkgName, String appId, String appKey) {
                String str = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    // The order after the token is fixed: pkgName, appId, appKey. The parcel is
                    // consumed sequentially on the other side.
                    obtain.writeString(pkgName);
                    obtain.writeString(appId);
                    obtain.writeString(appKey);
                    // Code 1 selects the query. Flag 0 blocks until the reply parcel is filled.
                    mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    str = obtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the return value is read or after the catch, so the parcels are
                    // never left unrecycled.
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
