/*
 * A RecyclerView subclass with only the code and XML constructors. Any reordering comes from
 * outside the class.
 */
package com.dorrafen.psa.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 频道编辑页上方可拖动排序的列表（拖动由页面的 ItemTouchHelper 完成）。
 */
public class SwipeRecyclerView extends RecyclerView {

	public SwipeRecyclerView(Context context) {
		super(context);
	}

	public SwipeRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
