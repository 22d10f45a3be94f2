package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;

/**
 * Answer of /m/logout and /m/is-login: code 200 with data, or a not-logged-in code.
 */
public class LogoutBean extends BaseBean {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
