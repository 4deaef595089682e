/*
 * Non-cancellable progress dialog built in code: a loading label above a horizontal progress bar
 * whose range defaults to 0–100. Callers may change the maximum, push progress values, and finish
 * with completeProgress, which fills the bar and closes the dialog.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * 首次加载公共数据时的进度条对话框。
 */
public class ProgressDialog extends BaseDialog {

	private final ProgressBar progressBar;

	public ProgressDialog(Context context) {
		super(context);
		// Neither the back key nor an outside touch closes it, so only completeProgress or an
		// explicit dismiss does.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.White));
		root.setPadding(dp(16), dp(16), dp(16), dp(16));
		root.setMinimumWidth(dp(260));
		TextView tip = new TextView(context);
		tip.setText(ResourceCache.getInstance(context).getLabel(R.string.loading));
		tip.setTextColor(context.getResources().getColor(R.color.Black));
		tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		root.addView(tip);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	/**
	 * Progress is measured against this maximum: with a max of 20, updateProgress(5) shows a bar
	 * that is a quarter full.
	 */
	public void setMaxProgress(int max) {
		progressBar.setMax(max);
	}

	public void updateProgress(int progress) {
		progressBar.setProgress(progress);
	}

	/** 加载完成：进度条走满并关闭 */
	public void completeProgress() {
		progressBar.setProgress(progressBar.getMax());
		dismiss();
	}
}
