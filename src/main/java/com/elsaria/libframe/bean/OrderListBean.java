/*
 * Pairs one page of OrderBean rows with an int total, which is 0 until set; rows stays null until
 * filled or set.
 */
package com.elsaria.libframe.bean;

import java.util.List;

/**
 * Answer of the order list (one page).
 */
public class OrderListBean extends BaseBean {

    private int total;
    private List<OrderBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderBean> rows) {
        this.rows = rows;
    }
}
