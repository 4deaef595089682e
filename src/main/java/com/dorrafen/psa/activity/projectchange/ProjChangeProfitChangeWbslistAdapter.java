/*
 * Shows one level of a project change's profit WBS rows as two-line list items: the WBS
 * description on top, then the income, cost and gross margin changes joined by " / ". setItems
 * swaps the backing list and redraws. Rows whose haschild is "1" are clickable and pass their
 * wbsid and description to the registered OnWbsChangeListener, so a caller can open the child
 * level; other rows do nothing on a tap.
 */
package com.dorrafen.psa.activity.projectchange;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The WBS rows of a project change's profit: the WBS, then its income, cost and gross margin
 * changes. Tapping a row that has child rows asks the listener to open them.
 */
public class ProjChangeProfitChangeWbslistAdapter extends BaseAdapter {

	public interface OnWbsChangeListener {
		/** Open the child rows of WBS parentId, titled desc. */
		void onWbsChanged(String parentId, String desc);
	}

	private final Activity activity;
	/**
	 * Not final because setItems replaces it; a null list reads as zero rows.
	 */
	private List<ProjChangeProfitChangeItem> items;
	private final String reqId;
	private final String estimateType;
	/**
	 * May stay null; taps on parent rows then do nothing.
	 */
	private OnWbsChangeListener listener;

	public ProjChangeProfitChangeWbslistAdapter(Activity activity, List<ProjChangeProfitChangeItem> items, String reqId, String estimateType) {
		this.activity = activity;
		this.items = items;
		this.reqId = reqId;
		this.estimateType = estimateType;
	}

	public void setOnWbsChangeListener(OnWbsChangeListener listener) {
		this.listener = listener;
	}

	public void setItems(List<ProjChangeProfitChangeItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public ProjChangeProfitChangeItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused as is; only a missing one is inflated.
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
		final ProjChangeProfitChangeItem item = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(item.getWbsdesc());
		((TextView) view.findViewById(android.R.id.text2)).setText(item.getIncomechange() + " / " + item.getCostchange() + " / " + item.getProfitchange());
		// The listener is set on every bind, null for leaf rows, because a recycled view may still
		// hold the listener of the parent row it showed before and would otherwise open that row's
		// children.
		view.setOnClickListener("1".equals(item.getHaschild()) ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time, so a listener registered after the rows were bound still
				// takes effect.
				if (listener != null) {
					listener.onWbsChanged(item.getWbsid(), item.getWbsdesc());
				}
			}
		} : null);
		return view;
	}
}
