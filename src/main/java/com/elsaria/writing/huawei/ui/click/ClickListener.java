/*
 * Adapts View.OnClickListener to ClickCallback: each click passes the fixed position given at
 * construction and the clicked view to the callback, so several listeners can share one callback.
 */
package com.elsaria.writing.huawei.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickListener.ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
