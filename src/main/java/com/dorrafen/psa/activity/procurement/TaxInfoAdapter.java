/*
 * Adapts a list of AppealTaxInfoModel rows to Android's two-line list item. The first line shows
 * the class and tax rate, and the second shows the three amounts separated by slashes.
 */
package com.dorrafen.psa.activity.procurement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The tax lines of a purchase plan: class and tax rate, then the basic, tax and recorded amounts.
 */
public class TaxInfoAdapter extends BaseAdapter {
	private final Context context;
	private final List<AppealTaxInfoModel> taxes;

	public TaxInfoAdapter(Context context, List<AppealTaxInfoModel> taxes) {
		this.context = context;
		this.taxes = taxes;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView never asks getItem or getView for a
		// position.
		return taxes == null ? 0 : taxes.size();
	}

	@Override
	public AppealTaxInfoModel getItem(int position) {
		return taxes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view passed in by the list is reused, and simple_list_item_2 is inflated only
		// when there is none. The false flag leaves attaching to the ListView.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		// The amounts are shown as given, not computed; for example, 100, 13 and 113 read "100 /
		// 13 / 113".
		AppealTaxInfoModel tax = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(tax.getClasss() + "  " + tax.getTax());
		((TextView) view.findViewById(android.R.id.text2)).setText(tax.getBasicamt() + " / " + tax.getTaxamt() + " / " + tax.getRecordamt());
		return view;
	}
}
