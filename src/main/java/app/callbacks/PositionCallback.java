/*
 * Single-method callback that receives an integer position from its caller.
 */
package app.callbacks;

public interface PositionCallback {

    void onPosition(int position);
}
