/*
 * Holds what login or register returns: the user object and an optional gift package, both nested
 * static classes that implement Serializable so the whole answer can be passed on. UserObjBean
 * bundles profile fields with the VIP info and the Huawei and WeChat bindings, each held as its
 * own object. UserUnBind reuses UserObjBean to report the user after an unbind, so changes to that
 * class affect both answers.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Answer of login/register: the user object and, on a first Huawei login, the gift VIP package.
 */
public class LoginBean extends BaseBean {

    private UserObjBean userObj;
    /**
     * Has a getter but no setter, so code can read the gift but not assign one through a method;
     * it is null when the answer carried none.
     */
    private GiftPackage giftPackage;

    public UserObjBean getUserObj() {
        return userObj;
    }

    public void setUserObj(UserObjBean userObj) {
        this.userObj = userObj;
    }

    public GiftPackage getGiftPackage() {
        return giftPackage;
    }

    /**
     * The logged-in user.
     */
    public static class UserObjBean implements Serializable {

        /**
         * A primitive int: it reads 0 until filled, so 0 cannot tell a missing id from a real one.
         */
        private int id;
        /**
         * loginName, sourceHeadPath and loginType have getters only; the fields code may edit
         * (nickname, head path, mail, gender, mobile, address) have setters.
         */
        private String loginName;
        private String nickname;
        private String headPath;
        private String sourceHeadPath;
        private String loginType;
        private String mail;
        private String gender;
        private String mobile;
        private String address;
        private VipInfo vipInfo;
        /**
         * Each binding is a separate object with getters only on this class, so a binding is
         * replaced only when a new user object is filled.
         */
        private HuaweiBean HUAWEI;
        private WeiXinBean WEIXIN;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPath() {
            return headPath;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public String getSourceHeadPath() {
            return sourceHeadPath;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public VipInfo getVipInfo() {
            return vipInfo;
        }

        public HuaweiBean getHUAWEI() {
            return HUAWEI;
        }

        public WeiXinBean getWEIXIN() {
            return WEIXIN;
        }
    }

    /**
     * The bound Huawei account.
     */
    public static class HuaweiBean implements Serializable {

        /**
         * openId and nickName identify the bound Huawei account; WeiXinBean has the same shape but
         * is a separate type, so the two cannot be swapped.
         */
        private String openId;
        private String nickName;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * The bound WeChat account.
     */
    public static class WeiXinBean implements Serializable {

        private String openId;
        private String nickName;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Gift VIP granted on binding.
     */
    public static class GiftPackage implements Serializable {

        /**
         * All three values are strings kept as received; nothing here parses the times or checks
         * that the start comes before the end.
         */
        private String vipLevel;
        private String vipStartTime;
        private String vipEndTime;

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getVipStartTime() {
            return vipStartTime;
        }

        public void setVipStartTime(String vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }
    }
}
