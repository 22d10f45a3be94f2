/*
 * Supplies the banner widget with Glide-backed loading. Each displayImage call loads path, in any
 * model form Glide accepts, into the given view.
 */
package com.elsaria.writing.huawei.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // RESOURCE stores only the decoded, transformed result in the disk cache, not the original
        // source data.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

}
