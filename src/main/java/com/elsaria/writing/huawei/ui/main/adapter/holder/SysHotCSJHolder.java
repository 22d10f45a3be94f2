package com.elsaria.writing.huawei.ui.main.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

public class SysHotCSJHolder extends RecyclerView.ViewHolder {

    /**
     * Only subclasses can call this. It hands no item view to ViewHolder.
     */
    protected SysHotCSJHolder() {
        super(null);
    }
}
