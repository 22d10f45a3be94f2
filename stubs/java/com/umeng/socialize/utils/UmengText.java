/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.utils;

public class UmengText {
    private UmengText() {
    }

    /** The message that a platform supports (or does not support) a style of content. */
    public static String supportStyle(boolean supported, String style) {
        return supported ? "该平台仅支持" + style + "类型的分享" : "该平台不支持" + style + "类型的分享";
    }
}
