/*
 * Shows a tabbed screen with four pages, one per entry in titles, each a NetHotFragmentNet built
 * from a numeric source id. onCreateView inflates the layout, puts a FragmentStatePagerAdapter on
 * the ViewPager and links the SlidingTabLayout both ways: a tab tap moves the pager, and a page
 * change updates the tab strip. onResume and onPause bracket the visible time with analytics start
 * and end events under one key.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.writing.huawei.R;

public class NetHotFragment extends Fragment {
    /**
     * The array order sets the page order, the tab labels and the page count. getItem matches
     * these exact strings, so changing one here without changing it there leaves that page with
     * source id 0.
     */
    private final String[] titles = { "百度", "搜狗", "新浪","知乎" };
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static NetHotFragment newInstance() {
        NetHotFragment fragment = new NetHotFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_net_hot, container, false);
        tabLayout = rootView.findViewById(R.id.tab);
        viewPager = rootView.findViewById(R.id.view_page);
        // Uses the child fragment manager so this fragment owns the page fragments.
        viewPager.setAdapter(new NetHotPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // There are four pages and the limit is four, so no page is destroyed once it has been
        // created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The key must match the one in onResume so the start and end events pair up.
        MobclickAgent.onPageEnd("writing_hotsearch_ui_time");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("writing_hotsearch_ui_time");
    }

    private class NetHotPagerAdapter extends FragmentStatePagerAdapter {

        public NetHotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            String title = titles[position];
            // The id stays 0 for an empty title or a title with no match.
            long sourceId = 0;
            if (!TextUtils.isEmpty(title)) {
                // For example, position 2 reads the third title, which sets sourceId to 5.
                if (title.equals("百度")) {
                    sourceId = 1;
                } else if (title.equals("搜狗")) {
                    sourceId = 2;
                } else if (title.equals("新浪")) {
                    sourceId = 5;
                } else if (title.equals("知乎")) {
                    sourceId = 6;
                }
            }
            return NetHotFragmentNet.newInstance(sourceId);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Has no bounds check; it relies on the pager asking only for positions below
            // getCount().
            return titles[position];
        }
    }
}
