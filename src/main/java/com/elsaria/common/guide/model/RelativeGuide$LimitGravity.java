/*
 * Memberless marker annotation that exists only in source and is discarded at compile time.
 */
package com.elsaria.common.guide.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface RelativeGuide$LimitGravity {
}
