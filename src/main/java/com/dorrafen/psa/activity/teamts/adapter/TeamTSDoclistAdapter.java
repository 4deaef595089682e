/*
 * Binds the rows of the team timesheet document list, showing the date, the project with its task,
 * and the note. A tap reports the document with the action "item" to an optional listener. Null
 * text fields show as empty.
 */
package com.dorrafen.psa.activity.teamts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDoclistModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

/**
 * Rows of the team timesheet document list: date, project and task, note. A tap reports the
 * document with the action "item".
 */
public class TeamTSDoclistAdapter extends RecyclerView.Adapter<TeamTSDoclistAdapter.Holder> {
    private List<TeamTSDoclistModel> items;
    private Context context;
    private OnItemActionListener2 listener;

    public TeamTSDoclistAdapter(List<TeamTSDoclistModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener2 listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.teamts_doclist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final TeamTSDoclistModel model = items.get(position);
        holder.title.setText(model.getDate() == null ? "" : model.getDate());
        String proj = model.getProjdesc() == null ? "" : model.getProjdesc();
        // The task is appended only when it has text. A null project with task "X" gives " / X",
        // and a project with an empty task shows the project alone.
        if (model.getWbsdesc() != null && model.getWbsdesc().length() > 0) {
            proj = proj + " / " + model.getWbsdesc();
        }
        holder.project.setText(proj);
        holder.note.setText(model.getNote() == null ? "" : model.getNote());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured at bind time together with the model.
                    listener.onItemClick(model, position, "item");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView title, project, note;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.teamts_doc_date);
            project = (TextView) itemView.findViewById(R.id.teamts_doc_project);
            note = (TextView) itemView.findViewById(R.id.teamts_doc_note);
        }
    }
}
