/*
 * Carries a single PackageBean.RowsBean under data; getData() returns null until setData is
 * called.
 */
package com.elsaria.libframe.bean;

public class ByMonthAndTypeBean extends BaseBean {

    private PackageBean.RowsBean data;

    public PackageBean.RowsBean getData() {
        return data;
    }

    public void setData(PackageBean.RowsBean data) {
        this.data = data;
    }
}
