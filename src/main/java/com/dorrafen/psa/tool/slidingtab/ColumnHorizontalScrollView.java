/*
 * Horizontal tab strip that hides or shows two arrow views from its scroll position, rechecking on
 * every scroll and once after setParam.
 */
package com.dorrafen.psa.tool.slidingtab;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrolling row of channel tabs. After setParam it shows the left arrow while the row is scrolled
 * away from its start and the right arrow while more tabs lie beyond the right edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private View content;
	private View leftArrow;
	private View rightArrow;
	private int screenWidth;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setParam(Activity activity, int screenWidth, View content, View leftArrow, View rightArrow,
			View moreColumns, View columnLayout) {
		this.screenWidth = screenWidth;
		this.content = content;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		// Posted so widths are measured first; before layout getWidth is 0 and screenWidth stands
		// in.
		post(new Runnable() {
			@Override
			public void run() {
				updateArrows(getScrollX());
			}
		});
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrows(l);
	}

	private void updateArrows(int scrollX) {
		// Does nothing until setParam has given a content view.
		if (content == null) {
			return;
		}
		int visible = getWidth() > 0 ? getWidth() : screenWidth;
		// Example: content 1200 wide, visible 720: at scrollX 0 only the right arrow shows; at 480
		// only the left, since 480 + 720 is not below 1200.
		boolean overflow = content.getWidth() > visible;
		setVisible(leftArrow, overflow && scrollX > 0);
		setVisible(rightArrow, overflow && scrollX + visible < content.getWidth());
	}

	/**
	 * A null arrow is skipped.
	 */
	private static void setVisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
