/*
 * Writes each log entry to Android's system log at the given priority.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AndroidLogSink implements LogPrinter {

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String content) {
        LogUtils.adapt(content);
        // A null tag is replaced with "NO_TAG", because the system log call is given a non-null
        // tag.
        android.util.Log.println(priority, tag == null ? "NO_TAG" : tag, content);
    }

}
