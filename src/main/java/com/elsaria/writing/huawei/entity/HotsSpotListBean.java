/*
 * Extends BaseBean with one data field holding a whole HotSystemBean, null until setData is
 * called.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;

public class HotsSpotListBean extends BaseBean {

    private HotSystemBean data;

    public HotSystemBean getData() {
        return data;
    }

    public void setData(HotSystemBean data) {
        this.data = data;
    }

}
