/*
 * Scroller whose every startScroll uses the duration from setDuration, 250 ms by default, instead
 * of the requested one.
 */
package com.dorrafen.psa.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 给 ViewPager 换上的 Scroller：翻页动画用 setDuration 设定的时长。
 */
public class AnimatedViewPagerScroller extends Scroller {

	private int duration = 250;

	public AnimatedViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * The caller's duration is dropped in favor of the field.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
