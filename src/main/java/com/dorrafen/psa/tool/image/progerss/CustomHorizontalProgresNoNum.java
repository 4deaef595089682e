/*
 * Draws a horizontal progress bar as two filled rectangles, the reached part and the remaining
 * track, inside a rounded clip outline. Colours, bar heights and text size come from styled
 * attributes, which the overridable loadAttributes reads during construction. The round subclass
 * overrides that method to read more attributes, and it reuses the paint and colour fields.
 * onMeasure replaces the framework size with measureWidth and measureHeight, which subclasses can
 * also override.
 */
package com.dorrafen.psa.tool.image.progerss;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.dorrafen.psa.Styleables;

public class CustomHorizontalProgresNoNum extends ProgressBar {
    
    protected Paint paint = new Paint();
    
    /** 未达到进度时的颜色 */
    protected int trackColor;
    
    /** 达到进度时的颜色 */
    protected int progressColor;
    
    /** 进度高低 */
    private int progressHeight;
    
    /** 没有达到进度的线的高低 */
    private int trackHeight;
    
    protected int textColor;
    
    protected int textSize;
    
    /**
     * Eight values give an x and a y corner radius for each of the four corners, all 15 px;
     * addRoundRect uses them to round the clip outline.
     */
    protected float[] cornerRadii =  {15,15,15,15,15,15,15,15};

    protected Path clipPath;

    public CustomHorizontalProgresNoNum(Context context) {
        this(context, null);
    }
    
    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must run before the paint setup below, which copies the loaded text size and
        // colour.
        loadAttributes(attrs);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        clipPath = new Path();
    }
    
    protected void loadAttributes(AttributeSet attrs) {
        // Each get call reads one index of the styleable array and falls back to its default when
        // the attribute is unset; dimension defaults are converted from dp or sp so they scale
        // with the screen.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.CustomHorizontalProgresStyle);
        trackColor = typedArray.getColor(5, 0xFFD3D6DA);
        progressColor = typedArray.getColor(0, 0xFFFC00D1);
        progressHeight = (int) typedArray.getDimension(1,
            dpToPx(getContext(), 10));
        trackHeight = (int) typedArray.getDimension(6,
            dpToPx(getContext(), 10));
        textColor = typedArray.getColor(2, 0xFFD3D6DA);
        textSize = (int) typedArray.getDimension(4,
            spToPx(getContext(), 10));
        typedArray.getDimension(3, 10);
        typedArray.recycle();
    }
    
    /**
     * The result is truncated toward zero; at density 2.0, 10 dp gives 20 px.
     */
    public static int dpToPx(Context context, float dipValue) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
            context.getResources().getDisplayMetrics());
    }
    
    public static int spToPx(Context context, float spValue) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
            context.getResources().getDisplayMetrics());
    }
    
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // This moves the origin to the vertical centre, so the rectangles below reach up to half
        // their height on each side of it.
        canvas.translate(0, getHeight() / 2);
        
        // Float division: progress 30 of max 100 over a content width of 600 px gives a ratio of
        // 0.3 and a progressWidth of 180 px.
        float ratio = getProgress() * 1.0f / getMax();
        float progressWidth = ratio * (getWidth() - getPaddingLeft() - getPaddingRight());

        clipPath.reset();
        // The path is reset and reused on each draw; clipping to it rounds the corners of
        // everything drawn until restore.
        clipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop() - progressHeight / 2, getWidth() - getPaddingLeft() - getPaddingRight(), progressHeight / 2),cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        
        // 已达到进度的线的画笔颜色和高度
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressHeight);
        // The reached part runs from the left padding to progressWidth. The track after it is
        // drawn only while progressWidth is less than the content width, so a full bar shows only
        // the progress colour.
        canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop() - progressHeight / 2,(int) progressWidth, progressHeight / 2),0,0,paint);
        
        // 如果说当前进度还没达到完全进度时，继续画未递进度的线
        if (progressWidth < getWidth() - getPaddingLeft() - getPaddingRight()) {
            paint.setColor(trackColor);
            paint.setStrokeWidth(trackHeight);
            canvas.drawRoundRect(new RectF(progressWidth-15, getPaddingTop() - trackHeight / 2, getWidth() - getPaddingLeft() - getPaddingRight(), trackHeight / 2),0,0,paint);
        }
        
        
        
        // Restoring undoes the translation and the clip, so drawing after onDraw is not affected.
        canvas.restore();
    }
    

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }
    
    /**
     * EXACTLY takes the given size, AT_MOST uses 200 dp capped at the given size, and UNSPECIFIED
     * uses 200 dp.
     */
    protected int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = dpToPx(getContext(), 200);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }
    
    protected int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Height is the text line height or the thicker bar, whichever is larger, plus
            // vertical padding; text 13 px, bars 20 px and padding 4 and 4 give 28 px.
            result = (int) (paint.descent() - paint.ascent());
            result = Math.max(result, Math.max(progressHeight, trackHeight))
                    + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            } 
        }
        return result;
    }
    
}
