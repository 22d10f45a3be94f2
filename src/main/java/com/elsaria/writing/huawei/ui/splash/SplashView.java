/*
 * Contract for the splash screen: it hands over the ad container and skip text view, and can be
 * told to load an ad, show a loaded ad view, or go to the main screen now or after a minimum
 * display time.
 */
package com.elsaria.writing.huawei.ui.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsaria.libframe.mvpbase.LoadView;

/**
 * 闪屏
 */
public interface SplashView extends LoadView {
    /**
     * 获得广告容器
     */
    ViewGroup getAdContainer();

    /**
     * 获得跳过视图
     */
    TextView getSkipContainer();

    /**
     * 延迟跳转界面
     */
    void noAdJumpMain(long minDisplayTime);

    /**
     * 加载广告
     */
    void onLoadAd();

    /**
     * 显示头条广告视图
     */
    void onCSJAd(View adView);

    void jumpToMain();

    Activity getActivity();
}
