/*
 * Shows ChildBeanX place entries, the level nested inside a GrBean, one region name per row in the
 * shared address_item layout. A tap reports the entry to the listener with type 2. The sibling
 * adapters for GrBean and ChildBean use types 1 and 3, so one callback can tell the three levels
 * apart.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.view.View;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.AllPlaceDataBean;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class PlaceCityAdapter extends RvBaseAdapter<AllPlaceDataBean.GrBean.ChildBeanX> {

    public PlaceCityAdapter(List<AllPlaceDataBean.GrBean.ChildBeanX> datas) {
            super(datas);
    }

    /**
     * The field is public, so callers may either assign it directly or use setOnItemClickListener.
     */
    public IndexedCallback<AllPlaceDataBean.GrBean.ChildBeanX> listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.address_item;
    }

    @Override
    public void onBind(VH holder, AllPlaceDataBean.GrBean.ChildBeanX item, int position) {
        // Null items are skipped, so no text and no click handler are set for them in this bind.
        if (item!=null ){
            holder.setText(R.id.area,item.getRegion_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This null check allows the adapter to be shown before a listener exists;
                    // taps are ignored until one is set.
                    if (listener!=null){
                        listener.onResult(position,item , 2);
                    }
                }
            });
        }
        
    }

    public void setOnItemClickListener(IndexedCallback<AllPlaceDataBean.GrBean.ChildBeanX> listener) {
           this.listener = listener;
    }
}
