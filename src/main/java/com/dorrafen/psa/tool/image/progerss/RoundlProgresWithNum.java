/*
 * Draws progress as a ring instead of a bar: a full track circle, a progress arc over it, and an
 * optional centred percentage. It reuses the parent's paint, colours and text size, and reads its
 * own attributes by overriding loadAttributes. It measures itself as a square whose side also
 * limits the ring radius. The parent's bar is never drawn, because onDraw does not call
 * super.onDraw.
 */
package com.dorrafen.psa.tool.image.progerss;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorrafen.psa.Styleables;

public class RoundlProgresWithNum extends CustomHorizontalProgresNoNum {
    
    /** 半径 */
    private int radius;
    
    private int trackStrokeWidth;
    
    private int progressStrokeWidth;
    
    /** 圆弧起始位置 */
    private int startAngle;
    
    /** 圆弧扫过的角度 */
    private int sweepAngle;
    
    /** 是否显示中间的进度 */
    private boolean showText;
    
    private RectF arcBounds;


    public RoundlProgresWithNum(Context context) {
        this(context, null);
    }
    
    public RoundlProgresWithNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RoundlProgresWithNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(textSize);
        paint.setColor(textColor);

    }
    
    @Override
    protected void loadAttributes(AttributeSet attrs) {
        // The parent read runs first, so the shared colours and text size are set before the
        // circle attributes are read from their own styleable array.
        super.loadAttributes(attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.CustomCircleProgresStyle);
        radius = (int) typedArray.getDimension(0, dpToPx(getContext(), 50));
        trackStrokeWidth = (int) typedArray.getDimension(4, dpToPx(getContext(), 2));
        progressStrokeWidth = (int) typedArray.getDimension(2, dpToPx(getContext(), 5));
        startAngle = typedArray.getInteger(5, 0);
        sweepAngle = typedArray.getInteger(3, 360);
        showText = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    @Override
    protected int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // An exact width is still capped at the diameter, radius times two.
            result = Math.min(size, radius * 2);
        } else {
            result = dpToPx(getContext(), radius * 2);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }
    
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        canvas.save();
        // All drawing below uses coordinates relative to the view centre.
        canvas.translate(centerX, centerY);
        
        // 画默认的圆环
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackStrokeWidth);
        // The ring is drawn half a stroke inside radius, so the stroke stays within the view.
        int ringRadius = radius - progressStrokeWidth / 2;
        canvas.drawCircle(0, 0, ringRadius, paint);
        
        // 画进度
        paint.setColor(progressColor);

        paint.setStrokeWidth(progressStrokeWidth);
        // The angle is in whole degrees and truncated; progress 25 of max 100 gives 90.
        int progressAngle = (int) (1.0f * getProgress() / getMax() * 360);
        // This is the upper limit for the arc sweep. Start 0 and sweep 360 give 360; start 90 and
        // sweep 180 give 270, so any progress past that is drawn as a 270° arc.
        int latestAngle = Math.abs(startAngle) + Math.abs(sweepAngle);
        
        if (progressAngle <= latestAngle) {
            // The bounds are built on the first draw from the ring radius at that time, and later
            // draws reuse them.
            if (arcBounds == null) {
                arcBounds = new RectF(-ringRadius, -ringRadius, ringRadius, ringRadius);
            }
            canvas.drawArc(arcBounds, startAngle, progressAngle, false, paint);
        } else {
            if (arcBounds == null) {
                arcBounds = new RectF(-ringRadius, -ringRadius, ringRadius, ringRadius);
            }
            canvas.drawArc(arcBounds, startAngle, latestAngle, false, paint);
        }
        
        // 画出进度百分比
        if (showText) {
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            // Text needs FILL; the STROKE set at the top of onDraw restores the ring style on the
            // next draw.
            paint.setStyle(Paint.Style.FILL);
            String progressText = getProgress() + "%";
            Rect progressTextBounds = new Rect();
            paint.getTextBounds(progressText, 0, progressText.length(), progressTextBounds);
            // Shifting left by half the text width and using half its height as the baseline
            // centres the label on the origin.
            canvas.drawText(progressText, 0 - progressTextBounds.width() / 2
                    , progressTextBounds.height() / 2 + 0, paint);
        }
        canvas.restore();
    }
    
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure already calls the overridden measureWidth and measureHeight; the lines
        // below replace its result with a square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The side is the smaller of the measured width and height, and the radius shrinks to fit
        // it; 300 by 200 gives a 200 px square and a radius of at most 100.
        int size = Math.min(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        if (radius > size / 2) {
            radius = size / 2;
        }
        setMeasuredDimension(size, size);
    }
    
    @Override
    protected int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Without an exact height, the height is the diameter plus vertical padding.
            result = radius * 2 + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            } 
        }
        return result;
    }
    
}
