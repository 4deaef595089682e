package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The WBS rows of a project establishment request: the WBS, and the total of the mode (revenue,
 * cost for the estimates, net value for the budget); rows with child rows are marked "&gt;".
 */
public class WbsListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ModelProjApprovalWBSMain> items;
	private final int mode;

	public WbsListAdapter(Context context, List<ModelProjApprovalWBSMain> items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// A null list shows as no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public ModelProjApprovalWBSMain getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row view. simple_list_item_2 provides text1 and text2.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		ModelProjApprovalWBSMain wbs = getItem(position);
		String value;
		// Any mode other than REVENUE or BUDGET shows the cost total.
		if (mode == ApprovalMode.REVENUE) {
			value = wbs.getRevenuetotal();
		} else if (mode == ApprovalMode.BUDGET) {
			value = wbs.getNetvalue();
		} else {
			value = wbs.getCosttotal();
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(wbs.getWbsdesc() + ("1".equals(wbs.getWbstype()) ? "  >" : ""));
		((TextView) view.findViewById(android.R.id.text2)).setText(value);
		return view;
	}
}
