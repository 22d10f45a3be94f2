package app.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads for images that must not be cached (ad pictures change behind the same URL) or
 * must appear without the fade-in (small icons).
 */
public final class ImageLoader2 {

	private ImageLoader2() {
	}

	public static void loadNoCache(@NonNull Context context, String url, ImageView imageView) {
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true);
		Glide.with(context).load(url).apply(options).into(imageView);
	}

	public static void loadDontAnimate(@NonNull Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into(imageView);
	}
}
