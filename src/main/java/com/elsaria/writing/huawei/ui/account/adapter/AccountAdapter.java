/*
 * Feeds a RecyclerView list made of one account header followed by one row per purchasable
 * package. Position 0 always gets view type 1 and the user-info layout. Every later position gets
 * type 2 and a package row that reads the package at position - 1. The header's labels and
 * visibility follow the account's VIP level. Each row's buy button reports its package through the
 * public clickListener, which callers set after construction.
 */
package com.elsaria.writing.huawei.ui.account.adapter;

import app.callback.IndexedCallback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case the list shows only the header.
     */
    private List<PackageBean.RowsBean> packages;
    private UserAccountBean userAccount;
    /**
     * Stays null until a caller assigns it; buy taps are ignored while it is null.
     */
    public IndexedCallback<PackageBean.RowsBean> clickListener;

    public AccountAdapter(List<PackageBean.RowsBean> packages, UserAccountBean userAccount) {
        this.packages = packages;
        this.userAccount = userAccount;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header: with 3 packages the count is 4, and with null packages it
        // is 1.
        if (packages == null) {
            return 1;
        } else {
            return packages.size() + 1;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 or 2; getItemViewType only ever returns those
        // two.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_layout, parent, false);
                holder = new UserInfoViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_layout, parent, false);
                holder = new PackageViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) return;
        if (holder instanceof UserInfoViewHolder) {
            UserInfoViewHolder userInfoViewHolder = (UserInfoViewHolder) holder;
            UserAccountBean accountBean = userAccount;
            // Without an account, the header keeps whatever its views showed when inflated or last
            // bound.
            if (accountBean == null) return;
            // A null or empty level counts as an ordinary member. The pay-more views are hidden,
            // the end time is made INVISIBLE so it still holds its space, and the free-use count
            // is shown.
            if (TextUtils.isEmpty(accountBean.getVipLevel())) {
                userInfoViewHolder.tv_pay_price_more.setVisibility(View.GONE);
                userInfoViewHolder.view_pay_more.setVisibility(View.GONE);
                userInfoViewHolder.tv_vip_status.setText("普通会员");

                userInfoViewHolder.tv_end_time.setVisibility(View.INVISIBLE);
                userInfoViewHolder.tv_article_times.setText("可用次数" + userAccount.getFreeUseCount() + "次");
            } else {
                String level = userAccount.getVipLevel();
                // Only GOLD and SILVER are matched. Both show the pay-more views and the end date;
                // GOLD states unlimited use, and SILVER shows today's remaining count. Any other
                // level only hides the pay-more views and leaves the text labels as they were.
                switch (level) {
                    case "GOLD":
                        userInfoViewHolder.tv_pay_price_more.setVisibility(View.VISIBLE);
                        userInfoViewHolder.tv_end_time.setVisibility(View.VISIBLE);
                        userInfoViewHolder.tv_vip_status.setText("黄金VIP");
                        userInfoViewHolder.tv_end_time.setText("到期日期：" + userAccount.getVipEndTime());
                        userInfoViewHolder.tv_article_times.setText("无限次数使用");
                        userInfoViewHolder.view_pay_more.setVisibility(View.VISIBLE);
                        break;
                    case "SILVER":
                        userInfoViewHolder.tv_pay_price_more.setVisibility(View.VISIBLE);
                        userInfoViewHolder.tv_end_time.setVisibility(View.VISIBLE);
                        userInfoViewHolder.tv_vip_status.setText("白银VIP");
                        userInfoViewHolder.tv_end_time.setText("到期日期：" + userAccount.getVipEndTime());
                        userInfoViewHolder.tv_article_times.setText("今日可用" + userAccount.getVipCanWriteCount() + "次");
                        userInfoViewHolder.view_pay_more.setVisibility(View.VISIBLE);
                        break;
                    default:
                        userInfoViewHolder.tv_pay_price_more.setVisibility(View.GONE);
                        userInfoViewHolder.view_pay_more.setVisibility(View.GONE);
                        break;
                }
            }
        } else if (holder instanceof PackageViewHolder) {
            PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
            // Position p reads index p - 1, so a size below p is rejected; for example, size 2
            // rejects position 3 but accepts position 2, which reads index 1.
            if (packages == null || packages.size() < position) return;
            // position 0 is the user info header, so packages start at index position - 1
            final PackageBean.RowsBean rowsBean = packages.get(position - 1);
            String price = rowsBean.getSalesPrice();
            String vipType = rowsBean.getName();
            // The currency sign is appended after the price string, so "30" is shown as "30¥".
            packageViewHolder.tv_sale_price.setText(price + "¥");
            packageViewHolder.tv_vip_info.setText(vipType);
            // Each bind installs a fresh listener, so a recycled row stops reporting the package
            // it showed before.
            packageViewHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Passes the package index (position - 1 as captured at bind time), its
                        // bean and a fixed code of 1.
                        clickListener.onResult(position - 1, rowsBean, 1);
                    }
                }
            });
        }
    }

    /**
     * The fields are package-private so the generated AccountAdapter$PackageViewHolder_ViewBinding
     * in this package can assign them when ButterKnife.bind runs.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sale_price)
        TextView tv_sale_price;
        @BindView(R.id.tv_vip_info)
        TextView tv_vip_info;
        @BindView(R.id.tv_buy)
        TextView tv_buy;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder: ButterKnife.bind fills these package-private fields through
     * AccountAdapter$UserInfoViewHolder_ViewBinding, and onBindViewHolder then sets their text and
     * visibility from the account.
     */
    public static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vip_status)
        TextView tv_vip_status;
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.tv_user_status)
        TextView tv_user_status;
        @BindView(R.id.tv_pay_price_more)
        TextView tv_pay_price_more;
        @BindView(R.id.tv_article_times)
        TextView tv_article_times;

        @BindView(R.id.view_pay_more)
        View view_pay_more;

        public UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
