/*
 * Holds the data for one row of UserVipBaseAdapter: the buy name passed to the grid adapter, a
 * type that selects the row layout and click codes, and the package rows shown in that row.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import com.elsaria.libframe.bean.PackageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserVipBean  implements Serializable {
    private String buyName;
    /**
     * The default 0 selects the single-package layout in UserVipBaseAdapter.
     */
    private int type=0;
    /**
     * Starts as an empty list, but setmRowaBeans may replace it with null, which
     * UserVipBaseAdapter checks before use.
     */
    private List<PackageBean.RowsBean>mRowaBeans=new ArrayList<>();

    public String getBuyName() {
        return buyName;
    }

    public int getType() {
        return type;
    }

    public List<PackageBean.RowsBean> getmRowaBeans() {
        return mRowaBeans;
    }

    public void setBuyName(String buyName) {
        this.buyName = buyName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmRowaBeans(List<PackageBean.RowsBean> mRowaBeans) {
        this.mRowaBeans = mRowaBeans;
    }
}
