/*
 * Wraps a LogWriter so it can be used as a LogSink, passing every entry on to it unchanged.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ForwardingLogSink implements LogSink {
    @NonNull
    private final LogWriter delegate;

    public ForwardingLogSink(@NonNull LogWriter delegate) {
        // The delegate is adapted once at construction, and every later log call goes through the
        // adapted writer.
        this.delegate = LogUtils.adapt(delegate);
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String content) {
        delegate.log(priority, tag, content);
    }

    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        // No filtering happens at this level: every priority and tag is reported as loggable, so
        // filtering is left to the delegate.
        return true;
    }
}
