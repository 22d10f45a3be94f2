package com.elsaria.writing.huawei.ui.splash;

import com.elsaria.libframe.mvpbase.LoadView;

/**
 * 引导图
 */
public interface BannerView extends LoadView {
}
