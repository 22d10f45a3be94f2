/*
 * Onboarding pager for first-time users. initActivity inflates one page per drawable in imageIds
 * and wires the enter button. initWidget then sets the adapter, the depth transformer and one dot
 * per page, and reports device info through SplashDevicePresenter. initWidget relies on pageViews
 * and the views found in initActivity, so it must run after initActivity. onPageSelected keeps the
 * dots in step with the pager and shows the enter button only on the last page.
 */
package com.elsaria.writing.huawei.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.elsaria.common.image.ImageLoader2.ImageLoader;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.mvpbase.ProgressView;
import com.elsaria.libframe.utils.DeviceUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.image.GuideViewPagerAdapter;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.banner_layout)
public class BannerActivity extends BaseMvpActivity implements
        ProgressView, ViewPager.OnPageChangeListener {

    /**
     * Drawable ids, one page each; three are added in initActivity.
     */
    private List<Integer> imageIds = new ArrayList<Integer>();
    private final List<View> pageViews = new ArrayList<View>();
    /**
     * One dot per page, indexed the same as the pager positions.
     */
    private View[] dots;
    private Button mEnterButton;
    ViewPager viewPager;
    private ViewGroup dotContainer;
    private GuideViewPagerAdapter adapter;

    /**
     * 初始化圆点
     */
    private void initDots() {
        // Sized from pageViews, so the pages must already be inflated; with three images this
        // gives three dots.
        dots = new View[pageViews.size()];

        for (int i = 0; i < dots.length; i++) {
            View v = (View) LayoutInflater.from(this).inflate( R.layout.dot_layout, null);
            dots[i] = v;

            // Page 0 is shown first, so its dot starts white and all others black.
            if (i == 0) {
                dots[i].findViewById(R.id.dot_view).setBackgroundResource(R.drawable.dot_white);
            } else {
                dots[i].findViewById(R.id.dot_view).setBackgroundResource(R.drawable.dot_black);
            }
            dotContainer.addView(dots[i]);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public SplashDevicePresenter initPresenter() {
        // initWidget casts the presenter back to this type to call uploadDeviceInfo.
        return new SplashDevicePresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        viewPager = (ViewPager) findViewById(R.id.vp);
        dotContainer = (ViewGroup) findViewById(R.id.dots_linear);
        mEnterButton = (Button) findViewById(R.id.enterButton);

        viewPager.addOnPageChangeListener(this);
        imageIds.add(R.drawable.iv_span_01);
        imageIds.add(R.drawable.iv_span_02);
        imageIds.add(R.drawable.iv_span_03);

        for (int i = 0; i < imageIds.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.guide_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);
            ImageLoader.loadImage(this, imageIds.get(i), imageView);
            pageViews.add(view);
        }

        mEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SplashActivity.jumpToMain treats an empty or "0" value as a first launch, so
                // storing "1" sends later launches past this screen.
                UserPrefs.setAppFirstLaunch("1");
                Intent intent = new Intent();
                intent.setClass(BannerActivity.this, MainHomeActivity.class);
                startActivity(intent);
                // Finishing removes the banner from the back stack, so Back from the home screen
                // does not return here.
                finish();
            }
        });

    }

    @Override
    public void initWidget() {
        adapter = new GuideViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new DepthPageTransformer());
        initDots();

        // The id is sent together with an empty idfa string.
        String deviceId = DeviceUtil.getImeiIfPermitted(this);
        ((SplashDevicePresenter) presenter).uploadDeviceInfo(deviceId, "");
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
        for (int i = 0; i < dots.length; i++) {
            // The selected dot is set white on every pass, and every other dot black; for position
            // 2 of 3, dots[2] turns white and dots[0] and dots[1] turn black.
            dots[position].findViewById(R.id.dot_view).setBackgroundResource(R.drawable.dot_white);
            if (position != i) {
                dots[i].findViewById(R.id.dot_view).setBackgroundResource(R.drawable.dot_black);
            }
        }

        // With three pages, the button appears only at position 2 and hides again when the user
        // swipes back.
        if (position == dots.length - 1) {
            mEnterButton.setVisibility(View.VISIBLE);
        } else {
            mEnterButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
