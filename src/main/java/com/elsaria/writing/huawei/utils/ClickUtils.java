package com.elsaria.writing.huawei.utils;

/**
 * AppUtils under the name some callers use: ClickUtils.isFastClick() is AppUtils.isFastClick().
 */
public class ClickUtils extends AppUtils {
}
