/*
 * Listener base for NativeExpressAD whose eight view-level callbacks do nothing; because the class
 * is abstract, any interface methods it does not override must still be written by each subclass.
 */
package com.elsaria.writing.huawei.listener;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 广告回调的空实现，子类按需重写
 */
public abstract class NativeAdListenerAdapter implements NativeExpressAD.NativeExpressADListener {

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }
}
