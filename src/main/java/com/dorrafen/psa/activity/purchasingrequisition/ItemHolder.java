package com.dorrafen.psa.activity.purchasingrequisition;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

/**
 * The views of one WBS row of the requisition entry list: its text and the list of its
 * categories.
 */
public class ItemHolder {
	public TextView titleView;
	public TextView amountView;
	public ListView categoryListView;

	/**
	 * view must be a requisition row layout holding these ids. Any id not found leaves its field
	 * null.
	 */
	public ItemHolder(View view) {
		titleView = (TextView) view.findViewById(R.id.tv_pr_title);
		amountView = (TextView) view.findViewById(R.id.tv_pr_amount);
		categoryListView = (ListView) view.findViewById(R.id.lv_pr_category);
	}
}
