package com.elsaria.common.util.log;

/**
 * Kept as a no-op so call sites stay in place while producing no output.
 */
public class LogUtil {

    // Logging is disabled; messages are discarded.
    public static void log(String content) {
    }
}
