/*
 * Static helpers that load an image URL into an ImageView through ImageLoadHelper; load also
 * starts its own Glide request.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elsaria.common.DensityUtils;
import com.elsaria.common.image.ImageLoader2.ImageLoadHelper;

public final class ImageLoader {

	/**
	 * 指定宽高加载图片
	 *
	 * @param context   上下文
	 * @param url       根据条件指定图片
	 * @param imageView 加载到那个控件
	 * @param width     指定宽度
	 * @param height    指定高度
	 */
	public static void loadResized(@NonNull Context context, String url, ImageView imageView, int width, int height) {
		ImageLoadHelper.loadResized(context,url,imageView,width,height);
	}

	public static void load(@NonNull Context context, String url, ImageView imageView) {
		ImageLoadHelper.load(context,url,imageView);
		// This second request targets the same ImageView, decoded to a 65 dp square, bypassing the
		// memory cache, and letting Glide pick the disk caching.
		final int imageSize = DensityUtils.dp2px(context, 65.0F);
		RequestOptions requestOptions = new RequestOptions();
		requestOptions
				.override(imageSize, imageSize)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
				.skipMemoryCache(true);
		Glide.with(context).load(url).apply(requestOptions).into(imageView);
	}

}
