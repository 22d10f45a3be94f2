/*
 * Glide RequestBuilder subclass that narrows each chained call's return type to
 * ImageRequestBuilder by calling the parent and casting the result. Instances come from the
 * package-private constructor through the request manager's as method, and each cast depends on
 * the parent returning this builder or a clone of it. Option and load calls only record settings;
 * the request starts when the chain ends in into or submit.
 */
package com.elsaria.common.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 *
 * 请使用{@link ImageRequestManager} 进行创建
 * @param <TranscodeType>
 */
@SuppressWarnings("unchecked")
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    /**
     * Created through {@link ImageRequestManager#as(Class)}.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // Binds the builder to the Glide instance, the owning manager and the class to transcode
        // into, such as Bitmap or Drawable.
        super(glide, requestManager, transcodeClass, context);

    }


    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        // Copies the builder with its model and options, so one configured chain can be reused for
        // several loads.
        return (ImageRequestBuilder<TranscodeType>)super.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder<TranscodeType>)super.set(option, value);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> format(@NonNull DecodeFormat formatEnum) {
        // The decode format sets bytes per pixel: RGB_565 uses 2, so a 100x100 bitmap takes 20,000
        // bytes instead of 40,000 with ARGB_8888.
        return (ImageRequestBuilder<TranscodeType>)super.format(formatEnum);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        // Passing true makes this load bypass the memory cache.
        return (ImageRequestBuilder<TranscodeType>)super.skipMemoryCache(isCacheable);
    }

    @Override
    @SuppressWarnings("unchecked")
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Applies this transformation to the decoded bitmap.
        return (ImageRequestBuilder<TranscodeType>)super.transform(transformation);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean skip) {
        // With true, data comes only from caches, and a cache miss makes the load fail.
        return (ImageRequestBuilder<TranscodeType>)super.onlyRetrieveFromCache(skip);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> listener(@Nullable
                                                         RequestListener<TranscodeType> requestListener) {
        // Replaces earlier listeners with this one; null clears them.
        return (ImageRequestBuilder<TranscodeType>)super.listener(requestListener);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> other) {
        // Merges another option set in; options set there win over those already here.
        return (ImageRequestBuilder<TranscodeType>)super.apply(other);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> transcodeClass) {
        return (ImageRequestBuilder<TranscodeType>)super.decode(transcodeClass);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Selects which data, original or transformed, is written to and read from the disk cache.
        return (ImageRequestBuilder<TranscodeType>)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // Chooses how the source is scaled while decoding to fit the requested size.
        return (ImageRequestBuilder<TranscodeType>)super.downsample(strategy);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>)super.placeholder(resourceId);
    }


    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> dontTransition() {
        // Not an override: this adds a readable name that forwards to the parent dontAnimate() and narrows
        // its return type.
        return (ImageRequestBuilder<TranscodeType>)super.dontAnimate();
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Sets the model to load, such as a Uri, File or resource id; nothing is fetched yet.
        return (ImageRequestBuilder<TranscodeType>)super.load(model);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        // The string is loaded as a URL, a file path or the text of a content Uri.
        return (ImageRequestBuilder<TranscodeType>)super.load(string);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>)super.centerInside();
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        // Crops to a circle centred on the image; the corners outside the circle become
        // transparent.
        return (ImageRequestBuilder<TranscodeType>)super.circleCrop();
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        // Scales the image up or down to fit inside the target while keeping its aspect ratio.
        return (ImageRequestBuilder<TranscodeType>)super.fitCenter();
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>)super.override(width, height);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>)super.error(resourceId);
    }

    @Override
    @CheckResult @NonNull
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        // Orders this load against other pending ones; a higher priority starts earlier.
        return (ImageRequestBuilder<TranscodeType>)super.priority(priority);
    }
}
