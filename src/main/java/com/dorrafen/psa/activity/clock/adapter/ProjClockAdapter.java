/*
 * Binds one card per project, with its description, address and planned date. A nested
 * ClockChildAdapter lists the project's clock rows inside the card. Tapping the expander label or
 * icon flips the project's isShow flag and rebinds everything, which rebuilds the child list
 * collapsed or expanded. showType selects the gray inactive look or the clock-in or clock-out
 * badge. A badge tap goes to the registered OnItemActionListener2.
 */
package com.dorrafen.psa.activity.clock.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.projlocation.model.ProjMainItemModel;
import com.dorrafen.psa.activity.projlocation.model.ProjMainModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

public class ProjClockAdapter extends RecyclerView.Adapter<ProjClockAdapter.ClockViewHolder> {

    private List<ProjMainModel> items;
    private Context context;
    private OnItemActionListener2 listener;
    private LayoutInflater inflater;
    /**
     * Labels are read once from ResourceCache in the constructor. The address and date labels
     * carry a ": " suffix so values can be appended directly.
     */
    private String workTimeLabel, clockInText, clockOutText, addressLabel, planDateLabel;
    private int blackColor, grayColor, blueColor, redColor;

    public ProjClockAdapter(List<ProjMainModel> items, Context context) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        ResourceCache cache = ResourceCache.getInstance(context);
        addressLabel = cache.getLabel(R.string.customer_address) + ": ";
        planDateLabel = cache.getLabel(R.string.planedate) + ": ";
        workTimeLabel = cache.getLabel(R.string.TC_WorkTime);
        clockInText = "签入";
        clockOutText = "签出";
        blackColor = this.context.getResources().getColor(R.color.Black);
        grayColor = this.context.getResources().getColor(R.color.greay);
        blueColor = this.context.getResources().getColor(R.color.q_blue);
        redColor = this.context.getResources().getColor(R.color.red);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return this.items.size();
    }

    public void setOnItemClickListener(OnItemActionListener2 listener) {
        this.listener = listener;
    }

    @Override
    public ClockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClockViewHolder(inflater.inflate(R.layout.projlocation_clock_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClockViewHolder holder, final int position) {
        final ProjMainModel model = items.get(position);
        // A fresh manager is made on every bind because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(this.context);

        holder.titleView.setText(model.getProjdesc());
        holder.managerView.setText(addressLabel + model.getLocationdesc());
        holder.dateView.setText(planDateLabel + model.getPlanedate());

        // A null or empty item list hides the whole clock section, so no child adapter is built
        // for that card.
        if (model.getItem() == null || model.getItem().size() == 0) {
            holder.clockLayout.setVisibility(View.GONE);
        } else {
            holder.clockLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(manager);
            List<ProjMainItemModel> models = model.getItem();
            // The child adapter is rebuilt on every bind, passing the current isShow value as its
            // showAll flag. This is how a toggle reaches the nested list.
            holder.childAdapter = new ClockChildAdapter(models, this.context, model.isShow(), model.getProj(), model.getProjdesc());
            holder.recyclerView.setAdapter(holder.childAdapter);
            // The threshold matches the child adapter's cutoff of three rows. With four or more
            // rows some are collapsible, so the expander icon appears; with three or fewer it
            // stays hidden.
            if (model.getItem().size() > 3) {
                holder.lineImage.setVisibility(View.VISIBLE);
            } else {
                holder.lineImage.setVisibility(View.GONE);
            }
        }

        // For showType "0", the card text turns gray and the badge area becomes INVISIBLE, which
        // keeps its space. "1" shows the red clock-in badge and "2" the blue clock-out badge.
        if (TextUtils.equals("0", model.getShowType())) {
            holder.titleView.setTextColor(grayColor);
            holder.managerView.setTextColor(grayColor);
            holder.dateView.setTextColor(grayColor);
            holder.clockResLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.titleView.setTextColor(blackColor);
            holder.managerView.setTextColor(blackColor);
            holder.dateView.setTextColor(blackColor);
            holder.clockResLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", model.getShowType())) {
                holder.clockResView.setTextColor(redColor);
                holder.clockImage.setBackgroundResource(R.drawable.projin);
                holder.clockResView.setText(clockInText);
            } else if (TextUtils.equals("2", model.getShowType())) {
                holder.clockResView.setTextColor(blueColor);
                holder.clockImage.setBackgroundResource(R.drawable.projout);
                holder.clockResView.setText(clockOutText);
            }
        }
        // The icon is chosen from the state before the flip. The full notifyDataSetChanged rebinds
        // this card and creates a new child adapter with the new isShow value.
        holder.lineResView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isShow()) {
                    holder.lineImage.setBackgroundResource(R.drawable.projgone);
                } else {
                    holder.lineImage.setBackgroundResource(R.drawable.projshow);
                }
                model.setShow(!model.isShow());
                notifyDataSetChanged();
            }
        });
        // Does the same as the expander label's listener, so tapping either the text or the icon
        // toggles the card.
        holder.lineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isShow()) {
                    holder.lineImage.setBackgroundResource(R.drawable.projgone);
                } else {
                    holder.lineImage.setBackgroundResource(R.drawable.projshow);
                }
                model.setShow(!model.isShow());
                notifyDataSetChanged();
            }
        });
        // Passes the bound model, its position and the tag "item" to the listener. Nothing happens
        // if no listener was set.
        holder.clockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(model, position, "item");
                }
            }
        });
    }

    class ClockViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, managerView, dateView, lineResView, clockResView;
        private LinearLayout clockLayout, clockResLayout;
        private RecyclerView recyclerView;
        private ImageView lineImage, clockImage;
        private ClockChildAdapter childAdapter;

        public ClockViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_projdesc);
            managerView = (TextView) itemView.findViewById(R.id.tv_projmanager);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            clockLayout = (LinearLayout) itemView.findViewById(R.id.ll_clock);
            lineResView = (TextView) itemView.findViewById(R.id.tv_lineres);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            lineImage = (ImageView) itemView.findViewById(R.id.iv_line);
            clockImage = (ImageView) itemView.findViewById(R.id.iv_clock);
            clockResView = (TextView) itemView.findViewById(R.id.tv_clockres);
            clockResLayout = (LinearLayout) itemView.findViewById(R.id.ll_clockres);
            // The label is constant, so it is set once when the holder is created instead of on
            // each bind.
            lineResView.setText(workTimeLabel);
        }
    }
}
