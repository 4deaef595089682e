package com.dorrafen.psa.home.util;

import android.content.Context;

/**
 * Converts sizes between dp and pixels.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
