/*
 * Holds one private source-only annotation and no runtime state.
 */
package com.elsaria.libframe.crash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CrashConfig {
    @Retention(RetentionPolicy.SOURCE)
    private @interface BackgroundMode {
    }
}
