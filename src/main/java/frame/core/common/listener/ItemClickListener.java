package frame.core.common.listener;

/**
 * Click on a list row: its position, its item and a type code chosen by the row (SysHotAdAdapter
 * passes one to its rows and ad holders; 0 for an ad, 1/2 for a hot-spot row's two actions).
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T item, int type);
}
