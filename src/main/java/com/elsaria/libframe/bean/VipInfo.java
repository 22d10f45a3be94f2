/*
 * Holds three VIP values as plain strings, including remainsTime, which UserGiftVip keeps as a
 * long, so moving it between the two classes needs conversion.
 */
package com.elsaria.libframe.bean;

public class VipInfo {
    private String vipLevel;
    private String remainsTime;
    private String vipEndTime;

    public String getRemainsTime() {
        return remainsTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setRemainsTime(String remainsTime) {
        this.remainsTime = remainsTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
