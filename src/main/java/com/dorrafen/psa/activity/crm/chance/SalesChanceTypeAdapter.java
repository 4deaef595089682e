/*
 * Adapter for the progress filter using the platform's checked single-line row: each status bean's
 * type is the text and its selected flag is the check mark. It only shows the beans' state; it
 * never changes the flag itself. Rows are recycled through convertView.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Rows of the progress filter: each status with a check mark when it is selected.
 */
public class SalesChanceTypeAdapter extends BaseAdapter {

	private final Context context;
	private final List<SalesChanceTypeBean> items;

	public SalesChanceTypeAdapter(Context context, List<SalesChanceTypeBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return items == null ? 0 : items.size();
	}

	@Override
	public SalesChanceTypeBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false);
		}
		CheckedTextView text = (CheckedTextView) convertView;
		text.setText(getItem(position).getType());
		// The check state is set on every bind, so a recycled row never carries the previous row's
		// mark.
		text.setChecked(getItem(position).isSelected());
		return convertView;
	}
}
