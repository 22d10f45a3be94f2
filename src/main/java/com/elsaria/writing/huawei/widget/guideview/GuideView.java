/*
 * Draws a first-use guide over an Activity window. show() reads the target's window position,
 * places the optional custom view beside it and adds the guide to the decor view. onDraw fills a
 * reused bitmap with the mask color and clears a circle, oval or rounded rectangle at the target's
 * position. The first ACTION_UP runs the callbacks and hide(), which detaches the guide and frees
 * the bitmap. With showOnce, a flag stored per target id in shared preferences stops later show()
 * calls.
 */
package com.elsaria.writing.huawei.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A first-use guide: a mask over the whole window with a hole around a target view, and a custom
 * view (a hint image) placed next to the hole. A touch on the mask calls the click callback, hides
 * the guide and calls the dismiss listener. With showOnce the guide for a target is shown one time
 * only.
 */
public class GuideView extends RelativeLayout {

    /**
     * Shared preferences file that holds the showOnce flags.
     */
    private static final String PREFS = "guide_view";

    private final Context context;
    private View targetView;
    private View customGuideView;
    private MyShape shape = MyShape.CIRCULAR;
    private Direction direction;
    private int radius;
    private int padding;
    private int offsetX;
    private int offsetY;
    /**
     * Hole center relative to the target's top-left corner; show() fills it with the target's
     * midpoint when none was set.
     */
    private int[] center;
    /**
     * Default mask fill, an ARGB value passed to drawColor.
     */
    private int bgColor = 0xb2000000;
    private boolean showOnce;
    private boolean dismissOnTouch;
    private boolean shown;
    private OnClickCallback onClickCallback;
    private OnDismissListener onDismissListener;
    private final int[] targetLocation = new int[2];
    /**
     * Made once at the view's size on the first draw and reused until hide() recycles it.
     */
    private Bitmap maskBitmap;

