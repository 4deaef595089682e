/*
 * Feeds a list view with archive requests, binding each UndoarchiveappsMainModel into a recycled
 * row and reacting to taps on two areas of that row. A tap on the check area flips the model's
 * selected flag and adds it to or removes it from a selection list the caller passed in, so both
 * sides see the same picks. A tap on the top area opens the detail screen for that request and
 * marks an unread item read. updateData swaps in a new list and stores a position value that is
 * passed unchanged to each detail launch.
 */
package com.dorrafen.psa.activity.undoarchiveapps.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itheima.roundedimageview.RoundedImageView;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.undoarchiveapps.activity.UndoarchiveappsDetailActivity;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsMainModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.DateFormatter;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

import java.util.List;

public class UndoarchiveappsMainAdapter extends BaseAdapter implements View.OnClickListener {

    private List<UndoarchiveappsMainModel> items;
    private LayoutInflater inflater;
    private Context context;
    private List<UndoarchiveappsMainModel> selectedItem;
    /**
     * Set only by updateData and forwarded as the last argument of the detail launch; it is not
     * the tapped row, which each click takes from its ViewHolder.
     */
    private int position;
    private String dateformat;
    /**
     * Read-state codes compared with the model's readflag: "0" shows the unread marker, and
     * opening an unread row rewrites it to "1".
     */
    private String unreadFlag = "0";
    private String readFlag = "1";
    private String processors;

    public void updateData(List<UndoarchiveappsMainModel> item, int position) {
        this.items = item;
        this.position = position;
        notifyDataSetChanged();
    }

    public UndoarchiveappsMainAdapter(Context context, List<UndoarchiveappsMainModel> data, List<UndoarchiveappsMainModel> mlist) {
        this.context = context;
        this.items = data;
        this.selectedItem = mlist;
        inflater = LayoutInflater.from(context);
        // Date format pattern read from the "config" preferences; if the key is absent it is an
        // empty string and is passed to DateFormatter as such.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateformat = preferences.getString("dateformat", "");
        // Localized label followed by a colon and two spaces, built once here and put in front of
        // each row's reviewer text.
        processors = ResourceCache.getInstance(context).getLabel(R.string.Processors)+":  ";
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing; getItem has
        // no such guard.
        return items == null ? 0 : items.size();
    }

    @Override
    public UndoarchiveappsMainModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        UndoarchiveappsMainModel item = getItem(position);
        // Views are inflated and looked up only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.undoarchive_main_item, null);
            holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.linear_check);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ig_check);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.linear_top);
            holder.empNameView = (TextView) convertView.findViewById(R.id.tv_empname);
            holder.reqDateView = (TextView) convertView.findViewById(R.id.tv_reqdate);
            holder.archiveNameView = (TextView) convertView.findViewById(R.id.tv_archivename);
            holder.readFlagView = (TextView) convertView.findViewById(R.id.tv_readflag);
            holder.notesView = (TextView) convertView.findViewById(R.id.tv_notes);
            holder.employeeAvatar = (RoundedImageView) convertView
                    .findViewById(R.id.iv_employee);
            holder.employeeView = (TextView) convertView.findViewById(R.id.tv_employee);
            holder.reviewedByView = (TextView) convertView.findViewById(R.id.tv_reviewedby);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners and tags are reset on every bind because a recycled row may now show a
        // different item; onClick reads the position back from this holder.
        holder.position = position;
        holder.checkLayout.setOnClickListener(this);
        holder.checkLayout.setTag(holder);
        holder.topLayout.setOnClickListener(this);
        holder.topLayout.setTag(holder);
        bindItem(holder, item);
        return convertView;
    }

    class ViewHolder {
        LinearLayout checkLayout;
        ImageView checkIcon;
        LinearLayout topLayout;
        TextView empNameView, reqDateView, archiveNameView, readFlagView, notesView;
        RoundedImageView employeeAvatar;
        TextView employeeView, reviewedByView;
        int position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_check:
                ViewHolder holder2 = (ViewHolder) v.getTag();
                toggleSelect(holder2, holder2.position);
                break;
            case R.id.linear_top:
                holder2 = (ViewHolder) v.getTag();
                UndoarchiveappsMainModel model = getItem(holder2.position);
                // Passes the request id, the whole current list, the tapped row's position and the
                // position stored by updateData to the detail screen.
                UndoarchiveappsDetailActivity.launch(context, model.getReqid(), items, holder2.position, position);
                // Only an item still marked "0" is changed to "1"; the refresh then rebinds the
                // row so its unread marker is hidden. Any other value, including null, is left
                // untouched.
                if(unreadFlag.equals(model.getReadflag())) {
                    model.setReadflag(readFlag);
                    notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private void bindItem(ViewHolder holder, UndoarchiveappsMainModel mitem) {
        // Any exception while formatting the request date is swallowed, so the remaining fields of
        // the row are still bound.
        try {
            holder.reqDateView.setText(DateFormatter.formatDate(context, mitem.getReqdate(), dateformat));
        } catch (Exception ex) {
        }

        holder.archiveNameView.setText(mitem.getArchivename());
        holder.notesView.setText(mitem.getNotes());
        // selproj02 marks a selected row and selproj01 an unselected one; toggleSelect uses the
        // same pair.
        if (mitem.isSelected()) {
            holder.checkIcon.setBackgroundResource(R.drawable.selproj02);
        } else {
            holder.checkIcon.setBackgroundResource(R.drawable.selproj01);
        }
        // Only the exact string "0" shows the marker; null, "1" or any other value hides it with
        // GONE, so it takes no space.
        if (unreadFlag.equals(mitem.getReadflag())) {
            holder.readFlagView.setVisibility(View.VISIBLE);
        } else {
            holder.readFlagView.setVisibility(View.GONE);
        }
        TelePhoneUtils.getIntance().showTodolistEmp(mitem.getEmpid(), holder.employeeAvatar, holder.empNameView, holder.employeeView, mitem.getEmpname());
        holder.reviewedByView.setText(processors + mitem.getReviewedby());
    }

    /**
     * Updates the model, the shared selection list and the row icon directly, without
     * notifyDataSetChanged. Removal uses List.remove(Object), and since the model does not
     * override equals this matches by identity, so it removes only the very instance that was
     * added.
     */
    public void toggleSelect(ViewHolder holder2, int position) {
        if (getItem(position).isSelected()) {
            selectedItem.remove(getItem(position));
            getItem(position).setSelected(false);
            holder2.checkIcon.setBackgroundResource(R.drawable.selproj01);
        } else {
            getItem(position).setSelected(true);
            selectedItem.add(getItem(position));
            holder2.checkIcon.setBackgroundResource(R.drawable.selproj02);
        }
    }
}
