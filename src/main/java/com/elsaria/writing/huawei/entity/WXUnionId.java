/*
 * Holds the user-info answer of WeChat: openid, nickname, country and unionid. Every field has a
 * getter and a setter, and each is null until filled.
 */
package com.elsaria.writing.huawei.entity;

/**
 * WeChat user info answer (sns/userinfo).
 */
public class WXUnionId {

    /**
     * Null until filled; unionid is a separate field.
     */
    private String openid;
    private String nickname;
    private String country;
    /**
     * May be null even when openid is set; callers must check each one.
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
