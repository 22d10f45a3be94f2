/*
 * Generic view holder base that binds ButterKnife views on construction, then calls the subclass's
 * initViews; data and viewType are public fields for subclasses to fill.
 */
package com.elsaria.writing.huawei.app;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseRvViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;
    public int viewType;

    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initViews(itemView);
    }

    public abstract void initViews(View itemView);
}
