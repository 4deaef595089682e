/*
 * Feeds the RecyclerView's touch events into a GestureDetector. It turns a single tap or a long
 * press into the ViewHolder under the finger. Subclasses implement the two abstract callbacks,
 * which run only when the touch lands on an item.
 */
package com.dorrafen.psa.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的触摸监听：把单击和长按换算成被点的 ViewHolder。
 */
public abstract class ItemTouchListener implements RecyclerView.OnItemTouchListener {

	private final RecyclerView recyclerView;
	private final GestureDetector gestureDetector;

	public ItemTouchListener(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// The detector uses the RecyclerView's context, so it is tied to that view for as long as
		// this listener exists.
		gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				RecyclerView.ViewHolder vh = holderAt(e);
				if (vh != null) {
					onItemClick(vh);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				RecyclerView.ViewHolder vh = holderAt(e);
				if (vh != null) {
					onItemLongClick(vh);
				}
			}
		});
	}

	private RecyclerView.ViewHolder holderAt(MotionEvent e) {
		// findChildViewUnder returns null over empty space, so taps between or after the items
		// call nothing.
		View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
		return child == null ? null : recyclerView.getChildViewHolder(child);
	}

	public abstract void onItemClick(RecyclerView.ViewHolder vh);

	public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

	/**
	 * Every event goes to the detector, but false is returned, so the RecyclerView keeps scrolling
	 * and its children still get their touches.
	 */
	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		gestureDetector.onTouchEvent(e);
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		gestureDetector.onTouchEvent(e);
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
