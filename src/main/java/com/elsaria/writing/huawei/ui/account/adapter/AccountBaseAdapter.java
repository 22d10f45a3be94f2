/*
 * Shows an account page as a list of three rows built from one UserAccountBean: a membership
 * header, a detail row with two tappable texts, and a padding row. getItemViewType maps position 0
 * to type 1, position 1 to type 0 and later positions to type 2. onCreateViewHolder inflates a
 * layout and holder for each type, and onBindViewHolder fills the holder according to its class.
 * The header's texts, logo and buttons depend on the VIP level string, the free-use count and
 * payType, and its gift list is handed to a nested AccountSubAdapter. Taps go to the
 * IndexedCallback given in the constructor, and the last argument tells which control was tapped.
 */
package com.elsaria.writing.huawei.ui.account.adapter;

import app.callback.IndexedCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.bean.UserGiftVip;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class AccountBaseAdapter extends RecyclerView.Adapter {
    private Activity activity;//当前页面的Activity
    private UserAccountBean accountBean;//用户完整账户信息实体


    /**
     * Only matters when the free-use count is zero or below and the level is empty, SILVER or
     * unrecognised: 1 shows tv_pay_one, any other value hides it.
     */
    private int payType=0;//0代表不可见，1代表使用

    /**
     * accountBean may be null, in which case getItemCount reports no rows and nothing is ever
     * bound.
     */
    public AccountBaseAdapter(Activity activity, UserAccountBean accountBean, int payType, IndexedCallback<String> listener) {
        this.activity = activity;
        this.accountBean = accountBean;
        this.payType = payType;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A non-null bean gives positions 0 to 2, one row for each view type that getItemViewType
        // returns.
        return this.accountBean!=null?3:0;
    }


    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, not by position; EmptyViewHolder matches neither branch, so
        // the padding row keeps its inflated layout.
        if (holder != null) {
            if (holder instanceof UserVipInfoViewHolder) {
                UserVipInfoViewHolder viewHolder = (UserVipInfoViewHolder) holder;
                // accountBean is non-null here, because with a null bean getItemCount is 0 and no
                // row is bound.
                String vipLevel=accountBean.getVipLevel();//会员等级
                final int freeUseCount =accountBean.getFreeUseCount();//系统赠送次数
                String vipEndTime = accountBean.getVipEndTime();//会员到期时间
                final int vipCanWriteCount = accountBean.getVipCanWriteCount();//每日写书次数
                // tv_pay_one reports code 0. The handler is attached on every bind, even when the
                // branches below hide the view.
                viewHolder.tv_pay_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResult(1,"",0);
                        }
                    }
                });
                // A null or empty level shows a plain member: a free-count line and an optional
                // pay button, with no daily count and no renew button.
                if(TextUtils.isEmpty(vipLevel)){
                    // 普通会员
                    viewHolder.tv_free_times.setText("系统赠送剩余 "+freeUseCount+" 次");
                    viewHolder.tv_vip_status.setText("普通会员");
                    viewHolder.tv_end_time.setText("会员到期：暂无");
                    viewHolder.tv_vip_nickname.setText(UserPrefs.getUserNickname());
                    viewHolder.iv_vip_logo.setImageResource(R.drawable.icon_vip_0);
                    viewHolder.tv_article_times.setVisibility(View.GONE);
                    viewHolder.tv_pay_more.setVisibility(View.GONE);
                    viewHolder.ll_free_times.setVisibility(View.VISIBLE);
                    // Example: freeUseCount 0 with payType 1 hides the free-count text and shows
                    // tv_pay_one; freeUseCount 3 shows 系统赠送剩余 3 次 and hides tv_pay_one whatever
                    // payType is.
                    if(freeUseCount<=0){
                        viewHolder.tv_free_times.setVisibility(View.GONE);
                        if(payType== 1){
                            viewHolder.tv_pay_one.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.tv_pay_one.setVisibility(View.GONE);
                        }
                    }else{
                        viewHolder.tv_free_times.setVisibility(View.VISIBLE);
                        viewHolder.tv_pay_one.setVisibility(View.GONE);
                    }
                }else{
                    // The string switch compares with equals, so only SILVER or GOLD in exactly
                    // this case match; any other non-empty level falls to default.
                    switch (vipLevel){
                        case "SILVER":// 代表白银
                            viewHolder.ll_free_times.setVisibility(View.VISIBLE);
                            viewHolder.iv_vip_logo.setImageResource(R.drawable.icon_vip_1);
                            viewHolder.tv_free_times.setText("系统赠送剩余 "+freeUseCount+" 次");
                            viewHolder.tv_vip_status.setText("白银VIP");
                            viewHolder.tv_vip_nickname.setText(UserPrefs.getUserNickname());
                            viewHolder.tv_end_time.setVisibility(View.VISIBLE);
                            viewHolder.tv_article_times.setVisibility(View.VISIBLE);
                            viewHolder.tv_pay_more.setVisibility(View.VISIBLE);
                            viewHolder.tv_end_time.setText("会员到期："+vipEndTime);
                            // Silver takes the daily count from the bean, e.g. 5 becomes 今日可用：5次.
                            viewHolder.tv_article_times.setText("今日可用："+vipCanWriteCount+"次");
                            viewHolder.tv_pay_more.setText("续费");
                            // The silver renew tap reports code 1; the gold renew tap below
                            // reports 2.
                            viewHolder.tv_pay_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onResult(1,"",1);
                                    }
                                }
                            });
                            if(freeUseCount<=0){

                                viewHolder.tv_free_times.setVisibility(View.GONE);

                                if(payType== 1){
                                    viewHolder.tv_pay_one.setVisibility(View.VISIBLE);
                                }else{
                                    viewHolder.tv_pay_one.setVisibility(View.GONE);
                                }
                            }else{
                                viewHolder.tv_free_times.setVisibility(View.VISIBLE);
                                viewHolder.tv_pay_one.setVisibility(View.GONE);
                            }

                            break;
                        case "GOLD":// 代表黄金
                            viewHolder.tv_vip_nickname.setText(UserPrefs.getUserNickname());
                            viewHolder.tv_free_times.setText("系统赠送剩余 "+freeUseCount+" 次");
                            viewHolder.iv_vip_logo.setImageResource(R.drawable.icon_vip_2);
                            // Gold hides the whole free-times block when the count is zero or
                            // below, and it always hides tv_pay_one, whatever payType is.
                            if(freeUseCount<=0){
                                viewHolder.ll_free_times.setVisibility(View.GONE);
                            }else{
                                viewHolder.ll_free_times.setVisibility(View.VISIBLE);
                            }
                            viewHolder.tv_pay_one.setVisibility(View.GONE);
                            viewHolder.tv_vip_status.setText("黄金VIP");
                            viewHolder.tv_end_time.setVisibility(View.VISIBLE);
                            viewHolder.tv_article_times.setVisibility(View.VISIBLE);
                            viewHolder.tv_pay_more.setVisibility(View.VISIBLE);
                            viewHolder.tv_end_time.setText("会员到期："+vipEndTime);
                            // The gold daily count is fixed text, and vipCanWriteCount is not used
                            // for it.
                            viewHolder.tv_article_times.setText("今日可用：无限次");
                            viewHolder.tv_pay_more.setText("续费");
                            viewHolder.tv_pay_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onResult(1,"",2);
                                    }
                                }
                            });
                            break;
                        default:
                            // 代表普通会员
                            viewHolder.tv_free_times.setText("系统赠送剩余 "+freeUseCount+" 次");
                            viewHolder.tv_vip_status.setText("普通会员");
                            viewHolder.tv_vip_nickname.setText(UserPrefs.getUserNickname());
                            viewHolder.tv_end_time.setText("到期时间：暂无");
                            viewHolder.iv_vip_logo.setImageResource(R.drawable.icon_vip_0);
                            viewHolder.tv_article_times.setVisibility(View.GONE);
                            viewHolder.tv_pay_more.setVisibility(View.GONE);
                            viewHolder.ll_free_times.setVisibility(View.VISIBLE);
                            if(freeUseCount<=0){
                                viewHolder.tv_free_times.setVisibility(View.GONE);

                                if(payType== 1){
                                    viewHolder.tv_pay_one.setVisibility(View.VISIBLE);
                                }else{
                                    viewHolder.tv_pay_one.setVisibility(View.GONE);
                                }
                            }else{
                                viewHolder.tv_free_times.setVisibility(View.VISIBLE);
                                viewHolder.tv_pay_one.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                // A new vertical LinearLayoutManager and a new AccountSubAdapter are attached on
                // every bind, so the nested gift list is rebuilt each time the header row is
                // rebound.
                final LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.rv_content_gift.setLayoutManager(manager);

                List<UserGiftVip> giftVipList = accountBean.getGiftVips();
                // A null list hides the nested list; an empty list still shows it, with no rows.
                if(giftVipList!=null) {
                    viewHolder.rv_content_gift.setVisibility(View.VISIBLE);
                    AccountSubAdapter giftVipAdapter = new AccountSubAdapter(giftVipList);
                    viewHolder.rv_content_gift.setAdapter(giftVipAdapter);
                }else{
                    viewHolder.rv_content_gift.setVisibility(View.GONE);
                }
            }else if(holder instanceof UserVipDetailViewHolder){
                UserVipDetailViewHolder viewHolder = (UserVipDetailViewHolder) holder;
                // position is captured at bind time, and it is 1 for this row. Codes 3 and 4 tell
                // the two texts apart.
                viewHolder.tv_mianze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResult(position, "",3);
                        }
                    }
                });
                viewHolder.tv_service_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onResult(position, "",4);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType returns only 1, 0 or 2, so one of these three branches always assigns
        // viewHolder.
        if (viewType == 1) {
            // Passing parent with attachToRoot false gives the row the parent's layout params and
            // leaves adding the row to RecyclerView.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usercenter_user_header, parent, false);
            viewHolder = new UserVipInfoViewHolder(view);
        } else if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usercenter_base, parent, false);
            viewHolder = new UserVipDetailViewHolder(view);
        } else if(viewType==2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usercenter_padding, parent, false);
            viewHolder = new EmptyViewHolder(view);
        }
        return viewHolder;
    }


    /**
     * Receives every tap from the rows. It may be null, because each click handler checks it
     * before calling.
     */
    private IndexedCallback<String> listener;

    /**
     * 获取当前 item 的 type
     *
     * @param position 当前的 position
     */
    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 give types 1, 0 and 2; any position above 1 would also
        // give 2.
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 0;
        }
        return 2;
    }

    /**
     * 用户中心详情
     */
    public class UserVipDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mianze)
        TextView tv_mianze;//免责声明
        @BindView(R.id.tv_service_info)
        TextView tv_service_info;

        public UserVipDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds the header row's views. onBindViewHolder sets which of them are visible from the VIP
     * level, the free-use count and payType.
     */
    public class UserVipInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_free_times)
        RelativeLayout ll_free_times;
        @BindView(R.id.tv_vip_nickname)
        TextView tv_vip_nickname;
        @BindView(R.id.tv_pay_one)
        TextView tv_pay_one;
        @BindView(R.id.tv_free_times)
        TextView tv_free_times;//系统赠送
        @BindView(R.id.iv_vip_logo)
        ImageView iv_vip_logo;
        //=========会员信息显示=============
        @BindView(R.id.tv_vip_status)
        TextView tv_vip_status;
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.tv_pay_more)
        TextView tv_pay_more;
        @BindView(R.id.tv_article_times)
        TextView tv_article_times;
        @BindView(R.id.rv_content_gift)
        RecyclerView rv_content_gift;
        public UserVipInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the padding row. It has no bound fields, and onBindViewHolder leaves it
     * unchanged.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
