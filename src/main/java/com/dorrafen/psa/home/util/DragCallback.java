package com.dorrafen.psa.home.util;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a dragged row moves over another row, and when a row is swiped away.
 */
public interface DragCallback {

	/**
	 * Return true only when the rows were actually swapped.
	 */
	boolean onItemMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

	void onItemSwipe(RecyclerView.ViewHolder viewHolder, int direction);
}
