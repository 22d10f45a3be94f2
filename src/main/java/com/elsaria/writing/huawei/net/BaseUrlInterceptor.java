package com.elsaria.writing.huawei.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Retrofit interfaces name their servers in absolute URLs (https://app.example/...,
 * https://api.acme.example/..., https://api.service.example/..., https://api.example/...). When AppConfig.getBaseUrl() is
 * set to another server, requests to those hosts go to it instead, path and query unchanged; the
 * host first asked for travels in the X-Forwarded-Host header.
 */
public class BaseUrlInterceptor implements Interceptor {

    static final String DEFAULT_BASE_URL = "https://app.example";

    private static final String[] OWN_HOSTS = {"app.example", "api.acme.example", "api.service.example", "api.example"};

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String base = AppConfig.getBaseUrl();
        HttpUrl target = base == null || DEFAULT_BASE_URL.equals(base) ? null : HttpUrl.parse(base);
        HttpUrl url = request.url();
        if (target != null && isOwnHost(url.host())) {
            HttpUrl moved = url.newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder()
                    .url(moved)
                    .header("X-Forwarded-Host", url.host())
                    .build();
        }
        return chain.proceed(request);
    }

    private static boolean isOwnHost(String host) {
        for (String own : OWN_HOSTS) {
            if (own.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
