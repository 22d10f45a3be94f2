package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lays out a log line (borders, thread, method) and hands it to a LogPrinter.
 */
public interface LogWriter {
    void log(int priority, @Nullable String tag, @NonNull String message);
}
