/*
 * Shows a four-tab pager for an article whose pages exist only after an ArticlePopuEvent arrives
 * on the main thread. onCreateView inflates the layout and keeps the TabLayout and ViewPager. The
 * event handler then builds a FragmentArticleAdapter from the event's title, article id and
 * hot-centre list, adds the tabs and links them to the pager. The handler uses both views, so
 * onCreateView must have run before an event is delivered.
 */
package com.elsaria.writing.huawei.ui.article.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.libframe.base.BaseFragment;
import com.elsaria.libframe.event.ArticlePopuEvent;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.adapter.FragmentArticleAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopuFragment extends BaseFragment {
    private String title = "";
    private String articleId;
    /**
     * Starts empty and is replaced by the list carried in each event.
     */
    private ArrayList<String> hotCenters = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mLayout = inflater.inflate(R.layout.fragment_popu, container, false);
        tabLayout = mLayout.findViewById(R.id.tabLayout);
        viewPager = mLayout.findViewById(R.id.viewPager);
        // A limit of 4 keeps up to four pages on each side of the current one alive, so all four
        // tab pages stay created once visited.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        return mLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePopuEvent event) {
        title = event.getTitle();
        articleId = event.getArticleId();
        // The event's list is stored as given, so later changes to it are seen here and by the
        // adapter.
        hotCenters = event.getHotCenters();
        FragmentArticleAdapter adapter = new FragmentArticleAdapter(getChildFragmentManager(), title, articleId, hotCenters, false);
        tabLayout.addTab(tabLayout.newTab().setText("相关"));
        tabLayout.addTab(tabLayout.newTab().setText("延伸"));
        tabLayout.addTab(tabLayout.newTab().setText("搜索"));
        tabLayout.addTab(tabLayout.newTab().setText("要点"));
        // setupWithViewPager reads pages from the adapter already set on the pager, so the adapter
        // must be set first.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
