/*
 * Process-wide singleton gate: tryUnlock reports true while the previous successful pass is within
 * a fixed millisecond window, and otherwise records the current monotonic time and reports false.
 */
package com.huawei.hms.mlsdk.unlock;

import android.os.SystemClock;

import com.huawei.hms.ml.common.base.SmartLog;

public class UnlockThrottle {
    private static final String TAG = "a";

    private static final class InstanceHolder {
        private static final UnlockThrottle INSTANCE = new UnlockThrottle();
    }

    /**
     * Starting at -1 means the first call passes unless the device booted less than the window
     * ago.
     */
    private long lastUnlockTime = -1;

    public static UnlockThrottle getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UnlockThrottle() {
    }

    public synchronized boolean tryUnlock() {
        // returns true while the last unlock is less than this many milliseconds ago
        long timeInterval = 4523L;
        // Example: a pass recorded at 10000 ms and a call at 12000 gives 2000, under the window,
        // so true; a call at 15000 gives false and records 15000.
        if (SystemClock.elapsedRealtime() - lastUnlockTime < timeInterval) {
            return true;
        } else {
            lastUnlockTime = SystemClock.elapsedRealtime();
            SmartLog.i(TAG, "unlock time = " + lastUnlockTime);
            return false;
        }
    }

}
