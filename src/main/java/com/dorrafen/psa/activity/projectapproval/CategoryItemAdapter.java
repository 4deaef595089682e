/*
 * Adapts the resources of one expanded category to Android's two-line list item. The first line
 * shows the resource, falling back to the category name, and the second shows count, unit cost and
 * total.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The resources of one expanded cost category: resource, count x unit cost, and the total.
 */
public class CategoryItemAdapter extends BaseAdapter {
	private final Context context;
	private final List<ModelBasicCategory> items;

	public CategoryItemAdapter(Context context, List<ModelBasicCategory> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView never asks getItem or getView for a
		// position.
		return items == null ? 0 : items.size();
	}

	@Override
	public ModelBasicCategory getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view passed in by the list is reused, and simple_list_item_2 is inflated only
		// when there is none.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		// The resource description is used when it is not null, otherwise the category
		// description. The numbers are shown as given, not multiplied; for example, count 3, unit
		// cost 200 and total 600 read "3 x 200 = 600".
		ModelBasicCategory item = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(item.getResdesc() != null ? item.getResdesc() : item.getCategorydesc());
		((TextView) view.findViewById(android.R.id.text2)).setText(item.getCount() + " x " + item.getUnitcost() + " = " + item.getCosttotal());
		return view;
	}
}
