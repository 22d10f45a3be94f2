package com.elsaria.common.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elsaria.common.DensityUtils;
import com.elsaria.common.image.ImageCallback;

/**
 * Glide loads whose result goes to a callback instead of straight into the view.
 */
public class ImageLoader {

    /**
     * Loads url with corners rounded by radiusDp; errorRes stands in when the load fails. The
     * loaded (or error) drawable goes to callback.onLoadReady; when nothing can be shown, or the
     * view's request is cleared, callback.onLoadCleared runs.
     */
    public static void loadWithCallback(Context context, String url, ImageView imageView, int radiusDp,
                                        @DrawableRes int errorRes, final ImageCallback<Drawable> callback) {
        RequestOptions options = new RequestOptions().error(errorRes);
        if (radiusDp > 0) {
            options = options.transform(new RoundedCorners(DensityUtils.dp2px(context, radiusDp)));
        }
        Glide.with(context).load(url).apply(options).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onLoadReady(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback == null) {
                    return;
                }
                if (errorDrawable != null) {
                    callback.onLoadReady(errorDrawable);
                } else {
                    callback.onLoadCleared();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onLoadCleared();
                }
            }
        });
    }
}
