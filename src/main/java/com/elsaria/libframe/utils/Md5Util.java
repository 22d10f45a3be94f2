package com.elsaria.libframe.utils;

/**
 * MD5 of a text as 32 lower-case hex digits (see {@link CommonUtils#md5(String)}).
 */
public class Md5Util {

    public static String md5String(String text) {
        return CommonUtils.md5(text);
    }
}
