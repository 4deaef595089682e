/*
 * Adapts a WBS's cost categories to Android's two-line list item, drawn with the host activity's
 * layout inflater. The first line shows the category name, and the second shows count, unit cost
 * and total exactly as the server sent them.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The cost categories of a WBS: category, count x unit cost, and its total.
 */
public class CategoryListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<ModelBasicCategory> categories;

	public CategoryListAdapter(Activity activity, List<ModelBasicCategory> categories, EstimateDetailPresenter presenter) {
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are never asked for a position.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public ModelBasicCategory getItem(int position) {
		return categories.get(position);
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
				: activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
		// Nothing is recomputed here; for example, count 2, unit cost 150 and total 300 read "2 x
		// 150 = 300".
		ModelBasicCategory category = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(category.getCategorydesc());
		((TextView) view.findViewById(android.R.id.text2)).setText(category.getCount() + " x " + category.getUnitcost() + " = " + category.getCosttotal());
		return view;
	}
}
