/*
 * Shows a channel list as text tabs built in code, colouring the tab at selectedPosition. Taps go
 * through OnChannelItemClickListener with the channel, its current index and "channel". Moving the
 * mark takes a call to setSelectedPosition, which rebinds every tab.
 */
package com.dorrafen.psa.activity.busdocument.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.psa.activity.crm.customer.CustomerChannelModel;

import java.util.List;

/**
 * The channel tabs over the document list: one tab per channel, the selected one marked; a tapped
 * tab is reported with action "channel".
 */
public class CustomerChannelAdapter extends RecyclerView.Adapter<CustomerChannelAdapter.TabHolder> {

	public interface OnChannelItemClickListener {
		void onItemClick(Object item, int position, String action);

		void onItemLongClick(Object item, int position, String action);
	}

	private final Activity activity;
	private final List<CustomerChannelModel> channels;
	private OnChannelItemClickListener listener;
	/**
	 * Starts at 0, so the first tab is marked before any choice; it is not range-checked, and a
	 * value outside the list marks no tab.
	 */
	private int selectedPosition = 0;

	public CustomerChannelAdapter(Activity activity, List<CustomerChannelModel> channels) {
		this.activity = activity;
		this.channels = channels;
	}

	public void setItemClickListener(OnChannelItemClickListener listener) {
		this.listener = listener;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// A full rebind is needed because both the old and the new selected tab change colour.
		notifyDataSetChanged();
	}

	@Override
	public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView view = new TextView(activity);
		// Padding values are raw pixels.
		view.setPadding(20, 12, 20, 12);
		return new TabHolder(view);
	}

	@Override
	public void onBindViewHolder(final TabHolder holder, int position) {
		holder.text.setText(channels.get(position).getName());
		holder.text.setTextColor(position == selectedPosition ? 0xff1565c0 : 0xff000000);
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is read at click time; -1 for a tab being removed is ignored.
				int index = holder.getAdapterPosition();
				if (listener != null && index >= 0) {
					listener.onItemClick(channels.get(index), index, "channel");
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return channels == null ? 0 : channels.size();
	}

	static class TabHolder extends RecyclerView.ViewHolder {
		TextView text;

		TabHolder(TextView view) {
			super(view);
			text = view;
		}
	}
}
