/*
 * Common dialog base. The one-argument constructor removes the window title, while the themed one
 * leaves window features to the theme. showDialog checks the activity behind this dialog's context
 * before showing the dialog passed in, and dp turns density-independent units into pixels.
 */
package com.dorrafen.psa.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 项目对话框的基类：无标题，showDialog 只在所属页面仍在时显示。
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public BaseDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/** 显示对话框；页面已关闭时不显示 */
	public void showDialog(Dialog dialog) {
		Context context = getContext();
		// Unwraps ContextWrapper layers until an Activity is reached; the self-check ends the loop
		// on a wrapper whose base is itself.
		while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
			Context base = ((android.content.ContextWrapper) context).getBaseContext();
			if (base == context) {
				break;
			}
			context = base;
		}
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		dialog.show();
	}

	protected int dp(float value) {
		// Adding 0.5f before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
		// + 0.5 = 5 px.
		return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}
}
