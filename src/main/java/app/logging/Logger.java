/*
 * Static front end for logging: every call is passed to one shared LogTree, which starts as a
 * DefaultLogTree. Sinks are adapted before they are planted, and a tag set here applies to later
 * calls on that same tree.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger {
    @NonNull
    private static LogTree tree = new DefaultLogTree();

    private Logger() {
    }

    public static void plantTree(@NonNull LogSink logSink) {
        tree.plantTree(LogUtils.adapt(logSink));
    }

    public static void dumpObject(@Nullable Object data) {
        tree.dumpObject(data);
    }

    public static void logFormatted(@NonNull String format, @Nullable Object... args) {
        // The throwable slot is always null, so this entry point cannot attach an exception.
        tree.logFormatted(null, format, args);
    }

    public static void setTag(@Nullable String tag) {
        tree.setTag(tag);
    }

}
