package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.writing.huawei.R;

import java.util.List;

/**
 * Builds the top-level VIP purchase list: one row per UserVipBean plus a trailing info row. Each
 * bean's type selects the row layout: 0 for a single package, 1 for the Salve group with a
 * 3-column grid, 2 for the Glod group with a 3-column grid; the trailing row and any other type
 * get the info layout. Taps are reported through the public listener with type 0 for a
 * single-package buy, 1 for a Salve grid item, 2 for a Glod grid item, and 3 with a null bean for
 * a group's action view.
 */
public class UserVipBaseAdapter extends RecyclerView.Adapter {
    /**
     * Each element is one row, in order; the info row always comes after the last element.
     */
    private List<UserVipBean> beans;
    private Activity activity;

    /**
     * Public so the hosting screen can assign it directly; every callback site checks it for null.
     */
    public IndexedCallback<PackageBean.RowsBean> listener;

 

    // One extra row at the end for the VIP info item
    @Override
    public int getItemCount() {
        // Example: 3 beans give 4 rows, indices 0 to 2 for the beans and 3 for the info row. A
        // null list gives 0 rows.
        return beans == null ? 0 :beans.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position == beans.size() reaches the else branch; the value 10 matches no case in
        // onCreateViewHolder and falls to its default.
        if (position<beans.size()){
            return beans.get(position).getType();
        }else {
            return 10;
        }
       
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof UserVipBaseAdapter.SalveVipHolder) {
            UserVipBaseAdapter.SalveVipHolder vipHolder = (UserVipBaseAdapter.SalveVipHolder) holder;
            ((UserVipBaseAdapter.SalveVipHolder) holder).titleView.setText("白银优惠系列");
            // GridLayoutManager extends LinearLayoutManager, so it can be held as one; 3 is the
            // span count, and a new manager is set on every bind.
            LinearLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            vipHolder.recyclerView.setLayoutManager(layoutManager);
            // The local beans hides the field of the same name, so this.beans is needed to reach
            // the adapter's own list.
            List<PackageBean.RowsBean> beans = this.beans.get(position).getmRowaBeans();
            // The daily limit shown in the subtitle comes from the first package row. Example: a
            // first row with unit limit "5" puts 5 into the text; an empty or null list falls back
            // to "2".
            String deadLine = (beans != null && beans.size() > 0) ? beans.get(0).getUnitLimitCount() : "2";
            ((UserVipBaseAdapter.SalveVipHolder) holder).subtitleView.setText("辅助写作单日最高" + deadLine + "次");
            if (beans != null) {
                // The grid adapter also receives the group's buy name and the activity; with a
                // null row list no grid adapter is attached in this bind.
                UserVipGridAdapter adapter = new UserVipGridAdapter(beans, this.beans.get(position).getBuyName(), this.activity);
                adapter.setListener(new IndexedCallback<PackageBean.RowsBean>() {
                    @Override
                    public void onResult(int position, PackageBean.RowsBean bean,int type) {
                        if (listener != null) {
                            listener.onResult(position, bean,1);
                        }
                    }
                });
                vipHolder.recyclerView.setAdapter(adapter);
            }
            ((UserVipBaseAdapter.SalveVipHolder) holder).actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The action view sends the outer row position with a null bean and type
                        // 3, so the receiver must not dereference the bean for this type.
                        listener.onResult(position, null,3);
                    }
                }
            });

        } else if (holder instanceof UserVipBaseAdapter.GlodVipHolder) {
            UserVipBaseAdapter.GlodVipHolder vipHolder = (UserVipBaseAdapter.GlodVipHolder) holder;
            // The Glod group uses fixed subtitle text and does not read a unit limit from its
            // rows.
            vipHolder.subtitleView.setText("享受所有会员特权，不受限");
            vipHolder.titleView.setText("黄金优惠系列");
            LinearLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            vipHolder.recyclerView.setLayoutManager(layoutManager);
            List<PackageBean.RowsBean> beans = this.beans.get(position).getmRowaBeans();
            if (beans != null) {
                UserVipGridAdapter adapter = new UserVipGridAdapter(beans, this.beans.get(position).getBuyName(), this.activity);
                adapter.setListener(new IndexedCallback<PackageBean.RowsBean>() {
                    @Override
                    public void onResult(int position, PackageBean.RowsBean bean,int type) {
                        if (listener != null) {
                            // Glod grid taps send type 2, which separates them from Salve grid
                            // taps sending 1.
                            listener.onResult(position, bean,2);
                        }
                    }
                });
                vipHolder.recyclerView.setAdapter(adapter);
            }
            ((UserVipBaseAdapter.GlodVipHolder) holder).actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onResult(position, null,3);
                    }
                }
            });
        } else if (holder instanceof UserVipBaseAdapter.UserSingleHolder) {

            // Only the first package row is shown; with a null or empty list no text is set and no
            // click handler is attached.
            List<PackageBean.RowsBean> beans = this.beans.get(position).getmRowaBeans();
            if (beans != null && beans.size() > 0) {
                PackageBean.RowsBean bean = beans.get(0);
                ((UserVipBaseAdapter.UserSingleHolder) holder).tv_sale_price.setText(bean.getSalesPrice() + " ¥");
                ((UserVipBaseAdapter.UserSingleHolder) holder).tv_vip_info.setText(bean.getName());
                ((UserVipBaseAdapter.UserSingleHolder) holder).tv_buy.setText("我要购买");
                ((UserVipBaseAdapter.UserSingleHolder) holder).tv_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The single-package buy reports the first row with type 0.
                            listener.onResult(position, bean,0);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View addressView;
        // The cases match the values UserVipBean.getType may hold; the variable name addressView
        // is only a local name for the inflated row.
        switch (viewType) {
            case 0:
                addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_vip_single_item, parent, false);
                holder = new UserVipBaseAdapter.UserSingleHolder(addressView);
                break;
            case 1:
                addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_vip_salve_layout, parent, false);
                holder = new UserVipBaseAdapter.SalveVipHolder(addressView);
                break;
            case 2:
                addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_vip_glod_layout, parent, false);
                holder = new UserVipBaseAdapter.GlodVipHolder(addressView);
                break;
            // Covers the value 10 from getItemViewType for the trailing row, and any bean type
            // other than 0, 1 or 2.
            default:
                addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_vip_info, parent, false);
                holder = new UserVipBaseAdapter.VipInfoHolder(addressView);
                break;
        }
        return holder;
    }

    public class VipInfoHolder extends RecyclerView.ViewHolder {
        public VipInfoHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through
     * UserVipBaseAdapter$UserSingleHolder_ViewBinding; they are not private because ButterKnife
     * assigns them from that separate class.
     */
    public  class UserSingleHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_sale_price)
        TextView tv_sale_price;
        @BindView(R.id.tv_vip_info)
        TextView tv_vip_info;
        @BindView(R.id.tv_buy)
        TextView tv_buy;

        public UserSingleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Looks up its four views once at creation, so each bind only sets text, the grid and click
     * handlers.
     */
    public class SalveVipHolder extends RecyclerView.ViewHolder {
        TextView subtitleView;
        TextView titleView;
        RecyclerView recyclerView;
        TextView actionView;

        public SalveVipHolder(@NonNull View itemView) {
            super(itemView);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            titleView = itemView.findViewById(R.id.tv_vip_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            actionView = itemView.findViewById(R.id.tv_action);
        }
    }

    /**
     * Uses the same view ids as SalveVipHolder; the two differ only in the layout
     * onCreateViewHolder inflates for them.
     */
    public class GlodVipHolder extends RecyclerView.ViewHolder {
        TextView subtitleView;
        TextView titleView;
        RecyclerView recyclerView;
        TextView actionView;

        public GlodVipHolder(@NonNull View itemView) {
            super(itemView);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            titleView = itemView.findViewById(R.id.tv_vip_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            actionView = itemView.findViewById(R.id.tv_action);
        }
    }


}
