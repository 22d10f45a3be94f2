/*
 * Base for REST client providers: it builds a Retrofit instance with a scalars converter and an
 * OkHttp client with 20-second connect, call and read timeouts, using ail as base URL or, when ail
 * is null or empty, the first service URL from the app settings.
 */
package com.huawei.hms.mlsdk.util.rest;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class RestClientProvider {

    protected RestClientConfig config;

    public RestClientProvider(MLApplication application) {
        config = new RestClientConfig(application);
    }

    /**
     * Only the first configured URL is used; later ones are ignored.
     */
    private String getServiceUrl() {
        MLApplicationSetting setting = config.getAppSetting();
        if (setting != null) {
            List<String> mlServiceUrls = setting.getMLServiceUrls();
            if (mlServiceUrls != null && !mlServiceUrls.isEmpty()) {
                return mlServiceUrls.get(0);
            }
        }
        return "Unkonwn";
    }

    public RetrofitClient createClient(String ail) {
        try {
            if (ail == null || "".equals(ail)) {
                ail = getServiceUrl();
            }
            Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ail)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .callTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build())
                .build();
            return new RetrofitClient(retrofit);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            SmartLog.e("AbstractRestClientProvider", "Failure to get rest client", e);
            return null;
        }
    }
}
