package app.multiitem.model;

/**
 * 拖拽、滑动删除的时候，需要对源ViewHolder的可见性进行修改。
 */
public interface Visibility {

    /**
     * 可实现为，
     * return holder.itemView.getVisibility();
     */
    int getVisibility();

    /**
     * 可实现为，
     * itemView.setVisibility(visibility);
     */
    void setVisibility(int visibility);
}
