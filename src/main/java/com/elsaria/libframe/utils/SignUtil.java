package com.elsaria.libframe.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parameters of an API request: the non-empty parameters sorted by name, joined as
 * name=value with '&amp;', then MD5 (lower-case hex). The server computes the same over what it
 * receives.
 */
public class SignUtil {

    private static final SignUtil INSTANCE = new SignUtil();

    private SignUtil() {
    }

    public static SignUtil getInstance() {
        return INSTANCE;
    }

    public String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                String value = entry.getValue();
                if (entry.getKey() == null || value == null || value.isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(value);
            }
        }
        return Md5Util.md5String(sb.toString());
    }
}
