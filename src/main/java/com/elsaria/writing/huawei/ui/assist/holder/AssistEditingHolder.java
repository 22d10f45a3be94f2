/*
 * Supplies a full-size page for a multi-item list; the page holds a nested vertical RecyclerView
 * of SentenceItem rows shown through a ShortEditingAdapter. The view is created once and handed to
 * the ViewAttachCallback, and a list set through setItems appears on the next bind, which builds a
 * fresh adapter.
 */
package com.elsaria.writing.huawei.ui.assist.holder;

import com.elsaria.writing.huawei.R;
import app.multiitem.model.SimpleItem;

import app.multiitem.core.callback.AssistEventHandler;
import app.multiitem.core.callback.ViewAttachCallback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolderManager;
import com.elsaria.writing.huawei.ui.article.adapter.ShortEditingAdapter;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;

import java.util.ArrayList;
import java.util.List;

public class AssistEditingHolder extends BaseViewHolderManager<SimpleItem> {
    ShortEditingAdapter adapter;
    private ViewAttachCallback viewCallback;
    private AssistEventHandler eventHandler;
    private List<SentenceItem> items = new ArrayList<>();

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_assist_editing;
    }

    private RecyclerView recyclerView;
    Context context;
    private int selectedIndex = -1;

    public AssistEditingHolder(ViewAttachCallback viewCallback, AssistEventHandler eventHandler, Context context) {
        this.viewCallback = viewCallback;
        this.eventHandler = eventHandler;
        this.context = context;
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder vh) {
        super.onCreateViewHolder(vh);
        View view = vh.itemView;
        // Both sizes are forced to MATCH_PARENT whatever the inflated layout asked for, so the
        // page fills its parent.
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        this.viewCallback.onViewAttached(view);
        recyclerView = (RecyclerView) getView(view, R.id.rv_editing);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SimpleItem item) {
        // A new adapter and layout manager replace the previous ones on every bind, built from
        // whichever list items refers to at that moment.
        adapter = new ShortEditingAdapter(context, items, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only swaps the reference; the visible list changes at the next bind.
     */
    public void setItems(List<SentenceItem> items) {
        this.items = items;
    }
}
