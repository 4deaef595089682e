/*
 * A titled message dialog whose views exist only after build(), so build() must come before
 * setTitle, setMessage or the button setters. Buttons start hidden and appear once a setter binds
 * them. show() resizes the window only when a positive width ratio was set.
 */
package com.dorrafen.psa.activity.filebrowser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * Small message dialog of the business-document screens: a title, a message and up to two
 * buttons; a button runs its listener and closes the dialog. build() makes the views, before the
 * setters are called.
 */
public class UploadTipDialog extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	/**
	 * 0 keeps the layout's width; show() resizes only when this is above 0.
	 */
	private float widthRatio = 0f;

	public UploadTipDialog(Context context) {
		super(context);
	}

	public UploadTipDialog build() {
		// The window feature is requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.upload_tip_dialog);
		titleView = (TextView) findViewById(R.id.upload_tip_title);
		messageView = (TextView) findViewById(R.id.upload_tip_message);
		positiveButton = (Button) findViewById(R.id.upload_tip_positive);
		negativeButton = (Button) findViewById(R.id.upload_tip_negative);
		// Both buttons start hidden, so a dialog that binds only one button shows only that one.
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
		return this;
	}

	@Override
	public void setTitle(CharSequence title) {
		// Overridden to write into the layout's title view; it relies on build() having set
		// titleView.
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}

	public void hideMessage() {
		messageView.setVisibility(View.GONE);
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
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the caller's listener runs, and a null listener
				// just closes it.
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
		if (widthRatio > 0 && getWindow() != null) {
			DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// For example, a 1080-pixel-wide screen with ratio 0.8 gives a width of 864 pixels;
			// the cast drops any fraction.
			params.width = (int) (metrics.widthPixels * widthRatio);
			getWindow().setAttributes(params);
		}
	}
}
