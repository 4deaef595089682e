package com.dorrafen.psa.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorrafen.psa.cache.CacheManager;
import com.dorrafen.psa.cache.ImageLoader;

/**
 * Loads the signed-in user's photo ("photopath" in the "config" preferences, under the server
 * address) into an ImageView through the image caches; with no photo the view is left alone.
 */
public class PhotoLoader {

	public PhotoLoader(Context context, ImageView imageView, boolean flag) {
		String photoPath = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS).getString("photopath", "");
		// With no stored photo the view keeps whatever image it already shows.
		if (TextUtils.isEmpty(photoPath)) {
			return;
		}
		CacheManager cm = new CacheManager(context);
		// The address is the base URL, a slash and the stored path: "upload/u1.jpg" is fetched
		// from the base URL plus "/upload/u1.jpg".
		new ImageLoader(context, cm.getMemoryCache(), cm.getFileCache())
				.displayImage(imageView, UrlBuilder.getBaseUrl(context) + "/" + photoPath, flag);
	}
}
