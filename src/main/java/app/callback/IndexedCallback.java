/*
 * Callback interface that delivers a result together with its index and request code.
 */
package app.callback;

public interface IndexedCallback<T> {

	void onResult(int index, T t, int requestCode);
}
