/*
 * Binds detail items to RecyclerView rows using the pmproject_detail_item layout. The constructor
 * reads the "dateformat" preference and two labels once, and each view holder writes those labels
 * when created. onBindViewHolder then fills a row with the job id and level, the baohedays value,
 * the formatted start–end period and the selection icon. Row and check-area taps go to an
 * OnItemActionListener2 as "item" or "select", but only when a listener was set before the row was
 * bound.
 */
package com.dorrafen.psa.activity.pmproject.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.pmproject.model.PmprojectDetailItemModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.DateFormatter;

import java.util.List;

/**
 * pmproject detail adapter
 */

public class PmprojectDetailAdapter extends RecyclerView.Adapter<PmprojectDetailAdapter.DetailViewHolder>{

    private Context context;
    private List<PmprojectDetailItemModel> models;
    private LayoutInflater inflater;
    /**
     * Pattern from the "config" preferences, empty when unset, used for both ends of the period.
     */
    private String dateFormat;
    /**
     * Stays null until setListener; rows bound while it is null get no click handlers.
     */
    private OnItemActionListener2 listener;
    private String dateLabel;
    private String saturatedLabel;

    public PmprojectDetailAdapter(Context context, List<PmprojectDetailItemModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = preferences.getString("dateformat","");
        dateLabel = ResourceCache.getInstance(context).getLabel(R.string.Date);
        saturatedLabel = ResourceCache.getInstance(context).getLabel(R.string.APP_SXDSaturatedManDay);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return null== models ? 0: models.size();
    }

    public void setListener(OnItemActionListener2 listener){
        this.listener = listener;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(inflater.inflate(R.layout.pmproject_detail_item,parent,false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        final PmprojectDetailItemModel model =models.get(position);
        final int index = position;
        // Job id and sallevel are joined by one space, e.g. "J01" and "3" show as "J01 3".
        holder.jobIdView.setText(model.getJobid()+" "+model.getSallevel());
        holder.baohedaysView.setText(model.getBaohedays());
        // Any exception while formatting either date blanks the period, so a recycled row never
        // keeps the previous item's dates.
        try{
            // Shown as "start ~ end", both formatted with the same preference pattern.
            holder.periodView.setText(DateFormatter.formatDate(context, model.getStartdate(), dateFormat)+" ~ "+
                    DateFormatter.formatDate(context, model.getEnddate(), dateFormat));
        }catch (Exception e){
            holder.periodView.setText("");
        }
        // 选中状态
        if (model.isSelected()){
            // selproj02 for selected, selproj01 otherwise; both branches run so recycled rows are
            // reset.
            holder.checkImage.setBackgroundResource(R.drawable.selproj02);
        }else{
            holder.checkImage.setBackgroundResource(R.drawable.selproj01);
        }

        // 回调函数
        if (listener!=null){
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps report "item" with the model and its bind-time position.
                    listener.onItemClick(model, index, "item");
                }
            });
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check-area taps report "select"; toggling the model's state is left to the
                    // listener.
                    listener.onItemClick(model, index, "select");
                }
            });
        }
    }

    /**
     * Inner class so the constructor can read dateLabel and saturatedLabel from the adapter.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder{
        private TextView jobIdView;
        private TextView periodLabelView;
        private TextView periodView;
        private TextView baohedaysLabelView;
        private TextView baohedaysView;
        private ImageView checkImage;
        private LinearLayout clickLayout;
        private LinearLayout checkLayout;
        public DetailViewHolder(View itemView) {
            super(itemView);
            jobIdView = itemView.findViewById(R.id.tv_jobid);
            periodLabelView = itemView.findViewById(R.id.tv_priodres);
            periodView= itemView.findViewById(R.id.tv_priod);
            baohedaysLabelView = itemView.findViewById(R.id.tv_baohedaysres);
            baohedaysView = itemView.findViewById(R.id.tv_baohedays);
            checkImage = itemView.findViewById(R.id.ig_check);
            clickLayout = itemView.findViewById(R.id.rll_click);
            checkLayout = itemView.findViewById(R.id.linear_check);
            // Labels are identical for every row, so they are written once per holder instead of
            // on each bind.
            periodLabelView.setText(dateLabel);
            baohedaysLabelView.setText(saturatedLabel);
        }
    }
}
