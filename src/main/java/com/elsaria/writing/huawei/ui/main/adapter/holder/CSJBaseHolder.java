package com.elsaria.writing.huawei.ui.main.adapter.holder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe:头条广告基础类
 */
public abstract class CSJBaseHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Neither field is set in this class; subclasses read activity for dialogs and downloads, and
     * position when reporting a dislike.
     */
    public Activity activity;
    public int position;

    public CSJBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Binds the ad at position p; holders that bind through their own bindData leave it empty.
     */
    public void bindAd(int p, T ad) {
    }

}
