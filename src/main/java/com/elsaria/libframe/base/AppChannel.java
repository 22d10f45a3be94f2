package com.elsaria.libframe.base;

/**
 * The distribution channel the app was installed from. HUAWEI builds pay through Huawei IAP and
 * must show the pay rules; every other channel is COMMON.
 */
public enum AppChannel {
    COMMON,
    HUAWEI
}
