package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Answer of an unbind: the user as it is now.
 */
public class UserUnBind extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user after unbinding.
     */
    public static class DataBean implements Serializable {

        private LoginBean.UserObjBean userInfo;

        public LoginBean.UserObjBean getUserInfo() {
            return userInfo;
        }
    }
}
