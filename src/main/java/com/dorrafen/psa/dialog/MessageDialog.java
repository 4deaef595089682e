/*
 * Message dialog built in code: an optional centred title, a message, and a horizontal bar with
 * negative and positive buttons of equal weight. The title and both buttons start hidden. setTitle
 * shows the title only for non-empty text. Each button setter labels its button, makes it visible
 * and attaches a click handler that closes the dialog first and then runs the caller's listener,
 * which may be null. setTwoButtonLayout only makes both buttons visible, so a button shown that
 * way without its setter has no label or handler.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * 提示对话框：标题、消息和一到两个按钮。点按钮先执行监听，再关闭对话框。
 */
public class MessageDialog extends BaseDialog {

	private final TextView titleView;
	private final TextView messageView;
	private final LinearLayout buttonBar;
	private final Button negativeButton;
	private final Button positiveButton;

	public MessageDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.White));
		root.setMinimumWidth(dp(280));
		int pad = dp(16);

		titleView = new TextView(context);
		titleView.setTextColor(context.getResources().getColor(R.color.Black));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(pad, pad, pad, 0);
		// Hidden by default so a message-only dialog has no empty gap above the message; setTitle
		// with null or "" hides it again.
		titleView.setVisibility(View.GONE);
		root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		messageView = new TextView(context);
		messageView.setTextColor(context.getResources().getColor(R.color.Black));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		messageView.setPadding(pad, pad, pad, pad);
		root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		buttonBar = new LinearLayout(context);
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		negativeButton = new Button(context);
		negativeButton.setVisibility(View.GONE);
		buttonBar.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		positiveButton = new Button(context);
		positiveButton.setVisibility(View.GONE);
		// The negative button is added first, so it sits on the left; when only one button is
		// visible, it takes the whole bar.
		buttonBar.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		setContentView(root);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * The size is in sp, so it follows the user's font-scale setting, unlike the dp-based padding.
	 */
	public void setMessageTextSize(int sp) {
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		bind(negativeButton, text, listener);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		bind(positiveButton, text, listener);
	}

	/** 两个按钮并排显示（取消在左，确定在右） */
	public void setTwoButtonLayout() {
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		negativeButton.setVisibility(View.VISIBLE);
		positiveButton.setVisibility(View.VISIBLE);
	}

	private void bind(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the listener runs means the listener sees a closed dialog, and
				// a listener that throws still leaves it closed.
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
