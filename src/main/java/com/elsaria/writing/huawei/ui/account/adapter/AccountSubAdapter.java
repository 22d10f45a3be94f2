/*
 * Fills each row of the nested gift list shown in the account header from one UserGiftVip,
 * choosing logo, title, end date, daily count and summary by the item's VIP level string.
 * RvBaseAdapter builds the rows from the one layout returned by getItemLayoutId and calls bindItem
 * for each row with its item. Every row shows the stored user nickname, not a value taken from the
 * item.
 */
package com.elsaria.writing.huawei.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.UserGiftVip;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class AccountSubAdapter extends RvBaseAdapter<UserGiftVip> {
    public AccountSubAdapter(List<UserGiftVip> list) {
        super(list);
    }

    @Override
    public void bindItem(VH holder, UserGiftVip itemdata, int position) {
        // A null item leaves the row's views as they were.
        if (itemdata != null) {
            String vipLevel= itemdata.getVipLevel();//会员等级
            String unitLimitCount= itemdata.getUnitLimitCount();//限制写书次数
            TextView tv_vip_status = holder.b(R.id.tv_vip_status);
            TextView tv_end_time = holder.b(R.id.tv_end_time);
            TextView tv_pay_more = holder.b(R.id.tv_pay_more);
            TextView tv_article_times = holder.b(R.id.tv_article_times);
            TextView tv_detail_info = holder.b(R.id.tv_detail_info);
            TextView tv_vip_nickname = holder.b(R.id.tv_vip_nickname);
            ImageView iv_vip_logo = holder.itemView.findViewById(R.id.iv_vip_logo);
            tv_vip_nickname.setText(UserPrefs.getUserNickname());
            // A null or empty level and any level other than GOLD or SILVER look the same: plain
            // member text, an empty summary, and the pay and count texts hidden.
            if(TextUtils.isEmpty(vipLevel)) {
                // 代表普通会员
                tv_vip_status.setText("普通会员");
                tv_end_time.setText("会员到期：暂无");
                tv_detail_info.setText("");
                // INVISIBLE, unlike GONE, keeps the space these views take in the row.
                tv_pay_more.setVisibility(View.INVISIBLE);
                tv_article_times.setVisibility(View.INVISIBLE);
                iv_vip_logo.setImageResource(R.drawable.icon_vip_0);
            }else {
                switch (vipLevel) {
                    // Gold and silver both take the title, summary and end date from the item.
                    // They differ only in logo and daily count: gold shows fixed text, while
                    // silver shows unitLimitCount, e.g. "3" gives 每天可用：3 次.
                    case "GOLD":// 代表黄金
                        iv_vip_logo.setImageResource(R.drawable.icon_vip_2);
                        tv_vip_status.setText(itemdata.getVipName());
                        tv_end_time.setVisibility(View.VISIBLE);
                        // tv_pay_more is hidden for every level, so no renew control appears
                        // inside a gift row.
                        tv_pay_more.setVisibility(View.INVISIBLE);
                        tv_article_times.setVisibility(View.VISIBLE);
                        tv_end_time.setText("会员到期："+itemdata.getVipEndTime());
                        tv_article_times.setText("每天可用：无限制");
                        tv_detail_info.setText(itemdata.getVipSummary());
                        break;
                    case "SILVER":// 代表白银
                        iv_vip_logo.setImageResource(R.drawable.icon_vip_1);
                        tv_vip_status.setText(itemdata.getVipName());
                        tv_end_time.setVisibility(View.VISIBLE);
                        tv_pay_more.setVisibility(View.INVISIBLE);
                        tv_article_times.setVisibility(View.VISIBLE);
                        tv_detail_info.setText(itemdata.getVipSummary());
                        tv_end_time.setText("会员到期："+itemdata.getVipEndTime());
                        tv_article_times.setText("每天可用："+unitLimitCount +" 次");
                        break;
                    default:
                        // 代表普通会员
                        tv_vip_status.setText("普通会员");
                        tv_end_time.setText("会员到期：暂无");
                        tv_detail_info.setText("");
                        tv_pay_more.setVisibility(View.INVISIBLE);
                        tv_article_times.setVisibility(View.INVISIBLE);
                        iv_vip_logo.setImageResource(R.drawable.icon_vip_0);
                        break;
                }
            }

        }
    }
    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this one layout, whatever viewType is.
        return R.layout.item_usercenter_gift;
    }

}
