package com.huawei.hms.mlsdk.util.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * The REST client provider for the ML cloud services; the Factory hands out one per application.
 */
public class MLRestClientProvider extends RestClientProvider {

    public MLRestClientProvider(MLApplication application) {
        super(application);
    }

    public static class Factory {
        private static MLRestClientProvider provider;

        public static synchronized RestClientProvider getProvider(MLApplication application) {
            if (provider == null) {
                provider = new MLRestClientProvider(application);
            }
            return provider;
        }
    }
}
