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
        // The 0.0 to 1.0 range is only a lint hint; the value is passed on unchecked here.
        return (ImageOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions b0(boolean isCacheable) {
        return (ImageOptions)super.b0(isCacheable);
    }

    @Override
    @SuppressWarnings("unchecked")
    @CheckResult @NonNull
    public ImageOptions c0(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions)super.c0(transformation);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions g0(boolean skip) {
        return (ImageOptions)super.g0(skip);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (ImageOptions)super.apply(other);
    }

    @Override
    @NonNull
    public ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions c() {
        return (ImageOptions) super.c();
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
    public ImageOptions h(@DrawableRes int resourceId) {
        return (ImageOptions) super.h(resourceId);
    }

    @Override
    @NonNull
    public ImageOptions L() {
        return (ImageOptions) super.L();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions M() {
        return (ImageOptions) super.M();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions N() {
        return (ImageOptions) super.N();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions O() {
        return (ImageOptions) super.O();
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions override(int width, int height) {
        // Width and height are passed to the parent without any check here.
        return (ImageOptions) super.override(width, height);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions S(@DrawableRes int resourceId) {
        return (ImageOptions) super.S(resourceId);
    }

    @Override
    @CheckResult @NonNull
    public ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }
}
