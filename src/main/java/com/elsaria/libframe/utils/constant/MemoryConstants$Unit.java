package com.elsaria.libframe.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 内存单位
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MemoryConstants$Unit {
}
