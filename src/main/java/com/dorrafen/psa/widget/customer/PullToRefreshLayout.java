/*
 * Wraps one scrollable child between a header and footer TextView that start at zero height. A
 * vertical drag past the touch slop is taken from the child when it is at its top (pull down) or
 * bottom (pull up); the header or footer then grows with half the finger's travel. Releasing at
 * triggerDistance or more calls onRefresh or onLoadMore and holds the view open, and state blocks
 * new pulls until refreshFinish or loadmoreFinish.
 */
package com.dorrafen.psa.widget.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * 下拉刷新、上拉加载的容器。布局里只放一个可滚动的内容视图（PullableListView、PullableRecycleView 等）；
 * 内容到顶时下拉、到底时上拉，拉过一定距离松手就回调 OnRefreshListener。
 * 页面拿到数据后调用 refreshFinish / loadmoreFinish（SUCCEED 或 FAIL）收起头部或底部。
 */
public class PullToRefreshLayout extends LinearLayout {

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/**
	 * state moves from IDLE to PULL_DOWN or PULL_UP on interception, then to REFRESHING or LOADING
	 * on a long enough release, and back to IDLE in finish.
	 */
	private static final int IDLE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	private static final int REFRESHING = 3;
	private static final int LOADING = 4;

	private final TextView headView;
	private final TextView footView;
	private final int touchSlop;
	private final int triggerDistance;
	private View contentView;
	private OnRefreshListener listener;
	private boolean canPullDown = true;
	private boolean canPullUp = true;
	private int state = IDLE;
	private float downY;
	private float pullDistance;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels; at density 3 that is 180 px, reached after 360 px of finger travel
		// because the pull counts half.
		triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
		headView = makeStatusView(context);
		footView = makeStatusView(context);
	}

	private TextView makeStatusView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		view.setTextColor(getResources().getColor(R.color.greay));
		view.setVisibility(GONE);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child gets height 0 and weight 1 so it fills whatever the header and footer leave;
		// it must use LinearLayout params, as the cast assumes.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
			LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
			lp.height = 0;
			lp.weight = 1;
			contentView.setLayoutParams(lp);
		}
		addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** 是否允许下拉刷新 */
	public void setIscanPullDown(boolean canPullDown) {
		this.canPullDown = canPullDown;
	}

	/** 是否允许上拉加载 */
	public void setIscanPullUp(boolean canPullUp) {
		this.canPullUp = canPullUp;
	}

	/** 刷新结束：SUCCEED 或 FAIL */
	public void refreshFinish(int result) {
		finish(headView, result);
	}

	/** 加载更多结束：SUCCEED 或 FAIL */
	public void loadmoreFinish(int result) {
		finish(footView, result);
	}

	private void finish(final TextView view, int result) {
		state = IDLE;
		// A failed load keeps the header or footer showing its message for 800 ms; any other case
		// hides it at once.
		if (result == FAIL && view.getVisibility() == VISIBLE) {
			view.setText(label(R.string.uib1_load_failed));
			postDelayed(new Runnable() {
				@Override
				public void run() {
					// Skips hiding if a new pull or refresh has started in the meantime.
					if (state == IDLE) {
						hide(view);
					}
				}
			}, 800);
		} else {
			hide(view);
		}
	}

	private void hide(TextView view) {
		setHeight(view, 0);
		view.setVisibility(GONE);
	}

	private void setHeight(View view, int height) {
		LayoutParams lp = (LayoutParams) view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}

	private String label(int resId) {
		return getResources().getString(resId);
	}

	private boolean atTop() {
		return contentView == null || !contentView.canScrollVertically(-1);
	}

	private boolean atBottom() {
		return contentView == null || !contentView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing or loading, touches go to the child and no new pull can start.
		if (state == REFRESHING || state == LOADING) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				state = IDLE;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - downY;
				// Only the first direction past touchSlop counts; from then on onTouchEvent
				// receives the gesture.
				if (dy > touchSlop && canPullDown && atTop()) {
					state = PULL_DOWN;
					return true;
				}
				if (dy < -touchSlop && canPullUp && atBottom()) {
					state = PULL_UP;
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Returning true keeps the gesture here when no child took the down event.
				downY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				// downY still holds the intercepted down point, so the slop travel is included;
				// 240 px of travel gives a 120 px header.
				pullDistance = Math.abs(ev.getY() - downY) / 2;
				if (state == PULL_DOWN) {
					headView.setVisibility(VISIBLE);
					headView.setText(label(pullDistance >= triggerDistance ? R.string.uib1_release_to_refresh : R.string.uib1_pull_to_refresh));
					setHeight(headView, (int) pullDistance);
				} else if (state == PULL_UP) {
					footView.setVisibility(VISIBLE);
					footView.setText(label(pullDistance >= triggerDistance ? R.string.uib1_release_to_load : R.string.uib1_pull_to_load));
					setHeight(footView, (int) pullDistance);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				release();
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}

	private void release() {
		// Read before pullDistance is cleared; a release with no pull in progress changes nothing
		// else.
		boolean trigger = pullDistance >= triggerDistance;
		pullDistance = 0;
		if (state == PULL_DOWN) {
			if (trigger) {
				state = REFRESHING;
				headView.setText(label(R.string.uib1_refreshing));
				// The header stays open at triggerDistance until refreshFinish; without a listener
				// it stays in REFRESHING.
				setHeight(headView, triggerDistance);
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else {
				state = IDLE;
				hide(headView);
			}
		} else if (state == PULL_UP) {
			if (trigger) {
				state = LOADING;
				footView.setText(label(R.string.uib1_loading_more));
				setHeight(footView, triggerDistance);
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else {
				state = IDLE;
				hide(footView);
			}
		}
	}
}
