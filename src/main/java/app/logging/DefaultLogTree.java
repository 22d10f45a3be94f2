/*
 * Fans debug-level messages out to the sinks added by plantTree. logFormatted and dumpObject each
 * build one string and call the synchronized log, which takes the tag pending for the current
 * thread and offers the message to each sink whose isLoggable accepts that priority and tag.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends each message to every planted sink that accepts its priority; the tag set by setTag
 * applies to the next message only.
 */
class DefaultLogTree implements LogTree {
    private final List<LogSink> sinks = new ArrayList<>();
    /**
     * Kept per thread, so a tag set on one thread is never consumed by another thread's message.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    @Override
    public void plantTree(@NonNull LogSink sink) {
        sinks.add(LogUtils.adapt(sink));
    }

    @Override
    public void setTag(@Nullable String tag) {
        // A null tag leaves any tag already pending in place.
        if (tag != null) {
            localTag.set(tag);
        }
    }

    private String takeTag() {
        String tag = localTag.get();
        localTag.remove();
        return tag;
    }

    @Override
    public void logFormatted(@Nullable Throwable t, @NonNull String format, @Nullable Object... args) {
        // Without arguments the format is used as it stands, so a literal '%' in a plain message
        // does not make String.format throw.
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        if (t != null) {
            message = message + " : " + Log.getStackTraceString(t);
        }
        log(Log.DEBUG, message);
    }

    @Override
    public void dumpObject(@Nullable Object data) {
        String text;
        if (data == null) {
            text = "null";
        } else if (data instanceof Object[]) {
            // deepToString prints nested object arrays; a primitive array is not an Object[] and
            // falls through to toString.
            text = Arrays.deepToString((Object[]) data);
        } else {
            text = data.toString();
        }
        log(Log.DEBUG, text);
    }

    private synchronized void log(int priority, String message) {
        String tag = takeTag();
        for (LogSink sink : sinks) {
            if (sink.isLoggable(priority, tag)) {
                sink.log(priority, tag, message);
            }
        }
    }
}
