/*
 * Horizontal strip of tab titles that follows a ViewPager and draws a filled bar under the current
 * tab. Each child, whether inflated from XML or made by setTabItemTitles, is sized to the screen
 * width divided by visibleTabCount and gets a click listener that selects its page. setViewPager
 * must run before any click, because those listeners use viewPager. The pager listener installed
 * there recolors titles on selection and calls scroll while paging, which moves the bar and, once
 * past the second-to-last visible tab, scrolls the strip itself. onSizeChanged builds the bar path
 * that onDraw paints.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.psa.Styleables;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout
{
    // 画笔
    private Paint paint;
    /**
     * Bar shape built in initPath; it is null until the first onSizeChanged.
     */
    private Path path;
    // 指示器的宽度
    private int tabWidth;
    private int triangleHeight;
    // 初始时，指示器偏移量
    private int triangleLeft;
    // 手指滑动时的偏移量
    private float scrollOffset;

    // 屏幕显示的Tab数量
    private int visibleTabCount = 4;

    // Tab标题
    private List<String> tabTitles;
    private PageChangeListener pageChangeListener;

    public ViewPagerIndicator(Context context)
    {
        this(context, null);
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * <p>
     * <p>通过XML
     *
     * @param context
     * @param attrs
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        int screenThird = getScreenWidth() / 3;
        // 获得自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleables.ViewPagerIndicator);
        visibleTabCount = a.getInt(0, 4);

        if (visibleTabCount < 0)
            visibleTabCount = 4;

        // Replaces whatever the attribute gave, so each instance starts with four visible tabs
        // until setVisibleTabCount changes it.
        visibleTabCount = 4;

        a.recycle();

        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#33aa00"));
        paint.setStyle(Paint.Style.FILL);
    }

    //    初始化指示器路径
    private void initPath()
    {
        // Bar thickness is a sixth of the tab width divided by the square root of 2, with integer
        // division first: tabWidth 270 gives 45, then 31 pixels.
        double trianglewidth_2 = this.tabWidth / 6;
        this.triangleHeight = (int) (trianglewidth_2 / Math.sqrt(2));


        // The path is a rectangle one tab wide spanning y from 0 up to -triangleHeight, so it
        // rises above the translated origin.
        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(tabWidth, 0);
        path.lineTo(tabWidth, -this.triangleHeight);
        path.lineTo(0, -this.triangleHeight);

        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.save();
        canvas.drawColor(Color.parseColor("#aaaaaa"));
        // Moves the origin to the bar's x position and one pixel below the bottom edge, so the bar
        // occupies the bottom rows of the view.
        canvas.translate(triangleLeft + scrollOffset, getHeight() + 1);
        canvas.drawPath(path, paint);
        canvas.restore();

        // Children are drawn after the bar, so the titles paint over it.
        super.dispatchDraw(canvas);
    }


    @Override
    protected void onFinishInflate()
    {
        Log.e("TAG", "onFinishInflate");
        super.onFinishInflate();
        int cCount = getChildCount();

        Log.i("tag","=======get:"+getChildCount());
        if (cCount == 0)
            return;


        for (int i = 0; i < cCount; i++)
        {
            View view = getChildAt(i);
            LinearLayout.LayoutParams lp = (LayoutParams) view
                    .getLayoutParams();

            // Clearing the weight makes the fixed width apply, so every tab keeps that width even
            // when the tabs together exceed the screen.
            lp.weight = 0;
            lp.width = getScreenWidth() / visibleTabCount;
            view.setLayoutParams(lp);
        }
        setItemClickEvent();

    }

    //    计算指示器大小
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // One tab's share of the measured width; with w=1080 and four tabs this is 270, and the
        // start offset below works out to 135 - 135 = 0.
        tabWidth = w / visibleTabCount * 1;

        initPath();

        // 初始时的偏移量
        triangleLeft = getWidth() / visibleTabCount / 2 - tabWidth / 2;
    }

    public void setItemClickEvent()
    {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++)
        {
            // Copies the loop index into a final local so each listener selects its own page.
            final int j = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    // Throws if setViewPager has not been called yet, since viewPager is still
                    // null.
                    viewPager.setCurrentItem(j);
                }
            });
        }
    }

    /**
     * Lets the owner observe paging, since setViewPager takes over the pager's own listener.
     */
    public interface PageChangeListener
    {
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels);

        public void onPageSelected(int position);

        public void onPageScrollStateChanged(int state);
    }

    public void setOnPageChangeListener(PageChangeListener pageChangeListener)
    {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * <p>设置Tab的标题
     *
     * @param datas
     */
    public void setTabItemTitles(List<String> datas)
    {
        // A null or empty list leaves the current tabs untouched.
        if (datas != null && datas.size() > 0)
        {
            this.removeAllViews();
            this.tabTitles = datas;

            for (String title : datas)
            {
                // 添加view
                addView(generateTextView(title));
            }
            // 设置item的click事件
            setItemClickEvent();
        }

    }

    public ViewPager viewPager;

    public void setViewPager(ViewPager viewPager, int pos)
    {
        this.viewPager = viewPager;

        // Replaces any listener already set on the pager; every event is handled here first and
        // then forwarded to pageChangeListener when one is set.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                // 重置文本颜色
                resetTextViewColor();
                // 高亮文本
                highLightTextView(position);
                if (pageChangeListener != null)
                {
                    pageChangeListener.onPageSelected(position);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels)
            {
                // 滚动
                scroll(position, positionOffset);

                if (pageChangeListener != null)
                {
                    pageChangeListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                if (pageChangeListener != null)
                {
                    pageChangeListener.onPageScrollStateChanged(state);
                }

            }
        });
        // Highlights pos directly instead of waiting for onPageSelected; the other titles keep
        // their current color.
        viewPager.setCurrentItem(pos);
        // 高亮文本
        highLightTextView(pos);
    }

    /**
     * <p>设置可见的tab的数量
     *
     * @param count
     */
    public void setVisibleTabCount(int count)
    {
        // Changes only later calculations; tabs already added keep their width, and the bar keeps
        // its size until the next onSizeChanged.
        this.visibleTabCount = count;
    }

    /**
     * <p>重置文本颜色
     */
    private void resetTextViewColor()
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            View view = getChildAt(i);
            if (view instanceof TextView)
            {
                ((TextView) view).setTextColor(Color.WHITE);
                ((TextView) view).setTextSize(16);
            }
        }
    }

    /**
     * <p>高亮文本
     *
     * @param pos
     */
    protected void highLightTextView(int pos)
    {
        // A position with no child, or a child that is not a TextView, changes nothing.
        View view = getChildAt(pos);
        if (view instanceof TextView)
        {
            ((TextView) view).setTextColor((Color.YELLOW)); //黄色
            ((TextView) view).setTextSize(20);
        }
    }

    /**
     * <p>创建一个文本
     *
     * @param text
     * @return
     */
    private TextView generateTextView(String text)
    {
        TextView tv = new TextView(getContext());
        LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Uses the same width rule as onFinishInflate.
        lp.width = getScreenWidth() / visibleTabCount;

        tv.setGravity(Gravity.CENTER);
        tv.setTextColor((Color.WHITE));
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * <p>滚动
     */
    public void scroll(int position, float offset)
    {
        /**
         * </p>动画<b>
         * <p>
         * <p>0-1:position=0 ;1-0:position=0;1-2:position=1;...
         */
        scrollOffset = ((position + offset) * (getWidth() / visibleTabCount));

        // The bar moves by (position + offset) shares of the view width, e.g. 1.5 × 270 = 405
        // pixels halfway from page 1 to page 2; this local tabWidth, unlike the field, is based on
        // the screen width.
        int tabWidth = getScreenWidth() / visibleTabCount;

        // 容器滚动，当移动到倒数第二个之后，开始滚动
        if (offset > 0
                && (position >= (visibleTabCount - 2))
                && this.getChildCount() > visibleTabCount)
        {
            if (visibleTabCount != 1)
            {
                // Keeps the current tab second-to-last on screen: with four visible tabs, position
                // 2 halfway gives (2 - 2) × 270 + 135 = 135.
                this.scrollTo(
                        (position - (visibleTabCount - 2)) * tabWidth
                                + (int) (tabWidth * offset), 0);
            } else
            // 为count为1时 的特殊处理
            {
                // With one visible tab the strip scrolls a full tab per page.
                this.scrollTo(position * tabWidth + (int) (tabWidth * offset), 0);
            }
        }

        // Redraws so onDraw picks up the new scrollOffset.
        invalidate();
    }

}
