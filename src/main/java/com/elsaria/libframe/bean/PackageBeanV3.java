package com.elsaria.libframe.bean;

import java.util.List;

/**
 * Answer of the VIP package list (v3: packages under data).
 */
public class PackageBeanV3 extends BaseBean {

    private List<PackageBean.RowsBean> data;

    public List<PackageBean.RowsBean> getData() {
        return data;
    }

    public void setData(List<PackageBean.RowsBean> data) {
        this.data = data;
    }
}
