/*
 * Callback pair notified when some activity starts and when it stops.
 */
package app.callbacks;

public interface DualStartStopCallback {

    void onStart();

    void onStop();
}
