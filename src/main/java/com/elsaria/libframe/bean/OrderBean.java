/*
 * Serializable record of one VIP package order, with its number, status, package, amount, payment
 * type and times, every field a string. OrderListBean carries a page of these in rows, and
 * OrderDetailBean carries a single one.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * An order of a VIP package.
 */
public class OrderBean implements Serializable {

    /**
     * no, statusCn, payType and payFinishTime have getters only, so they are read as received.
     */
    private String no;
    private String status;
    private String statusCn;
    private String packageName;
    /**
     * The amount is text, so any arithmetic on it needs parsing by the caller, and a non-numeric
     * value would fail to parse.
     */
    private String amount;
    private String payType;
    private String addTime;
    private String payFinishTime;
    private String summary;
    private String priceLevel;

    public String getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayType() {
        return payType;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }
}
