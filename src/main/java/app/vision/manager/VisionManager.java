/*
 * Holds one process-wide binding to the remote vision service and reports its state through a
 * single static callback. initialize stores the application context and the callback, then either
 * reports success at once if a binder is already held, or starts binding. The connection object
 * turns the binder into an IVisionService, reads its version and reports success, or clears the
 * binder and reports failure on disconnect. Callers should wait for onSuccess before using
 * getService or getServiceVersion.
 */
package app.vision.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import vision.base.VisionCallback;
import app.vision.service.IVisionService;

import android.util.Log;

public class VisionManager {

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile VisionManager instance = null;
    /**
     * Static, so each initialize replaces the callback for every caller; disconnect clears it.
     */
    private static VisionCallback listener;
    private Context context;
    private IVisionService service;
    private ServiceConnection serviceConnection;
    /**
     * Stays 0 until the service answers with a numeric version string.
     */
    private int serviceVersion;

    private VisionManager() {
        serviceVersion = 0;
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Log.i("HwVisionManager", "Vision service connected!");
                VisionManager.this.service = IVisionService.VisionServiceStub.asInterface(iBinder);
                try {
                    String version = VisionManager.this.service.getVersion();
                    // A null or empty reply leaves the version unchanged; a non-numeric one such
                    // as "2.1" throws NumberFormatException, which is only logged.
                    if (!TextUtils.isEmpty(version)) {
                        VisionManager.this.serviceVersion = Integer.parseInt(version);
                        Log.d("HwVisionManager", "onServiceConnected version " + VisionManager.this.serviceVersion);
                    }
                } catch (NumberFormatException exp) {
                    Log.e("HwVisionManager", "onServiceConnected NumberFormatException error." + exp.getMessage());
                } catch (RemoteException re) {
                    Log.e("HwVisionManager", "Link to death error." + re.getMessage());
                }
                // Reached after either catch, so success is reported even when the version could
                // not be read.
                VisionManager.this.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                VisionManager.this.service = null;
                VisionManager.this.onDisconnected();
                Log.i("HwVisionManager", "service disconnected" + componentName);
            }
        };
    }

    private synchronized void connectService() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.hiai",
                "com.huawei.hiai.vision.hwvisionservice.server.HwVisionService"));
        intent.setPackage(this.context.getPackageName());
        Log.i("HwVisionManager", "to call bindService com.huawei.hiai");
        boolean result = this.context.bindService(intent, this.serviceConnection, 1);
        Log.i("HwVisionManager", "connectBinderService bindService: " + result);
        // A false result means no connection callback will follow, so failure is reported here
        // instead.
        if (!result) {
            onDisconnected();
        }
    }

    public static final VisionManager getInstance() {
        if (instance == null) {
            synchronized (VisionManager.class) {
                if (instance == null) {
                    instance = new VisionManager();
                }
            }
        }
        return instance;
    }

    private void onDisconnected() {
        // Read once into a local so that a concurrent disconnect nulling the static field cannot
        // slip in between the check and the call.
        VisionCallback callback = listener;
        if (callback != null) {
            callback.onFailure();
        }
    }

    private void onConnected() {
        VisionCallback callback = listener;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Needs initialize to have run first, because context is null until then.
     */
    public synchronized void disconnect() {
        this.context.unbindService(this.serviceConnection);
        listener = null;
        this.service = null;
    }

    public int getServiceVersion() {
        return this.serviceVersion;
    }

    public IVisionService getService() {
        return this.service;
    }

    public synchronized void initialize(Context context, VisionCallback cb) {
        this.context = !(context instanceof Application) ?
                context.getApplicationContext() : context;
        listener = cb;
        // A binder left from an earlier initialize is reused, and the new callback is told at
        // once.
        if (this.service != null) {
            onConnected();
        } else {
            connectService();
        }
    }
}
