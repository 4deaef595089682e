/*
 * Shows one image as a center-cropped bitmap clipped to a rounded rectangle inside the view's
 * padding. Every setImage call goes through setDrawable, which converts the drawable to a bitmap
 * and records its size, then calls setBitmap, which invalidates only on change. onDraw then builds
 * a BitmapShader whose matrix scales and centers the bitmap, using the padded size that
 * onSizeChanged stores. The corner radius defaults to 6dp and can be overridden from the layout
 * attributes.
 */
package com.dorrafen.psa.tool.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorrafen.psa.Styleables;

/**
 * 圆角图片显示
 */
public class SquareAvatarImageView extends ImageView {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private BitmapShader shader;
    private RectF rect = new RectF();
    private Paint paint = new Paint();
    private float bitmapWidth, bitmapHeight;
    private float viewWidth, viewHeight;
    /**
     * -1 marks the radius as unset. The constructors call readAttributes before initPaint, so an
     * XML value is kept and initPaint only applies the 6dp default when no value was read.
     */
    private int cornerRadius = -1; // actual dp = 6.0

    public SquareAvatarImageView(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (cornerRadius < 0) {
            cornerRadius = dpToPx(getContext(), 6.0f);
        }
    }

    /**
     * Compares by reference, so setting the same Bitmap again does not redraw, and a null input
     * clears and redraws only when a bitmap was being shown.
     */
    private void setBitmap(Bitmap bm) {
        if (null == bm) {
            if (bitmap != null) {
                bitmap = null;

                invalidate();
            }
            return;
        }

        if (bm != bitmap) {
            bitmap = bm;

            invalidate();
        }
    }

    /**
     * super.onDraw is not called, so only the rounded bitmap is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            drawBitmap(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        // Stores the padded content size and rect. Example: a width of 100 with 10px padding on
        // each side gives viewWidth 80 and a rect from 10 to 90.
        viewWidth = width - getPaddingLeft() - getPaddingRight();
        viewHeight = height - getPaddingTop() - getPaddingBottom();

        rect.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height
                - getPaddingBottom());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Wraps the bitmap so it follows the same path as drawables and its size is recorded in
        // toBitmap.
        setDrawable(new BitmapDrawable(bm));
    }

    public void setDrawable(Drawable drawable) {
        setBitmap(toBitmap(drawable));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // API 21 and later use Context.getDrawable; older versions fall back to
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            setDrawable(getContext().getDrawable(resId));
        } else {
            setDrawable(getContext().getResources().getDrawable(resId));
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.AvatarImageView);

        if (a == null) {
            return;
        }

        int count = a.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = a.getIndex(i);

            switch (attr) {
                // Index 2 of the styleable is read as the corner radius in pixels, with 6dp as the
                // fallback; every other index is ignored.
                case 2:
                    cornerRadius = a.getDimensionPixelSize(attr,
                            dpToPx(getContext(), 6.0f));
                    break;

                default:
                    break;
            }
        }

        // The TypedArray must be recycled after use.
        a.recycle();
    }

    public SquareAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * Stores the source size in bitmapWidth and bitmapHeight as a side effect; null input or a
     * failure returns null, which setBitmap treats as clearing the image.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            if (bm != null) {
                bitmapWidth = (float) bm.getWidth();
                bitmapHeight = (float) bm.getHeight();
            }

            return bm;
        }

        try {
            Bitmap bitmap;

            // A ColorDrawable has no intrinsic size, so it is painted into a 1x1 bitmap, which the
            // shader then scales up to fill the view.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                // A non-positive intrinsic size makes createBitmap throw; the catch below then
                // returns null and the image is cleared.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmapWidth = (float) canvas.getWidth();
            bitmapHeight = (float) canvas.getHeight();

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public SquareAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initPaint();
    }

    private void drawBitmap(Canvas canvas) {
        if (null == bitmap) {
            return;
        }

        drawRoundBitmap(canvas, bitmap, true);
    }

    /**
     * fill is always true from drawBitmap, so the bitmap is always scaled to cover the rect.
     */
    private void drawRoundBitmap(Canvas canvas, Bitmap bitmap, boolean fill) {
        updateShader(bitmap, fill);
        paint.setShader(shader);
        canvas.drawRoundRect(rect, (float) cornerRadius, (float) cornerRadius,
                paint);
    }

    private void updateShader(Bitmap bitmap, boolean fill) {
        // A new shader is built on every draw so that it reflects the current bitmap and view
        // size.
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        matrix.reset();

        if (fill) {
            float change, distance;

            // Compares aspect ratios without dividing. When the view is relatively taller, the
            // bitmap is scaled to the view height and its sides are cropped evenly. Example: view
            // 100x200 and bitmap 200x200 give 40000 > 20000, scale 1, distance (200-100)/2 = 50,
            // so the shader shifts left by 50 plus the left padding.
            if (viewHeight * bitmapWidth > bitmapHeight * viewWidth) {
                float scale = viewHeight / bitmapHeight;
                matrix.setScale(scale, scale);

                distance = (scale * bitmapWidth - viewWidth) / 2;
                change = -distance;
                matrix.postTranslate(change + getPaddingLeft(), 0 + getPaddingTop());
            } else {
                // Otherwise the bitmap is scaled to the view width, and the excess height is split
                // so the image is centered vertically.
                float scale = viewWidth / bitmapWidth;
                matrix.setScale(scale, scale);

                distance = (scale * bitmapHeight - viewHeight) / 2;
                change = -distance;
                matrix.postTranslate(0 + getPaddingLeft(), change + getPaddingTop());
            }
        }

        shader.setLocalMatrix(matrix);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 6dp at density 2.75
        // gives 16.5 + 0.5 = 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
