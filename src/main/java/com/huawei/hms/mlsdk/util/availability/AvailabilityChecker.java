/*
 * Decides whether a RemoteModule can be used and drives upgrades: local modules are judged only by
 * readiness, while remote ones also need the system package checked by isHsfInstalled and an
 * availability code of 0 for the subclass's getMinVersion.
 */
package com.huawei.hms.mlsdk.util.availability;

import android.content.Context;

import com.huawei.hms.mlsdk.remote.RemoteModule;

public abstract class AvailabilityChecker {

    private HmsAvailability availability;
    private ResolutionNotifier notifier;

    protected AvailabilityChecker() {
        availability = new HmsAvailability();
        notifier = new ResolutionNotifier();
    }

    public boolean isEnabled(Context context, RemoteModule module) {
        if (module.isLocalModule()) {
            return module.isModuleReady();
        }
        // Without that package a remote module is reported disabled and tryUpgrade does nothing.
        if (HmsAvailability.isHsfInstalled(context)) {
            if (!availability.isAvailable(context, getMinVersion())) {
                return false;
            }
            return module.isModuleReady();
        }
        return false;
    }

    public synchronized void tryUpgrade(Context context, RemoteModule module) {
        if (module.isLocalModule()) {
            return;
        }
        if (HmsAvailability.isHsfInstalled(context)) {
            if (!availability.isAvailable(context, getMinVersion())) {
                // When services are below the minimum, only the resolution flow is started and the
                // module status is not queried.
                availability.resolveError(context, getMinVersion());
                return;
            }
            notifier.handleResult(module.queryModuleStatus());
        }
    }

    public void init(Context context) {
        availability.release(context);
        notifier.reset(context);
    }

    public abstract int getMinVersion();

}
