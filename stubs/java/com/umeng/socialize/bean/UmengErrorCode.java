/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.bean;

public enum UmengErrorCode {
    UnKnowCode(2000, "未知错误"),
    AuthorizeFailed(2002, "授权失败"),
    ShareFailed(2003, "分享失败"),
    RequestForUserProfileFailed(2004, "获取用户资料失败"),
    ShareDataNil(2005, "分享内容为空"),
    ShareDataTypeIllegal(2006, "分享内容不合法"),
    NotInstall(2008, "没有安装应用");

    private final int code;
    private final String message;

    UmengErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return "错误码：" + code + " 错误信息：" + message;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
