/*
 * Wraps the recommended picks as FinanceItem entries under data, next to the inherited code and
 * msg.
 */
package com.elsaria.libframe.bean;

import java.util.List;

/**
 * Answer of the recommended stocks/concepts.
 */
public class FinanceRecommend extends BaseBean {

    private List<FinanceItem> data;

    public List<FinanceItem> getData() {
        return data;
    }

    public void setData(List<FinanceItem> data) {
        this.data = data;
    }
}
