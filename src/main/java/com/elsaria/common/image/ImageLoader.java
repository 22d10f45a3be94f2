package com.elsaria.common.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * just like a {@link Glide} instance
 *  quickly use in java class
 */
public final class ImageLoader {

    @NonNull
    public static ImageRequestManager with(@NonNull Context context){
        // Works only when Glide.with returns an ImageRequestManager; any other manager makes this
        // cast throw ClassCastException.
        return (ImageRequestManager) Glide.with(context);
    }
}
