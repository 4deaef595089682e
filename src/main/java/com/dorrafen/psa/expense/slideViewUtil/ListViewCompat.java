/*
 * Extends ListView with a drag-up footer that triggers load-more, and passes touch events to a
 * slide view held by each row's model object. A touch-down looks up the model object under the
 * finger and keeps its slideView. Each event is then classified as vertical or horizontal.
 * Vertical drags on the last row grow the footer's bottom margin, and horizontal ones go to the
 * slide view. After each event, a footer pulled past 150 px starts loading through
 * XListViewListener, and the Scroller in computeScroll animates the footer back to zero. The list
 * listens to its own scrolling to track the item count, and passes those callbacks on to the
 * caller's listener.
 */
package com.dorrafen.psa.expense.slideViewUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dorrafen.psa.model.ApprovalExpenseListDatas;
import com.dorrafen.psa.model.ExpenseAppvoredYear;
import com.dorrafen.psa.model.ExpenseDocument;
import com.dorrafen.psa.model.ExpenseOPA;
import com.dorrafen.psa.model.ExpenseReceiptsListDetails;
import com.dorrafen.psa.slideViewUtil.XListViewFooter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Package com.dorrafen.psa.expense.slideViewUtil
 */
public class ListViewCompat extends ListView implements AbsListView.OnScrollListener {
	
	/**
	 * Stored by setPullRefreshEnable, which uses it only to show or hide the header.
	 */
	private boolean pullRefreshEnabled = true;// 是否启用下拉刷新功能
	/**
	 * Must be true before setAdapter is first called, or the footer is never added to the list.
	 */
	private boolean pullLoadEnabled;// 是否启用加载更多功能
	private XListViewFooter footer;// 内部加载更多footer
	/**
	 * Set once the footer has been added, so later setAdapter calls do not add it again.
	 */
	private boolean footerAdded = false;// 防止初始化时多次添加
	/**
	 * Set by startLoadMore and cleared only by setPullLoadEnable(true), so no second load starts
	 * until that call.
	 */
	private boolean pullLoading;// 正在加载

	private RelativeLayout refreshHeader;//下拉刷新View
	private TextView refreshTimeView;//刷新时间View
	
	/**
	 * Latest count from onScroll; the last row is index totalItemCount - 1.
	 */
	private int totalItemCount;// 总的item数量
	private Scroller scroller;
	
	/**
	 * Set by the classification in onTouchEvent; decides whether an event goes to the footer logic
	 * or to the slide view.
	 */
	private boolean scrollingVertical = false;// 垂直滑动标志位
	private boolean scrollingHorizontal = false;// 水平滑动标志位
	
	// 私有成员变量
	private SlideView_open openSlideView;
	/**
	 * Coordinates of the previous touch event, used for per-event deltas.
	 */
	private int lastX = 0;
	private int lastY = 0;

	/**
	 * Position of the last ACTION_DOWN; zero until the first touch.
	 */
	int downX = 0;
    int downY = 0;

    /**
     * Position of the latest handled event, compared with the down position to classify the whole
     * gesture.
     */
    int moveX = 0 ;
    int moveY = 0 ;
    
	public ListViewCompat(Context context) {
		super(context);
		initView(context);
	}

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/*******************************************************************
	 * XListViewFooter
	 *******************************************************************/

