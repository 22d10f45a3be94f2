/*
 * Hosts one native express ad view from the ad SDK in the row's adContainer frame. showAd does
 * nothing when that same view is already the container's first child. Otherwise it detaches the
 * view from any other parent, renders it, empties the container and adds the view.
 */
package com.elsaria.writing.huawei.ui.main.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.elsaria.writing.huawei.R;

public class YLHAdHolder extends RecyclerView.ViewHolder {
    FrameLayout adContainer;

    public YLHAdHolder(@NonNull View itemView) {
        super(itemView);
        this.adContainer = itemView.findViewById(R.id.adContainer);
    }

    public void showAd(int p, NativeExpressADView ad, Activity activity) {
        if (adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == ad) {
            return;
        } else {
            // A view can have only one parent, so addView below would throw if the ad were still
            // attached to another container.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            ad.render();
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(ad);
        }

    }
}
