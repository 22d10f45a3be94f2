package com.elsaria.writing.huawei.utils;

/**
 * DeviceInfoUtils under the name some callers use: DeviceUtils.getDeviceInfo() is
 * DeviceInfoUtils.getDeviceInfo().
 */
public class DeviceUtils extends DeviceInfoUtils {
}
