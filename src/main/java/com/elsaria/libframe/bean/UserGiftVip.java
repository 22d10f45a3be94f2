/*
 * Describes one gift VIP entry, the element type of the list held by UserAccountBean, as a mutable
 * holder whose accessors only store and return values. Several of its types differ from fields
 * with the same names in other classes, so copying values between these classes needs conversion
 * rather than direct assignment.
 */
package com.elsaria.libframe.bean;

public class UserGiftVip {
    /**
     * Both ids are ints and read as 0 when never set.
     */
    private int clientUserId;

    private int id;

    /**
     * An int here, while PricePackageBean keeps packageTime as a String, so a value moved over
     * from a package must be parsed, and a non-numeric one fails.
     */
    private int packageTime;
    private String packageTimeType;
    private String packageType;
    /**
     * A long, unlike VipInfo.remainsTime, which is a String; an entry that was never set reads 0.
     */
    private long remainsTime;
    private String rowkey;
    /**
     * A String here but an Object in PricePackageBean, so a value taken from there needs a type
     * check and a conversion.
     */
    private String unitLimitCount;
    private String unitLimitCountType;
    private String vipEndTime;
    private String vipLevel;
    private String vipName;
    private String vipStartTime;
    private String vipSummary;

    public int getClientUserId() {
        return clientUserId;
    }

    public int getId() {
        return id;
    }

    public int getPackageTime() {
        return packageTime;
    }

    public String getPackageTimeType() {
        return packageTimeType;
    }

    public String getPackageType() {
        return packageType;
    }

    public long getRemainsTime() {
        return remainsTime;
    }

    public String getRowkey() {
        return rowkey;
    }

    public String getUnitLimitCount() {
        return unitLimitCount;
    }

    public String getUnitLimitCountType() {
        return unitLimitCountType;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public String getVipSummary() {
        return vipSummary;
    }

    public void setClientUserId(int clientUserId) {
        this.clientUserId = clientUserId;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setRemainsTime(long remainsTime) {
        this.remainsTime = remainsTime;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public void setUnitLimitCount(String unitLimitCount) {
        this.unitLimitCount = unitLimitCount;
    }

    public void setUnitLimitCountType(String unitLimitCountType) {
        this.unitLimitCountType = unitLimitCountType;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public void setVipSummary(String vipSummary) {
        this.vipSummary = vipSummary;
    }
}
