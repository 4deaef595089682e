/*
 * Binds a list of BusdocumentModel rows and funnels every tap through action(), which reports the
 * row's current item, position and a tag to one OnItemActionListener2. Item type 1 is shown as a
 * folder with its folder name and no action strip. Any other type shows the file name and the
 * rename, move and delete buttons. The list is kept as passed in, not copied.
 */
package com.dorrafen.psa.activity.busdocument.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.BusdocumentModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

/**
 * The rows of the document browser: a tapped row is handed on as action "folder", which opens a
 * folder row (item type 1) or the file of a file row (item type 2); file rows also offer rename
 * ("changename"), move ("moved") and delete ("delete").
 */
public class BusdocumentAdapter extends RecyclerView.Adapter<BusdocumentAdapter.RowHolder> {
	private final Activity activity;
	private final List<BusdocumentModel> items;
	private OnItemActionListener2 listener;
	private String folderType = "";
	private String folderUuid = "";

	public BusdocumentAdapter(Activity activity, List<BusdocumentModel> items) {
		this.activity = activity;
		this.items = items;
	}

	public void setListener(OnItemActionListener2 listener) {
		this.listener = listener;
	}

	/** The folder whose rows are shown. */
	public void setType(String folderType, String folderUuid) {
		// Nulls become empty strings, so both fields are never null.
		this.folderType = folderType == null ? "" : folderType;
		this.folderUuid = folderUuid == null ? "" : folderUuid;
	}

	@Override
	public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent only
		// supplies layout params.
		return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.busdoc_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final RowHolder holder, int position) {
		final BusdocumentModel model = items.get(position);
		boolean folder = model.getItemType() == 1;
		holder.name.setText(folder ? model.getFoldername() : model.getFilename());
		// Folder rows hide the action strip, so only file rows can send rename, move or delete.
		holder.actions.setVisibility(folder ? View.GONE : View.VISIBLE);
		// The row tap carries "folder" for files as well, so the listener must tell folders from
		// files by the item.
		holder.itemView.setOnClickListener(action(holder, "folder"));
		holder.rename.setOnClickListener(action(holder, "changename"));
		holder.move.setOnClickListener(action(holder, "moved"));
		holder.delete.setOnClickListener(action(holder, "delete"));
	}

	private View.OnClickListener action(final RowHolder holder, final String action) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than captured at bind, so a shifted
				// row reports its current item; -1 for a row being removed is skipped.
				int position = holder.getAdapterPosition();
				if (listener != null && position >= 0) {
					listener.onItemClick(items.get(position), position, action);
				}
			}
		};
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	static class RowHolder extends RecyclerView.ViewHolder {
		TextView name;
		View actions;
		TextView rename;
		TextView move;
		TextView delete;

		RowHolder(View view) {
			super(view);
			name = (TextView) view.findViewById(R.id.tv_busdoc_name);
			actions = view.findViewById(R.id.ll_busdoc_actions);
			rename = (TextView) view.findViewById(R.id.tv_busdoc_rename);
			move = (TextView) view.findViewById(R.id.tv_busdoc_move);
			delete = (TextView) view.findViewById(R.id.tv_busdoc_delete);
		}
	}
}
