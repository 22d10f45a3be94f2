/*
 * Drives the drag of one item between vertical lists that sit as columns in a horizontal
 * RecyclerView. startDrag snapshots the item into a floating ImageView on the window root and
 * records the column and item position. From then on handleTouchEvent moves the float, asks the
 * SwipeCallback to move data inside a column (onSwiped) or into another column (onMove), re-hides
 * whichever view now shows the dragged data, and runs one edge-scroll pass. Edge scrolling reposts
 * itself on animation frames while it keeps scrolling, and stopDrag resets all position state on
 * up, cancel or outside.
 */
package app.multiitem.core.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;

import app.multiitem.touch.SwipeCallback;

/**
 * 拖动辅助类（MultiItem 的 ItemDragHelper）：长按某列中的条目后，条目跟随手指浮动，
 * 可在本列中调整顺序，也可拖入横向列表中的其他列（每列是一个使用 BaseItemAdapter 的 RecyclerView）。
 * 数据的移动交给 {@link SwipeCallback}，靠近边缘时自动滚动横向列表和当前列。
 * 触摸事件需由外层（如 Activity#dispatchTouchEvent）全部交给 {@link #handleTouchEvent}。
 */
public class AssistEventHandler {
    /**
     * Marks an unknown column or item position; it equals RecyclerView.NO_POSITION (-1), so
     * adapter positions can be compared to it directly.
     */
    public static final int NONE = -1;

    private final RecyclerView horizontalRecycler;
    /** 未设置回调时按默认规则移动数据 */
    private SwipeCallback callback = new SwipeCallback() {
    };
    /**
     * True from an accepted startDrag until stopDrag; handleTouchEvent passes events through while
     * it is false.
     */
    private boolean dragging;
    /**
     * Column list, column index in the horizontal list and adapter position that the dragged data
     * currently occupies; updated after each accepted move.
     */
    private RecyclerView lastRecyclerView;
    private int lastRecyclerPos = NONE;
    private int lastItemPos = NONE;
    /**
     * Latest raw screen point, recorded even while not dragging, because createFloatView reads it
     * at long-press time.
     */
    private float lastRawX, lastRawY;
    /** 拖动中被隐藏的条目 View，结束或换列时恢复可见 */
    private View hiddenView;
    /**
     * Snapshot attached to the root view; null when the item had no size yet.
     */
    private ImageView floatView;
    /**
     * Finger position inside the item at drag start, so the float keeps the same grab point under
     * the finger.
     */
    private float touchOffsetX, touchOffsetY;

    public AssistEventHandler(RecyclerView horizontalRecycler) {
        this.horizontalRecycler = horizontalRecycler;
    }

    public void setSwipeCallback(SwipeCallback callback) {
        // A null callback makes startDrag return at once.
        this.callback = callback;
    }

    public void setCallback(SwipeCallback callback) {
        setSwipeCallback(callback);
    }

    /** 长按条目时调用，开始拖动 */
    public void handleItemLongClick(BaseViewHolder holder) {
        startDrag(holder);
    }

