/*
 * Fragment version of the hot-topic tabs. It has six default titles, a search icon that opens
 * SysHotSearchActivity, and its own nested pager adapter. initViews wires the search click, builds
 * the default tabs and requests hot labels. onHotLabels then swaps in the label names and rebuilds
 * the pager. onResume and onPause start and end an analytics page timer under one name, so the
 * time the screen is visible can be measured.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.bean.HotLabel;
import com.elsaria.libframe.bean.HotLabelsBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.search.SysHotSearchActivity;

import java.util.List;

public class SysHotFragment extends BaseMvpFragment<SysHotView, SysHotPresenter> implements SysHotView {
    /**
     * The array is static, so labels loaded once replace the defaults for every later instance of
     * this fragment in the process.
     */
    private static String[] tabTitles = new String[]{"快讯", "国际", "国内", "科技", "体育", "教育"};
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_sys_hot)
    ViewPager mVpSysHot;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    public static SysHotFragment newInstance() {
        return new SysHotFragment();
    }

    private void setupTabs() {

        // The pages live inside this fragment, so they go through the child fragment manager and
        // follow this fragment's lifecycle.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles);
        mVpSysHot.setAdapter(pagerAdapter);
        mSlidingTabLayout.setViewPager(mVpSysHot);
        // Tab taps move the pager, and the page listener below keeps the tab indicator in step
        // with swipes.
        mSlidingTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                mVpSysHot.setCurrentItem(position);
            }
        });

        mVpSysHot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSlidingTabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initViews() {
        // Opens the search screen with an explicit intent built from the host activity.
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SysHotSearchActivity.class);
                startActivity(intent);
            }
        });
        // Up to three neighbouring pages on each side stay alive.
        mVpSysHot.setOffscreenPageLimit(3);
        setupTabs();
        // The default tabs are shown first, and the label request may replace them later.
        presenter.loadHotLabels();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root does not take layout params from
        // the container.
        return inflater.inflate(R.layout.sys_hot_fragment, null);
    }

    @Override
    public SysHotPresenter createPresenter() {
        return new SysHotPresenter();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onHotLabels(HotLabelsBean hotLabelsBean) {
        if (hotLabelsBean != null) {
            List<HotLabel> hotLabels = hotLabelsBean.getData();
            if (hotLabels != null) {
                // Names are copied by index. For example, three labels give three tabs, and an
                // empty list gives none.
                String[] titles = new String[hotLabels.size()];
                for (int i = 0; i < hotLabels.size(); i++) {
                    titles[i] = hotLabels.get(i).getName();
                }
                // Writing the static array also changes the starting tabs for future instances.
                tabTitles = titles;
                setupTabs();
            }
        }
    }

    /**
     * Same page and title logic as SysHotAdapter, kept nested and static so it holds no reference
     * to the fragment.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] titles;

        @SuppressLint("WrongConstant")
        public TabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;

        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public Fragment getItem(int i) {
            // An index past the titles gives no fragment, and getCount already limits the pager to
            // titles.length pages.
            if (titles == null || i >= titles.length) {
                return null;
            }
            return SysHotFragmentNet.newInstance(titles[i]);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            // An out-of-range position gets an empty title.
            if (titles == null || titles.length <= position) {
                return "";
            }
            return titles[position];
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timer started in onResume, under the same name.
        MobclickAgent.onPageEnd("writing_hotspot_ui_time");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("writing_hotspot_ui_time");
    }
}
