/*
 * Stand-in for the Gardanex cloud SDK's BitmapTransformer: prepares a card photo for upload by
 * scaling it down, keeping its proportions, so that its longer side is at most 1280 pixels.
 * A smaller bitmap is returned as it is; null gives null.
 */
package com.gardanex.utils;

import android.graphics.Bitmap;

public class BitmapTransformer {

    private static final int MAX_SIDE = 1280;

    private BitmapTransformer() {
    }

    public static Bitmap transform(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longer;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
