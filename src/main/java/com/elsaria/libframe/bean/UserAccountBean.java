/*
 * Holds a user's account figures in one mutable holder that adds its own fields to those of
 * BaseBean: usage counts, a total amount, current and highest VIP level and time strings, and a
 * list of UserGiftVip entries. Accessors store and return values as given, so the list set through
 * setGiftVips is the same list that getGiftVips hands back.
 */
package com.elsaria.libframe.bean;

import java.util.List;

/**
 * 用户账户基本信息
 */

public class UserAccountBean extends BaseBean {

    private int freeUseCount;

    /**
     * Null until setGiftVips is called, which a caller must tell apart from an empty list before
     * iterating.
     */
    private List<UserGiftVip> giftVips;

    /**
     * Kept as a String while freeUseCount and vipCanWriteCount are ints, so numeric use of it
     * needs parsing first.
     */
    private String  haveCount;

    /**
     * Tracked apart from vipEndTime and vipLevel; no code here keeps the two pairs consistent, and
     * the times are plain strings that are never parsed.
     */
    private String  highestVipEndTime;
    private String  highestVipLevel;

    private double  totalAmount;

    private int     vipCanWriteCount;

    private String  vipEndTime;
    private String  vipLevel;
    private String  vipName;
    private String  vipStartTime;
    private String  vipSummary;

    public int getFreeUseCount() {
        return freeUseCount;
    }

    public List<UserGiftVip> getGiftVips() {
        return giftVips;
    }

    public String getHaveCount() {
        return haveCount;
    }

    public String getHighestVipEndTime() {
        return highestVipEndTime;
    }

    public String getHighestVipLevel() {
        return highestVipLevel;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getVipCanWriteCount() {
        return vipCanWriteCount;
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

    public void setFreeUseCount(int freeUseCount) {
        this.freeUseCount = freeUseCount;
    }

    public void setGiftVips(List<UserGiftVip> giftVips) {
        this.giftVips = giftVips;
    }

    public void setHaveCount(String haveCount) {
        this.haveCount = haveCount;
    }

    public void setHighestVipEndTime(String highestVipEndTime) {
        this.highestVipEndTime = highestVipEndTime;
    }

    public void setHighestVipLevel(String highestVipLevel) {
        this.highestVipLevel = highestVipLevel;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVipCanWriteCount(int vipCanWriteCount) {
        this.vipCanWriteCount = vipCanWriteCount;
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
