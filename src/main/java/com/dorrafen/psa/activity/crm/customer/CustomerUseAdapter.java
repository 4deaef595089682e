/*
 * Adapts a list of CustomerChannelModel entries to RecyclerView rows inflated from item_useview.
 * Each row shows a name and a delete icon, both held by the nested CustomerUseViewHolder. Taps on
 * the name or the icon, and long taps on the name, go to the shared ItemActionListener with the
 * bound position. The listener can tell the two tap sources apart only by the view it receives. On
 * every bind, the showDelete flag decides whether the icon is shown.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.recyclerview.ItemActionListener;

import java.util.ArrayList;

public class CustomerUseAdapter extends RecyclerView.Adapter<CustomerUseAdapter.CustomerUseViewHolder> {
    LayoutInflater inflater;
    ArrayList<CustomerChannelModel> channels;
    /**
     * The constructor sets this to true; onBindViewHolder hides the delete icon whenever it is
     * false.
     */
    Boolean showDelete;

    public CustomerUseAdapter(ArrayList<CustomerChannelModel> channels, Context context) {
        this.channels = channels;
        inflater = LayoutInflater.from(context);
        this.showDelete = true ;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is bound again with
     * its new position.
     */
    public void setChannels(ArrayList<CustomerChannelModel> channels) {
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public ItemActionListener itemClickListener;

    @Override
    public CustomerUseViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = inflater.inflate(R.layout.item_useview, parent, false);
        CustomerUseViewHolder holder = new CustomerUseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomerUseViewHolder holder, final int position) {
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
            // The icon shares onItemClick with the name; here v is the ImageView, so its id is
            // what marks a delete tap.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's state.
        if (!showDelete){
            holder.deleteIcon.setVisibility(View.GONE);
        }else{
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    public class CustomerUseViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView deleteIcon;
        public LinearLayout layout;
        public CustomerUseViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.rllHomeItem);
            name = (TextView) itemView.findViewById(R.id.tv_single);
            deleteIcon = (ImageView) itemView.findViewById(R.id.img_toprecycle_delete);
        }
    }
}
