package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogSink {
    boolean isLoggable(int priority, @Nullable String tag);

    /**
     * @param priority The Android log level
     * @param tag      The tag associated with each log
     * @param content  The content of the log
     */
    void log(int priority, @Nullable String tag, @NonNull String content);

}
