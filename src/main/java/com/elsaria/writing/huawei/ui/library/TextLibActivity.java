/*
 * Shows reference articles in a tabbed pager. initActivity copies the article details from the
 * launching Intent into fields. initWidget then passes those fields to FragmentArticleAdapter and
 * links the tab strip to the pager. Only the back button handles clicks, and presenter errors,
 * completion and progress calls do nothing here.
 */
package com.elsaria.writing.huawei.ui.library;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.mvpbase.ProgressView;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.adapter.FragmentArticleAdapter;
import com.elsaria.writing.huawei.ui.library.textlibrary.TextLibraryPresenter;

import java.util.ArrayList;

/**
 * 文本素材库
 */
@ContentView(R.layout.activity_text_lib)
public class TextLibActivity extends BaseMvpActivity implements ProgressView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vpCorpus)
    ViewPager vpCorpus;
    @BindView(R.id.tabLayoutCorpus)
    TabLayout tabLayoutCorpus;
    @BindView(R.id.ll_library_text_content)
    LinearLayout ll_library_text_content;

    private FragmentArticleAdapter articleAdapter;
    private String rightTitle = "";		// 文章标题
    private String articleId;		// 文章ID
    private String articleUrl = "";		// 文章Url 未使用
    private String searchWords="";		// 搜索词
    private String articleType="";		// 文章类型
    /**
     * Stays false unless the m_is_auto_update extra says otherwise.
     */
    private boolean autoUpdate = false;
    private ArrayList<String> articleContent; //文章段落

    @Override
    public void initActivity(Bundle savedInstanceState) {

        // 接收来自其它Activity传递过来的赋值。
        rightTitle = getIntent().getStringExtra("right_title");
        // getStringExtra returns null for a missing extra, so a missing key replaces an
        // empty-string default above with null; only the boolean read has its own fallback.
        articleId = getIntent().getStringExtra("article_id");
        articleUrl = getIntent().getStringExtra("article_url");
        articleContent = getIntent().getStringArrayListExtra("article_content");
        searchWords = getIntent().getStringExtra("search_words");
        autoUpdate = getIntent().getBooleanExtra("m_is_auto_update", false);
        articleType = getIntent().getStringExtra("m_article_type");
    }

    @Override
    public void onError(Throwable ex) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showProgress(){}

    @Override
    public void initWidget() {
        tv_title.setText("参考文章");

        // The adapter receives the values read in initActivity, so that method must have run first
        // or every argument is still at its default.
        articleAdapter = new FragmentArticleAdapter(getSupportFragmentManager(), rightTitle, articleId, searchWords, articleContent, autoUpdate, articleType);
        // Pages within three positions of the current one are kept alive rather than destroyed
        // when the user moves between tabs.
        vpCorpus.setOffscreenPageLimit(3);
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("相关"));
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("延伸"));
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("搜索"));
        vpCorpus.setAdapter(articleAdapter);
        // Runs after setAdapter so the pager already has its pages when tab selection and swipes
        // are linked.
        tabLayoutCorpus.setupWithViewPager(vpCorpus);
    }

    @Override
    @OnClick({R.id.iv_title_back})
    public void widgetClick(View view) {
        // Only the back button is bound to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public TextLibraryPresenter initPresenter() {
        return new TextLibraryPresenter();
    }

}
