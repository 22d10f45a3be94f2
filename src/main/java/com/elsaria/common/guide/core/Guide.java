/*
 * Empty class with no fields or methods.
 */
package com.elsaria.common.guide.core;

public class Guide {
}
