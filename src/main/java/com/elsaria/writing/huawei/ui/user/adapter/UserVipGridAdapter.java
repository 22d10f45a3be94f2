/*
 * Binds each membership package row into a grid cell showing the shared name label, a duration, a
 * current price with an enlarged bold amount, a struck-through original price and a discount label
 * chosen by position. Selection lives on the rows themselves: selectItem marks exactly one row and
 * redraws, and bindItem reads that flag to tint the price and set the cell's selected state. Taps
 * on the cell or on its name label go to the optional listener with the row's position and flag 1.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import com.elsaria.writing.huawei.R;
import app.callback.IndexedCallback;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.elsaria.libframe.base.DurationText;
import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.PackageBean;

import java.util.List;

public class UserVipGridAdapter extends RvBaseAdapter<PackageBean.RowsBean> {
	
	/**
	 * Same label for every cell, set once at construction.
	 */
	private String text;
	/**
	 * Used only to resolve the colour of the selected price.
	 */
	private Context context;
	public IndexedCallback<PackageBean.RowsBean> listener;
	
	public UserVipGridAdapter(List<PackageBean.RowsBean> datas, String text,
	                          Context context) {
		super(datas);
		this.text = text;
		this.context = context;
	}
	
	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_user_vip_grid;
	}

    @Override
    public void bindItem(VH holder, PackageBean.RowsBean info, int position) {
        TextView tv_price_name = (TextView) holder.findView(R.id.tv_price_name);
        tv_price_name.setText(text);
        TextView tv_price_limit = (TextView) holder.findView(R.id.tv_price_limit);
        TextView tv_price_name_select = (TextView) holder.findView(R.id.tv_price_name_select);
        TextView tv_salesPrice = (TextView) holder.findView(R.id.tv_salesPrice);
        TextView tv_discount = (TextView) holder.findView(R.id.tv_discount);
        TextView tv_original_price = (TextView) holder.findView(R.id.tv_original_price);
        tv_price_limit.setText(DurationText.format(info.getPackageTime() + DurationText.unitOf(info.getPackageTimeType())));
        String unit = "¥";
        // 计算出现价
        int realPrice = (int) Float.parseFloat(info.getSalesPrice());
        SpannableString spText = new SpannableString(unit + realPrice);
        // 设置货币符号大小
        spText.setSpan(new AbsoluteSizeSpan(18, true), unit.indexOf("¥"), unit.indexOf("¥")
                        + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置数字大小
        spText.setSpan(new AbsoluteSizeSpan(32, true), unit.indexOf("¥") + 1,
                spText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 字体加粗
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        spText.setSpan(boldSpan, unit.indexOf("¥") + 1, spText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 选中状态变字体颜色
        if (info.isSelect()) {
            spText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.vip_price_selected)), 0, spText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_salesPrice.setText(spText);
        } else {
            tv_salesPrice.setText(spText);
        }

        // 原价
        int originalPrice = (int) Float.parseFloat(info.getDefaultPrice());
        SpannableString spText2 = new SpannableString(unit + originalPrice);
        SpannableString raw = new SpannableString(spText2);
        raw.setSpan(new StrikethroughSpan(), 0, raw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_original_price.setText(raw);

        info.getSalesPrice();
        // 省多少钱
        int value = (int) (originalPrice - realPrice);
        // The rate text is fixed per position, not computed from the prices; positions past 2
        // leave tv_discount as it was.
        if (position == 0){
            tv_discount.setText(" 5折 省" + value + "元");
        } else if (position == 1){
            tv_discount.setText(" 4.6折 省" + value + "元");
        } else if (position == 2){
            tv_discount.setText(" 4.2折 省" + value + "元");
        }

        tv_price_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(position, info, 1);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(position, info, 1);
                }
            }
        });

        // Exposes the row's flag as the view's selected state for any state-dependent background.
        holder.itemView.setSelected(info.isSelect());
    }

	public void setListener(IndexedCallback<PackageBean.RowsBean> listener) {
		this.listener = listener;
	}
	
	/**
	 * Position must be non-negative; null data or a position at or past the size is ignored. Every
	 * row is cleared before the chosen one is set, so at most one row stays selected, and the full
	 * refresh rebinds all cells to repaint their tints.
	 */
	public void selectItem(int position) {
		List<PackageBean.RowsBean> datas = getDatas();
		if (datas == null) {
			return;
		}
		if (position >= datas.size()) {
			return;
		}
		for (PackageBean.RowsBean info : datas) {
			info.setSelect(false);
		}
		datas.get(position).setSelect(true);
		setDatas(datas);
		notifyDataSetChanged();
	}
}
