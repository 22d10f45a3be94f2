package com.elsaria.common.image;

/**
 * ImageLoader 目标图片回调
 */
public interface ImageCallback<T> {

    /**
     * 图片加载完成
     * @param resource 目标资源
     */
    void onLoadReady(T resource);

    /**
     * 图片加载清理
     */
    void onLoadCleared();
}
