package com.huawei.hms.mlsdk.util.rest;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's ML settings as the REST clients need them: the setting itself and the
 * default request parameters (app id, package, API key) every ClientParams starts from.
 */
public class RestClientConfig {
    private final MLApplication application;

    public RestClientConfig(MLApplication application) {
        this.application = application;
    }

    public MLApplicationSetting getAppSetting() {
        return application == null ? null : application.getAppSetting();
    }

    public Map<String, String> getDefaultParams(ClientParams.Builder builder) {
        Map<String, String> params = new HashMap<>();
        MLApplicationSetting setting = getAppSetting();
        if (setting != null) {
            if (setting.getAppId() != null) {
                params.put("appId", setting.getAppId());
            }
            if (setting.getPackageName() != null) {
                params.put("X-Package-Name", setting.getPackageName());
            }
            if (setting.getApiKey() != null) {
                params.put("Authorization", "Bearer " + setting.getApiKey());
            }
        }
        return params;
    }
}
