/*
 * Serializable page wrapper that StockSearch puts under data; the found StockItem entries are held
 * in datas, which is null until filled.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of stock/concept search results.
 */
public class StockContent implements Serializable {

    private List<StockItem> datas;

    public List<StockItem> getDatas() {
        return datas;
    }

    public void setDatas(List<StockItem> datas) {
        this.datas = datas;
    }
}
