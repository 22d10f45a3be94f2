/*
 * Renders package rows in one of two forms chosen by the row's price level. SILVER and GOLD rows
 * show the normal layout with price, name and a buy button that reports the row to the listener
 * with type 1. SILVER_START and GOLD_START rows show the start layout with the summary and name.
 * An empty or unrecognised level changes no views in that bind.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.writing.huawei.R;

public class UserVipAdapter extends RvBaseAdapter<PackageBean.RowsBean> {

    /**
     * The base adapter is given null instead of a list, and the constructor is protected, so
     * instances come only from this package or subclasses.
     */
    protected UserVipAdapter() {
        super(null);
    }

    /**
     * Appends the currency sign after the price with no space, e.g. "30" becomes "30¥".
     */
    private String foramtPrice(String str) {
        return str + "¥";
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.user_vip_item;
    }

    private IndexedCallback<PackageBean.RowsBean> listener;

    @Override
    public void onBind(VH holder, PackageBean.RowsBean item, int position) {
        // A null row is skipped entirely.
        if (item != null) {
            String lever = item.getPriceLevel();
            RelativeLayout startLayout = holder.itemView.findViewById(R.id.start_layout);
            TextView starText = holder.itemView.findViewById(R.id.vip_title);
            RelativeLayout layout = holder.itemView.findViewById(R.id.normal_layout);
            TextView titleText = holder.itemView.findViewById(R.id.vip_sub_title);
            // The emptiness check runs first because a switch on a null String throws
            // NullPointerException in Java.
            if (!TextUtils.isEmpty(lever)) {
                switch (item.getPriceLevel()) {
                    case "SILVER":
                        // Both layouts are set on each bind because a recycled view may last have
                        // shown the other form.
                        startLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_sale_price, foramtPrice(item.getSalesPrice()));
                        holder.setText(R.id.tv_vip_info, item.getName());
                        holder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    // SILVER and GOLD both report type 1, so the receiver tells
                                    // them apart by the row's price level, not by the type code.
                                    listener.onResult(position, item, 1);
                                }
                            }
                        });
                        break;
                    case "SILVER_START":
                        layout.setVisibility(View.GONE);
                        startLayout.setVisibility(View.VISIBLE);
                        // In the start form the vip_title view shows the summary and vip_sub_title
                        // shows the name.
                        starText.setText(item.getSummary());
                        titleText.setText(item.getName());
                        break;
                    // Handled exactly like SILVER: same views, same price formatting and the same
                    // type 1 callback.
                    case "GOLD":
                        startLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_sale_price, foramtPrice(item.getSalesPrice()));
                        holder.setText(R.id.tv_vip_info, item.getName());
                        holder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onResult(position, item, 1);
                                }
                            }
                        });
                        break;
                    // Same handling as SILVER_START: the start layout is shown and no click
                    // handler is attached.
                    case "GOLD_START":
                        layout.setVisibility(View.GONE);
                        startLayout.setVisibility(View.VISIBLE);
                        starText.setText(item.getSummary());
                        titleText.setText(item.getName());
                        break;
                }
            }
        }
    }
}
