/*
 * Gson holder for a login name and password, serialized under the keys loginName and loginPwd.
 */
package com.elsaria.writing.huawei.bean.thirdparty;

import com.google.gson.annotations.SerializedName;

/**
 * Desc 登陆请求的bean对象
 */
public class LoginBody {

    @SerializedName("loginName")
    public String loginName;

    @SerializedName("loginPwd")
    public String loginPwd;
}
