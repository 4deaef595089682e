/*
 * A ListView with nothing added; PullToRefreshLayout detects its top and bottom through the
 * standard canScrollVertically checks.
 */
package com.dorrafen.psa.widget.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 PullToRefreshLayout 里的 ListView：到顶可下拉刷新，到底可上拉加载。
 */
public class PullableListView extends ListView {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
