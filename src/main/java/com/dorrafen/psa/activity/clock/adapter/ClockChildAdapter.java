/*
 * Lists the clock-in and clock-out rows that sit under one project card. Each row shows either a
 * time or an underlined waiting text for each half. Times are coloured by their sign status. When
 * showAll is false, only the first three rows keep their details visible. The parent adapter
 * builds a new instance on every bind, so the list and flag stay fixed for the adapter's lifetime.
 */
package com.dorrafen.psa.activity.clock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.projlocation.model.ProjMainItemModel;
import com.dorrafen.psa.app.ResourceCache;

import java.util.List;

public class ClockChildAdapter extends RecyclerView.Adapter<ClockChildAdapter.ChildViewHolder> {

    private List<ProjMainItemModel> items;
    private LayoutInflater inflater;
    /**
     * Set from the parent project's isShow flag. When false, onBindViewHolder collapses every row
     * from index 3 onward.
     */
    private boolean showAll;
    /**
     * Placeholder texts shown, underlined, when a row has no clock-in or clock-out time.
     */
    private String waitClockInText, waitClockOutText;
    private int grayColor, blackColor, redColor;

    public ClockChildAdapter(List<ProjMainItemModel> items, Context context, boolean all, String proj, String projdesc) {
        this.items = items;
        this.showAll = all;
        inflater = LayoutInflater.from(context);
        blackColor = context.getResources().getColor(R.color.Black);
        grayColor = context.getResources().getColor(R.color.greay);
        context.getResources().getColor(R.color.global_orange);
        redColor = context.getResources().getColor(R.color.red);
        ResourceCache.getInstance(context);
        waitClockInText = "待签入";
        waitClockOutText = "待签出";
    }

    @Override
    public void onBindViewHolder(final ChildViewHolder holder, final int position) {
        ProjMainItemModel model = items.get(position);
        // Reset to visible first because holders are recycled; a holder that last showed a
        // collapsed row would otherwise stay hidden.
        holder.descLayout.setVisibility(View.VISIBLE);

        // Both halves go through the same helper. Each half takes its own time, sign flag, status
        // and waiting text, so the two can differ within one row.
        bindClockRow(holder.clockInResView, holder.clockInView, model.getClockin(), model.getInsign(), model.getInsignstatus(), waitClockInText);
        bindClockRow(holder.clockOutResView, holder.clockOutView, model.getClockout(), model.getOutsign(), model.getOutsignstatus(), waitClockOutText);

        // Only indexes 0, 1 and 2 pass while collapsed. With five rows, rows 3 and 4 hide their
        // details until the parent toggles showAll and rebinds.
        if (position > 2 && !showAll) {
            holder.descLayout.setVisibility(View.GONE);
        }
        holder.clockInResView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.clockInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.clockOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.clockOutResView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(inflater.inflate(R.layout.projlocation_clock_child, parent, false));
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView clockInView, clockOutView, clockInResView, clockOutResView;
        private LinearLayout descLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            clockInView = (TextView) itemView.findViewById(R.id.tv_clockin);
            clockInResView = (TextView) itemView.findViewById(R.id.tv_clockinres);
            clockOutView = (TextView) itemView.findViewById(R.id.tv_clockout);
            clockOutResView = (TextView) itemView.findViewById(R.id.tv_clockoutres);
            descLayout = (LinearLayout) itemView.findViewById(R.id.ll_desc);
        }
    }

    /**
     * Shows exactly one of the two views. With an empty time, resView shows the underlined
     * waitText and timeView is hidden. Otherwise timeView shows the formatted time.
     */
    private void bindClockRow(TextView resView, TextView timeView, String time, String sign, String signStatus, String waitText) {
        if (TextUtils.isEmpty(time)) {
            SpannableString spannablestr = new SpannableString(waitText);
            spannablestr.setSpan(new UnderlineSpan(), 0, waitText.length(), 8);
            resView.setText(spannablestr);
            timeView.setVisibility(View.GONE);
            resView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            resView.setVisibility(View.GONE);
            // Black is applied before the sign checks, so any status other than 0 to 3, and any
            // unsigned time, ends up black.
            timeView.setTextColor(blackColor);
            // Keeps characters 0-1 and 3-4, so "08:30:00" becomes "08:30". The time must be at
            // least five characters long.
            String inTime = time.substring(0, 2) + ":" + time.substring(3, 5);
            // Only a sign value of "1" underlines the time and colours it by status: "0" or "1"
            // gray, "2" black, "3" red.
            if (TextUtils.equals("1", sign)) {
                SpannableString spannablestr = new SpannableString(inTime);
                spannablestr.setSpan(new UnderlineSpan(), 0, inTime.length(), 8);
                timeView.setText(spannablestr);
                if (TextUtils.equals("0", signStatus) || TextUtils.equals("1", signStatus)) {
                    timeView.setTextColor(grayColor);
                } else if (TextUtils.equals("2", signStatus)) {
                    timeView.setTextColor(blackColor);
                } else if (TextUtils.equals("3", signStatus)) {
                    timeView.setTextColor(redColor);
                }
            } else {
                timeView.setText(inTime);
            }
        }
    }

}
