package com.dorrafen.psa.activity.taskmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its cells, for the photos of a trend inside a scrolling list.
 */
public class PhotoShowGridView extends GridView {

	public PhotoShowGridView(Context context) {
		super(context);
	}

	public PhotoShowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoShowGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
		// bits carry the mode. With AT_MOST at that size the grid measures all its rows and never
		// scrolls inside the outer list.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
