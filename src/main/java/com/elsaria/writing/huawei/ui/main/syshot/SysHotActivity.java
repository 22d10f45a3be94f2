/*
 * Activity that shows a tab strip above a ViewPager of hot-topic pages. It starts with five fixed
 * tab titles and asks SysHotPresenter for hot labels. When the labels arrive, their names replace
 * the titles and the pager is rebuilt through setupTabs. Two listeners keep the tab strip and the
 * pager pointing at the same position. A spacer view at the top is sized to the status bar height.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.HotLabel;
import com.elsaria.libframe.bean.HotLabelsBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.writing.huawei.R;

import java.util.List;

@ContentView(R.layout.tabs_activity)
public class SysHotActivity extends BaseMvpActivity<SysHotView, SysHotPresenter> implements SysHotView {

    /**
     * The array is static, so titles loaded by one instance stay in place as the starting tabs for
     * later instances.
     */
    private static String[] tabTitles = new String[]{"国际", "国内", "科技", "体育", "教育"};
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_sys_hot)
    ViewPager mVpSysHot;

    @BindView(R.id.view_top)
    View mViewTop;

    private void setupTabs() {

        // A fresh adapter is built from the current titles on each call, which is how new label
        // names replace the old pages.
        SysHotAdapter pagerAdapter = new SysHotAdapter(getSupportFragmentManager(), tabTitles);
        mVpSysHot.setAdapter(pagerAdapter);
        mSlidingTabLayout.setViewPager(mVpSysHot);
        mSlidingTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // A tap on a tab moves the pager, and the page listener below moves the tab
                // indicator when the user swipes.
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
    public void showMessage(int type, Object result, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public SysHotPresenter initPresenter() {
        return new SysHotPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    @Override
    @OnClick(R.id.tab_sys_title_back)
    public void widgetClick(View v) {
        // The back button is the only click routed here, and it closes the activity.
        switch (v.getId()) {
            case R.id.tab_sys_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initWidget() {
        // The spacer takes the status bar's height so the content below it starts under the status
        // bar.
        ViewGroup.LayoutParams layoutParams = mViewTop.getLayoutParams();
        layoutParams.height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        mViewTop.setLayoutParams(layoutParams);

        // Keeps up to three pages on each side of the current one alive while swiping.
        mVpSysHot.setOffscreenPageLimit(3);
        setupTabs();
        // setupTabs runs before the request, so the default tabs appear first and are replaced
        // only if labels come back.
        presenter.loadHotLabels();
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
                // Label names map to titles by index: labels named A and B give titles ["A","B"].
                // An empty data list gives zero tabs, while a null bean or null data keeps the
                // current tabs.
                String[] titles = new String[hotLabels.size()];
                for (int i = 0; i < hotLabels.size(); i++) {
                    titles[i] = hotLabels.get(i).getName();
                }
                tabTitles = titles;
                setupTabs();
            }
        }
    }
}
