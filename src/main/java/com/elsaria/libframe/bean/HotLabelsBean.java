/*
 * Carries a list of HotLabel items under data; getData() returns null until setData is called.
 */
package com.elsaria.libframe.bean;

import java.util.List;

/**
 * 热点关键词Bean
 */
public class HotLabelsBean extends BaseBean {

    private List<HotLabel> data;

    public List<HotLabel> getData() {
        return data;
    }

    public void setData(List<HotLabel> data) {
        this.data = data;
    }
}
