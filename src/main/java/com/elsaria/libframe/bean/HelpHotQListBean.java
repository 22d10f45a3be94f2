package com.elsaria.libframe.bean;

import java.util.List;

/**
 * Answer of the frequently asked help questions.
 */
public class HelpHotQListBean extends BaseBean {

    private List<HelpDataBean> data;

    public List<HelpDataBean> getData() {
        return data;
    }

    public void setData(List<HelpDataBean> data) {
        this.data = data;
    }
}
