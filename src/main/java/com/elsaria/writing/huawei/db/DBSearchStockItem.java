/*
 * LitePal model for a recently searched stock: code, name, type and the time it was added, stored
 * as text of epoch milliseconds. SearchStockDao filters these rows by searchType, sorts them by
 * addTime and upserts them by searchCode.
 */
package com.elsaria.writing.huawei.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBSearchStockItem extends LitePalSupport {

    private String addTime;

    private int id;

    /**
     * Unique across all types, so one code has a single row whatever its searchType.
     */
    @Column(defaultValue = "", unique = true)
    private String searchCode;

    private String searchName;

    private String searchType;

    public String getAddTime() {
        return addTime;
    }

    public int getId() {
        return id;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
