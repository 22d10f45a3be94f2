package com.elsaria.writing.huawei.request;

/**
 * The third-party (WeChat / Huawei) login body bean.thirdparty.LoginWxBody under the name its
 * callers use.
 */
public class WxLoginBody extends com.elsaria.writing.huawei.bean.thirdparty.LoginWxBody {
}
