/*
 * Process-wide uncaught exception handler kept as a lazily created singleton. install sets it as
 * the default handler; after that, a crash on the main thread makes it run Looper.loop again in an
 * endless loop that logs each further throwable, while crashes on other threads are only logged.
 */
package com.elsaria.writing.huawei.app;

import android.content.Context;
import android.os.Looper;

import com.elsaria.libframe.utils.AppLogger;

/**
 * 全局异常捕获类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        private static final CrashHandler instance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.instance;
    }

    private CrashHandler() {
    }

    public void install(Context context) {
        CrashHandler instance = getInstance();
        Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    // 主线程崩溃后重新进入消息循环，不让应用退出
    private void loopOnMainThread(Throwable e) {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable ex) {
                AppLogger.error("异常信息--->" + ex.getMessage());
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (t == Looper.getMainLooper().getThread()) {
            loopOnMainThread(e);
        } else {
            AppLogger.error("异常信息--->" + e.getMessage());
        }
    }
}
