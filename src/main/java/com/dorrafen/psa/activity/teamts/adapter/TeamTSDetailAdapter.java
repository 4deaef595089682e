/*
 * Binds the employee lines of a team timesheet, showing the name, the hours with a time range, and
 * the notes. Null fields show as empty text, and times are shown as HH:MM. Both a tap and a long
 * press report the line with the action "item".
 */
package com.dorrafen.psa.activity.teamts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailItemModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

/**
 * Employee lines of a team timesheet: name, hours and time range, notes. A tap reports the line
 * with the action "item"; a long press reports it too (before the context menu opens).
 */
public class TeamTSDetailAdapter extends RecyclerView.Adapter<TeamTSDetailAdapter.Holder> {
    private List<TeamTSDetailItemModel> items;
    private Context context;
    private OnItemActionListener2 listener;

    public TeamTSDetailAdapter(List<TeamTSDetailItemModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener2 listener) {
        this.listener = listener;
    }

    /**
     * Turns null into "" so that setText and concatenation never show "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Inserts a colon after the first two characters and ignores anything past four: "0830" gives
     * 08:30, "083015" gives 08:30. "830" is shown unchanged, and null gives "".
     */
    private static String hhmm(String s) {
        return s != null && s.length() >= 4 ? s.substring(0, 2) + ":" + s.substring(2, 4) : text(s);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.teamts_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final TeamTSDetailItemModel model = items.get(position);
        holder.name.setText(text(model.getEmpname()));
        String time = hhmm(model.getBtime()) + " - " + hhmm(model.getEtime());
        // With worktime "8", btime "0830" and etime "1730", the text is "8  (08:30 - 17:30)".
        holder.hours.setText(text(model.getWorktime()) + "  (" + time + ")");
        holder.notes.setText(text(model.getNotes()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(model, position, "item");
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Reports the line before the system handles the long press, so the listener
                    // can remember which line a following context menu belongs to.
                    listener.onItemLongClick(model, position, "item");
                }
                // Returning false leaves the long press unconsumed, so a registered context menu
                // still opens.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name, hours, notes;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.teamts_detail_name);
            hours = (TextView) itemView.findViewById(R.id.teamts_detail_hours);
            notes = (TextView) itemView.findViewById(R.id.teamts_detail_notes);
        }
    }
}
