package com.dorrafen.psa.home.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets the rows of a list be reordered by dragging (started by startDrag, on a long press), up
 * and down; each move is reported to the DragCallback.
 */
public class DragHelper extends ItemTouchHelper {

	public DragHelper(final DragCallback callback) {
		super(new ItemTouchHelper.Callback() {
			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				// Swipe directions are 0, so rows can be dragged up and down but never swiped.
				return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
			}

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				return callback.onItemMove(recyclerView, viewHolder, target);
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
				callback.onItemSwipe(viewHolder, direction);
			}

			@Override
			public boolean isLongPressDragEnabled() {
				// Off so a long press does not start a drag by itself; startDrag does.
				return false;
			}
		});
	}
}
