/*
 * Static Glide helpers grouped into nested holder classes by kind of load: plain, disk-cached
 * (optionally at a fixed pixel size), and rounded and cropped. Each call starts its own Glide
 * request bound to the given context or activity and writes the result straight into the
 * ImageView. None of them keeps state between calls.
 */
package com.elsaria.common.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elsaria.common.DensityUtils;

/**
 * Glide loads used by the screens, grouped by kind.
 */
public final class ImageLoader2 {

    /**
     * Only a namespace for the nested loaders; it is never instantiated.
     */
    private ImageLoader2() {
    }

    /**
     * Plain loads of a URL or of a drawable resource into an ImageView.
     */
    public static final class ImageLoader {

        private ImageLoader() {
        }

        public static void loadImage(Context context, String url, ImageView imageView) {
            // Glide.with ties the request to the lifecycle of the given context, so a load from an
            // activity stops with that activity.
            Glide.with(context).load(url).into(imageView);
        }

        public static void loadImage(Activity activity, @DrawableRes Integer resId, ImageView imageView) {
            // The boxed Integer selects Glide's resource-id load rather than a URL load.
            Glide.with(activity).load(resId).into(imageView);
        }
    }

    /**
     * Loads that cache the result on disk, optionally resized.
     */
    public static final class ImageLoadHelper {

        private ImageLoadHelper() {
        }

        public static void load(@NonNull Context context, String url, ImageView imageView) {
            // AUTOMATIC lets Glide decide per source whether to cache the original data, the
            // decoded result, or both.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);
        }

        public static void loadResized(@NonNull Context context, String url, ImageView imageView, int width, int height) {
            // override decodes at width x height pixels instead of the view's measured size.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().override(width, height).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);
        }
    }

    /**
     * Loads with rounded corners (8dp), cropped to the view.
     */
    public static final class RoundedImageLoader {

        /**
         * Kept in dp and turned into pixels on each call, so the rounding looks the same on every
         * screen density.
         */
        private static final float RADIUS_DP = 8f;

        private RoundedImageLoader() {
        }

        public static void loadImage(Activity activity, String url, ImageView imageView) {
            // For example, 8dp at density 3 gives 24 pixels.
            int radius = DensityUtils.dp2px(activity, RADIUS_DP);
            Glide.with(activity).load(url)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                    .into(imageView);
        }
    }
}
