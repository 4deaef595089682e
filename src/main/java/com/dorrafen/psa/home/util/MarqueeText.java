package com.dorrafen.psa.home.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways without end (the main screen's update notice).
 */
public class MarqueeText extends TextView {

	public MarqueeText(Context context) {
		super(context);
		init();
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// The marquee needs a single line; -1 repeats it forever.
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		// The marquee runs only while the view is selected or focused; both are forced on here.
		setSelected(true);
	}

	/** The marquee runs only on a focused view: this one always counts as focused. */
	@Override
	public boolean isFocused() {
		return true;
	}
}
