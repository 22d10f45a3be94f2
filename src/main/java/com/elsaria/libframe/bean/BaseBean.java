package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Common head of the server's JSON answers: code (200 = success, 401/901 = not logged in) and
 * msg. The fields are public because callers read them directly.
 */
public class BaseBean implements Serializable {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
