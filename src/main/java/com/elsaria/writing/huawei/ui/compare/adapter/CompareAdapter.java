/*
 * Binds the two comparison columns: position 0 shows the user's article and position 1 the similar
 * one. Each column's HTML is cleaned up and rendered with HtmlSpanner. Widths come from
 * setColumnWidths, and the title for position 1 comes from the CompareArticle set beforehand.
 */
package com.elsaria.writing.huawei.ui.compare.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.CompareArticle;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class CompareAdapter extends RvBaseAdapter<String> {

    private CompareArticle compareArticle;
    /**
     * Both widths are 0 until setColumnWidths is called. The activity calls it before setAdapter,
     * so the first bind already has real widths.
     */
    private int leftWidth = 0, rightWidth = 0;

    public CompareAdapter(List<String> datas) {
        super(datas);
    }

    public void setCompareArticle(CompareArticle compareArticle) {
        this.compareArticle = compareArticle;
    }

    public void setColumnWidths(int leftWidth, int rightWidth) {
        this.leftWidth = leftWidth;
        this.rightWidth = rightWidth;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_compare_article;
    }

    @Override
    public void bindItem(VH holder, String item, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // MATCH_PARENT height makes each column fill the horizontal list's height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Only the first two positions get the computed widths. Any further row fills the parent
        // and gets no text set.
        if (position == 0) {
            layoutParams.width = leftWidth;
        } else if (position == 1) {
            layoutParams.width = rightWidth;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_appraise_name = (TextView) holder.getView(R.id.tv_appraise_name);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // Position 1 needs the compareArticle to have been set, because the title comes from its
        // compare object.
        if (position == 1) {
            tv_appraise_name.setText("相似文章");
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(compareArticle.getCompareObj().getTitle());
            // The ";;" pattern contains no regex metacharacters, so it matches literally. Only pairs
            // collapse, so ";;;" becomes ";;". Every "background" not already followed by "-color"
            // is renamed before HtmlSpanner parses the HTML.
            String content = item.replaceAll(";;", ";");
            content = content.replaceAll("background(?!-color)", "background-color");
            HtmlSpanner htmlSpanner = new HtmlSpanner();
            CharSequence sequence = htmlSpanner.fromHtml(content);
            tv_content.setText(sequence);
        } else if (position == 0) {
            tv_appraise_name.setText("我的文章");
            tv_title.setVisibility(View.GONE);
            // Same cleanup as position 1, but the title view is hidden for the user's own article.
            String content = item.replaceAll(";;", ";");
            content = content.replaceAll("background(?!-color)", "background-color");
            HtmlSpanner htmlSpanner = new HtmlSpanner();
            CharSequence sequence = htmlSpanner.fromHtml(content);
            tv_content.setText(sequence);
        }
    }


}
