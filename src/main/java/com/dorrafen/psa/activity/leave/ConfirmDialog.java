package com.dorrafen.psa.activity.leave;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.psa.dialog.BaseDialog;

/**
 * A question with a title, a message and up to two buttons ("yes"/"no"). Each button closes the
 * dialog and then runs its listener; a button with no text set stays hidden.
 */
public class ConfirmDialog extends BaseDialog {

	private final TextView titleView;
	private final TextView messageView;
	private final Button positiveButton;
	private final Button negativeButton;
	/**
	 * The default is 80% of the screen width. It is applied in show(), so change it before
	 * showing.
	 */
	private float widthRatio = 0.8f;

	public ConfirmDialog(Context context) {
		super(context);
		// The same padding value is used for the dialog edges and above and below the message.
		int pad = dp(16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(17);
		titleView.setGravity(Gravity.CENTER);
		root.addView(titleView);
		messageView = new TextView(context);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(0, pad, 0, pad);
		root.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		negativeButton = new Button(context);
		negativeButton.setVisibility(View.GONE);
		positiveButton = new Button(context);
		positiveButton.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		// The negative button is added first, so it sits left of the positive one. Weight 1 on
		// each splits the row evenly when both are shown.
		buttons.addView(negativeButton, lp);
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	/** The view is built in the constructor; kept for the callers' set-up order. */
	public ConfirmDialog build() {
		return this;
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/** Dims what lies behind the dialog (0 none, 1 black). */
	public void setDimAmount(float amount) {
		Window window = getWindow();
		if (window != null) {
			// The dim amount takes effect only with FLAG_DIM_BEHIND set, so the flag is added here
			// too.
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.setDimAmount(amount);
		}
	}

	/** Width of the dialog as a share of the screen width. */
	public void setWidthRatio(float ratio) {
		widthRatio = ratio;
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		bind(positiveButton, text, listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		bind(negativeButton, text, listener);
	}

	private void bind(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, so the dialog closes even when the listener is null.
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		Window window = getWindow();
		if (window != null) {
			// Set after super.show() so this width replaces the size the window got on showing.
			// For example, 0.8 of a 1080 px screen gives 864 px.
			int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
			window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}
}
