/*
 * Binds the day's clock-in and clock-out rows and turns taps into listener calls carrying the row
 * position and its clock type. A long tap reports the position only. setData recomputes four
 * public static flags from the day status and each record's type and isenableclock. Because the
 * flags are static, they reflect the last setData call on any instance.
 */
package com.dorrafen.psa.activity.tc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.tc.model.AttendanceNewtcrecordsModel;
import com.dorrafen.psa.activity.tc.model.AttendanceRulesModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener;

import java.util.List;

/**
 * The clock-in and clock-out rows of the attendance day. setData works out, for the day shown,
 * whether each row may clock now (today, and the server leaves clocking on) or may only be signed
 * afterwards (today or the day before); a tap reports the row position with its clock type.
 */
public class AttendanceRecordAdapter extends RecyclerView.Adapter<AttendanceRecordAdapter.Holder> {
    /**
     * Shared by all instances and readable from other classes. Each setData call resets them
     * before recomputing.
     */
    public static boolean clockInEnabled, clockOutEnabled, clockInSignEnabled, clockOutSignEnabled;

    private Context context;
    private List<AttendanceNewtcrecordsModel> records;
    /**
     * Until setData runs, the status is "2", which is neither today nor the day before.
     */
    private String dateStatus = "2";
    private OnItemActionListener listener;

    public AttendanceRecordAdapter(Context context, List<AttendanceNewtcrecordsModel> records) {
        this.context = context;
        this.records = records;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * dateStatus "1" is today, "0" the day before, anything else another day. A row may clock when
     * the day is today and its isenableclock is not "0"; it may be signed on today or the day before.
     */
    public void setData(List<AttendanceNewtcrecordsModel> records, String dateStatus, String date, AttendanceRulesModel rules) {
        this.records = records;
        this.dateStatus = dateStatus;
        // Resetting first means a day with no clock-in row, for example, leaves both clock-in
        // flags false.
        clockInEnabled = clockOutEnabled = clockInSignEnabled = clockOutSignEnabled = false;
        if (records != null) {
            // If two records share a clock type, the later one wins. Example: with dateStatus "1"
            // and a clock-in record whose isenableclock is "0", clockInEnabled is false and
            // clockInSignEnabled is true. With dateStatus "0", every row can be signed but not
            // clocked; with "2", neither.
            for (AttendanceNewtcrecordsModel record : records) {
                boolean canClock = TextUtils.equals("1", dateStatus) && !TextUtils.equals("0", record.getIsenableclock());
                boolean canSign = TextUtils.equals("1", dateStatus) || TextUtils.equals("0", dateStatus);
                // Records whose type is neither "0" nor "1" change no flag.
                if (TextUtils.equals("0", record.getClockinouttype())) {
                    clockInEnabled = canClock;
                    clockInSignEnabled = canSign;
                } else if (TextUtils.equals("1", record.getClockinouttype())) {
                    clockOutEnabled = canClock;
                    clockOutSignEnabled = canSign;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tc_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final AttendanceNewtcrecordsModel record = records.get(position);
        boolean in = TextUtils.equals("0", record.getClockinouttype());
        holder.type.setText(ResourceCache.getInstance(context).getLabel(in ? R.string.TC_AttendClockin : R.string.TC_AttendClockout));
        String time = record.getTime();
        // A row with no time shows the "not clocked" label instead of a blank.
        if (TextUtils.isEmpty(time)) {
            holder.time.setText(ResourceCache.getInstance(context).getLabel(R.string.unClock));
        } else {
            // "0830" shows as "08:30"; a time that already has a colon, or is shorter than four
            // characters, is shown as given.
            holder.time.setText(time.length() >= 4 && time.indexOf(':') < 0 ? time.substring(0, 2) + ":" + time.substring(2, 4) : time);
        }
        holder.location.setText(record.getLocation() == null ? "" : record.getLocation());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position and record are captured when the row is bound.
                    listener.onItemClick(position, record.getClockinouttype());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                }
                // Returning false leaves the long press unconsumed, so the tap handler can also
                // run when the finger lifts.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return records == null ? 0 : records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView type, time, location;

        Holder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.tc_record_type);
            time = (TextView) itemView.findViewById(R.id.tc_record_time);
            location = (TextView) itemView.findViewById(R.id.tc_record_location);
        }
    }
}
