/*
 * Builds a string map of request parameters: the Builder starts from RestClientConfig's defaults
 * for the current MLApplication, put adds or overwrites entries, and build hands that same map
 * object to the ClientParams.
 */
package com.huawei.hms.mlsdk.util.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

public class ClientParams {

    private Map<String, String> params = null;

    private ClientParams(Builder builder) {
        this.params = builder.params;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public static class Builder {

        private Map<String, String> params = new HashMap<>();
        private RestClientConfig config = null;

        public Builder() {
            config = new RestClientConfig(MLApplication.getInstance());
            // Replaces the empty HashMap above with the config's defaults; getDefaultParams
            // receives this builder.
            params = config.getDefaultParams(this);
        }

        public Builder put(String name, String value) {
            params.put(name, value);
            return this;
        }

        public ClientParams build() {
            return new ClientParams(this);
        }
    }


}
