/*
 * Binds one day's clock-in records, showing each time as HH:mm and its place. The place view and
 * the whole row each have their own listener; both report the same model and position, with action
 * "0" for the place and "1" for the row.
 */
package com.dorrafen.psa.activity.tc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.tc.model.TcListModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

/**
 * Clock-in records of a day (legacy list). Tapping the place reports "0" (show it on a map);
 * tapping the row reports "1" (the attendance detail of the day).
 */
public class TcListAdapter extends RecyclerView.Adapter<TcListAdapter.Holder> {
    private List<TcListModel> items;
    private Context context;
    private String date;
    private OnItemActionListener2 listener;

    public TcListAdapter(List<TcListModel> items, Context context, String date) {
        this.items = items;
        this.context = context;
        this.date = date;
    }

    public void setOnItemActionListener(OnItemActionListener2 listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tc_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final TcListModel model = items.get(position);
        // A null time becomes empty. "0830" becomes "08:30", while "08:30" or "830" stay as they
        // are.
        String time = model.getTime() == null ? "" : model.getTime();
        if (time.length() >= 4 && time.indexOf(':') < 0) {
            time = time.substring(0, 2) + ":" + time.substring(2, 4);
        }
        holder.time.setText(time);
        holder.location.setText(model.getLocation() == null ? "" : model.getLocation());
        // Because the place view handles its own click, a tap on it reports "0" and does not also
        // fire the row's "1".
        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(model, position, "0");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(model, position, "1");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView time, location;

        Holder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tc_list_time);
            location = (TextView) itemView.findViewById(R.id.tc_list_location);
        }
    }
}
