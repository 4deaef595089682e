/*
 * Draws a tab indicator: the view is filled with a background color, then a rectangle is placed by
 * tab index plus a fractional page offset, as wide as the value passed to setTargetStringLength.
 */
package com.dorrafen.psa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.tool.Logger;

/**
 * 滚动条
 */
public class ScllorTabView extends View{
	
	private String tag="ScllorTabView" ;
	public TextView leftTab;
	public TextView rightTab;
	private float tabWidth;
	private int screenWidth;
	public int tabNum=4;
	private float offset;
	private int tabIndex;
	private int targetWidth;
	
	
	public ScllorTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
   
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = createIndicatorPaint(canvas);
		drawIndicator(canvas, paint);
	}
	
	private Paint createIndicatorPaint(Canvas canvas) {
		Paint paint = new Paint() ;
		paint.setColor(getResources().getColor(R.color.global_orange));
		canvas.drawColor(getResources().getColor(R.color.gloable_bgColor));
		tabWidth = getScreenWidth();
		return paint;
	}
	
	public int getScreenWidth() {
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		return screenWidth;
	}
	private float lastOffset = 0;
	public void setOffset(int index, float off) {
		tabIndex = index;
		offset = off;
		// A zero offset that follows one between 0.7 and 0.9 is drawn as 0.986 instead; lastOffset
		// is cleared in either case.
		if(offset==0){
			if(lastOffset>0.7&&lastOffset<0.9){
				offset = 0.986f;
			}else if(lastOffset > 0.4 && lastOffset < 0.001388){
				offset = 0.001388f;
			}
			lastOffset = 0;
		}
		invalidate();
	}
	public void setTabNum(int num){
		tabNum = num;
	}
	public void setTargetStringLength(int length){
		targetWidth = length;
		invalidate();
	}
	private void drawIndicator(Canvas canvas, Paint paint) {
		// The slot width is the display width divided by tabNum, e.g. 1080 pixels, 4 tabs, index 1
		// and offset 0.5 give a left edge of 405.
		float left = tabWidth / tabNum * (offset + tabIndex) ;
		// targetWidth starts at 0, so the rectangle has no width until setTargetStringLength is
		// called.
		float right = left +  targetWidth  ;
		float top  = getPaddingTop() ;
		float bottom = getHeight()  - getPaddingBottom() ;
        canvas.drawRect(left, top, right, bottom, paint);
        lastOffset = offset;
        Logger.withTag(tag).log("left="+left+";top="+top+";right="+right+";bottom="+bottom+";mOffset="+offset);
	}
	
	

}
