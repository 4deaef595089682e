/*
 * Binds requisition entries to rows, each row freshly inflated from pr_entry_item. Once an entry's
 * category list is present, a PrCategoryAdapter is created for it. The controller is only handed
 * on to those category adapters. The load callback, set after construction, receives every title
 * tap.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;

import java.util.List;

/**
 * The WBS rows of a requisition: WBS, requested and budget amounts, and the WBS's categories
 * below once loaded. Tapping a row tells the load callback "EXPAND" with the row, so its
 * categories are loaded.
 */
public class PurchasRequisitionEntryAdapter extends BaseAdapter {
	public static final String EXPAND = "EXPAND";

	private final Activity activity;
	private List<PurchasRequisitionEntryModel> entries;
	private final PurchasRequisitionController controller;
	private ListLoadCallback loadCallback;

	public PurchasRequisitionEntryAdapter(Activity activity, List<PurchasRequisitionEntryModel> entries, PurchasRequisitionController controller) {
		this.activity = activity;
		this.entries = entries;
		this.controller = controller;
	}

	public void setLoadCallback(ListLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	public void refreshData(List<PurchasRequisitionEntryModel> entries, ListView listView) {
		this.entries = entries;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list, so getItem is never asked for a row while entries is
		// null.
		return entries == null ? 0 : entries.size();
	}

	@Override
	public PurchasRequisitionEntryModel getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PurchasRequisitionEntryModel entry = getItem(position);
		View view = activity.getLayoutInflater().inflate(R.layout.pr_entry_item, parent, false);
		// The category adapter is created only on the first bind after the list becomes non-null.
		// Later binds reuse it, so giving an entry a new list after that does not rebuild its
		// adapter.
		if (entry.getList() != null && entry.getAdapter() == null) {
			entry.setAdapter(new PrCategoryAdapter(activity, entry.getList(), controller));
		}
		entry.setView(view);
		entry.getHolder().titleView.setText(entry.getWbsdesc());
		// Parts are joined as they are: reqamt 100, budgamt 500 and currency USD give "100 / 500
		// USD", and by Java string joining a null part prints as "null".
		entry.getHolder().amountView.setText(entry.getReqamt() + " / " + entry.getBudgamt() + " " + entry.getCurrency());
		entry.getHolder().titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap that comes before setLoadCallback is dropped. Only the title view listens,
				// not the whole row.
				if (loadCallback != null) {
					loadCallback.onResult(EXPAND, entry);
				}
			}
		});
		return view;
	}
}
