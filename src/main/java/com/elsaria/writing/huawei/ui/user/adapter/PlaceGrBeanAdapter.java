/*
 * Shows the top level of the place data, GrBean entries, one region name per row in the shared
 * address_item layout. A tap reports the entry to the listener with type 1, while the ChildBeanX
 * and ChildBean adapters send 2 and 3.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.view.View;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.AllPlaceDataBean;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class PlaceGrBeanAdapter extends RvBaseAdapter<AllPlaceDataBean.GrBean> {

    public PlaceGrBeanAdapter(List<AllPlaceDataBean.GrBean> datas) {
            super(datas);
    }

    /**
     * Unlike the sibling place adapters, this listener is private, so setOnItemClickListener is
     * the only way to set it.
     */
    private IndexedCallback<AllPlaceDataBean.GrBean> listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.address_item;
    }

    @Override
    public void onBind(VH holder, AllPlaceDataBean.GrBean item, int position) {
        // A null entry is skipped and gets neither text nor a click handler in this bind.
        if (item!=null ){
            holder.setText(R.id.area,item.getRegion_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Taps are ignored while no listener has been set.
                   if (listener!=null){
                        listener.onResult(position,item , 1);
                    }
                }
            });
        }
        
    }

    public void setOnItemClickListener(IndexedCallback<AllPlaceDataBean.GrBean> listener) {
           this.listener = listener;
    }
}
