/* Stand-in for Huawei ML Kit, not the real library: only the members this app calls. */
package com.huawei.hms.mlsdk.common;

import java.util.ArrayList;
import java.util.List;

public class MLApplicationSetting {
    private final String appId;
    private final String apiKey;
    private final String packageName;
    private final List<String> mlServiceUrls;

    public MLApplicationSetting(String appId, String apiKey, String packageName, List<String> mlServiceUrls) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.packageName = packageName;
        this.mlServiceUrls = mlServiceUrls == null ? new ArrayList<>() : mlServiceUrls;
    }

    public String getAppId() { return appId; }
    public String getApiKey() { return apiKey; }
    public String getPackageName() { return packageName; }
    public List<String> getMLServiceUrls() { return mlServiceUrls; }
}
