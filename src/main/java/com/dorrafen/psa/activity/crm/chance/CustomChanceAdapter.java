/*
 * Adapter for the customer picker that uses the platform two-line row: the customer name goes in
 * text1 and its group in text2. Rows are recycled through convertView, and a null list counts as
 * empty.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the customer picker of a new sales chance: the customer name and its group.
 */
public class CustomChanceAdapter extends BaseAdapter {

	private final Context context;
	private final List<CreateChanceCustom> items;

	public CustomChanceAdapter(Context context, List<CreateChanceCustom> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public CreateChanceCustom getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled view; passing the parent with false gives
			// the row layout params without attaching it.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		CreateChanceCustom item = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getCustname());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				TextUtils.isEmpty(item.getCustgrpdesc()) ? "" : item.getCustgrpdesc());
		return convertView;
	}
}
