/*
 * Shows the current folder path as a row of text crumbs built in code, each showing a folder name.
 * updateData swaps in a new path and rebinds every crumb. A tap reports the crumb's folder and
 * index with "path" through OnPathItemClickListener.
 */
package com.dorrafen.psa.activity.busdocument.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.psa.model.BusdocumentModel;

import java.util.List;

/**
 * The breadcrumb of the document browser: one crumb per folder of the path, "name >"; a tapped
 * crumb is reported with action "path".
 */
public class FolderPathAdapter extends RecyclerView.Adapter<FolderPathAdapter.CrumbHolder> {

	public interface OnPathItemClickListener {
		void onItemClick(Object item, int position, String action);

		void onItemLongClick(Object item, int position, String action);
	}

	private final Activity activity;
	private List<BusdocumentModel> path;
	private OnPathItemClickListener listener;

	public FolderPathAdapter(Activity activity, List<BusdocumentModel> path) {
		this.activity = activity;
		this.path = path;
	}

	public void setItemClickListener(OnPathItemClickListener listener) {
		this.listener = listener;
	}

	public void updateData(List<BusdocumentModel> path) {
		// The list is kept by reference, not copied.
		this.path = path;
		notifyDataSetChanged();
	}

	@Override
	public CrumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView view = new TextView(activity);
		view.setPadding(12, 12, 12, 12);
		view.setTextColor(0xff1565c0);
		return new CrumbHolder(view);
	}

	@Override
	public void onBindViewHolder(final CrumbHolder holder, int position) {
		BusdocumentModel model = path.get(position);
		// Only the last crumb lacks the separator: with three folders, crumbs 0 and 1 read "name
		// >" and crumb 2 shows just its name.
		boolean last = position == path.size() - 1;
		holder.text.setText(model.getFoldername() + (last ? "" : "  >"));
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = holder.getAdapterPosition();
				// The index is read at click time; -1 for a crumb being removed is ignored.
				if (listener != null && index >= 0) {
					listener.onItemClick(path.get(index), index, "path");
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null path shows no crumbs.
		return path == null ? 0 : path.size();
	}

	static class CrumbHolder extends RecyclerView.ViewHolder {
		TextView text;

		CrumbHolder(TextView view) {
			super(view);
			text = view;
		}
	}
}
