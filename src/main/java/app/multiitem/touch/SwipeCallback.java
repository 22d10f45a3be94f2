/*
 * Drag and swipe helper for lists backed by BaseItemAdapter. bindItem stores the dragged item's
 * Visibility, which onDragStart, onMove and restoreVisibility then read, so bindItem must be
 * called first. onDragStart hides the item and its view, and restoreVisibility shows both again
 * for the holder at the given position. Permission checks go through SwipeCheck, and data that
 * does not implement it is allowed every gesture. The getSwipeOffset methods turn a touch near an
 * edge into a bounded offset scaled by getScale, and onSwiped and onMove apply the data changes
 * through the adapters.
 */
package app.multiitem.touch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;

import app.multiitem.model.SwipeCheck;
import app.multiitem.model.Visibility;

/**
 * 拖拽、滑动删除效果
 */
public abstract class SwipeCallback {

    /**
     * Dragged item's visibility, set only by bindItem; the drag methods dereference it, so calling
     * them before bindItem throws a NullPointerException.
     */
    protected Visibility item;
    /**
     * Touch Y recorded by onDragStart, only when the drag is allowed.
     */
    protected int lastDragY;
    /**
     * Position stored by setSelectedPos before a drag.
     */
    protected int selectedPos;

    /**
     * Largest edge offsets in pixels before division by getScale; getScaledDistance never returns
     * more than these.
     */
    protected int maxSwipeX = 15;
    protected int maxSwipeY = 10;
    // 横向判定靠近边缘的像素阈值
    protected float swipeThresholdX = 100;
    // 纵向判定靠近边缘的像素阈值
    protected float swipeThresholdY = 200;

    /**
     * The default keeps only the drag flags, so swiping stays off unless a subclass overrides
     * this.
     */
    public int getMovementFlags(RecyclerView recyclerView, int position, int dragFlags, int swipeFlags) {
        return dragFlags;
    }

    public int getDragFlags(RecyclerView recyclerView, RecyclerView targetView, int position, int dragFlags, int targetPosition, int swipeFlags) {
        return dragFlags;
    }

    public int getSwipeFlags(RecyclerView recyclerView, RecyclerView targetView, int position, int dragFlags, int targetPosition, int swipeFlags) {
        return swipeFlags;
    }

    public float getDragRatio() {
        return 0.5f;
    }

    /**
     * 数据未实现 SwipeCheck 时返回 null
     */
    private SwipeCheck asFlags(Object o) {
        if (o instanceof SwipeCheck) {
            return (SwipeCheck) o;
        } else {
            return null;
        }
    }

    /**
     * @see SwipeCheck#isMovable()
     */
    private boolean canMove(Object o) {
        SwipeCheck s = asFlags(o);
        // A null from asFlags counts as allowed, so data that does not implement SwipeCheck can
        // always move; canStartDrag and canSwipe follow the same rule.
        return s == null || s.isMovable();
    }

    /**
     * @see SwipeCheck#isDragStartable()
     */
    private boolean canStartDrag(Object o) {
        SwipeCheck s = asFlags(o);
        return s == null || s.isDragStartable();
    }

    /**
     * @see SwipeCheck#isSwipeable()
     */
    private boolean canSwipe(Object o) {
        SwipeCheck s = asFlags(o);
        return s == null || s.isSwipeable();
    }

    // 选中项的缩放、旋转和透明效果
    public void animateSelected(View itemView) {
        itemView.setScaleX(0.95F);
        itemView.setScaleY(0.95F);
        itemView.setRotation(0.9F);
        itemView.setAlpha(0.8F);
    }

    /**
     * Data that does not implement Visibility is rejected with IllegalArgumentException, and the
     * previously stored item stays in place.
     */
    public void bindItem(@NonNull BaseViewHolder baseViewHolder) {
        Object obj = baseViewHolder.getItemData();
        if (obj instanceof Visibility) {
            item = (Visibility) obj;
        } else {
            throw new IllegalArgumentException("数据源必须实现ItemData接口");
        }
    }

    /**
     * @return 缩放系数
     */
    public float getScale() {
        // Divisor for the thresholds and maxima: with scale 2, the Y threshold becomes 200 / 2 =
        // 100 and the Y maximum becomes 10 / 2 = 5.
        return 1f;
    }

    /**
     * @return X方向上按缩放系数换算后的阈值
     */
    public float getSwipeThresholdX() {
        return swipeThresholdX / getScale();
    }

    /**
     * {@link #getSwipeThresholdX()}
     *
     * @return Y方向上按缩放系数换算后的阈值
     */
    public float getSwipeThresholdY() {
        return swipeThresholdY / getScale();
    }

    /**
     * 用于滑动导致View偏移
     */
    public int getMaxSwipeY() {
        // The cast truncates toward zero: with scale 1.5, 10 / 1.5 = 6.67 gives 6.
        return (int) (maxSwipeY / getScale());
    }

