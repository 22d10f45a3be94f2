package com.elsaria.libframe.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间单位
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TimeConstants$Unit {
}
