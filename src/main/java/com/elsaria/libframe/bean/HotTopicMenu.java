package com.elsaria.libframe.bean;

import java.util.List;

/**
 * Answer of the hot topic menu.
 */
public class HotTopicMenu extends BaseBean {

    private List<HotLabel> data;

    public List<HotLabel> getData() {
        return data;
    }

    public void setData(List<HotLabel> data) {
        this.data = data;
    }
}
