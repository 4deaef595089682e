/*
 * Static helpers that ask the system input method service to show or hide the keyboard for a view;
 * a null view is ignored.
 */
package com.dorrafen.psa.activity.journal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class SoftInputUtils {

	public static void showSoftInput(Context context, View view) {
		if (view == null) {
			return;
		}
		// The view takes focus first, because the input method shows the keyboard only for the
		// view that holds focus.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void hideSoftInput(Context context, View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
