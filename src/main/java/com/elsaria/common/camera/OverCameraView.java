package com.elsaria.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay above the camera preview: touching focuses the camera on that spot and draws a square
 * there until the focus ends.
 */
@SuppressWarnings("deprecation")
public class OverCameraView extends View {

    /** Half the side of the drawn square and of the focus area, in pixels. */
    private static final int HALF_SIZE = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF touchFocusRect;
    private boolean focusing;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
    }

    /**
     * Focuses the camera on the touched point (view pixels) and draws the focus square; the
     * callback hears when focusing ends.
     */
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        touchFocusRect = new RectF(x - HALF_SIZE, y - HALF_SIZE, x + HALF_SIZE, y + HALF_SIZE);
        focusing = true;
        invalidate();
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        // Camera areas use -1000..1000 on both axes, whatever the view size.
        Rect area = new Rect(
                clamp((int) (touchFocusRect.left * 2000 / width - 1000)),
                clamp((int) (touchFocusRect.top * 2000 / height - 1000)),
                clamp((int) (touchFocusRect.right * 2000 / width - 1000)),
                clamp((int) (touchFocusRect.bottom * 2000 / height - 1000)));
        try {
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(area, 1000));
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            camera.setParameters(parameters);
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            // the camera refused the areas or is released: the square goes, the timeout resets
            disDrawTouchFocusRect();
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /** Removes the focus square. */
    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchFocusRect != null) {
            canvas.drawRect(touchFocusRect, paint);
        }
    }
}
