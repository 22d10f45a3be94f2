package com.elsaria.libframe.base;

import android.content.Context;

/**
 * Static access to the application context.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
