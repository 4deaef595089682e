/*
 * Extends ListView with two behaviours: rows scroll sideways in step with a header row, and
 * dragging up past the last row stretches a footer that can start a load-more callback. Every
 * touch goes through normal list handling and then a GestureDetector. The detector's horizontal
 * scroll moves headLayout and the second child of each visible row to the shared scrollOffset,
 * bounded by getScreenWidth. Vertical drags at the list end change the footer's bottom margin, and
 * a Scroller animates it back after release. Callers must set headLayout before any sideways drag,
 * and must call setPullLoadEnable(true, ...) before setAdapter, because the footer is added only
 * then.
 */
package com.dorrafen.psa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.dorrafen.psa.slideViewUtil.XListViewFooter;

public class HVListView extends ListView implements AbsListView.OnScrollListener{
	/**
	 * Raw Y of the previous touch event; -1 means no drag is tracked, so the next event sets a new
	 * baseline.
	 */
	private float lastRawY = -1;

	// OnScrollListener
	private OnScrollListener scrollListener;

	// XListViewListener
	private LoadMoreListener xListener;

	// -- footer view
	private XListViewFooter footer;
	private boolean footerAdded = false; // 是否已追加了底部的布局

	// enable or disable pull up listener
	private boolean pullLoadEnabled;

	// 是否正在加载
	private boolean loading;

	// 第一个可见item的位置
	public int firstVisibleItem;
	private int totalItemCount;

	// 非0表示footer正在由Scroller回弹
	private int footerScrolling;
	private Scroller scroller;

	private int screenWidth; // 可横向显示的宽度
	private int lastTouchX; // 最后点击x坐标
	private int moveDistance; // touchx移动的距离

	private GestureDetector gestureDetector; // 手势检测
	public LinearLayout headLayout; // 头部的线性布局
	private int scrollDelta; // gesture每次移动的距离
	private int scrollOffset = 0; // ListView的child的scrollX保持一致
	public View scrollChild; // gesture事件中被遮盖的child，需要及时恢复它的位置，保证不能有错误的scrollX
	public int firstChildTop; // 顶部第一个child的top值

	/**
	 * 监听footer列表滑动
	 */
	public interface FooterScrollListener extends OnScrollListener {
		void onFooterScroll(View view);
	}

	/**
	 * 加载更多的回调
	 */
	public interface LoadMoreListener {
		// 加载更多
		public void onLoadMore();
	}

