/*
 * Carries a list of HotNetBean.RowsBean from another package under data; getData() returns null
 * until setData is called.
 */
package com.elsaria.libframe.bean;

import com.elsaria.writing.huawei.entity.HotNetBean;

import java.util.List;

public class HotAllKeywords extends BaseBean{
    private List<HotNetBean.RowsBean> data;

    public List<HotNetBean.RowsBean> getData() {
        return data;
    }

    public void setData(List<HotNetBean.RowsBean> data) {
        this.data = data;
    }
}
