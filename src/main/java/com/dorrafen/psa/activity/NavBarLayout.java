/*
 * Builds the whole bar in code as a blue RelativeLayout at least 48dp high. It holds a left icon,
 * a centred single-line title and a right-aligned horizontal group with, from left to right, the
 * more button, an image button and a text button. Every control except the title starts hidden.
 * Each setter that takes a resource id shows its control only for a non-zero id, and on 0 hides it
 * and drops its listener. Labels from string resources are looked up through ResourceCache rather
 * than the context.
 */
package com.dorrafen.psa.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * 标题栏：左边返回/主页图标，中间标题，右边文字按钮和图片按钮。
 * BaseActivity 把它交给每个页面的 initTitle 去设置。
 */
public class NavBarLayout extends RelativeLayout {

	private final ImageView homeView;
	private final TextView titleView;
	private final TextView doneTextView;
	private final ImageView doneImageView;
	/**
	 * Gets the bar_more image and no click listener in this class; only setNavBarRightBtn3Visible
	 * and hideRightButton change it.
	 */
	private final ImageView rightBtn3;

	public NavBarLayout(Context context) {
		this(context, null);
	}

	public NavBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes are in dp, so every child gets the same 48dp height and 12dp side padding on any
		// screen density.
		int barHeight = dp(48);
		int padding = dp(12);
		setMinimumHeight(barHeight);
		setBackgroundColor(getResources().getColor(R.color.q_blue));

		homeView = new ImageView(context);
		homeView.setPadding(padding, 0, padding, 0);
		homeView.setVisibility(GONE);
		LayoutParams homeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
		homeLp.addRule(ALIGN_PARENT_LEFT);
		homeLp.addRule(CENTER_VERTICAL);
		addView(homeView, homeLp);

		// Children are added as rightBtn3, doneImageView, doneTextView, so the text button sits at
		// the far right; GONE buttons take no space.
		LinearLayout right = new LinearLayout(context);
		right.setOrientation(LinearLayout.HORIZONTAL);
		right.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
		rightLp.addRule(ALIGN_PARENT_RIGHT);
		rightLp.addRule(CENTER_VERTICAL);
		addView(right, rightLp);

		rightBtn3 = new ImageView(context);
		rightBtn3.setImageResource(R.drawable.bar_more);
		rightBtn3.setPadding(padding, 0, padding, 0);
		rightBtn3.setVisibility(GONE);
		right.addView(rightBtn3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));

		doneImageView = new ImageView(context);
		doneImageView.setPadding(padding, 0, padding, 0);
		doneImageView.setVisibility(GONE);
		right.addView(doneImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));

		doneTextView = new TextView(context);
		doneTextView.setTextColor(getResources().getColor(R.color.White));
		doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		doneTextView.setGravity(Gravity.CENTER);
		doneTextView.setPadding(padding, 0, padding, 0);
		doneTextView.setVisibility(GONE);
		right.addView(doneTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));

		titleView = new TextView(context);
		titleView.setTextColor(getResources().getColor(R.color.White));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
		titleLp.addRule(CENTER_IN_PARENT);
		// Reserves 64dp at each side for the icons; a title too long for the rest is cut with an
		// ellipsis.
		titleLp.leftMargin = dp(64);
		titleLp.rightMargin = dp(64);
		addView(titleView, titleLp);
	}

	private int dp(float value) {
		// Rounds to the nearest pixel: at density 1.33, dp(12) is 15.96 + 0.5 = 16.46, which
		// becomes 16.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private String label(int resId) {
		return ResourceCache.getInstance(getContext()).getLabel(resId);
	}

	/** 标题（字符串资源，经 ResourceCache 取服务端文字） */
	public void setTitle(int resId) {
		// An id of 0 clears the title instead of looking up an invalid resource.
		titleView.setText(resId == 0 ? "" : label(resId));
	}

	public void setTitle(String title) {
		titleView.setText(title == null ? "" : title);
	}

	/** 审批单据的标题：内容较长，缩小字号，中间省略 */
	public void setApproveTitle(String title) {
		// These changes stay on this bar: later setTitle calls keep the 15sp size and the middle
		// ellipsis.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		setTitle(title);
	}

	/** 左边显示返回图标，点击关闭页面 */
	public void setHomeAsUp(final Activity activity) {
		// Closes the given activity directly, with no step in between; setHomeAsUp2 lets the
		// caller decide instead.
		setHomeIcon(R.drawable.return_arrow_nor_new, new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/** 左边显示返回图标，点击由调用方处理（例如先保存再关闭） */
	public void setHomeAsUp2(Activity activity, OnClickListener listener) {
		setHomeIcon(R.drawable.return_arrow_nor_new, listener);
	}

	/** 左边图标；resId 为 0 时隐藏 */
	public void setHomeIcon(int resId, OnClickListener listener) {
		if (resId == 0) {
			homeView.setVisibility(GONE);
			homeView.setOnClickListener(null);
			return;
		}
		homeView.setImageResource(resId);
		homeView.setOnClickListener(listener);
		homeView.setVisibility(VISIBLE);
	}

	/** 右边文字按钮；resId 为 0 时隐藏 */
	public void setDoneTextView(int resId, OnClickListener listener) {
		if (resId == 0) {
			doneTextView.setVisibility(GONE);
			doneTextView.setOnClickListener(null);
			return;
		}
		showDoneText(label(resId), listener);
	}

	/** 右边文字按钮，文字带计数，如 "确定(3)"；resId 为 0 时隐藏 */
	public void setCountDoneTextView(int resId, String text, OnClickListener listener) {
		if (resId == 0) {
			// Going through setDoneTextView(0, null) hides the text button and clears its listener
			// in the same way.
			setDoneTextView(0, null);
			return;
		}
		// Non-empty text wins and is shown as given; null or "" falls back to the label of resId.
		showDoneText(TextUtils.isEmpty(text) ? label(resId) : text, listener);
	}

	/** 右边文字按钮，showDrawable 为 true 时文字右边带更多图标 */
	public void setTextDrawableRight(boolean showDrawable, int resId, OnClickListener listener) {
		setDoneTextView(resId, listener);
		// Runs after setDoneTextView, so with resId 0 the button is hidden but the drawable is
		// still set or cleared; the icon takes the right slot of the compound drawables.
		doneTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, showDrawable ? R.drawable.bar_more : 0, 0);
	}

	private void showDoneText(String text, OnClickListener listener) {
		doneTextView.setText(text);
		doneTextView.setOnClickListener(listener);
		doneTextView.setVisibility(VISIBLE);
	}

	/** 右边图片按钮；resId 为 0 时隐藏 */
	public void setDoneImageView(int resId, OnClickListener listener) {
		if (resId == 0) {
			doneImageView.setVisibility(GONE);
			doneImageView.setOnClickListener(null);
			return;
		}
		doneImageView.setImageResource(resId);
		doneImageView.setOnClickListener(listener);
		doneImageView.setVisibility(VISIBLE);
	}

	/** 显示右边第三个按钮 */
	public void setNavBarRightBtn3Visible() {
		rightBtn3.setVisibility(VISIBLE);
	}

	/** 隐藏右边的全部按钮 */
	public void hideRightButton() {
		// The left icon and the title keep their state.
		doneTextView.setVisibility(GONE);
		doneImageView.setVisibility(GONE);
		rightBtn3.setVisibility(GONE);
	}

	/** 隐藏整个标题栏 */
	public void hide() {
		// GONE, so the bar also gives up its height in the layout.
		setVisibility(GONE);
	}
}
