/*
 * Adapts a list of JournalAllMulu folders to one-line rows that show each folder's title in the
 * platform's simple_list_item_1 layout.
 */
package com.dorrafen.psa.activity.journal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The log folders of one level, by title.
 */
public class JournalMuluAdapter extends BaseAdapter {
	private final Context context;
	private final List<JournalAllMulu> folders;

	public JournalMuluAdapter(Context context, List<JournalAllMulu> folders) {
		this.context = context;
		this.folders = folders;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is never asked for a row of it.
		return folders == null ? 0 : folders.size();
	}

	@Override
	public JournalAllMulu getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when there is one; inflating with the parent but false keeps its
		// layout params without attaching the row twice.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
		return view;
	}
}
