/*
 * Presenter for SplashActivity that adds nothing beyond BasePresenter; onDestroy2 only delegates
 * to super.
 */
package com.elsaria.writing.huawei.ui.splash;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class SplashPresenter extends BasePresenter {

    @Override
    public void onDestroy2() {
        super.onDestroy2();
    }
}
