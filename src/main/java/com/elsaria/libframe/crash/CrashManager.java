package com.elsaria.libframe.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.elsaria.libframe.base.BaseApplication;

/**
 * Crash-screen support: the configuration DefaultErrorActivity reads and the restart it offers.
 */
public class CrashManager {

    private static final CrashManager INSTANCE = new CrashManager();

    public CrashConfig crashConfig = new CrashConfig();

    private CrashManager() {
    }

    public static CrashManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the app again from its launcher screen in a new task and ends this process (killing
     * its own pid ends it at once on a device; nothing runs after that call there).
     */
    public void restartApplication() {
        Context context = BaseApplication.getContext();
        if (context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
        Process.killProcess(Process.myPid());
    }
}
