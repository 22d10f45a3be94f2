/*
 * Singleton that caches one RetrofitClient per provider class and ail string: getClient picks the
 * provider from MLRestClientProvider.Factory, and getOrCreateClient returns a cached client or
 * asks the provider to create and cache one.
 */
package com.huawei.hms.mlsdk.util.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

public class RestClientManager {

    private static RestClientManager INSTANCE;

    private static final Object LOCK = new Object();

    /**
     * Static and guarded by synchronizing on the map itself, so lookups and inserts from different
     * threads do not interleave.
     */
    private static Map<String, RetrofitClient> clients = new HashMap<>();

    private RestClientManager() {
    }

    public static RestClientManager getInstance() {
        synchronized (RestClientManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new RestClientManager();
            }
            return INSTANCE;
        }

    }

    public RetrofitClient getClient(String ail) {
        RestClientProvider provider = MLRestClientProvider.Factory.getProvider(MLApplication.getInstance());
        return getOrCreateClient(provider, ail);
    }

    private RetrofitClient getOrCreateClient(RestClientProvider provider, String ail) {
        // Example: provider class p.Impl with ail "x" gives key "p.Impl.x".
        String key = provider.getClass().getName() + "." + ail;

        synchronized (clients) {
            if (clients.containsKey(key)) {
                return clients.get(key);
            }
            try {
                RetrofitClient client = provider.createClient(ail);
                cacheClient(key, client);
                return client;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {

            }
            return null;
        }
    }

    private void cacheClient(String key, RetrofitClient client) {
        synchronized (clients) {
            clients.remove(key);
            clients.put(key, client);
        }
    }

}
