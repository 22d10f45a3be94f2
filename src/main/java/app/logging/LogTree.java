/*
 * Contract for a logger that accepts sinks, a tag, formatted messages with an optional throwable,
 * and object dumps.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogTree {
    void plantTree(@NonNull LogSink sink);

    void setTag(@Nullable String tag);

    void logFormatted(@Nullable Throwable t, @NonNull String format, @Nullable Object... args);

    void dumpObject(@Nullable Object data);
}