    public GuideView(Context context) {
        super(context);
        this.context = context;
        // A RelativeLayout skips onDraw unless told otherwise, and the mask is drawn there.
        setWillNotDraw(false);
        setClickable(true);
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Targets with the same id share one flag; a target without an id uses the key "guide_-1".
     */
    private String showOnceKey() {
        return targetView == null ? "guide" : "guide_" + targetView.getId();
    }

    private boolean hasShown() {
        if (targetView == null) {
            return true;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(showOnceKey(), false);
    }

    /**
     * Written when the guide is added, so it counts as shown even if it is never tapped.
     */
    private void markShown() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(showOnceKey(), true).apply();
    }

    /** Adds the guide over the activity's window. */
    public void show() {
        // show() does nothing while the guide is on screen and nothing without a target.
        if (shown || targetView == null) {
            return;
        }
        if (showOnce && hasShown()) {
            return;
        }
        // The window's decor view is reached through the Activity, so any other context shows
        // nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        // The location has to be read before placeCustomView, which positions the custom view from
        // it.
        targetView.getLocationInWindow(targetLocation);
        if (center == null) {
            center = new int[]{targetView.getWidth() / 2, targetView.getHeight() / 2};
        }
        if (customGuideView != null) {
            placeCustomView();
        }
        FrameLayout decor = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A second show() returns early until hide() clears this flag.
        shown = true;
        if (showOnce) {
            markShown();
        }
    }

    /** Removes the guide (and its custom view) from the window. */
    public void hide() {
        // The custom view is detached so that a later show() can add it again.
        if (customGuideView != null && customGuideView.getParent() == this) {
            removeView(customGuideView);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        shown = false;
    }

    /**
     * A set radius wins; otherwise it is half the longer side plus padding, so a 100 by 40 target
     * with padding 8 gets 58.
     */
    private int holeRadius() {
        if (radius > 0) {
            return radius;
        }
        return Math.max(targetView.getWidth(), targetView.getHeight()) / 2 + padding;
    }

    private void placeCustomView() {
        // A view that already has a parent cannot be added again, so it is detached first.
        if (customGuideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The padded target box: a target at (200, 300) sized 100 by 40 with padding 10 spans left
        // 190, top 290, right 310 and bottom 350.
        int left = targetLocation[0] - padding;
        int top = targetLocation[1] - padding;
        int right = targetLocation[0] + targetView.getWidth() + padding;
        int bottom = targetLocation[1] + targetView.getHeight() + padding;
        // With no direction set, the view sits below the box, aligned with its left edge.
        int x = left;
        int y = bottom;
        if (direction != null) {
            switch (direction) {
                case LEFT:
                    x = 0;
                    y = top;
                    break;
                case TOP:
                    x = left;
                    y = 0;
                    break;
                case RIGHT:
                    x = right;
                    y = top;
                    break;
                case BOTTOM:
                    x = left;
                    y = bottom;
                    break;
                case LEFT_TOP:
                    x = 0;
                    y = 0;
                    break;
                case LEFT_BOTTOM:
                    x = 0;
                    y = bottom;
                    break;
                case RIGHT_TOP:
                    x = right;
                    y = 0;
                    break;
                case RIGHT_BOTTOM:
                    x = right;
                    y = bottom;
                    break;
            }
        }
        // The offset is added last and negative sums are clamped to 0: RIGHT with offset (-400, 0)
        // on the box above gives margins (0, 290).
        params.leftMargin = Math.max(0, x + offsetX);
        params.topMargin = Math.max(0, y + offsetY);
        addView(customGuideView, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The bitmap size is fixed at the size the view had when it was first drawn.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Clearing first drops the last frame's pixels before the mask color is painted again.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        Canvas mask = new Canvas(maskBitmap);
        mask.drawColor(bgColor);
        Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode makes the drawn shape fully transparent, which cuts the hole in the mask.
        hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int[] own = new int[2];
        getLocationInWindow(own);
        // Window coordinates are converted to this view's coordinates: a target at x 200 with
        // center x 50 and the guide at x 0 gives cx 250.
        float cx = targetLocation[0] - own[0] + center[0];
        float cy = targetLocation[1] - own[1] + center[1];
        switch (shape) {
            case RECTANGULAR: {
                float halfW = targetView.getWidth() / 2f + padding;
                float halfH = targetView.getHeight() / 2f + padding;
                // In the rectangle case the radius only rounds the corners; the size comes from
                // the target and the padding.
                mask.drawRoundRect(new RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH), radius, radius, hole);
                break;
            }
            case ELLIPSE: {
                float halfW = targetView.getWidth() / 2f + padding;
                float halfH = targetView.getHeight() / 2f + padding;
                mask.drawOval(new RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH), hole);
                break;
            }
            case CIRCULAR:
            default:
                // Only the circle uses holeRadius; the other shapes size themselves from the
                // target plus padding.
                mask.drawCircle(cx, cy, holeRadius(), hole);
                break;
        }
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The callbacks and hide() run only when the touch ends.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            }
            hide();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
        // Every touch is consumed, so views under the mask receive none of them.
        return true;
    }

    /**
     * Builds a GuideView. Two vocabularies name the same settings: from(...).targetView(...) and
     * newInstance(...).setTargetView(...).
     */
    public static class Builder {
        /**
         * Each Builder wraps one GuideView, and every setter writes straight into it; build()
         * returns that same instance each time.
         */
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder from(Context context) {
            return new Builder(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder targetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setTargetView(View target) {
            return targetView(target);
        }

        public Builder customView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            return customView(view);
        }

        public Builder shape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setShape(MyShape shape) {
            return shape(shape);
        }

        public Builder direction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setDirection(Direction direction) {
            return direction(direction);
        }

        public Builder padding(int padding) {
            guideView.padding = padding;
            return this;
        }

        /**
         * With 0, a circular hole takes its radius from the target size.
         */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder offset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setOffset(int x, int y) {
            return offset(x, y);
        }

        /**
         * Given relative to the target's top-left corner, not to the window.
         */
        public Builder center(int x, int y) {
            guideView.center = new int[]{x, y};
            return this;
        }

        public Builder setCenter(int x, int y) {
            return center(x, y);
        }

        public Builder dismissOnTouch(boolean dismiss) {
            guideView.dismissOnTouch = dismiss;
            return this;
        }

        /**
         * The stored flag is checked in show() and written when the guide is added.
         */
        public Builder setShowOnce(boolean once) {
            guideView.showOnce = once;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            guideView.onDismissListener = listener;
            return this;
        }

        public Builder setOnClickCallback(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public Builder maskColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            return maskColor(color);
        }

        public GuideView build() {
            return guideView;
        }
    }
}
