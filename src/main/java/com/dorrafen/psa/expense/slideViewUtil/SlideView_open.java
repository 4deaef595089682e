/*
 * A list row that slides left to reveal a menu area behind its content. Each constructor inflates
 * the layout into the row, sizes the content to the screen width and converts the 120 dp menu
 * width to pixels. The owner must pass touch events to handleTouchEvent, which drags the row
 * within [0, menuWidth] on move and snaps it open or shut with a Scroller on release.
 * computeScroll drives the animation frames, and OnSlideListener hears each state change.
 */
package com.dorrafen.psa.expense.slideViewUtil;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

public class SlideView_open extends LinearLayout {
	//弹性滑动
    private Scroller scroller;
	private OnSlideListener listener;
	
	//获取手机屏幕宽度
	LinearLayout.LayoutParams contentParams;
	/**
	 * Content is as wide as the screen, so the menu sits off-screen to the right until scrolled
	 * in.
	 */
	int screenWidth;
	
    /**
     * Starts in dp and becomes pixels in initView, 240 px at density 2; initView runs once per
     * constructor, so it is converted once.
     */
    private int menuWidth = 120;
    private LinearLayout contentLayout;
    private int lastX = 0;
    private int lastY = 0;
    private Context context;
    
    //滑动状态
    private int scrollStatus = 0;

    
    public interface OnSlideListener {
        /**
		 * 0：松开后收起   1：按下或拖回原位   2：松开后拉出
		 */
        public void onSlide(View view, int status);
    }
    
    /**
     * Needs an Activity context to read the window's display size.
     */
    public SlideView_open(Context context) {
        super(context);
        this.context = context;
        initView();
        Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		contentParams = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
    }

    /**
     * This constructor takes the screen width from the resources' display metrics for contentParams.
     */
    public SlideView_open(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        contentParams = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
    }
    
    private void initView() {
    	  // Sets the field from the view itself, which the AttributeSet constructor otherwise
    	  // never does.
    	  context = getContext();
          scroller = new Scroller(context);
          //HORIZONTAL,从左往右水平展示,VERTICAL, 从上往下垂直
          setOrientation(LinearLayout.HORIZONTAL);
          //扩展布局
          View.inflate(context, R.layout.privatelisting_delete_merge, this);
          contentLayout = (LinearLayout) findViewById(R.id.view_content);        
          menuWidth = Math.round(TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP, menuWidth, getResources()
                          .getDisplayMetrics()));
    }
    
    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current offset and asks for another until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
    
    //获取手指离开屏幕时滑动view所处的状态
    public int getScrollStatus(){
    	return scrollStatus;
    }

    /**
     * Gives the same text to five TextViews of the inflated layout; each id must exist there.
     */
    public void setButtonText(CharSequence text) {
        ((TextView) findViewById(R.id.delete)).setText(text);
        ((TextView) findViewById(R.id.tv_news_expense_submit)).setText(text);
        ((TextView) findViewById(R.id.expense_news_unbitmit)).setText(text);
        ((TextView) findViewById(R.id.expense_news_unbitmit1)).setText(text);
        ((TextView) findViewById(R.id.expense_news_zhibitmit)).setText(text);
    }

    /**
	 * 设置内容view
	 * @param view
	 */

    public void setContentView(View view){
        view.setLayoutParams(contentParams);
        contentLayout.addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        listener = onSlideListener;
    }
    
	/**
	 * Set on press and read on release to tell swipe direction; a press exactly at x or y 0 skips
	 * the direction update.
	 */
	int downX = 0;
    int downY = 0;
    int upX = 0;
    
    public void handleTouchEvent(MotionEvent event){
    	int x = (int) event.getX();
    	int y = (int) event.getY();
    	int scrollX = getScrollX();
    		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new press stops a running snap so the drag starts from the row's current
				// position.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
	            scrollStatus = 0;
	            if (listener != null  ) {
                    listener.onSlide(SlideView_open.this, 1);
                }
	            downX = x;
	            downY = y;
	            break;
				
			case MotionEvent.ACTION_UP:
				int newScrollX = 0;
				// Release snaps open only past three quarters of the menu: with menuWidth 240 px,
				// a scrollX above 180 opens and 180 or less closes.
				if (scrollX - menuWidth * 0.75 > 0) {
					newScrollX = menuWidth;
				}
				
	            smoothScrollTo(newScrollX, 0);
	            upX = x;
	            Log.i("SlideView", "滑动参值 x1="+downX+"; x2="+upX);
	            // A move over 8 px sets scrollStatus to -1 for left or 1 for right, but ending
	            // closed always forces it to 0.
	            if(downX!=0 && downY!=0){
	            	if(downX-upX> 8){
	            		scrollStatus=-1;
	            		Log.i("SlideView", "------------------>向左滑动");
	            	}
	            	if(upX-downX> 8){
	            		scrollStatus=1;
	            		Log.i("SlideView", "------------------>向右滑动");
	            	}
	            	if(newScrollX==0){
	            		scrollStatus=0;
	            		Log.i("SlideView", "------------------>向右滑动");
	            	}
	            }
	            if (listener != null  ) {
	                    if (newScrollX != 0) {
	                        listener.onSlide(SlideView_open.this, 2);
	                    } else {
	                        listener.onSlide(SlideView_open.this, 0);
	                    }
	            }
	            break;
				
			case MotionEvent.ACTION_MOVE:
				int deltaX = x - lastX;
				int deltaY = y - lastY;
				//只处理以横向为主的拖动
				if (Math.abs(deltaX) >= Math.abs(deltaY) * 2) {
		            // Only mostly horizontal moves get here, where |deltaX| is at least twice
		            // |deltaY|: deltaX -10 with deltaY 4 passes, since 10 ≥ 8.
		            if (deltaX != 0){
		            		// A finger moving left gives a negative deltaX, raising scrollX and
		            		// revealing more menu; the result is clamped to [0, menuWidth].
		            		int newScrollx = scrollX - deltaX;
		            		if (newScrollx < 0) {
		            			newScrollx = 0;
		            	} else if (newScrollx > menuWidth) {
		            		newScrollx = menuWidth;
		            	}
		            	scrollTo(newScrollx, 0);
		            	//拖回原位时，button部分隐藏
		     			if(newScrollx==0){
		     				scrollStatus=0;
		     				Log.i("SlideView", "-ACTION_MOVE---------------->向右滑动");
		     				if (listener != null  ) {
		                    	listener.onSlide(SlideView_open.this, 1);
		                	}
		     			}
		  			}
				}
	            break;	  
		}
		// Stored after every event, including the press, so the first move measures from the press
		// point.
		lastX = x;
		lastY = y;
		
	}

    
    private void smoothScrollTo(int destX, int destY) {
        // 缓慢滚动到指定位置
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // Duration is 3 ms per pixel: snapping from 200 to 240 takes 120 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }
}
