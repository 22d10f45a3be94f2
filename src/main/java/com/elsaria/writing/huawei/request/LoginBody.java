package com.elsaria.writing.huawei.request;

/**
 * The request body bean.thirdparty.LoginBody under the package its callers import.
 */
public class LoginBody extends com.elsaria.writing.huawei.bean.thirdparty.LoginBody {
}
