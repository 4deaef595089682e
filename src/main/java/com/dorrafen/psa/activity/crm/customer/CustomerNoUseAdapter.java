/*
 * Binds a list of CustomerChannelModel entries to RecyclerView rows inflated from item_nouseview
 * and shows each entry's name in a CustomerNoUseViewHolder. When an ItemActionListener is set,
 * taps and long taps on the name are passed to it with the row's adapter position. A long tap is
 * reported as consumed.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.recyclerview.ItemActionListener;

import java.util.ArrayList;

public class CustomerNoUseAdapter extends RecyclerView.Adapter<CustomerNoUseViewHolder> {
    LayoutInflater inflater;
    ArrayList<CustomerChannelModel> channels;

    public CustomerNoUseAdapter(Context context, ArrayList<CustomerChannelModel> channels) {
        inflater = LayoutInflater.from(context);
        this.channels = channels;

    }

    /**
     * Takes effect only for rows bound after the call, because the listeners are attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(ItemActionListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the shown rows change
     * once the caller triggers a refresh.
     */
    public void setChannels(ArrayList<CustomerChannelModel> channels) {
        this.channels = channels;
    }

    public ItemActionListener itemClickListener;

    @Override
    public CustomerNoUseViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = inflater.inflate(R.layout.item_nouseview, parent, false);
        CustomerNoUseViewHolder holder = new CustomerNoUseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomerNoUseViewHolder holder, final int position) {
        // The position is captured by the listeners below when the row is bound, so the listener
        // receives the index that was valid at bind time.
        holder.name.setText(channels.get(position).getName());
        if (itemClickListener != null) {
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
            holder.name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v, position);
                    return true;
                }
            });
        }
    }
}
