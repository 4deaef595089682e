package com.dorrafen.psa.activity.expenses;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the expense document and sign/seal detail screens: their tabs switch pages with
 * setCurrentItem and follow swipes through their OnPageChangeListener.
 */
public class MyViewPager extends ViewPager {

	/**
	 * Both constructors only pass through to ViewPager. The two-argument one is the one used when
	 * the pager is inflated from layout XML.
	 */
	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
