/* Stand-in for the MultiItem list library (com.dawn.libmultiitem), not the real library: only the members this app calls. Its item and listener types stand in app.multiitem (Item, SimpleItem, ItemClickListener, ItemLongClickListener, SwipeCallback). */
package com.dawn.libmultiitem.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.dawn.libmultiitem.adapter.holder.ViewHolderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.multiitem.model.Item;
import app.multiitem.touch.ItemClickListener;
import app.multiitem.touch.ItemLongClickListener;

/**
 * One adapter for lists of mixed items: a data class is registered with the manager that creates
 * and binds its views; an item that is an Item brings its own manager (a unique item, one view
 * type per describe()).
 */
public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<Object> dataItems = new ArrayList<>();
    private final Map<Class<?>, ViewHolderManager> registered = new HashMap<>();
    private final Map<Object, Integer> typeOfKey = new HashMap<>();
    private final List<ViewHolderManager> managerOfType = new ArrayList<>();
    private ItemClickListener onItemClickListener;
    private ItemLongClickListener onItemLongClickListener;

    public <T, V extends BaseViewHolder> void register(@NonNull Class<T> cls, @NonNull ViewHolderManager<T, V> manager) {
        registered.put(cls, manager);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setDataItems(@NonNull List<? extends Object> items) {
        this.dataItems = (List<Object>) items;
        notifyDataSetChanged();
    }

    public void addDataItem(Object item) {
        addDataItem(dataItems.size(), item);
    }

    public void addDataItem(int position, Object item) {
        dataItems.add(position, item);
        notifyItemRangeInserted(position, 1);
    }

    public void addDataItems(List<? extends Object> items) {
        int start = dataItems.size();
        dataItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Moves an item from fromPosition so that it ends at toPosition. */
    public void moveDataItem(int fromPosition, int toPosition) {
        dataItems.add(toPosition, dataItems.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeDataItem(int position) {
        dataItems.remove(position);
        notifyItemRemoved(position);
    }

    public List<Object> getDataList() {
        return dataItems;
    }

    /** null for a position outside the list (e.g. the end, where a dragged item can be dropped). */
    public Object getItem(int position) {
        return position >= 0 && position < dataItems.size() ? dataItems.get(position) : null;
    }

    /** Removes every item and refreshes the list (the library's clearAllData). */
    public void clearAllData() {
        dataItems.clear();
        notifyDataSetChanged();
    }

    private ViewHolderManager managerOf(Object item) {
        if (item instanceof Item) {
            return ((Item) item).getHolder();
        }
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            ViewHolderManager manager = registered.get(c);
            if (manager != null) {
                return manager;
            }
        }
        throw new IllegalStateException("No ViewHolderManager registered for " + item.getClass());
    }

    private Object typeKey(Object item) {
        return item instanceof Item ? ((Item) item).describe() : item.getClass();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        Object key = typeKey(item);
        Integer type = typeOfKey.get(key);
        if (type == null) {
            type = managerOfType.size();
            managerOfType.add(managerOf(item));
            typeOfKey.put(key, type);
        }
        return type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return managerOfType.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = getItem(position);
        ViewHolderManager manager = managerOf(item);
        holder.itemView.setTag(BaseViewHolder.VIEW_HOLDER_TAG, holder);
        holder.viewHolderManager = manager;
        holder.itemData = item;
        manager.onBindViewHolder(holder, item, onItemClickListener, onItemLongClickListener);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }
}
