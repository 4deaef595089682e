/*
 * Horizontal LinearLayout for an expense approval row. It inflates a layout holding a content
 * container and two buttons. Callers place the row's content with setContentView, which sizes it
 * to the screen width. The view's scroll position follows a Scroller in computeScroll.
 */
package com.dorrafen.psa.expense.slideViewUtil;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * 滑动View 审核Expense用
 * @Package com.dorrafen.psa.expense.slideViewUtil
 */
public class SlideView_Approve_Expense extends LinearLayout {

	private Context context;
	private Scroller scroller;
	private LinearLayout contentLayout;

	/**
	 * Given in dp; initView converts it to pixels, e.g. 120 dp at density 2.0 becomes 240 px.
	 */
	private int menuWidth = 120;

	private int scrollState = 0;
	
	LayoutParams contentParams;
	int screenWidth;

	public SlideView_Approve_Expense(Context context, AttributeSet attrs) {

		super(context, attrs);

		initView();

		// The content width comes from the screen, not from this view's measured size.
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		contentParams = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.FILL_PARENT);

	}

	/**
	 * Both constructors set contentParams to the screen width, so setContentView always
	 * has layout params for the child.
	 */
	public SlideView_Approve_Expense(Context context) {

		super(context);

		this.context = context;

		initView();
		
		// This constructor casts the context to Activity, so it must be given one.
		Display display =  ((Activity) context).getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);		
		screenWidth = dm.widthPixels;
		
		contentParams = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.FILL_PARENT);

	}

	private void initView() {

		this.context = getContext();

		scroller = new Scroller(context);

		// First set orientation to Horizontal

		setOrientation(LinearLayout.HORIZONTAL);

		// Inflate the content view

		View.inflate(context, R.layout.approve_privatelisting_delete_merge, this);

		contentLayout = (LinearLayout) findViewById(R.id.view_content11);
		
		menuWidth = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, menuWidth, getResources()
						.getDisplayMetrics()));

	}

	@Override
	public void computeScroll() {

		// While the scroller runs, each frame moves the view to the current offset and asks for
		// another frame.
		if (scroller.computeScrollOffset()) {

			scrollTo(scroller.getCurrX(), scroller.getCurrY());

			postInvalidate();

		}

	}

	public interface OnSlideListener {

	}

	public int getScrollStatus() {

		return scrollState;

	}

	/**
	 * Both buttons get the same text.
	 */
	public void setButtonText(CharSequence text) {

		((TextView) findViewById(R.id.delete1)).setText(text);
		((TextView) findViewById(R.id.delete2)).setText(text);
	}

	public void setContentView(View view) {

		
		// Each added view takes the screen-width params and is appended to the content container.
		view.setLayoutParams(contentParams);
		contentLayout.addView(view);

	}
	
	public void setOnSlideListener(OnSlideListener onSlideListener) {

	}

}
