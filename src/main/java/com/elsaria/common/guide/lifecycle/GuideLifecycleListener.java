/*
 * Receiver for a fragment's start, stop, destroy and destroy-view events.
 */
package com.elsaria.common.guide.lifecycle;

public interface GuideLifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();

    void onDestroyView();
}
