/*
 * Base activity that relays its create, start, stop and destroy callbacks to registered listeners.
 * Each override calls the framework method first and then notifies listeners in registration
 * order, so a listener sees the activity after the platform step has run. A listener must be
 * registered before a callback fires to receive that callback.
 */
package com.elsaria.common.corp;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

abstract class LifecycleActivity extends Activity {

    /**
     * No-op implementation of every listener method, so a subclass overrides only the events it
     * needs.
     */
    public static class LifecycleAdapter implements LifecycleListener {

        @Override
        public void onCreate(LifecycleActivity activity) {

        }

        @Override
        public void onStart(LifecycleActivity activity) {

        }

        @Override
        public void onDestroy(LifecycleActivity activity) {

        }

        @Override
        public void onStop(LifecycleActivity activity) {

        }
    }

    public interface LifecycleListener {

        void onCreate(LifecycleActivity activity);

        void onStart(LifecycleActivity activity);

        void onDestroy(LifecycleActivity activity);

        void onStop(LifecycleActivity activity);
    }

    private final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    public void addLifeCycleListener(LifecycleListener listener) {
        // Duplicates are rejected by equals, so adding the same listener twice still notifies it
        // once per event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (LifecycleListener listener : listeners) {
            listener.onCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener listener : listeners) {
            listener.onDestroy(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener listener : listeners) {
            listener.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : listeners) {
            listener.onStop(this);
        }
    }

    public void removeLifeCycleListener(LifecycleListener listener) {
        // Removes one matching entry; a listener that was never added is ignored.
        listeners.remove(listener);
    }
}
