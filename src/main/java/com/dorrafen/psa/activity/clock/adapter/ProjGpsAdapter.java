/*
 * Shows a list of projects with description, customer address and project manager. A tap anywhere
 * on a row sends that project to an optional OnItemActionListener2. The labels come from
 * ResourceCache once in the constructor and are prefixed to each value at bind time.
 */
package com.dorrafen.psa.activity.clock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.projlocation.model.ProjMainModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.List;

public class ProjGpsAdapter extends RecyclerView.Adapter<ProjGpsAdapter.GpsViewHolder> {

    private List<ProjMainModel> items;
    private OnItemActionListener2 listener;
    private LayoutInflater inflater;
    /**
     * Both labels end in ": " so the model values can be concatenated straight after them.
     */
    private String addressLabel, managerLabel;

    public ProjGpsAdapter(List<ProjMainModel> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        ResourceCache cache = ResourceCache.getInstance(context);
        addressLabel = cache.getLabel(R.string.customer_address) + ": ";
        managerLabel = cache.getLabel(R.string.proj_manager) + ": ";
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
    public GpsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GpsViewHolder(inflater.inflate(R.layout.projlocation_gps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final GpsViewHolder holder, final int position) {
        // Address and manager values are appended without null checks, so a null value shows as
        // the text "null".
        final ProjMainModel model = items.get(position);
        holder.titleView.setText(model.getProjdesc());
        holder.locationView.setText(addressLabel + model.getLocationdesc());
        holder.managerView.setText(managerLabel + model.getProjmanager());
        // The whole row layout is the tap target. It reports the model, the bound position and the
        // tag "item", and only when a listener was registered.
        holder.gpsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(model, position, "item");
                }
            }
        });
    }

    /**
     * Caches the row's three text views and its clickable container, so binding does no view
     * lookups.
     */
    class GpsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, managerView, locationView;
        private LinearLayout gpsLayout;

        public GpsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_projdesc);
            managerView = (TextView) itemView.findViewById(R.id.tv_projmanager);
            locationView = (TextView) itemView.findViewById(R.id.tv_locationdesc);
            gpsLayout = (LinearLayout) itemView.findViewById(R.id.ll_gps);
        }
    }
}
