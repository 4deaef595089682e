/*
 * A RecyclerView subclass with only the code and XML constructors. It adds no behaviour of its own
 * and can be declared in layouts by this class name.
 */
package com.dorrafen.psa.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 PullToRefreshLayout 里的 RecyclerView：到顶可下拉刷新，到底可上拉加载。
 */
public class PullableRecycleView extends RecyclerView {

	public PullableRecycleView(Context context) {
		super(context);
	}

	public PullableRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
