/*
 * Draws the user's errand requests as RowViews rows. The list is swapped whole by setData, and
 * reset invalidates the rows. A row is never drawn as selected.
 */
package com.dorrafen.psa.adapter.errand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrafen.psa.adapter.RowViews;
import com.dorrafen.psa.model.Apply_ErrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's errand requests: description, with dates, times and status below.
 */
public class ApplyErrandAdapter extends BaseAdapter {

	private final Context context;
	private List<Apply_ErrandBean> errands;

	public ApplyErrandAdapter(Context context, List<Apply_ErrandBean> errands) {
		this.context = context;
		// Replacing null with an empty list keeps getCount and getItem from working on a null
		// list.
		this.errands = errands == null ? new ArrayList<Apply_ErrandBean>() : errands;
	}

	public void setData(List<Apply_ErrandBean> errands) {
		this.errands = errands == null ? new ArrayList<Apply_ErrandBean>() : errands;
		notifyDataSetChanged();
	}

	/** Redraws every row from the data, dropping any row state left from before a submit. */
	public void reset() {
		// notifyDataSetInvalidated makes the list treat its current rows as stale, whereas
		// setData's notifyDataSetChanged only asks for a refresh.
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return errands.size();
	}

	@Override
	public Apply_ErrandBean getItem(int position) {
		return errands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Apply_ErrandBean errand = getItem(position);
		// The begin and end parts are joined on their own, and " - " is always added. When all
		// four are empty, when is " - ", which join keeps as non-empty, so the second line still
		// shows.
		String when = RowViews.join(errand.getBdate(), errand.getBtime()) + " - "
				+ RowViews.join(errand.getEdate(), errand.getEetime());
		return RowViews.fill(RowViews.row(context, convertView), errand.getDesc(),
				RowViews.join(when, errand.getDtaken(), errand.getStatus()), false);
	}
}
