package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where a formatted line finally goes (logcat, a file...).
 */
public interface LogPrinter {
    void log(int priority, @Nullable String tag, @NonNull String message);
}
