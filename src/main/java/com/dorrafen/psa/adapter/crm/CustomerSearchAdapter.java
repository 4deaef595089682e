/*
 * Draws the customers found by the important-customer search as RowViews rows, holding the
 * caller's list and not a copy. Selection is a flag on each CustomerSearchModel: select and
 * deselect set it, and getView reads it to pick the background.
 */
package com.dorrafen.psa.adapter.crm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrafen.psa.activity.crm.customer.CustomerSearchModel;
import com.dorrafen.psa.adapter.RowViews;

import java.util.List;

/**
 * Customers found by the important-customer search (name and code); several can be selected.
 */
public class CustomerSearchAdapter extends BaseAdapter {

	private final Context context;
	private final List<CustomerSearchModel> customers;

	public CustomerSearchAdapter(Context context, List<CustomerSearchModel> customers) {
		this.context = context;
		this.customers = customers;
	}

	/**
	 * Only the model changes here; the row shows the new state after the list redraws, for example
	 * after notifyDataSetChanged.
	 */
	public void select(int position) {
		customers.get(position).setSelected(true);
	}

	public void deselect(int position) {
		customers.get(position).setSelected(false);
	}

	@Override
	public int getCount() {
		// A null list counts as no rows.
		return customers == null ? 0 : customers.size();
	}

	@Override
	public CustomerSearchModel getItem(int position) {
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerSearchModel customer = getItem(position);
		// The second line is the customer code alone; when it is empty, RowViews hides that line.
		return RowViews.fill(RowViews.row(context, convertView), customer.getName(), customer.getCustomer(),
				customer.isSelected());
	}
}
