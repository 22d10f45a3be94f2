/*
 * Gson holder for a third-party account profile. UserRepository unpacks it field by field into
 * form parameters: all ten fields for wechatLogin, and only openid, nickname, userIcon and unionid
 * for huaweiLogin.
 */
package com.elsaria.writing.huawei.bean.thirdparty;

import com.google.gson.annotations.SerializedName;

public class LoginWxBody {

    @SerializedName("openid")
    public String openid;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("gender")
    public String gender;

    @SerializedName("userIcon")
    public String userIcon;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("address")
    public String address;

    @SerializedName("city")
    public String city;

    /**
     * Sent last by wechatLogin and also forwarded by huaweiLogin.
     */
    @SerializedName("unionid")
    public String unionid;

    /**
     * Lists every field except unionid, so text produced by this method does not include that
     * identifier.
     */
    @Override
    public String toString() {
        return "LoginWxBody{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", introduction='" + introduction + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
