package com.elsaria.libframe.bean;

/**
 * Answer of a help search: the matching help tree.
 */
public class HelpListBean extends BaseBean {

    private HelpDataBean data;

    public HelpDataBean getData() {
        return data;
    }

    public void setData(HelpDataBean data) {
        this.data = data;
    }
}
