/*
 * Stores seventeen fields of one record behind getter and setter pairs with no checks, and
 * implements Serializable so an instance can be written through Java object streams.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before such a change no longer deserialize
 * into this class.
 */
public class ByMonthAndTypeDataBean implements Serializable {

    private String addTime;
    private String createTime;
    /**
     * Both prices are float, so a value such as 19.9 is stored as the nearest binary float rather
     * than exactly; sums and comparisons built from these carry that rounding.
     */
    private float defaultPrice;
    /**
     * The id is a String here, while packageTime and sortNo are int and read 0 when unset.
     */
    private String id;
    private String name;
    private int packageTime;
    private String packageTimeType;
    private String packageType;
    private String priceLevel;
    /**
     * Also a String; nothing here links it to the two prices.
     */
    private String rate;
    private String rowkey;
    private float salesPrice;
    private int sortNo;
    private String status;
    private String summary;
    /**
     * Kept as a String, not a number, so it may hold any text and has no zero default; it reads
     * null until set.
     */
    private String unitLimitCount;
    private String unitLimitCountType;

    public String getAddTime() {
        return this.addTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public float getDefaultPrice() {
        return this.defaultPrice;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getPackageTime() {
        return this.packageTime;
    }

    public String getPackageTimeType() {
        return this.packageTimeType;
    }

    public String getPackageType() {
        return this.packageType;
    }

    public String getPriceLevel() {
        return this.priceLevel;
    }

    public String getRate() {
        return this.rate;
    }

    public String getRowkey() {
        return this.rowkey;
    }

    public float getSalesPrice() {
        return this.salesPrice;
    }

    public int getSortNo() {
        return this.sortNo;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getUnitLimitCount() {
        return this.unitLimitCount;
    }

    public String getUnitLimitCountType() {
        return this.unitLimitCountType;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultPrice(float defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageTime(int packageTime) {
        this.packageTime = packageTime;
    }

    public void setPackageTimeType(String packageTimeType) {
        this.packageTimeType = packageTimeType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public void setSalesPrice(float salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUnitLimitCount(String unitLimitCount) {
        this.unitLimitCount = unitLimitCount;
    }

    public void setUnitLimitCountType(String unitLimitCountType) {
        this.unitLimitCountType = unitLimitCountType;
    }
}
