/*
 * Toggles a zoomed-out mode for a horizontal list. startScale pins each column added through
 * addItemView to its current pixel width, scales the list by SCALE about its top-left corner, and
 * lays it out at 1/SCALE of the base view's size, so on screen it still fills that area. A
 * layout-change listener re-applies the enlargement whenever the parent lays the list out again.
 * stopScale restores MATCH_PARENT widths and unit scale, and a column added while zoomed gets the
 * pinned width at once.
 */
package app.multiitem.core.callback;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 缩放辅助类（MultiItem 的 ViewScaleHelper）：双击等操作切换缩放模式。缩放时横向列表按
 * {@link #getScale()} 缩小显示（左上角不动），同时按比例放大其布局区域，于是同一块屏幕能看到更多的列和条目；
 * 各列保持缩放前的宽度。拖动回调的 getScale() 应在缩放模式下返回同一比例。
 */
public class ViewAttachCallback {
    /**
     * Half size: the list is laid out at twice the base size and drawn at half.
     */
    private static final float SCALE = 0.5f;

    /** 缩放后列表要铺满的区域，未设置时为列表自身缩放前的区域 */
    private View contentView;
    private View scaleView;
    /** 各列的 View 及其原本的宽度 */
    private final Map<View, Integer> itemViews = new WeakHashMap<>();
    private boolean scaled;
    /**
     * List width before scaling, used for columns that have no laid-out width.
     */
    private int itemWidth;
    /**
     * Base size of the last enlargement; the listener compares new layouts against it divided by
     * SCALE.
     */
    private int baseWidth, baseHeight;
    /**
     * Set while enlarge lays the list out itself, so the listener ignores that layout.
     */
    private boolean relayout;

    public ViewAttachCallback() {
    }

    public void attachContentView(View contentView) {
        this.contentView = contentView;
    }

    /** 要缩放的横向列表 */
    public void attachScaleView(View view) {
        // Moves the listener from the previous list, so only one list is kept enlarged.
        if (scaleView != null) {
            scaleView.removeOnLayoutChangeListener(keepEnlarged);
        }
        scaleView = view;
        view.addOnLayoutChangeListener(keepEnlarged);
    }

    public void attachToRecyclerView(View view) {
        attachScaleView(view);
    }

    public void attachTo(View view) {
        attachScaleView(view);
    }

    /** 横向列表中的一列 */
    public void addItemView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!itemViews.containsKey(view)) {
            itemViews.put(view, lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
        }
        // A column attached while zoomed is pinned only if its params still say MATCH_PARENT.
        if (scaled && lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = itemWidth;
            view.setLayoutParams(lp);
        }
    }

    public void onViewAttached(View view) {
        addItemView(view);
    }

    public void attachView(View view) {
        addItemView(view);
    }

    public boolean isScaled() {
        return scaled;
    }

    public boolean isZoomed() {
        return scaled;
    }

    /** @return 缩放模式下横向列表的显示比例 */
    public float getScale() {
        return SCALE;
    }

    public float getZoomScale() {
        return getScale();
    }

    public void toggleScale() {
        if (scaled) {
            stopScale();
        } else {
            startScale();
        }
    }

    public void toggleZoom() {
        toggleScale();
    }

    public void handleDoubleTap() {
        toggleScale();
    }

    public void startScale() {
        View base = contentView != null ? contentView : scaleView;
        // Does nothing until the base has been laid out; contentView, when set, decides the area,
        // otherwise the list itself.
        if (scaled || scaleView == null || base.getWidth() == 0 || base.getHeight() == 0) {
            return;
        }
        scaled = true;
        itemWidth = scaleView.getWidth();
        for (Map.Entry<View, Integer> e : itemViews.entrySet()) {
            View view = e.getKey();
            if (e.getValue() == ViewGroup.LayoutParams.MATCH_PARENT && view.getLayoutParams() != null) {
                // Pins each MATCH_PARENT column to its current width, or the list width if it is
                // not laid out yet, so a 1080-pixel list keeps 1080-pixel columns while laid out
                // 2160 wide.
                view.getLayoutParams().width = view.getWidth() > 0 ? view.getWidth() : itemWidth;
                view.requestLayout();
            }
        }
        scaleView.setPivotX(0f);
        scaleView.setPivotY(0f);
        scaleView.setScaleX(SCALE);
        scaleView.setScaleY(SCALE);
        enlarge(base.getWidth(), base.getHeight());
    }

    public void stopScale() {
        if (!scaled) {
            return;
        }
        scaled = false;
        for (Map.Entry<View, Integer> e : itemViews.entrySet()) {
            if (e.getValue() == ViewGroup.LayoutParams.MATCH_PARENT && e.getKey().getLayoutParams() != null) {
                e.getKey().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                e.getKey().requestLayout();
            }
        }
        // Unit scale plus requestLayout lets the parent give the list its normal size back; the
        // listener does nothing then because scaled is already false.
        scaleView.setScaleX(1f);
        scaleView.setScaleY(1f);
        scaleView.requestLayout();
    }

    /** 列表按父布局给出的位置摆放后，再放大为 1/SCALE 倍（父布局及兄弟 View 不受影响） */
    private void enlarge(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        // With SCALE 0.5, a 1080×1920 base gives 2160×3840.
        int w = Math.round(width / SCALE);
        int h = Math.round(height / SCALE);
        relayout = true;
        scaleView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // Laid out directly at its current left and top, bypassing the parent, so the parent and
        // siblings keep their positions.
        scaleView.layout(scaleView.getLeft(), scaleView.getTop(), scaleView.getLeft() + w, scaleView.getTop() + h);
        relayout = false;
    }

    private final View.OnLayoutChangeListener keepEnlarged = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (!scaled || relayout) {
                return;
            }
            int w = right - left;
            int h = bottom - top;
            // Already at the enlarged size, which also covers the layout enlarge just made, so no
            // relayout loop starts.
            if (w == Math.round(baseWidth / SCALE) && h == Math.round(baseHeight / SCALE)) {
                return;
            }
            // 父布局重新摆放了列表（恢复成原大小），再次放大
            View base = contentView != null ? contentView : v;
            // Without a contentView, the size the parent just gave the list becomes the new base.
            enlarge(base == v ? w : base.getWidth(), base == v ? h : base.getHeight());
        }
    };
}
