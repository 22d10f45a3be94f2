/*
 * Wraps a StockContent page under data, so hits are reached as getData().getDatas(), and either
 * step may be null.
 */
package com.elsaria.libframe.bean;

/**
 * Answer of a stock/concept search.
 */
public class StockSearch extends BaseBean {

    private StockContent data;

    public StockContent getData() {
        return data;
    }

    public void setData(StockContent data) {
        this.data = data;
    }
}
