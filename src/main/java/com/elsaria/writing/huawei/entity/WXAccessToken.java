/*
 * Holds the token answer of the WeChat OAuth step: access token, openid and unionid. access_token
 * has a getter only.
 */
package com.elsaria.writing.huawei.entity;

/**
 * WeChat OAuth access-token answer (sns/oauth2/access_token).
 */
public class WXAccessToken {

    /**
     * Set only by direct field writes; null until then.
     */
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
