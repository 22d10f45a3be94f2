/*
 * Binds each OrderBean to the item_order_info row, showing the order number, status text, package
 * name and amount. Row taps go to a single listener that the activity sets.
 */
package com.elsaria.writing.huawei.ui.order.adapter;

import app.callback.IndexedCallback;

import android.view.View;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.OrderBean;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class OrderAdapter extends RvBaseAdapter<OrderBean> {


    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    private IndexedCallback<OrderBean> itemClickListener;

    public OrderAdapter(List<OrderBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_order_info;
    }

    @Override
    public void bindData(VH holder, final OrderBean bean, final int position) {
        // A null entry returns before any setText, so the recycled row keeps whatever text it
        // showed before.
        if (bean == null) {
            return;
        }
        holder.setText(R.id.tv_order_num, formatOrderNo(bean.getNo()));
        holder.setText(R.id.tv_order_status, bean.getStatusCn());
        holder.setText(R.id.tv_package_name, bean.getPackageName());
        // The amount is followed by ¥; e.g. an amount of 99 displays as "99¥".
        holder.setText(R.id.tv_sale_price, bean.getAmount() + "¥");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the position and bean captured at bind time; the id argument is
                    // always 1.
                    itemClickListener.onResult(position, bean, 1);
                }
            }
        });
    }

    public void setItemClickListener(IndexedCallback<OrderBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private String formatOrderNo(String orderNo) {
        // String concatenation turns a null number into the text "null".
        return "订单号:" + orderNo;
    }
}
