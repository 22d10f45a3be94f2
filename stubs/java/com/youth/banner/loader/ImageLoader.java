/* Stand-in for youth banner 1.x loader (com.youth.banner.loader), not the real library: only the members this app calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** A banner page loader: the subclass puts the image at path into the ImageView. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
