/*
 * Builds a full-size panel with a divided vertical list of SlideItem rows, where a long-press
 * selects a row for removal. The long-press records the row index in selectedIndex and posts a
 * DragItem with code 5 carrying the item and its holder. A later removeSelected(true) deletes the
 * row at that recorded index. setItems stores the list shown on each bind, while replaceItems
 * swaps the displayed list at once without changing what the next bind shows.
 */
package com.elsaria.writing.huawei.ui.assist.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.BaseItemAdapter;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.drag.DragItem;
import com.elsaria.writing.huawei.ui.writingdrag.SlideItem;
import com.elsaria.writing.huawei.ui.writingdrag.SlideItemBinder;

import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;
import app.multiitem.model.SimpleItem;
import app.multiitem.touch.ItemLongClickListener;
import frame.core.common.listener.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectableItemPanel extends com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager<SimpleItem> {

    final BaseItemAdapter adapter = new BaseItemAdapter();
    private RecyclerView recyclerView;
    private List<SlideItem> items = new ArrayList<>();
    private ViewAttachCallback layoutHelper;
    /**
     * -1 means no row has been long-pressed yet, and removeSelected ignores it then. The index is
     * kept after a removal, so a second removeSelected(true) removes whichever row has moved into
     * that slot; e.g. [A, B, C] with index 1 loses B, then C.
     */
    private int selectedIndex = -1;

    public SelectableItemPanel(ViewAttachCallback layoutHelper, AssistEventHandler clickHandler) {
        this.layoutHelper = layoutHelper;
    }

    public void setItems(List<SlideItem> items) {
        this.items = items;
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.selectable_item_panel;
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
        super.onCreateViewHolder(holder);

        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(params);

        layoutHelper.attachView(itemView);
        recyclerView = (RecyclerView) getView(itemView, R.id.rv_top_side);

        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Rows are separated by the divider_8 drawable.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.divider_8));
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter.register(
                SlideItem.class,
                new SlideItemBinder(new ItemClickListener<SlideItem>() {
                    // Row taps are left empty; only long-press does anything here.
                    @Override
                    public void onItemClick(int position, SlideItem model, int pop) {

                    }
                })
        );
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            protected void onItemLongClick(BaseViewHolder item) {
                // 记住长按的位置，并把条目和 holder 通过事件发出
                selectedIndex = item.getItemPosition();
                List<Object> data = adapter.getDataList();
                // The position is stored even when out of range; only an in-range position reads
                // the row and posts the event.
                if (selectedIndex >= 0 && selectedIndex < data.size()) {
                    SlideItem item1 = (SlideItem) data.get(selectedIndex);
                    DragItem dragItem = new DragItem(5);
                    dragItem.setItem(item1);
                    dragItem.setHolder(item);
                    EventBus.getDefault().post(dragItem);
                }
            }
        });

    }

    /**
     * With false this does nothing. Otherwise it removes the item at the last long-pressed index
     * from adapter.getDataList() in place, when that index is in range, and refreshes the whole list.
     */
    public void removeSelected(boolean remove) {
        if (remove) {
            List<Object> data = adapter.getDataList();
            if (selectedIndex > -1) {
                if (selectedIndex < data.size()) {
                    adapter.getDataList().remove(selectedIndex);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Changes only the adapter's data, not the items field, so the next bind shows the setItems
     * list again.
     */
    public void replaceItems(List<SlideItem> items) {
        if (adapter != null) {
            adapter.setDataItems(items);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SimpleItem model) {
        // Every bind resets the displayed list to the setItems list, so a list given to
        // replaceItems lasts only until then.
        adapter.setDataItems(items);
    }
}
