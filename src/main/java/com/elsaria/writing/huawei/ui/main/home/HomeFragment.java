/*
 * Hosts the home screen's tabbed pager. A ViewPager fed by a FragmentStatePagerAdapter is driven
 * by two tab strips, and only one strip is visible, chosen from the screen's width-to-height
 * ratio. Page changes hide the soft keyboard. initViews builds the pager and then picks the layout
 * mode, and each ScreenChangeEvent picks it again. A GulideEvent of type 0 schedules a guide
 * overlay around the top bar 200 ms later. Tapping that overlay posts a GulideEvent of type 1, and
 * onDestroyView drops any runnables still pending.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsaria.libframe.base.SlideFragment;
import com.elsaria.libframe.event.GulideEvent;
import com.elsaria.libframe.event.ScreenChangeEvent;
import com.elsaria.libframe.utils.KeyboardUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.main.edit.EditFragment;
import com.elsaria.writing.huawei.ui.main.nethot.NetHotFragment;
import com.elsaria.writing.huawei.ui.main.syshot.SysHotFragment;
import com.elsaria.writing.huawei.ui.main.upload.UploadContentFragment;
import com.elsaria.writing.huawei.widget.guideview.Direction;
import com.elsaria.writing.huawei.widget.guideview.GuideView;
import com.elsaria.writing.huawei.widget.guideview.MyShape;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends SlideFragment {

    @BindView(R.id.vp_home)
    ViewPager vp_home;

    @BindView(R.id.tab_layout_home)
    SlidingTabLayout tab_layout_home;

    @BindView(R.id.tab_layout_home_width)
    SlidingTabLayout tab_layout_home_width;

    @BindView(R.id.fl_top_layout)
    FrameLayout fl_top_layout;

    /**
     * Four titles give the four-page mapping in HomePagerAdapter.getItem.
     */
    private String[] titles = new String[]{"命题写作", "热点写作", "热搜写作", "导入文章"};
    /**
     * Any two-entry title array makes the adapter build only the edit and upload pages.
     */
    private String[] shortTitles = new String[]{"命题写作", "导入文章"};

    /**
     * Set in initViews before setupViewPager reads it; the adapter's page count is this array's
     * length.
     */
    private String[] currentTitles = null;

    /**
     * Last selected page, written by the page listener and reapplied at the end of setupViewPager.
     */
    private int currentPosition = 0;

    private int wideLayout = 0; // 0：窄屏幕；1：宽屏幕

    /**
     * Latest overlay, kept so a repeated showGuide can clear its children and the click callback
     * can remove its image.
     */
    private GuideView guideView;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_layout;
    }


    /**
     * Uses the pager's window token. It does nothing when the fragment has no activity or the
     * pager is not attached to a window.
     */
    private void hideKeyboard() {
        if (getActivity() == null){
            return;
        }
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (vp_home != null){
            IBinder windowToken = vp_home.getWindowToken();
            if (windowToken != null && systemService != null){
                // HIDE_NOT_ALWAYS leaves in place a keyboard that was forced shown.
                systemService.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shows the wide tab strip for near-square screens, with a ratio from 3:4 to 4:3. Any other
     * screen gets the normal strip, and wideLayout records the choice.
     */
    private void updateLayoutMode() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 使用 Configuration（了解）
        Configuration configuration = getActivity().getResources().getConfiguration();
        int screenHeightDp = configuration.screenHeightDp;
        int screenWidthDp = configuration.screenWidthDp;
        // Multiplying by 1.0f forces float division. For example, 360 by 780 dp gives 0.46 and the
        // narrow strip, while 1000 by 1200 gives 0.83 and the wide strip.
        float whRatio =  screenWidthDp * 1.0f / screenHeightDp;
        if (whRatio >= 0.75 && whRatio <= 1.3333334){
            // 是否是中屏、大屏
            tab_layout_home.setVisibility(View.GONE);
            tab_layout_home_width.setVisibility(View.VISIBLE);
            wideLayout = 1;

        }else {
            wideLayout = 0;
            tab_layout_home_width.setVisibility(View.GONE);
            tab_layout_home.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        // Must come before setupViewPager, or the adapter gets null titles and shows no pages.
        currentTitles = titles;
        // 开始加载标题
        setupViewPager();
        // Runs after both strips are wired to the pager, so switching visibility only shows the
        // other, already synced strip.
        updateLayoutMode();

    }

    private void setupViewPager() {
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), currentTitles);
        vp_home.setAdapter(adapter);
        // A limit of 4 keeps every one of the four pages alive, so switching tabs does not
        // recreate their fragments.
        vp_home.setOffscreenPageLimit(4);
        // Both strips follow the same pager, so the hidden one still tracks the current page when
        // the layout mode flips.
        tab_layout_home.setViewPager(vp_home);
        tab_layout_home_width.setViewPager(vp_home);
        tab_layout_home.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_home.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Unlike the narrow strip, a tab pick here also hides the keyboard through KeyboardUtils.
        // The page listener below hides it again when the page actually changes.
        tab_layout_home_width.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_home.setCurrentItem(position);
                KeyboardUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so setupViewPager can reopen the same page if the pager is rebuilt.
                currentPosition = position;
                hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_home.setCurrentItem(currentPosition);
    }

    /**
     * Screen changes arrive on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ScreenChangeEvent event) {
        updateLayoutMode();
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroyView() {
        // Drops pending showGuide runnables so none runs after the views are unbound.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(GulideEvent event) {
        // Only type 0 shows the guide. The guide itself posts type 1, so its own dismissal does
        // not re-trigger it.
        if (event.getType() == 0) {
            // The top bar's size is read when this runnable runs, 200 ms after the event.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 200);
        }
    }

    private void showGuide() {
        // Clears the previous overlay's views before a new one replaces the reference.
        if (guideView != null){
            guideView.removeAllViews();
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.guide_setting);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Used to center the highlight on the top bar; both are 0 if it has not been laid out yet.
        int height = fl_top_layout.getHeight();
        int width = fl_top_layout.getWidth();
        //设置组合形状
        guideView = GuideView.Builder.newInstance(getActivity())
                .setTargetView(fl_top_layout).setCustomGuideView(imageView).setShape(MyShape.RECTANGULAR).setDirection(Direction.BOTTOM).setRadius(10)
                .setOffset(0,150).setCenter(width/2, height/2).setShowOnce(true)
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        // Removes the hint image and announces completion with type 1 for other
                        // subscribers.
                        guideView.removeView(imageView);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new GulideEvent(1,""));
                    }
                })
                .setBgColor(getResources().getColor(R.color.color_guide_layout))//设置背景颜色
                .build();
        //显示
        guideView.show();

    }

    /**
     * Maps each pager position to a fresh fragment. The number of titles alone selects the page
     * set.
     */
    private static class HomePagerAdapter extends FragmentStatePagerAdapter {

        private String[] titles;

        public HomePagerAdapter(@NonNull FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null title array yields an empty pager.
            return titles != null?titles.length:0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (titles != null) {
                // Two titles map position 1 to UploadContentFragment. Any other length uses the
                // four-page order, where position 2 gives NetHotFragment.
                if (titles.length == 2) {
                    switch (position) {
                        case 0:
                            fragment = EditFragment.newInstance();
                            break;
                        case 1:
                            fragment = UploadContentFragment.newInstance();
                            break;

                    }
                } else {
                    switch (position) {
                        case 0:
                            fragment = EditFragment.newInstance();
                            break;
                        case 1:
                            fragment = SysHotFragment.newInstance();
                            break;
                        case 2:
                            fragment = NetHotFragment.newInstance();
                            break;
                        case 3:
                            fragment = UploadContentFragment.newInstance();
                            break;

                    }
                }
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions fall back to PagerAdapter's default title, which is null.
            if (titles != null && position < titles.length) {
                return titles[position];
            }
            return super.getPageTitle(position);
        }
    }


}
