/*
 * Binds requisition categories to multiple-choice rows whose check mark mirrors each
 * PrCategoryModel's selected flag. A tap flips that flag on the model itself, so
 * PurchasRequisitionController, which holds the same model objects, sees the change when it
 * approves or rejects without any callback. A long tap hands the category to the controller's
 * openDetail.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.List;

/**
 * The categories of a requisition: description and amount, checked when selected; the check box
 * toggles the selection, a long tap opens the category's detail.
 */
public class PrCategoryAdapter extends BaseAdapter {
	private final Activity activity;
	private List<PrCategoryModel> categories;
	private final PurchasRequisitionController controller;

	public PrCategoryAdapter(Activity activity, List<PrCategoryModel> categories, PurchasRequisitionController controller) {
		this.activity = activity;
		this.categories = categories;
		this.controller = controller;
	}

	/**
	 * Replaces the list and redraws; the listView argument is not read.
	 */
	public void refreshData(List<PrCategoryModel> categories, ListView listView) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public PrCategoryModel getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		// Final so the click listeners below capture this row's model and check box.
		final PrCategoryModel category = getItem(position);
		final CheckedTextView text = (CheckedTextView) view.findViewById(android.R.id.text1);
		// A null currency is shown as nothing rather than "null".
		text.setText(category.getCategorydesc() + "  " + category.getReqamt() + " " + (category.getCurrency() == null ? "" : category.getCurrency()));
		text.setChecked("1".equals(category.getSelected()));
		// Listeners are bound again on every getView because a recycled view would otherwise act
		// on the category it showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "1" becomes "3" and any other value, null included, becomes "1".
				category.setSelected("1".equals(category.getSelected()) ? "3" : "1");
				text.setChecked("1".equals(category.getSelected()));
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				controller.openDetail(category);
				// Returning true consumes the long tap, so it does not also toggle the check.
				return true;
			}
		});
		return view;
	}
}