    /**
     * With height 1000 and threshold 200, y 150 gives -1, y 900 gives 1 and y 500 gives 0; when
     * the view is shorter than twice the threshold, the top test runs first and wins.
     */
    protected int checkSwipeY(int y, int height) {
        if (y < getSwipeThresholdY()) {
            return -1;
        } else if (y > (height - getSwipeThresholdY())) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * 用于滑动导致View偏移
     */
    public int getMaxSwipeX() {
        return (int) (maxSwipeX / getScale());
    }

    protected int checkSwipeX(int x, int width) {
        if (x < getSwipeThresholdX()) {
            return -1;
        } else if (x > (width - getSwipeThresholdX())) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 按比例计算偏移，比例最大为 1
     * @param intrinsic 比例
     * @param max 偏移的上限
     * @return 返回偏移量
     */
    protected int getScaledDistance(float intrinsic, int max) {
        // Clamps only from above: intrinsic 0.4 with max 10 gives 4, while 1.5 gives 10.
        return (int) ((intrinsic > 1f ? 1f : intrinsic) * max);
    }


    /**
     * 恢复可见性。
     *
     * @param recyclerView   recyclerView
     * @param lastDragY      lastDragY
     * @param selectedPos selectedPos
     */
    public void restoreVisibility(RecyclerView recyclerView, int lastDragY, int selectedPos) {
        // Acts only when a holder is still laid out at selectedPos; it then makes both the stored
        // item and that holder's view visible again.
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(selectedPos);

            if (holder != null) {
                item.setVisibility(View.VISIBLE);
                if (holder.itemView != null) {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 重置状态，默认不做处理
     */
    public void reset() {
    }

    /**
     * 获取纵向偏离
     *
     * @param itemView itemView
     * @param x        x
     * @param y        y
     */
    public int getSwipeOffsetY(View itemView, int x, int y) {
        int yCheck = checkSwipeY(y, itemView.getHeight());
        // Example with threshold 200 and maximum 10: y 50 gives (200 - 50) / 200 = 0.75, scaled to
        // 7 after truncation and returned as -7.
        if (yCheck < 0) {// 拖动到顶部
            // 返回负数，即：向上偏离
            return -getScaledDistance((getSwipeThresholdY() - y) / (float) getSwipeThresholdY(), getMaxSwipeY());
        } else if (yCheck > 0) {//拖动到底部
            // Mirror case: height 1000 and y 950 give (950 - 1000 + 200) / 200 = 0.75, so 7
            // downward; a y past the bottom edge clamps to the full 10.
            return getScaledDistance((y - itemView.getHeight() + getSwipeThresholdY()) / (float) getSwipeThresholdY(), getMaxSwipeY());
        } else {
            return 0;
        }
    }

    /**
     * 计算横向上移动了多少像素值，超过阈值之后，就恒定移动像素为 1 * maxSwipeX;
     */
    public int getSwipeOffsetX(View itemView, int x, int y) {
        int xCheck = checkSwipeX(x, itemView.getWidth());
        // With threshold 100 and maximum 15, x 20 gives (100 - 20) / 100 = 0.8, which is 12
        // pixels, returned as -12 for leftward; y plays no part.
        if (xCheck < 0) {
            // 返回负数，即：向左偏离
            return -getScaledDistance((getSwipeThresholdX() - x) / (float) getSwipeThresholdX(), getMaxSwipeX());
        } else if (xCheck > 0) {//拖动到右边
            return getScaledDistance((x - itemView.getWidth() + getSwipeThresholdX()) / (float) getSwipeThresholdX(), getMaxSwipeX());
        } else {
            return 0;
        }
    }


    public boolean onSwiped(RecyclerView recyclerView, int direction, int position, int swipeY) {
        // The cast and the lookup assume a BaseItemAdapter; a refused swipe returns false with the
        // data untouched, otherwise direction and position are passed to moveDataItem.
        BaseItemAdapter adapter = (BaseItemAdapter) recyclerView.getAdapter();
        Object obj = adapter.getItem(position);

        if (!canSwipe(obj)) {
            return false;
        }

        adapter.moveDataItem(direction, position);
        return true;
    }

    /**
     * 当前逻辑是，只要可拖拽就可以启动。
     */
    public boolean onDragStart(View itemView, int y) {
        // Records y and hides both the stored item and the view only when the drag is allowed; the
        // return value repeats the same check.
        if (canStartDrag(item)) {
            lastDragY = y;
            item.setVisibility(View.INVISIBLE);
            itemView.setVisibility(View.INVISIBLE);
        }
        
        return canStartDrag(item);
    }

    /**
     * @return 是否可以继续交换，true:可以交换；false:不可以交换
     */
    public boolean onMove(RecyclerView targetAdapter, RecyclerView recyclerView, int toPos, int fromPos, int targetPos, int currentPos) {
        // Refuses when the dragged item cannot move, or when the entry at fromPos in
        // recyclerView's adapter refuses swiping; a null entry passes this check.
        if (!canMove(item)) {
            return false;
        }

        Object object = ((BaseItemAdapter) recyclerView.getAdapter()).getItem(fromPos);
        if (object != null && !canSwipe(object)) {
            return false;
        }

        ((BaseItemAdapter) recyclerView.getAdapter()).addDataItem(fromPos, item);
        ((BaseItemAdapter) targetAdapter.getAdapter()).removeDataItem(toPos);
        // By this point the dragged item has been inserted at fromPos in recyclerView's adapter
        // and the entry at toPos removed from targetAdapter's adapter, with the insertion first;
        // both adapters must be BaseItemAdapter.
        return true;
    }

    /**
     * 标记拖动前选中的position
     */
    public boolean setSelectedPos(RecyclerView recyclerView, int pos) {

        // Always returns true, so callers are never refused here.
        selectedPos = pos;
        return true;
    }
}
