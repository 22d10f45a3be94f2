/*
 * Null check applied by plantTree, so a null sink fails when it is planted instead of at a later
 * log call.
 */
package app.logging;

import androidx.annotation.Nullable;

final class LogUtils {
    private LogUtils() {
    }

    /** Returns the argument, refusing null. */
    static <T> T adapt(@Nullable T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
