package com.elsaria.writing.huawei.request;

/**
 * The third-party (WeChat / Huawei) login body bean.thirdparty.LoginWxBody under the name its
 * callers use.
 */
public class WxLoginBody extends com.elsaria.writing.huawei.bean.thirdparty.LoginWxBody {

    /** Set empty by the WeChat login; not one of the login form's fields. */
    public String loginName;
}
