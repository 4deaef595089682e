/*
 * Converts dp values to pixels with the display density and reports the default display's width.
 */
package com.dorrafen.psa.tool;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {
	/**
	 *
	 * @param context
	 *            上下文
	 * @param dp
	 *            要装换的dp值
	 * @return 对应的px像素值
	 */
	public static int dpToPx(Context context, float dp) {
		float scoure = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: density 1.5 and 10 dp give
		// 15.5, then 15.
		return (int) (dp * scoure + 0.5f);
	}
	public static ScreenSize getScreenSize(Context context){
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		ScreenSize size = new ScreenSize(display.getWidth(), display.getHeight());
		return size;
	}
	public static class ScreenSize{
		private int width = 0;
		/**
		 * The height argument is not kept; only the width can be read back.
		 */
		public ScreenSize(int width, int heigth){
			this.width = width;
		}
		public int getWidth(){
			return this.width;
		}
	}
}
