package com.elsaria.common.guide.model;

/**
 * 引导模型
 */
public class GuideModel {
}
