package com.elsaria.writing.huawei.ui.main.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SysHotCSJHolder extends RecyclerView.ViewHolder {

    /**
     * Only subclasses can call this. It hands their item view to ViewHolder.
     */
    protected SysHotCSJHolder(@NonNull View itemView) {
        super(itemView);
    }
}
