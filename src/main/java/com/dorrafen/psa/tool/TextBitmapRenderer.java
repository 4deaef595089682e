package com.dorrafen.psa.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws text, wrapped to the width, in black on a white picture of the given size.
 */
public class TextBitmapRenderer {

	public static Bitmap render(String text, int width, int height) {
		// A picture needs at least one pixel each way, so a view not yet laid out gives a 1x1 one.
		width = Math.max(width, 1);
		height = Math.max(height, 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(Math.max(12f, width / 24f));
		int padding = width / 20;
		StaticLayout layout = new StaticLayout(text, paint, Math.max(width - 2 * padding, 1),
				Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
		canvas.translate(padding, padding);
		layout.draw(canvas);
		return bitmap;
	}
}
