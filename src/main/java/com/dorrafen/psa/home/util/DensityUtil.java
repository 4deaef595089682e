package com.dorrafen.psa.home.util;

import android.content.Context;

import com.dorrafen.psa.tool.DisplayUtil;

/**
 * Converts sizes between dp and pixels, as DisplayUtil does.
 */
public class DensityUtil {

	/**
	 * Only delegates, so rounding and results match DisplayUtil.dpToPx.
	 */
	public static int dpToPx(Context context, float dp) {
		return DisplayUtil.dpToPx(context, dp);
	}
}
