/*
 * A RecyclerView adapter that shows each string as a padded TextView row, colours the row at
 * checkedPosition blue and reports taps through OnApproverClickListener. The list is held by
 * reference, so a caller that changes it must call notifyDataSetChanged before the rows and the
 * reported positions match it again.
 */
package com.dorrafen.psa.activity.leave.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a drop-down pick list: one text per row, the checked row in blue. A tap reports the
 * row's position.
 */
public class ApproverListAdapter extends RecyclerView.Adapter<ApproverListAdapter.Holder> {

	public interface OnApproverClickListener {
		void onApproverClick(int position);
	}

	private final Context context;
	private final ArrayList<String> items;
	private final int checkedPosition;
	private OnApproverClickListener listener;

	public ApproverListAdapter(Context context, ArrayList<String> items, int checkedPosition) {
		this.context = context;
		// A null list becomes an empty one, so getItemCount and binding never meet null.
		this.items = items == null ? new ArrayList<String>() : items;
		this.checkedPosition = checkedPosition;
	}

	public void setOnApproverClickListener(OnApproverClickListener listener) {
		this.listener = listener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView text = new TextView(context);
		// 12 dp in pixels; rows get twice that at the sides and 12 dp above and below.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad * 2, pad, pad * 2, pad);
		text.setTextSize(15);
		text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new Holder(text);
	}

	@Override
	public void onBindViewHolder(Holder holder, final int position) {
		holder.text.setText(items.get(position));
		// A checkedPosition outside the list, such as -1, leaves every row black.
		holder.text.setTextColor(position == checkedPosition ? Color.rgb(0x1E, 0x88, 0xE5) : Color.BLACK);
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onApproverClick(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView text;

		Holder(TextView itemView) {
			super(itemView);
			text = itemView;
		}
	}
}
