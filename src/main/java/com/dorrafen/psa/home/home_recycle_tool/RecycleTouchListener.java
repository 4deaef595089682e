package com.dorrafen.psa.home.home_recycle_tool;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells which row of a list was tapped or long-pressed.
 */
public abstract class RecycleTouchListener implements RecyclerView.OnItemTouchListener {

	private final RecyclerView recyclerView;
	private final GestureDetector detector;

	public RecycleTouchListener(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		this.detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				RecyclerView.ViewHolder vh = holderAt(e);
				if (vh != null) {
					onClick(vh);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				RecyclerView.ViewHolder vh = holderAt(e);
				if (vh != null) {
					RecycleTouchListener.this.onLongPress(vh);
				}
			}
		});
	}

	private RecyclerView.ViewHolder holderAt(MotionEvent e) {
		View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
		return child == null ? null : recyclerView.getChildViewHolder(child);
	}

	public abstract void onLongPress(RecyclerView.ViewHolder vh);

	public abstract void onClick(RecyclerView.ViewHolder vh);

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		detector.onTouchEvent(e);
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		detector.onTouchEvent(e);
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
