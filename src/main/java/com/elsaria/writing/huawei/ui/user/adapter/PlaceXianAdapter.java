/*
 * Shows ChildBean place entries, the deepest level, nested inside ChildBeanX, one region name per
 * row in the shared address_item layout. A tap reports the entry to the listener with type 3,
 * which separates it from the GrBean adapter (1) and the ChildBeanX adapter (2) when one callback
 * serves all three.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.view.View;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.AllPlaceDataBean;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class PlaceXianAdapter extends RvBaseAdapter<AllPlaceDataBean.GrBean.ChildBeanX.ChildBean> {

    public PlaceXianAdapter(List<AllPlaceDataBean.GrBean.ChildBeanX.ChildBean> datas) {
            super(datas);
    }

    /**
     * Public field; callers may assign it directly instead of calling setOnItemClickListener.
     */
    public IndexedCallback<AllPlaceDataBean.GrBean.ChildBeanX.ChildBean> listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.address_item;
    }

    @Override
    public void onBind(VH holder, AllPlaceDataBean.GrBean.ChildBeanX.ChildBean item, int position) {
        // A null entry is skipped, so its row gets no text and no click handler in this bind.
        if (item!=null ){
            holder.setText(R.id.area,item.getRegion_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing, which allows binding before the
                    // listener is known.
                    if (listener!=null){
                        listener.onResult(position,item , 3);
                    }
                }
            });
        }
        
    }

    public void setOnItemClickListener(IndexedCallback<AllPlaceDataBean.GrBean.ChildBeanX.ChildBean> listener) {
           this.listener = listener;
    }
}