	/**
	 * 停止加载更多
	 */
	private void resetFooter() {
		// Animates the margin back to 0 over 400 ms; e.g. margin 180 gives startScroll(0, 180, 0,
		// -180, 400), and computeScroll copies each step into the footer. Nothing happens when the
		// margin is already 0.
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			// Marks the scroller as driving the footer, which computeScroll checks before changing
			// the margin.
			footerScrolling = DIRECTION_BOTTOM;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	/**
	 * 触发开始加载更多
	 */
	private void startLoadMore() {
		// State 2 is set only here, marking a running load.
		pullLoading = true;
		footer.setState(2);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}
	
	// 滚动方向
	private int footerScrolling;
	private final static int DIRECTION_BOTTOM = 1;

	@Override
	public void computeScroll() {
		// Each frame while the animation runs: copy the current Y into the footer margin, request
		// another frame, and tell an OnListScrollListener.
		if (scroller.computeScrollOffset()) {
			if (footerScrolling != 0) {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	/**
	 * 根据当前item的数量和总的item数量，即将改变footer高度
	 * 
	 */
	private void updateFooterMargin(float delta) {
		// Adds the delta to the current margin; above 150 px the footer shows state 1, otherwise
		// state 0, unless load-more is off or a load is running.
		int margin = footer.getBottomMargin();
		margin = margin + (int) delta;

		if (pullLoadEnabled && !pullLoading) {
			if (margin > 150) {// 用于判断差值
				// 改变状态为释放加载
				footer.setState(1);
			} else {
				// 改变状态为上拉加载
				footer.setState(0);
			}
		}
		footer.setBottomMargin(margin);

		// Keeps the last row selected so the growing footer stays in view.
		setSelection(totalItemCount - 1);
	}
	
	public interface OnListScrollListener extends OnScrollListener {
	    public void onListScrolled(View view);
	}
	
	/**
	 * True when the latest classified movement was horizontal.
	 */
	public boolean getIsLeftOrRight() {
		return scrollingHorizontal;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Kept for the last-row checks in onTouchEvent before forwarding.
		this.totalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		// Cases fall through: a down event also runs the move and up logic, and a move also runs
		// the up logic.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// When no row or no listed type is hit, the slide view stored from an earlier
				// touch stays in place.
				int position = pointToPosition(x, y);
				Log.e("ListViewCompat", "postion=" + position);
				if (position != -1) {
					Log.e("ListViewCompat", "FocusedItemView=" + openSlideView);
					Object object = getItemAtPosition(position);
					if (object instanceof ExpenseOPA) {
						openSlideView = ((ExpenseOPA)object).slideView;
					} else if (object instanceof ExpenseAppvoredYear) {
						openSlideView = ((ExpenseAppvoredYear)object).slideView;
					} else if (object instanceof ApprovalExpenseListDatas) {
						openSlideView = ((ExpenseAppvoredYear)object).slideView;
					} else if (object instanceof ExpenseDocument) {
						openSlideView = ((ExpenseDocument)object).slideView;
					} else if (object instanceof ExpenseReceiptsListDetails) {
						openSlideView = ((ExpenseReceiptsListDetails)object).slideView;
					}
				}
				if (openSlideView != null)
					openSlideView.handleTouchEvent(ev);

				this.downX = x;
                this.downY = y;
				// 继续执行 ACTION_MOVE 的处理
			case MotionEvent.ACTION_MOVE:
				int deltaX = x - lastX;
				int deltaY = y - lastY;
				// Per-event classification; e.g. a step of (3, -20) is vertical. On a down event
				// the delta is measured from the previous gesture's last point.
				if (Math.abs(deltaX) < Math.abs(deltaY)) {
					scrollingVertical = true;
					scrollingHorizontal = false;
					
					// Only on the last row: an upward step (deltaY < 0), or any step while the
					// footer is open, changes the margin by -deltaY / 1.8, so a 90 px upward step
					// adds 50 px.
					if (getLastVisiblePosition() == (totalItemCount - 1)) {
						if (footer.getBottomMargin() > 0 || deltaY < 0) {
							updateFooterMargin(-deltaY / 1.8f);
						}
					}

				} else {
					scrollingHorizontal = true;
					scrollingVertical = false;
				}
				// 继续执行 ACTION_UP 的处理
			case MotionEvent.ACTION_UP:
				moveX = x;
		        moveY = y;
		       
		        Log.i("ListViewCompat", "滑动参数 x1=" + downX + "; x2=" + moveX + ">>>>>>>>>>>滑动参数 y1=" + downY + "; y2="+moveY);
			
				//区分上下滑动和左右滑动
				if (downX!=0 && downY!=0) { 
					if (Math.abs((downX-moveX)) > Math.abs((downY-moveY))) {
						scrollingHorizontal = true;
						scrollingVertical = false;
						Log.i("ListViewCompat","------------------>左右滑动");
					} else {
						scrollingVertical = true;
						scrollingHorizontal = false;
						Log.i("ListViewCompat","------------------>上下滑动");
					}
				}
				break;
		}
		
		lastX = x;
		lastY = y;
		
		
		// Runs after every handled event type, not only on release: a vertical event on the last
		// row starts loading if the footer is past 150 px, then springs the footer back.
		if (scrollingVertical) {
			if (getLastVisiblePosition() == (totalItemCount - 1)) {
				if (pullLoadEnabled && !pullLoading && (footer.getBottomMargin() > 150)) {
					startLoadMore();
				}
				resetFooter();
			}
		} else {
			// When the latest classification is horizontal, the event also goes to the stored
			// slide view, if any.
			if (openSlideView != null)
				openSlideView.handleTouchEvent(ev);
		}
		
		// The list still runs its own scrolling on every event.
		return super.onTouchEvent(ev);
	};

	/*******************************************************************
	 * RefreshAndLoadMoreListView
	 *******************************************************************/
	private OnScrollListener mScrollListener;

	/**
	 * 设置滚动监听
	 * 
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the caller's listener instead of replacing the list's own registration; onScroll
		// and onScrollStateChanged forward to it.
		mScrollListener = l;
	}

	/**
	 * 启用或禁用加载更多功能
	 * 
	 */
	public void setPullLoadEnable(boolean enable) {
		// Disabling hides the footer and drops its click. Enabling resets any running load, shows
		// the footer in state 0 and lets a tap start loading.
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			pullLoading = false;
			footer.show();
			footer.setState(0);
			// 触发开始加载更多
			footer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * 启用或禁用下拉刷新功能
	 * 
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		// Only the flag is stored when no header view exists.
		if (refreshHeader == null) {
			return;
		}
		if (!pullRefreshEnabled) {
			refreshHeader.setVisibility(INVISIBLE);
		} else {
			refreshHeader.setVisibility(VISIBLE);
		}
	}

	/**
	 * 设置刷新时间.
	 * 
	 */
	@SuppressLint("SimpleDateFormat")
	public void setRefreshTime(String refreshTime) {
		// Shows the current time in this fixed pattern, only when a time view exists.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
		String str = sdf.format(new Date(System.currentTimeMillis()));
		if (refreshTimeView != null) {
			refreshTimeView.setText(str);
		}
	}
	
	private XListViewListener xListViewListener;// 刷新数据接口

	/**
	 * 刷新数据接口
	 * 
	 */
	public interface XListViewListener {

		/**
		 * 加载更多
		 */
		public void onLoadMore();
	}

	/**
	 * 设置监听器
	 * 
	 */
	public void setXListViewListener(XListViewListener l) {

		xListViewListener = l;
	}
	
	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers this list as the real scroll listener through super, because the overridden
		// setter only stores the caller's listener.
		super.setOnScrollListener(this);
		footer = new XListViewFooter(context);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {

		if (!footerAdded && pullLoadEnabled) {
			footerAdded = true;
			addFooterView(footer);
		}

		super.setAdapter(adapter);
	}
	
	private void notifyScrollListener() {
		// Only listeners that implement OnListScrollListener get the per-frame callback.
		if (mScrollListener instanceof OnListScrollListener) {
            ((OnListScrollListener)mScrollListener).onListScrolled(this);
        }
    }

}
