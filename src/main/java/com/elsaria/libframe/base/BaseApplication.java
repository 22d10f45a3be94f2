/*
 * Keeps a static reference to the running Application so code without a Context can reach it;
 * getContext prefers the application context and returns null before any instance exists.
 */
package com.elsaria.libframe.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the running instance reachable from code without a Context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public BaseApplication() {
        // Set in the constructor as well, so the instance is reachable even before onCreate runs.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /** Same as {@link #getInstance()}. */
    public static BaseApplication a() {
        return instance;
    }

    public static Context getContext() {
        if (instance == null) {
            return null;
        }
        Context context = instance.getApplicationContext();
        // Falls back to the instance itself when no application context is available yet.
        return context != null ? context : instance;
    }
}
