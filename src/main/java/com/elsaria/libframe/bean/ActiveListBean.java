package com.elsaria.libframe.bean;

import java.util.List;

/**
 * Answer of the active (campaign) list: the activities to show.
 */
public class ActiveListBean extends BaseBean {

    private List<ActiveBean> data;

    public List<ActiveBean> getData() {
        return data;
    }

    public void setData(List<ActiveBean> data) {
        this.data = data;
    }
}
