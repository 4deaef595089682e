/*
 * Shows each material line of a request in a two-line row, material and category on the first line
 * and location on the second, reading straight from the list it was given.
 */
package com.dorrafen.psa.activity.mtusedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrafen.psa.activity.mtuse.model.MtuseCatedataModel;

import java.util.List;

/**
 * The material lines of a material use request: material and its category, and the location.
 */
public class MtuseDetailAdapter extends BaseAdapter {
	private final Context context;
	private final List<MtuseCatedataModel> lines;

	public MtuseDetailAdapter(Context context, List<MtuseCatedataModel> lines) {
		this.context = context;
		this.lines = lines;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return lines == null ? 0 : lines.size();
	}

	@Override
	public MtuseCatedataModel getItem(int position) {
		return lines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated only when none is handed in.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		// The first line joins material and category with two spaces.
		MtuseCatedataModel line = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(line.getMatdesc() + "  " + line.getCatedesc());
		((TextView) view.findViewById(android.R.id.text2)).setText(line.getLocdesc());
		return view;
	}
}
