/*
 * Binds a project change's resource rows to two-line list items: the resource description, then
 * the original count and unit, an arrow, the current count and unit, and the cost change. setData
 * replaces the backing list and redraws; a null list shows no rows. Values are joined by string
 * concatenation, so a missing field appears as the text "null".
 */
package com.dorrafen.psa.activity.projectchange;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The resources of a project change: the resource, its quantity before and after (with units)
 * and the cost change.
 */
public class ProjChangeResourceAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * Not final because setData replaces it.
	 */
	private List<ProjChangeResourceModel> resources;

	public ProjChangeResourceAdapter(Activity activity, List<ProjChangeResourceModel> resources, ProjChangeResourcePresenter presenter) {
		this.activity = activity;
		this.resources = resources;
	}

	public void setData(List<ProjChangeResourceModel> resources) {
		this.resources = resources;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return resources == null ? 0 : resources.size();
	}

	@Override
	public ProjChangeResourceModel getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused; only a missing one is inflated.
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
		// getItem indexes the list directly, so the position must be below getCount.
		ProjChangeResourceModel resource = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(resource.getResdesc());
		((TextView) view.findViewById(android.R.id.text2)).setText(resource.getOrgcount() + " " + resource.getOrgunit()
				+ " -> " + resource.getCurcount() + " " + resource.getCurunit() + "  " + resource.getCostchange());
		return view;
	}
}
