/*
 * Shows a screen with a title, a pull-to-refresh list and a back icon, and during setup hands the
 * articleId field to ArticleNoopPresenter.handleMessage. initActivity does nothing, so initWidget
 * is where the title, the refresh colours and the presenter call happen. The back icon closes the
 * screen.
 */
package com.elsaria.writing.huawei.ui.article;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.mvpbase.MvpView;
import com.elsaria.writing.huawei.R;

/**
 * 知识图谱
 */
@ContentView(R.layout.activity_knowlege_graph)
public class KnowlegeGraphActivity extends BaseMvpActivity implements MvpView {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SwipeRefreshLayout srf_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Nothing in this class assigns articleId, so handleMessage always receives an empty string.
     */
    private String articleId = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initWidget() {
        tv_title.setText("");
        srf_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // 设置下拉进度的颜色
        int[] colors = {
                Color.parseColor("#d7a101"),
                Color.parseColor("#54c745"),
                Color.parseColor("#f16161"),
                Color.BLUE,
                Color.YELLOW
        };
        // The refresh indicator cycles through these colours in the order given.
        srf_layout.setColorSchemeColors(colors);
        ((ArticleNoopPresenter) presenter).handleMessage(articleId);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The presenter returned here must stay an ArticleNoopPresenter, because initWidget casts
     * presenter to that type before calling handleMessage.
     */
    @Override
    public ArticleNoopPresenter initPresenter() {
        return new ArticleNoopPresenter();
    }
}
