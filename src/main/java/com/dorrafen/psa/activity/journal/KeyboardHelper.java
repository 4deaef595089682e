package com.dorrafen.psa.activity.journal;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether the soft keyboard is up over a view's window and how tall it is; the last height
 * seen is kept for when the keyboard is down.
 */
public class KeyboardHelper {
	private int lastKeyboardHeight;


	/** The keyboard height: the part of the window's root that the visible frame leaves out. */
	public int getKeyboardHeight(View view) {
		if (view == null) {
			return lastKeyboardHeight;
		}
		View root = view.getRootView();
		Rect frame = new Rect();
		root.getWindowVisibleDisplayFrame(frame);
		// Root height minus the visible frame's bottom. A 1920 px root with the frame ending at
		// 1100 gives 820.
		int height = root.getHeight() - frame.bottom;
		// Only a positive height replaces the kept one. With the keyboard down, the last height
		// seen is returned, which is 0 until one has been seen.
		if (height > 0) {
			lastKeyboardHeight = height;
		}
		return lastKeyboardHeight;
	}

	/** Whether the keyboard is up: the visible frame leaves out a part of the window's root. */
	public boolean isSoftInputShown(View view) {
		if (view == null) {
			return false;
		}
		View root = view.getRootView();
		Rect frame = new Rect();
		root.getWindowVisibleDisplayFrame(frame);
		return root.getHeight() - frame.bottom > 0;
	}
}
