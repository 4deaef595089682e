/*
 * Binds the attachments of a team timesheet, showing the name plus a date and employee line. The
 * item view, the name and the delete button each report a different action string to one optional
 * listener: "item", "link" and "del". The listener decides what each action does.
 */
package com.dorrafen.psa.activity.teamts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.expenses.AttachListModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

/**
 * Attachments of a team timesheet. A row reports "item" (details), its name "link" (open or copy
 * the link) and its delete button "del".
 */
public class AttachmentListAdapter extends RecyclerView.Adapter<AttachmentListAdapter.Holder> {
    /**
     * The caller's list reference is stored, not copied, so changes to it show only after the
     * caller notifies the adapter.
     */
    private List<AttachListModel> items;
    private Context context;
    private OnItemActionListener2 listener;

    public AttachmentListAdapter(List<AttachListModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener2 listener) {
        this.listener = listener;
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    private void report(AttachListModel model, int position, String action) {
        if (listener != null) {
            listener.onItemClick(model, position, action);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.teamts_attach_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final AttachListModel model = items.get(position);
        holder.name.setText(model.getAttachname() == null ? "" : model.getAttachname());
        // Null parts become empty strings before joining. With a date but no employee name, the
        // result ends in two spaces that trim removes; with both missing the line is empty.
        String info = (model.getAttachdate() == null ? "" : model.getAttachdate()) + "  "
                + (model.getEmpname() == null ? "" : model.getEmpname());
        holder.info.setText(info.trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the one captured at bind time. It stays correct only as long as the
                // list is rebound after items move.
                report(model, position, "item");
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name has its own listener, so tapping it reports "link" rather than "item".
                report(model, position, "link");
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(model, position, "del");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView name, info, delete;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.teamts_attach_name);
            info = (TextView) itemView.findViewById(R.id.teamts_attach_info);
            delete = (TextView) itemView.findViewById(R.id.teamts_attach_delete);
        }
    }
}
