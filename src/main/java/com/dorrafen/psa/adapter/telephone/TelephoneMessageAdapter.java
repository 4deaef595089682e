/*
 * Draws colleague notifications as RowViews rows. The first line joins sender name and text, and
 * the second joins the creation date and time. updateData swaps the list and refreshes, and no row
 * is ever drawn as selected.
 */
package com.dorrafen.psa.adapter.telephone;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrafen.psa.adapter.RowViews;
import com.dorrafen.psa.model.TelephoneMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications from colleagues: sender and text, with the date and time below.
 */
public class TelephoneMessageAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Kept non-null by the constructor and updateData, so getCount can call size directly.
	 */
	private List<TelephoneMessageItem> items;
	/** Server address, for the senders' photos. */
	private final String host;
	private final Handler handler;

	public TelephoneMessageAdapter(Context context, List<TelephoneMessageItem> items, String host, Handler handler) {
		this.context = context;
		this.items = items == null ? new ArrayList<TelephoneMessageItem>() : items;
		this.host = host;
		this.handler = handler;
	}

	/**
	 * The new list takes the place of the old one and is not merged with it; null leaves the
	 * adapter empty.
	 */
	public void updateData(List<TelephoneMessageItem> items) {
		this.items = items == null ? new ArrayList<TelephoneMessageItem>() : items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public TelephoneMessageItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TelephoneMessageItem item = getItem(position);
		// RowViews.join skips null, empty and "null" parts. A message with no text shows just the
		// sender, and an item missing its time shows just the date.
		return RowViews.fill(RowViews.row(context, convertView), RowViews.join(item.getName(), item.getDesc()),
				RowViews.join(item.getCreatedt(), item.getCreatetm()), false);
	}
}
