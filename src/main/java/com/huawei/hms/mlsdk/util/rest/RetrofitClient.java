/*
 * Thin holder around a Retrofit instance whose create builds a typed implementation of the given
 * service interface.
 */
package com.huawei.hms.mlsdk.util.rest;

import retrofit2.Retrofit;

public class RetrofitClient {
    private Retrofit retrofit = null;

    public RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
