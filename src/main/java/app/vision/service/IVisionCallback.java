/*
 * Callback type with no methods beyond IInterface; annotate sends its binder.
 */
package app.vision.service;

import android.os.IInterface;

public interface IVisionCallback extends IInterface {
}
