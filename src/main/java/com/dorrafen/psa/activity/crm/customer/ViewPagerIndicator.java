/*
 * Draws a tab strip for a ViewPager: TextView tabs, a coloured bar under the current tab that
 * slides while pages scroll, and highlighting of the selected tab. Tabs come from XML children,
 * sized in onFinishInflate, or from setTabItemTitles. setViewPager installs a page listener that
 * moves the bar through scrollIndicator, restyles tabs on selection and forwards each event to an
 * optional OnPageChangeListener. onSizeChanged builds the bar path that onDraw uses. Tab clicks
 * call viewPager.setCurrentItem, so setViewPager must come before any tap.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.psa.Styleables;

import java.util.List;

//Viewpager 头部的滑动块
public class ViewPagerIndicator extends LinearLayout {
	private Paint paint;
	private Path path;
	private int triangleHeight;
	private int tabWidth;
	private int initialOffset;
	/**
	 * 指示器随页面滚动的偏移量
	 */
	private float offset;
	private int visibleTabCount;
	private List<String> titles;
	public ViewPager viewPager;
	private OnPageChangeListener pageChangeListener;

	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	public int getScreenWidth() {
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();

		wm.getDefaultDisplay().getMetrics(outMetrics);

		int width = outMetrics.widthPixels;
		return width;
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		//每个页面上显示的最大的tab个数 默认为4个
		int maxTabWidth = getScreenWidth() / 3;
		// Every width calculation divides by this count, so it must not be zero.
		visibleTabCount = 4;

		TypedArray array = context.obtainStyledAttributes(attrs,
				Styleables.ViewPagerIndicator);
		int count = array.getInt(0, 4);
		int count2 = 4;
		if (count2 >= 0) {//设置可视区个数
			visibleTabCount = count2;
		}
		array.recycle();

		//初始化画笔--设置三角形的背景
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#FF8200"));  //三角形所在tab 背景色 
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * 重置tab文本颜色
	 */
	private void resetTabStyles() {
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(Color.WHITE);
				((TextView) view).setTextSize(16);
			}
		}
	}

	/**
	 * 高亮文本
	 * @param position
	 */
	protected void highlightTab(int position) {
		// Restyles only the given tab; onPageSelected calls resetTabStyles first so that only one
		// tab stays highlighted.
		View view = getChildAt(position);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(Color.YELLOW);
			((TextView) view).setTextSize(20);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.drawColor(Color.parseColor("#F4F4F4"));
		// The origin moves across by the tab offset and down to one pixel past the bottom edge.
		// The path extends upward from there, so the bar runs along the bottom of the strip.
		// Children are drawn afterwards, on top of the background and the bar.
		canvas.translate(initialOffset + offset, getHeight()+1);
		canvas.drawPath(path, paint);
		canvas.restore();

		super.dispatchDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		Log.e("TAG", "onFinishInflate");
		super.onFinishInflate();

		int cCount = getChildCount();
		Log.i("tag", "=======get:" + getChildCount());
		if (cCount == 0)
			return;

		for (int i = 0, len = cCount; i < len; i++) {
			View view = getChildAt(i);
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) view
					.getLayoutParams();
			// Clearing the weight gives each XML tab a fixed width of screen width divided by
			// visibleTabCount (for example 1080 / 4 = 270 px), so the strip can be wider than the
			// screen and scrolled.
			lp.weight = 0;
			lp.width = getScreenWidth() / visibleTabCount;
			view.setLayoutParams(lp);
		}

		setItemClickEvent();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// tabWidth uses the view's own width; for example, w 1080 with 4 tabs gives 270, and the
		// bar path is rebuilt from it on each size change.
		tabWidth = w / visibleTabCount*1;
		buildTriangle();
		
		// Because tabWidth equals getWidth() / visibleTabCount, this works out to 0, for example
		// 270 / 2 - 270 / 2.
		initialOffset = getWidth() / visibleTabCount / 2 - tabWidth / 2;
	}

	public void setItemClickEvent() {
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			final int j = i;
			View view = getChildAt(i);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(j);
				}
			});
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * 设置ui文本
	 * 
	 * @param datas
	 */
	public void setTabItemTitles(List<String> datas) {
		// A null or empty list leaves the existing tabs; otherwise all children are replaced and
		// their click listeners are wired again.
		if (datas != null && datas.size() > 0) {
			this.removeAllViews();
			this.titles = datas;

			for (String title : titles) {
				addView(createTabView(title));
			}
			setItemClickEvent();
		}
	}

	public void setViewPager(ViewPager viewPager, int pos) {
		this.viewPager = viewPager;

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

				scrollIndicator(position, positionOffset);

				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset,
							positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {

				resetTabStyles();
				highlightTab(position);

				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			}
		});

		// highlightTab is called directly so the starting tab is highlighted even if
		// setCurrentItem reports no page change.
		viewPager.setCurrentItem(pos);
		highlightTab(pos);
	}

	private TextView createTabView(String title) {
		TextView tab = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.width = getScreenWidth() / visibleTabCount;
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(Color.WHITE);
		tab.setText(title);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);  //tab字体大小
		tab.setLayoutParams(lp);

		return tab;
	}

	/**
	 * 设置可见的tab的数量
	 * 
	 * @param count
	 */
	public void setVisibleTabCount(int count) {
		// Only affects later calculations: tabs already sized keep their width, and tabWidth is
		// refreshed at the next size change.
		this.visibleTabCount = count;
	}

	public interface OnPageChangeListener {
		public void onPageScrolled(int position, float postionOffest,
				int positionOffsetPixels);

		public void onPageSelected(int position);

		public void onPageScrollStateChanged(int state);
	}

	private void buildTriangle() {  
		path = new Path();
		//三角形高度
		triangleHeight = (int) (tabWidth / 6 / Math.sqrt(2));
		path.moveTo(0, 0);
		//三角形宽度
		path.lineTo(tabWidth, 0);
		path.lineTo(tabWidth, -triangleHeight);
		path.lineTo(0, -triangleHeight);
		path.close();
	}

	/**
	 * 指示器跟随手指滚动，以及容器滚动
	 * 
	 * @param position
	 *            举例：position = 1, positionOffset为从0.0-1.0
	 *            那么starttab=1,endtab=2,同时positionOffset为0.0-1.0的白分数滚动
	 * @param positionOffset
	 */
	public void scrollIndicator(int position, float positionOffset) {
		// The bar moves one view-width tab per page plus the fraction scrolled; for example, width
		// 1080 with 4 tabs, position 1 and positionOffset 0.5 gives 270 × 1.5 = 405 px.
		offset = getWidth() / visibleTabCount * (position + positionOffset);
		
		int tabWidth = getScreenWidth() / visibleTabCount;

		// The strip itself scrolls only when there are more tabs than fit and position has reached
		// visibleTabCount - 2. For example, with 4 visible tabs on a 1080 px screen, position 2
		// and offset 0.5 scroll to 0 × 270 + 135 = 135.
		if (positionOffset > 0 && position >= (visibleTabCount - 2)
				&& getChildCount() > visibleTabCount) {
			if (visibleTabCount != 1) {
				this.scrollTo((position - (visibleTabCount - 2)) * tabWidth
						+ (int) (tabWidth * positionOffset), 0);
			} else {
				this.scrollTo(position * tabWidth
						+ (int) (tabWidth * positionOffset), 0);

			}
		}

		invalidate();
	}
}
