/* Stand-in for Huawei ML Kit, not the real library: only the members this app calls. */
package com.huawei.hms.mlsdk.remote;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.DynamicModule;
import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * Loads an ML Kit module's creator class from its dynamic module and asks it for a delegate.
 * With no module installed the delegate stays null.
 */
public abstract class RemoteCreator implements RemoteModule {
    private IInterface delegate;

    protected abstract IInterface newDelegate(IBinder iBinder) throws Exception;

    protected abstract String getModuleName();

    public abstract String getCreatorClassName();

    public abstract void release();

    public synchronized IInterface getDelegate() {
        if (delegate == null) {
            try {
                Context context = MLApplication.getInstance().getAppContext();
                Context moduleContext = DynamicModule.load(context, DynamicModule.PREFER_REMOTE, getModuleName()).getModuleContext();
                Object creator = moduleContext.getClassLoader().loadClass(getCreatorClassName()).newInstance();
                delegate = newDelegate((IBinder) creator);
            } catch (Exception e) {
                delegate = null;
            }
        }
        return delegate;
    }

    @Override
    public boolean isLocalModule() {
        return false;
    }

    @Override
    public boolean isModuleReady() {
        return getDelegate() != null;
    }

    @Override
    public Bundle queryModuleStatus() {
        Bundle bundle = new Bundle();
        bundle.putInt("errcode", isModuleReady() ? 0 : 1);
        return bundle;
    }
}
