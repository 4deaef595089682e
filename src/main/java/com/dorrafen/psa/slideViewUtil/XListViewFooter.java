/*
 * A footer view that shows one centred hint line and maps the three state constants to hint
 * strings. The noMore flag overrides the states: after showNoMore, setState changes nothing until
 * showLoadMore clears it. The hint view's bottom margin holds the distance the list has been
 * pulled up, and getBottomMargin reads it back.
 */
package com.dorrafen.psa.slideViewUtil;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * 列表底部“加载更多”：状态 0 普通（上拉加载更多），1 松开即可加载，2 正在加载。
 * 底边距随手指上拉变大，列表据此判断是否松手加载。
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;

	private final TextView hintView;
	/**
	 * While true, setState is ignored so the no-more text stays; only showLoadMore clears it.
	 */
	private boolean noMore;

	public XListViewFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		hintView.setTextColor(getResources().getColor(R.color.greay));
		// Converts 12 dp to pixels, e.g. density 2.0 gives 24 px above and below the text.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		hintView.setPadding(0, pad, 0, pad);
		addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Sets the first hint right away, so the footer never shows blank text.
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		// Keeps the no-more text when the list reports pull or loading states after the last page.
		if (noMore) {
			return;
		}
		switch (state) {
			case STATE_READY:
				hintView.setText(R.string.uib1_release_to_load);
				break;
			case STATE_LOADING:
				hintView.setText(R.string.uib1_loading_more);
				break;
			// STATE_NORMAL and any unknown value both show the pull-up hint.
			default:
				hintView.setText(R.string.uib1_pull_to_load);
				break;
		}
	}

	public void setBottomMargin(int height) {
		// A negative height leaves the margin as it was, so the stored pull distance never goes
		// below 0.
		if (height < 0) {
			return;
		}
		// The margin lives on the LinearLayout params given to the hint view in the constructor,
		// so the cast holds.
		LayoutParams lp = (LayoutParams) hintView.getLayoutParams();
		lp.bottomMargin = height;
		hintView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) hintView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * GONE hides only the hint and frees its space; the footer view itself stays in place.
	 */
	public void hide() {
		hintView.setVisibility(View.GONE);
	}

	public void show() {
		hintView.setVisibility(View.VISIBLE);
	}

	/** 还有更多：显示并可上拉加载 */
	public void showLoadMore() {
		// The flag must be cleared before setState; otherwise setState would return early and the
		// pull hint would not appear.
		noMore = false;
		show();
		setState(STATE_NORMAL);
	}

	/** 没有更多了 */
	public void showNoMore() {
		show();
		hintView.setText(R.string.uib1_no_more);
		noMore = true;
	}
}
