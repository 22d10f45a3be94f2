/*
 * Wraps one item of the hot-topic list, which is either a topic row or an ad. The type value
 * decides which field a reader should use; the others are expected to stay null.
 */
package com.elsaria.writing.huawei.entity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One entry of the system-hot list: a hot topic (rowsBean) or, for type 2, an ad view.
 */
public class SysHotAd {

    /**
     * Nothing here checks that the field matching the type is actually set.
     */
    private int type;
    private HotSystemBean.RowsBean rowsBean;
    /**
     * Set for ad entries only; null for topic rows.
     */
    private NativeExpressADView adView;
    private TTFeedAd ttFeedAd;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HotSystemBean.RowsBean getRowsBean() {
        return rowsBean;
    }

    public void setRowsBean(HotSystemBean.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }

    public NativeExpressADView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressADView adView) {
        this.adView = adView;
    }

    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }
}