    public void startDrag(BaseViewHolder holder) {
        View itemView = holder.itemView;
        int itemPos = holder.getItemPosition();
        // Refuses a second drag, a holder without a position, or an item that is not a direct
        // child of a RecyclerView, since the column list is taken from the item's parent.
        if (dragging || callback == null || itemPos == NONE || !(itemView.getParent() instanceof RecyclerView)) {
            return;
        }
        callback.bindItem(holder);
        callback.reset();
        ImageView snapshot = createFloatView(itemView);
        // The snapshot is drawn before onDragStart; if the callback refuses, it is dropped without
        // being attached and no drag state changes.
        if (!callback.onDragStart(itemView, itemPos)) {
            return;
        }
        dragging = true;
        hiddenView = itemView;
        lastItemPos = itemPos;
        lastRecyclerView = (RecyclerView) itemView.getParent();
        // NONE if the column has no adapter position yet; moveIfNecessary then records it on the
        // first move inside this list.
        lastRecyclerPos = columnPosition(lastRecyclerView);
        if (lastRecyclerPos != NONE) {
            callback.setSelectedPos(lastRecyclerView, lastRecyclerPos);
        }
        floatView = snapshot;
        View root = itemView.getRootView();
        if (floatView != null && root instanceof ViewGroup) {
            // The float is sized by the on-screen scale, so in the 0.5 zoom mode a 400×200 item
            // gets a 200×100 float matching what the user sees.
            float scale = screenScale(itemView);
            ((ViewGroup) root).addView(floatView, new ViewGroup.LayoutParams(
                    Math.round(itemView.getWidth() * scale), Math.round(itemView.getHeight() * scale)));
            callback.animateSelected(floatView);
            // Places the float at once, before any move event arrives.
            updateFloatView();
        }
        // 之后的事件不再下发，先让已按下的子 View 取消手势
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        horizontalRecycler.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * @return true 表示正在拖动，事件已被消耗
     */
    public boolean handleTouchEvent(MotionEvent event) {
        // Recorded before the dragging check so that a long press starting a drag later already
        // has the current point for the grab offset.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        if (!dragging) {
            return false;
        }
        // Order matters: the float follows the finger, data may then move, the hidden view is
        // re-found for the moved data, and one scroll pass runs after any pending repost is
        // cancelled, so only one scroll chain is ever queued.
        updateFloatView();
        moveIfNecessary();
        hideDraggedView();
        horizontalRecycler.removeCallbacks(scrollRunnable);
        scrollRunnable.run();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            // The final event still moves data before the drag ends, and true is still returned,
            // so the outer dispatch drops it too.
            stopDrag();
        }
        return true;
    }

    private void stopDrag() {
        dragging = false;
        horizontalRecycler.removeCallbacks(scrollRunnable);
        if (hiddenView != null) {
            hiddenView.setVisibility(View.VISIBLE);
            hiddenView = null;
        }
        // The callback gets the final positions before they are reset to NONE below.
        callback.restoreVisibility(lastRecyclerView, lastRecyclerPos, lastItemPos);
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
        lastRecyclerView = null;
        lastRecyclerPos = NONE;
        lastItemPos = NONE;
    }

    /** 根据触摸点决定是否在本列内移动，或移入另一列 */
    private void moveIfNecessary() {
        // Finds the column under the finger; because insideLocation clamps y into the padded area,
        // a finger above or below the list still selects the column at that x.
        float[] hLoc = insideLocation(horizontalRecycler);
        View column = horizontalRecycler.findChildViewUnder(hLoc[0], hLoc[1]);
        int recyclerPos = adapterPosition(column);
        // 仍在当前列内时用当前列表，否则找目标列中的列表
        RecyclerView recyclerView = columnPosition(lastRecyclerView) == recyclerPos && recyclerPos != NONE
                ? lastRecyclerView : findRecyclerView(column);
        if (recyclerPos == NONE || recyclerView == null) {
            return;
        }
        float[] loc = insideLocation(recyclerView);
        View itemView = recyclerView.findChildViewUnder(loc[0], loc[1]);
        int itemPos = adapterPosition(itemView);

        // First move in the starting column when its index was unknown at drag start: the index is
        // recorded and no data moves on this event.
        if (lastRecyclerPos == NONE && recyclerView == lastRecyclerView) {
            callback.setSelectedPos(recyclerView, recyclerPos);
            lastRecyclerPos = recyclerPos;
            return;
        }
        if (recyclerView != lastRecyclerView) {
            // 换列：按触摸点落在目标条目的上半或下半决定插入位置
            int count = recyclerView.getAdapter().getItemCount();
            if (itemView == null) {
                // Empty space under the finger appends at count when the column is empty or the
                // finger is below the last child, e.g. count 5 gives itemPos 5; a gap between
                // children gives NONE and waits.
                itemPos = count == 0 || loc[1] >= lastChildBottom(recyclerView) ? count : NONE;
            } else if (itemPos == NONE) {
                return;
            } else if (loc[1] > itemView.getTop() + itemView.getHeight() * callback.getDragRatio()) {
                itemPos++;
            }
            if (itemPos == NONE) {
                return;
            }
            // The callback may adjust the target column and item position before onMove; the
            // column is settled first and passed to the item step.
            recyclerPos = callback.getSwipeFlags(lastRecyclerView, recyclerView, lastItemPos, itemPos, lastRecyclerPos, recyclerPos);
            itemPos = callback.getDragFlags(lastRecyclerView, recyclerView, lastItemPos, itemPos, lastRecyclerPos, recyclerPos);
            View leaving = hiddenView;
            // onMove performs the data move; false leaves all state unchanged, so the same move is
            // tried again on the next event.
            if (!callback.onMove(lastRecyclerView, recyclerView, lastItemPos, itemPos, lastRecyclerPos, recyclerPos)) {
                return;
            }
            // The old column's view no longer holds the dragged data, so it is shown again;
            // hideDraggedView hides the new one once the target list has laid out.
            if (leaving != null) {
                leaving.setVisibility(View.VISIBLE);
                hiddenView = null;
            }
            lastRecyclerView = recyclerView;
            lastRecyclerPos = recyclerPos;
            lastItemPos = itemPos;
            return;
        }
        // Inside the same column, a move is considered only over a different item.
        if (itemView == null || itemPos == NONE || itemPos == lastItemPos) {
            return;
        }
        float limit = itemView.getTop() + itemView.getHeight() * callback.getDragRatio();
        // A swap happens only after the finger crosses the target's ratio line in the direction of
        // travel: moving from 4 to 3 over a 100-pixel item at top 200 with ratio 0.5 needs y below
        // 250, and moving down needs y above it.
        if (lastItemPos > itemPos ? loc[1] >= limit : loc[1] <= limit) {
            return;
        }
        // The callback returns the final target position within the column before onSwiped moves
        // the data.
        itemPos = callback.getMovementFlags(recyclerView, lastItemPos, itemPos, lastRecyclerPos);
        View dragged = hiddenView;
        if (!callback.onSwiped(recyclerView, lastItemPos, itemPos, lastRecyclerPos)) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // prepareForDrop runs only while the dragged view is still a child of this list and the
        // layout manager supports it.
        if (lm instanceof ItemTouchHelper.ViewDropHandler && dragged != null && dragged.getParent() == recyclerView) {
            // 保持列表在被移动条目处的位置不跳动
            ((ItemTouchHelper.ViewDropHandler) lm).prepareForDrop(dragged, itemView, itemView.getLeft(), itemView.getTop());
        }
        lastItemPos = itemPos;
    }

    /** 被拖动的数据当前所在的条目 View 保持隐藏（数据移动后 View 可能换了） */
    private void hideDraggedView() {
        // Skipped while the adapter has pending updates, since holder positions would not yet
        // reflect the move; the next event or scroll pass retries.
        if (lastRecyclerView == null || lastRecyclerView.hasPendingAdapterUpdates()) {
            return;
        }
        // When the dragged data now lives in another view, the old one is shown and the new one
        // hidden; hiddenView becomes null when that position is off-screen.
        RecyclerView.ViewHolder vh = lastRecyclerView.findViewHolderForAdapterPosition(lastItemPos);
        View view = vh == null ? null : vh.itemView;
        if (hiddenView != null && hiddenView != view) {
            hiddenView.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        hiddenView = view;
    }

    /**
     * One edge-scroll step for the horizontal list and the current column. While either of them
     * scrolls, content has moved under a still finger, so moves are re-checked and the step is
     * reposted for the next animation frame. The chain stops when nothing scrolls or the drag has
     * ended.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!dragging) {
                return;
            }
            boolean scrolled = scrollIfNecessary(horizontalRecycler);
            if (lastRecyclerView != null) {
                scrolled |= scrollIfNecessary(lastRecyclerView);
            }
            if (scrolled) {
                moveIfNecessary();
                hideDraggedView();
                ViewCompat.postOnAnimation(horizontalRecycler, this);
            }
        }
    };

    /** 触摸点靠近边缘时滚动 */
    private boolean scrollIfNecessary(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return false;
        }
        float[] loc = insideLocation(recyclerView);
        // The callback picks the scroll amount from the point inside the list; an axis the layout
        // manager cannot scroll is skipped.
        int dx = lm.canScrollHorizontally() ? callback.getSwipeOffsetX(recyclerView, (int) loc[0], (int) loc[1]) : 0;
        int dy = lm.canScrollVertically() ? callback.getSwipeOffsetY(recyclerView, (int) loc[0], (int) loc[1]) : 0;
        // A list already at its end reports no scroll, which is what lets the chain stop.
        if (dx != 0 && !recyclerView.canScrollHorizontally(dx)) {
            dx = 0;
        }
        if (dy != 0 && !recyclerView.canScrollVertically(dy)) {
            dy = 0;
        }
        if (dx == 0 && dy == 0) {
            return false;
        }
        recyclerView.scrollBy(dx, dy);
        return true;
    }

    /** 触摸点在 view 内的坐标（已按缩放换算，纵坐标限制在内边距之内） */
    private float[] insideLocation(View view) {
        int[] screen = new int[2];
        view.getLocationOnScreen(screen);
        float scale = screenScale(view);
        // Converts to the view's unscaled coordinates: at scale 0.5, a finger 100 screen pixels
        // below the view's top gives y 200.
        float x = (lastRawX - screen[0]) / scale;
        float y = (lastRawY - screen[1]) / scale;
        // Clamps y to between paddingTop and height minus paddingBottom, so a finger beyond the
        // edge still maps to the nearest edge row.
        y = Math.min(Math.max(y, view.getPaddingTop()), view.getHeight() - view.getPaddingBottom());
        return new float[]{x, y};
    }

    /** view 在屏幕上显示的缩放比例（自身及所有上层的缩放之积） */
    private static float screenScale(View view) {
        float scale = 1f;
        // Multiplies scaleY up through every ancestor, using it for both axes; zero or negative
        // scales are skipped so insideLocation never divides by zero.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getScaleY() > 0) {
                scale *= v.getScaleY();
            }
        }
        return scale;
    }

    private static int lastChildBottom(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        // Bottom of the last laid-out child in list coordinates, or 0 when there is none.
        return childCount == 0 ? 0 : recyclerView.getChildAt(childCount - 1).getBottom();
    }

    /** view 所在列在横向列表中的位置 */
    private int columnPosition(View view) {
        // Climbs to the direct child of the horizontal list, which is the column; yields NONE when
        // the view is null or not inside that list.
        while (view != null && view.getParent() != horizontalRecycler) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return adapterPosition(view);
    }

    private static int adapterPosition(View view) {
        // Views that are not RecyclerView children give NONE.
        if (view == null || !(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            return NONE;
        }
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
    }

    /** 列中可以放入条目的 RecyclerView（其 adapter 为 BaseItemAdapter） */
    private static RecyclerView findRecyclerView(View view) {
        // Depth-first search for the first visible RecyclerView whose adapter is a
        // BaseItemAdapter; a subtree whose root is not visible is skipped whole.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseItemAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 跟随手指的条目截图（开始拖动后加在窗口根布局上） */
    private ImageView createFloatView(View itemView) {
        // A view not laid out yet gives no snapshot, and the drag runs without a float.
        if (itemView.getWidth() <= 0 || itemView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
        itemView.draw(new Canvas(bitmap));
        int[] screen = new int[2];
        itemView.getLocationOnScreen(screen);
        // The grab offset uses the last point that handleTouchEvent recorded, so events must reach
        // it before the long press fires.
        touchOffsetX = lastRawX - screen[0];
        touchOffsetY = lastRawY - screen[1];
        ImageView view = new ImageView(itemView.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageBitmap(bitmap);
        return view;
    }

    private void updateFloatView() {
        if (floatView == null || !(floatView.getParent() instanceof View)) {
            return;
        }
        int[] root = new int[2];
        ((View) floatView.getParent()).getLocationOnScreen(root);
        // Translation is relative to the float's parent, the root, and keeps the grab point under
        // the finger.
        floatView.setTranslationX(lastRawX - root[0] - touchOffsetX);
        floatView.setTranslationY(lastRawY - root[1] - touchOffsetY);
    }
}
