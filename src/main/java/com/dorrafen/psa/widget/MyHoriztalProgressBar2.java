/*
 * Draws a horizontal progress bar by compositing two bitmaps in an offscreen layer: a rounded
 * track drawn on each measure and a bar redrawn on each draw at a length proportional to progress.
 * onMeasure sizes both bitmaps to the measured width and the stroke height, so it must run before
 * onDraw. onDraw shifts to the padded, vertically centred strip and draws the bar with SRC_ATOP,
 * so the bar shows only where the track is opaque.
 */
package com.dorrafen.psa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.Styleables;

public class MyHoriztalProgressBar2 extends ProgressBar {
    /**
     * 默认进度条高度
     */
    private final int defaultStrokeWidth = dpToPx(10);
    /**
     * 进度条高度
     */
    private int strokeWidth;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 内容宽度
     */
    private int contentWidth;
    /**
     * 背景位图
     */
    private Bitmap backgroundBitmap;
    /**
     * 进度位图
     */
    private Bitmap progressBitmap;
    /**
     * 进度画布
     */
    private Canvas progressCanvas;


    public MyHoriztalProgressBar2(Context context) {
        this(context, null);
    }

    public MyHoriztalProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHoriztalProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MyHoriztalProgressBar2);
        // Attribute index 0 sets the stroke width, which is also the bitmap height; the default is
        // 10 dp, e.g. 30 pixels at density 3.
        strokeWidth = (int) typedArray.getDimension(0, defaultStrokeWidth);
        typedArray.getColor(2, -764219);
        typedArray.getColor(3, -3223858);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        // Round caps extend each line end by half the stroke width, and the track and bar lengths
        // below allow for this.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        backgroundBitmap = getDstPic();
        progressBitmap = Bitmap.createBitmap(getMeasuredWidth(), strokeWidth, Bitmap.Config.ARGB_8888);
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            // Wrap-content height is the padding plus twice the stroke, e.g. 60 pixels for a
            // 30-pixel stroke with no padding; an UNSPECIFIED spec yields 0.
            result = getPaddingTop() + getPaddingBottom() + strokeWidth * 2;
        }
        return result;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    private Bitmap drawProgress(float width) {
        // Cleared to transparent first so a longer bar from an earlier frame does not remain.
        progressBitmap.eraseColor(0);
        progressCanvas = new Canvas(progressBitmap);
        paint.setColor(getResources().getColor(R.color.white));
        // Compares raw progress with 50 whatever the maximum is; above it the line is shortened by
        // half a stroke, e.g. 600 becomes 585 for a 30-pixel stroke.
        if (getProgress() <= 50) {
            progressCanvas.drawLine(0, strokeWidth / 2, width,
                    strokeWidth / 2, paint);
        } else {
            progressCanvas.drawLine(0, strokeWidth / 2, width - strokeWidth / 2,
                    strokeWidth / 2, paint);
        }
        return progressBitmap;
    }

    float progressPx;

    /**
     * 绘制背景位图
     *
     * @return
     */
    private Bitmap getDstPic() {
        Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), strokeWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(getResources().getColor(R.color.greay_lightgray));
        // Starts and ends one stroke inside the content so the round caps stay within the bitmap.
        canvas.drawLine(strokeWidth, strokeWidth / 2, contentWidth
                - strokeWidth, strokeWidth / 2, paint);
        return bitmap;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The division is done in ints, so it truncates.
        progressPx = contentWidth * getProgress() / getMax();
        // Uses the length just computed, e.g. contentWidth 900, progress 33 and max 100 give 297
        // pixels.
        progressBitmap = drawProgress(progressPx);
        // The offscreen layer makes SRC_ATOP combine the bar with the track bitmap only, not with
        // what lies behind the view.
        int sc = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint, Canvas.ALL_SAVE_FLAG);
        // The vertical offset centres the strip, e.g. a height of 60 with a 30-pixel stroke moves
        // down 15.
        canvas.translate(getPaddingLeft(), (getMeasuredHeight() - strokeWidth) / 2);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(progressBitmap, 0, 0, paint);
        // Cleared so later drawLine calls with the shared paint draw normally.
        paint.setXfermode(null);
        canvas.restoreToCount(sc);
    }
}
