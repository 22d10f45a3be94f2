/*
 * Generic single-method callback that hands one value of type T to its listener.
 */
package app.callbacks;

public interface ValueCallback<T> {

    void onValue(T value);
}