	public HVListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, gestureListener);
		init(context);
	}

	public HVListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, gestureListener);
		init(context);
	}

	private void smoothHideFooter() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			footerScrolling = 1;
			// Animates the margin from its current value down to 0 over 400 ms; computeScroll
			// applies each step while footerScrolling is nonzero.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	private void startLoadMore() {
		loading = true;
		footer.setState(2); // 正在加载
		if (xListener != null) {
			xListener.onLoadMore();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (footerScrolling != 0) {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyFooterScroll();
		}
		super.computeScroll();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Lets the list and its rows handle the event first, then feeds the gesture detector;
		// because onDown returns true, a down event reports as consumed.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * 获取头部布局的ScrollX
	 */
	public int getHeadScrollX() {
		return headLayout.getScrollX();
	}

	public int getScreenWidth() {
		if (screenWidth == 0) {
			DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
			screenWidth = metrics.widthPixels;
			if (getChildAt(0) != null) {
				ViewGroup listView = (ViewGroup) getChildAt(0);
				// Subtracts the width of the first child of the first row, e.g. a 1080-pixel
				// display with a 200-pixel first column leaves 880; the value is cached once
				// nonzero.
				screenWidth -= listView.getChildAt(0).getMeasuredWidth();
			} else {
				if (headLayout != null) {
					screenWidth -= headLayout.getChildAt(0).getMeasuredWidth();
				}
			}
		}
		return screenWidth;
	}

	// 当手指触摸listview时，它就接收一连串的MotionEvents事件。
	// 当屏幕检测到你手指触摸时，会触发ACTION_DOWN事件，当手指在屏幕上有移动时触发AACTION_MOVE事件
	// 当手指离开屏幕时，会触发AACTION_UP事件，当触摸事件被上层view拦截时会触发ACTION_CANCEL事件。
	// 只要 onInterceptTouchEvent 返回了真，就意味着开始拦截事件。一般默认返回false，那么MotionEvent就会到达item
	// onInterceptTouchEvent只会到达它第一次被调用的view
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = (int) ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				moveDistance = (int) Math.abs(ev.getX() - lastTouchX);
				break;
			case MotionEvent.ACTION_UP:
				// A release after more than 5 pixels of sideways movement is intercepted so the
				// row does not treat the swipe as a click, e.g. down at x 100 and a move to x 108
				// gives 8.
				if (moveDistance > 5) {
					moveDistance = 0;
					lastTouchX = 0;
					return true;
				}
				break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 滑动调用
	 * 当listView被滚动的时候回调用。参数view是发生滚动的view对象；firstVisibleItem是view可见的第一个item；visibleItemCount是当前界面可以见到的item总数。
	 * totalItemCount是view的item总数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		View child = view.getChildAt(0);
		if (child != null) {
			// Updated only while a child exists, so an empty list keeps the previous values.
			firstChildTop = child.getTop();
			this.firstVisibleItem = firstVisibleItem;
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView arg0, final int state) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(arg0, state);
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (lastRawY == -1) {
			lastRawY = ev.getRawY();
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawY = ev.getRawY();
				pointToPosition(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - lastRawY;
				lastRawY = ev.getRawY();
				// Moving the finger up makes deltaY negative; at the last row the footer grows by
				// the drag divided by 1.8, e.g. 36 pixels up adds 20 to the margin, and once shown
				// it also shrinks on downward drags.
				if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) {
					updateFooterMargin(-deltaY / 1.8f);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (moveDistance > 5) {
					moveDistance = 0;
				}
				lastRawY = -1;
				if (getLastVisiblePosition() == totalItemCount - 1) {
					// Loading starts only when enabled, not already loading and pulled past
					// PULL_LOAD_MORE_DELTA (150); the footer animates back in every case.
					if (pullLoadEnabled && !loading && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					smoothHideFooter();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Keeps the listener the caller passes so events can be forwarded. This view stays
		// registered as the list's listener.
		scrollListener = l;
	}

	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param enable true显示footer，false隐藏footer
	 * @param hasMore 是否还有更多数据
	 */
	public void setPullLoadEnable(boolean enable, boolean hasMore) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			loading = false;
			if (hasMore) {
				footer.showLoadMore();
			} else {
				footer.showNoMore();
			}
			footer.setState(0); // 普通状态
			// both "pull up" and "click" will invoke load more.
			footer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * set LoadMore listener
	 */
	public void setXListViewListener(LoadMoreListener l) {
		xListener = l;
	}

	/**
	 * Scroller滚动时通知FooterScrollListener
	 */
	private void notifyFooterScroll() {
		if (scrollListener != null && scrollListener instanceof FooterScrollListener) {
			FooterScrollListener footerScrollListener = (FooterScrollListener) scrollListener;
			footerScrollListener.onFooterScroll(this);
		}
	}

	/**
	 * The footer is added at most once, and only if pull loading is already enabled when the
	 * adapter is set.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is only added once.
		if (!footerAdded && pullLoadEnabled) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	// 控制底部弹出、缩回
	private static final int PULL_LOAD_MORE_DELTA = 150; // 上拉数据调用小于delta回弹，大于delta调用数据

	private void init(final Context context) {
		// XListViewFooter
		footer = new XListViewFooter(context);
		// Registers through super because the override only stores the caller's listener; without
		// this, onScroll would not run and totalItemCount would stay 0.
		super.setOnScrollListener(this);
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	/**
	 * 结束显示
	 */
	public void stopLoadMore() {
		// Resets only while a load is in progress; callers call this after the data arrives so the
		// next pull can load.
		if (loading == true) {
			loading = false;
			footer.setState(0); // 普通状态
		}
	}

	/**
	 * 上拉时更新footer的底部边距及状态
	 * 
	 * @param delta
	 */
	private void updateFooterMargin(float delta) {
		int bottomMargin = footer.getBottomMargin() + (int) delta;
		// State is left alone while loading so a drag does not replace the loading indicator.
		if (pullLoadEnabled && !loading) {
			if (bottomMargin > PULL_LOAD_MORE_DELTA) {
				footer.setState(1); // 松开即可加载
			} else {
				footer.setState(0); // 普通状态
			}
		}
		footer.setBottomMargin(bottomMargin);
	}

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		/**
		 * 横向滑动时同步移动头部和各个child
		 */
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			synchronized (HVListView.this) {
				// distanceX is positive when the finger moves left, which moves content toward a
				// larger scrollX.
				int dx = (int) distanceX;
				int currentX = headLayout.getScrollX();
				int width = getWidth();
				scrollDelta = dx;
				if (dx + currentX < 0) { // 不能滑过左边界
					scrollDelta = 0;
				}
				// Keeps the visible width inside the list width, e.g. width 1080, getScreenWidth
				// 880, currentX 150 and dx 100 give a delta of 50.
				if (dx + currentX + getScreenWidth() > width) { // 不能滑过右边界
					scrollDelta = width - getScreenWidth() - currentX;
				}
				scrollOffset += scrollDelta; // ListView各个child应滑动的距离
				int childCount = getChildCount();
				for (int i = 0; i < childCount; i++) {
					// Each visible row must be a ViewGroup; its child at index 1 is the part that
					// scrolls, and rows without one are skipped.
					ViewGroup listView = (ViewGroup) getChildAt(i);
					scrollChild = listView.getChildAt(1);
					if (null != scrollChild && scrollChild.getScrollX() != scrollOffset) {
						scrollChild.scrollTo(scrollOffset, 0);
					}
				}
				headLayout.scrollBy(scrollDelta, 0);
			}
			requestLayout();// onLayout()将被调用，重新layout内部的被遮挡的子View
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		public boolean onDown(MotionEvent e) {
			return true;
		}
	};

	/**
	 * 将头部和child的横向滚动复位
	 */
	public void resetHeadScroll() {
		// Clears the shared offset so the next gesture starts from 0 and returns the header to its
		// left edge; headLayout must be set.
		if (scrollOffset != 0) {
			scrollOffset = 0;
			if (null != scrollChild) {
				scrollChild.scrollTo(0, 0);// scrollChild为gesture事件中被遮盖的child，需要及时恢复它的位置，保证不能有错误的scrollX
				Log.i("CCG", "child归位");
			}
		}
		scrollDelta = 0;
		headLayout.scrollTo(0, 0);
	}
}
