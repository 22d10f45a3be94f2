/*
 * Callback pair notified when some operation begins and when it ends.
 */
package app.callbacks;

public interface DualBeginEndCallback {

    void onBegin();

    void onEnd();
}
