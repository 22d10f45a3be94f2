/*
 * Glide RequestOptions subclass whose overrides only call the parent and cast the result back to
 * ImageOptions, so chained option calls keep this type. Each cast depends on the parent returning
 * either this object or a copy made through clone, which keeps the runtime class. Instances are
 * mutable until locked; after that they change only through autoClone or an explicit clone.
 */
package com.elsaria.common.image;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return {@link ImageOptions}.
 */
public final class ImageOptions extends RequestOptions implements Cloneable{

    @Override
    @CheckResult
    public ImageOptions clone() {
        // Copies every option set so far; changes to the copy leave this instance untouched.
        return (ImageOptions)super.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult @NonNull
    public <Y> ImageOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageOptions)super.set(option, value);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions format(@NonNull DecodeFormat formatEnum) {
        return (ImageOptions)super.format(formatEnum);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions skipMemoryCache(boolean isCacheable) {
        return (ImageOptions)super.skipMemoryCache(isCacheable);
    }

    @Override
    @SuppressWarnings("unchecked")
    @CheckResult @NonNull
    public ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions)super.transform(transformation);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions onlyRetrieveFromCache(boolean skip) {
        return (ImageOptions)super.onlyRetrieveFromCache(skip);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Copies the options explicitly set on other into this one, overriding what was set here
        // before.
        return (ImageOptions)super.apply(other);
    }

    @Override
    @NonNull
    public ImageOptions autoClone() {
        return (ImageOptions) super.autoClone();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions decode(@NonNull Class<?> transcodeClass) {
        return (ImageOptions) super.decode(transcodeClass);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions placeholder(@DrawableRes int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    public ImageOptions lock() {
        return (ImageOptions) super.lock();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    /**
     * Drawable resource shown when the load fails.
     */
    @Override
    @CheckResult @NonNull
    public ImageOptions error(@DrawableRes int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }
}
