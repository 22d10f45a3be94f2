/*
 * Shows two articles side by side in a horizontal RecyclerView: the user's own text and a similar
 * article. initActivity reads the two ids from the intent. initWidget then sizes the columns from
 * the screen shape, attaches the adapter and asks the presenter to load. The presenter reads the
 * ids back through getArticleId and getAutoDocId and reports through showProgress, showMessage and
 * the completion callbacks, which show or dismiss the loading dialog. Column widths are recomputed
 * whenever the configuration changes.
 */
package com.elsaria.writing.huawei.ui.compare;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.CompareArticle;
import com.elsaria.writing.huawei.ui.compare.adapter.CompareAdapter;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章比对
 */
@ContentView(R.layout.activity_compare)
public class CompareActivity extends BaseMvpActivity<CompareView, ComparePresenter> implements CompareView {

    @BindView(R.id.rv_compare_article)
    RecyclerView rv_compare_article;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Both ids are 0 when the extra is absent. CreatorActivity sends its own article id as
     * autoDocId and the chosen row's id as articleId.
     */
    private int articleId;
    private int autoDocId;

    /**
     * Pixel widths for adapter position 0 (my article) and position 1 (similar article).
     */
    private int leftWidth, rightWidth;

    private CompareAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        articleId = getIntent().getIntExtra("articleId",0);
        autoDocId = getIntent().getIntExtra("autoDocId",0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation places the two article columns next to each other instead of
        // stacked.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_compare_article.setLayoutManager(layoutManager);
    }

    @Override
    public void initWidget() {
        tv_title.setText("文章对比");
        adapter = new CompareAdapter(new ArrayList<>());
        int width_px;
        int height_px;
        // getRealMetrics exists only from API 17, so older devices fall back to the width and
        // height values.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(mDisplayMetrics);
            width_px = mDisplayMetrics.widthPixels;
            height_px = mDisplayMetrics.heightPixels;
        }else {
            width_px = width;
            height_px = height;
        }
        float width_height = (width_px*1.0f)/height_px;
        // A ratio between 3:4 and 4:3 gets two unequal columns that split the width 25 to 19.5.
        // For example, a width of 1600 gives a left column of 898 and a right column of 701, which
        // together nearly fill the screen.
        if (width_height>=0.75f&&width_height<=4f/3){
            leftWidth = (int)(width*25/44.5);
            rightWidth = (int)(width*19.5/44.5);
        }else {
            // Narrower or wider screens give each column 85% of the width, so the second column
            // starts off screen. For example, 1080 gives 918 for both.
            rightWidth = leftWidth = (int)(width*0.85f);
        }
        adapter.setColumnWidths(leftWidth,rightWidth);
        rv_compare_article.setAdapter(adapter);
        // Runs after setAdapter, because the result callback writes straight into the adapter.
        presenter.loadCompareArticle();
    }

    @Override
    public ComparePresenter initPresenter() {
        return new ComparePresenter();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void widgetClick(View v) {
        // Returns early when AppUtils.isFastClick() is true, so a quick repeat tap does not finish
        // the screen twice.
        if (AppUtils.isFastClick()){
            return;
        }
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
    }

    @Override
    public void showMessage(int Code, Object obj, String msg) {
        // Only code 1 is handled; a null result arrives as code 2 and leaves the list empty. Row 0
        // holds the user's content and row 1 the compared content, the order CompareAdapter uses
        // for widths and labels.
        if (Code == 1) {
          CompareArticle compareArticle = (CompareArticle) obj;
            List<String> strings = new ArrayList<>();
            strings.add(compareArticle.getMycontent());
            strings.add(compareArticle.getCompareContent());
            // The article is set before the rows, because binding position 1 reads the compared
            // article's title from it.
            adapter.setCompareArticle(compareArticle);
            adapter.setDatas(strings);
        }
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    public int getArticleId() {
        return articleId;
    }

    @Override
    public int getAutoDocId() {
        return autoDocId;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the new configuration's dp sizes converted to pixels rather than the display
        // metrics, with the same 3:4 to 4:3 rule as initWidget.
        int widthDp = newConfig.screenWidthDp;
        int heightDp = newConfig.screenHeightDp;
        float width_height = widthDp * 1.0f / heightDp;
        if (width_height >= 0.75f && width_height <= 4f / 3) {
            leftWidth = (int) (AppUtils.dpToPx(widthDp, this) * 25 / 44.5);
            rightWidth = (int) (AppUtils.dpToPx(widthDp, this) * 19.5 / 44.5);
        } else {
            rightWidth = leftWidth = (int) (AppUtils.dpToPx(widthDp, this) * 0.85f);
        }
        adapter.setColumnWidths(leftWidth,rightWidth);
        // Setting the adapter again makes the RecyclerView rebind its rows, so bindItem applies
        // the new widths.
        rv_compare_article.setAdapter(adapter);
    }

}
