/*
 * Listener that VisionBase.init passes to VisionManager.initialize, with one method for failure
 * and one for success.
 */
package vision.base;

public interface VisionCallback {

    void onFailure();

    void onSuccess();
}
