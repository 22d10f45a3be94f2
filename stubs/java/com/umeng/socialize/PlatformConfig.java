/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** The app ids and keys the app configures per platform. */
public class PlatformConfig {
    public static final Map<SHARE_MEDIA, Platform> configs = new EnumMap<>(SHARE_MEDIA.class);

    public interface Platform {
        SHARE_MEDIA getName();

        boolean isConfigured();
    }

    public static class APPIDPlatform implements Platform {
        public String appId = null;
        public String appkey = null;
        public String redirectUrl = null;
        private final SHARE_MEDIA media;

        public APPIDPlatform(SHARE_MEDIA media) {
            this.media = media;
        }

        @Override
        public SHARE_MEDIA getName() {
            return media;
        }

        @Override
        public boolean isConfigured() {
            return appId != null && appkey != null;
        }
    }

    private static APPIDPlatform put(SHARE_MEDIA media, String id, String key) {
        APPIDPlatform platform = new APPIDPlatform(media);
        platform.appId = id;
        platform.appkey = key;
        configs.put(media, platform);
        return platform;
    }

    public static void setWeixin(String id, String secret) {
        put(SHARE_MEDIA.WEIXIN, id, secret);
        put(SHARE_MEDIA.WEIXIN_CIRCLE, id, secret);
    }

    public static void setQQZone(String id, String key) {
        put(SHARE_MEDIA.QQ, id, key);
        put(SHARE_MEDIA.QZONE, id, key);
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        put(SHARE_MEDIA.SINA, key, secret).redirectUrl = redirectUrl;
    }
}
