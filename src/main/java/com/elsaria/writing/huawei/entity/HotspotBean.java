/*
 * Wraps one HotSystemBean.RowsBean with an int adType that starts at 0; data stays null until
 * setData is called.
 */
package com.elsaria.writing.huawei.entity;

public class HotspotBean {
    private int adType = 0;

    private HotSystemBean.RowsBean data;

    public int getAdType() {
        return adType;
    }

    public HotSystemBean.RowsBean getData() {
        return data;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setData(HotSystemBean.RowsBean data) {
        this.data = data;
    }
}
