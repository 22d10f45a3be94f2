/*
 * Hosts four tabbed child pages for one article, or an empty-state message when no article is
 * held. initViews either shows the empty text and stops, or builds titles and four child fragments
 * and gives each the same article. It then feeds them to a pager adapter and links that adapter to
 * the tab bar. onResume gives the article again to the children if the first child has lost it.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.ui.library.textlibrary.adapter.ContentFragmentAdapter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textextend.TextExtendFragment;
import com.elsaria.writing.huawei.ui.library.textlibrary.textkernel.TextKernelFragment;
import com.elsaria.writing.huawei.ui.library.textlibrary.textrelated.TextRelatedFragment;
import com.elsaria.writing.huawei.ui.library.textlibrary.textseek.TextSeekFragment;

import java.util.ArrayList;
import java.util.List;

public class TextLibraryFragment extends BaseMvpFragment implements BaseView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_library_text_content)
    LinearLayout ll_library_text_content;
    @BindView(R.id.tv_library_text_empty)
    TextView tv_library_text_empty;
    private ContentFragmentAdapter adapter;

    /**
     * Parallel lists: index i of titles labels the fragment at index i, so the add order below
     * must match.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    TextRelatedFragment relatedFragment;
    TextExtendFragment extendFragment;
    TextSeekFragment seekFragment;
    TextKernelFragment kernelFragment;

    private ArticleDetailBean articleDetail;//文章详情对象

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initViews() {
        // With no article the tabs are never built, so adapter and the four child fields stay
        // null.
        if (null == articleDetail) {
            ll_library_text_content.setVisibility(View.GONE);
            tv_library_text_empty.setVisibility(View.VISIBLE);
            return;
        }

        // The four titles pair by position with the four fragments added below, giving tab indices
        // 0 to 3.
        titles.add("相关");
        titles.add("延伸");
        titles.add("搜索");
        titles.add("要点");
        relatedFragment = new TextRelatedFragment();
        extendFragment = new TextExtendFragment();
        seekFragment = new TextSeekFragment();
        kernelFragment = new TextKernelFragment();
        // All four children share one article object, and it is set before they are handed to the
        // adapter.
        relatedFragment.setArticleDetail(articleDetail);
        extendFragment.setArticleDetail(articleDetail);
        seekFragment.setArticleDetail(articleDetail);
        kernelFragment.setArticleDetail(articleDetail);
        fragments.add(relatedFragment);
        fragments.add(extendFragment);
        fragments.add(seekFragment);
        fragments.add(kernelFragment);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        adapter = new ContentFragmentAdapter(getChildFragmentManager());
        adapter.setData(titles, fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes each tab's label from the adapter's getPageTitle, that is, from
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library_text_layout, null);
    }

    @Override
    public TextLibraryMainPresenter createPresenter() {
        return new TextLibraryMainPresenter();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // relatedFragment is non-null only after initViews built the tabs, and the other three are
        // created in the same pass. So one null article on the first child re-supplies all four.
        if(relatedFragment != null && relatedFragment.getArticleDetail() == null){
            relatedFragment.setArticleDetail(articleDetail);
            extendFragment.setArticleDetail(articleDetail);
            seekFragment.setArticleDetail(articleDetail);
            kernelFragment.setArticleDetail(articleDetail);
        }

    }



    @Override
    public void onClick(View v) {

    }
}
