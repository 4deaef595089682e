/*
 * Builds one list row per date in weekDates: a date line followed by one text line per entry that
 * dayItems holds for that date. Touches on entry lines are fed to the shared gestureDetector
 * without being consumed, so swipes reach it while taps still open the entry through
 * AmountUtils.createIntent with the row's date.
 */
package com.dorrafen.psa.e.h;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.calendar.CalendarDayItem;
import com.dorrafen.psa.tool.AmountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 周视图：一周七行，每行是一天（日期和当天的日程）。getItem 给出当天的日程列表。
 * 点一条日程打开它的详情；行上的滑动交给 gestureDetector（翻周）。
 */
public class CalendarWeekAdapter extends BaseAdapter {

	private final Context context;
	private final Map<String, List<CalendarDayItem>> dayItems;
	private final GestureDetector gestureDetector;
	private final String[] weekDates;
	private final Handler handler;
	/** 0 我的日程，1 团队日程（显示人名） */
	private final int mode;

	public CalendarWeekAdapter(Context context, Map<String, List<CalendarDayItem>> dayItems,
							   GestureDetector gestureDetector, String[] weekDates, Handler handler, int mode) {
		this.context = context;
		this.dayItems = dayItems;
		this.gestureDetector = gestureDetector;
		this.weekDates = weekDates;
		this.handler = handler;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// A null weekDates gives no rows.
		return weekDates == null ? 0 : weekDates.length;
	}

	@Override
	public List<CalendarDayItem> getItem(int position) {
		// A null map or a date with no entries yields a new empty list, so getView never has to
		// check for null.
		List<CalendarDayItem> items = dayItems == null ? null : dayItems.get(weekDates[position]);
		return items == null ? new ArrayList<CalendarDayItem>() : items;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(pad, pad, pad, pad);

		TextView dateView = new TextView(context);
		dateView.setText(weekDates[position]);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		dateView.setTextColor(context.getResources().getColor(R.color.q_blue));
		row.addView(dateView);

		// Held in a final local so the click listener below can open the entry with this row's
		// date.
		final String date = weekDates[position];
		for (final CalendarDayItem item : getItem(position)) {
			TextView itemView = new TextView(context);
			StringBuilder sb = new StringBuilder();
			// Times appear only when a start time exists: start 09:00 and end 10:30 give
			// "09:00-10:30  ", a start alone gives "09:00  ", and an end without a start is
			// dropped.
			if (!TextUtils.isEmpty(item.getBtime())) {
				sb.append(item.getBtime());
				if (!TextUtils.isEmpty(item.getEtime())) {
					sb.append('-').append(item.getEtime());
				}
				sb.append("  ");
			}
			if (mode == 1 && !TextUtils.isEmpty(item.getName())) {
				sb.append(item.getName()).append("  ");
			}
			// Each part is followed by two spaces, and empty type text or notes are left out.
			String typeText = item.getTypeCls(context);
			if (!TextUtils.isEmpty(typeText)) {
				sb.append(typeText).append("  ");
			}
			if (!TextUtils.isEmpty(item.getNotes())) {
				sb.append(item.getNotes());
			}
			itemView.setText(sb.toString());
			itemView.setTextColor(context.getResources().getColor(R.color.Black));
			itemView.setPadding(0, pad / 2, 0, pad / 2);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openItem(item, date);
				}
			});
			itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (gestureDetector != null) {
						gestureDetector.onTouchEvent(event);
					}
					// Returning false leaves the event unconsumed, so the click listener above
					// still fires after the detector has seen it.
					return false;
				}
			});
			row.addView(itemView);
		}
		return row;
	}

	private void openItem(CalendarDayItem item, String date) {
		// An entry without a type has nothing to open, so a tap on it does nothing.
		if (TextUtils.isEmpty(item.getType())) {
			return;
		}
		try {
			Intent intent = AmountUtils.createIntent(context, item.getType(), item.getReqid(), date);
			context.startActivity(intent);
		} catch (RuntimeException e) {
			// 没有详情页的类型（数组里为 null 或越界）：不打开
		}
	}
}
