/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, DROPBOX, MORE;

    public String getName() {
        return toString();
    }
}
