/*
 * Binds each JournalCompany in the given list to Android's built-in two-line list row: the title
 * with read state on top and the date and time below.
 */
package com.dorrafen.psa.activity.journal;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The work logs of an employee: title (bold while unread) and date and time.
 */
public class JournalCompanyAdapter extends BaseAdapter {
	private final Context context;
	private final List<JournalCompany> logs;

	public JournalCompanyAdapter(Context context, List<JournalCompany> logs) {
		this.context = context;
		this.logs = logs;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows, not an error.
		return logs == null ? 0 : logs.size();
	}

	@Override
	public JournalCompany getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when no recycled view is offered.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		JournalCompany log = getItem(position);
		TextView title = (TextView) view.findViewById(android.R.id.text1);
		title.setText(log.getTitle());
		// The typeface is set on every bind, so a recycled row from an unread log does not stay
		// bold; a hasread of "0" is bold, while "1" or null is normal.
		title.setTypeface(null, "0".equals(log.getHasread()) ? Typeface.BOLD : Typeface.NORMAL);
		((TextView) view.findViewById(android.R.id.text2)).setText(log.getDate() + " " + log.getTime());
		return view;
	}
}
