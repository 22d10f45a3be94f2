/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QueuedWork {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACK = Executors.newCachedThreadPool();

    private QueuedWork() {
    }

    public static void runInMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runInBack(Runnable runnable, boolean serial) {
        BACK.execute(runnable);
    }
}
