/*
 * Extends the common code and msg head with a second pair of outcome fields, resultCode and
 * resultMsg, both kept as strings, so one answer can carry both forms of status.
 */
package com.elsaria.libframe.bean;

/**
 * Answer that reports its outcome as resultCode/resultMsg besides code/msg.
 */
public class BaseResult extends BaseBean {

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
