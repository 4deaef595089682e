/*
 * Binds a list of approval records to RecyclerView rows, one pmproject_list_item layout per
 * record. The constructor reads the date pattern from the "config" shared preferences and looks up
 * four field labels once. Each view holder writes those labels when it is created, so
 * onBindViewHolder only fills the per-record values: request date, manager, customer, project,
 * processor, applicant, unread marker and selection icon. Taps on the row or its check area are
 * passed to an OnItemActionListener2 with the record, its position and the action "item" or
 * "select". They are only wired when setListener ran before the row was bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.itheima.roundedimageview.RoundedImageView;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.pmproject.model.PmprojectApproveListModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.DateFormatter;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

import java.util.List;

/**
 * pmproject approve adapter
 */

public class PmprojectApproveAdapter extends RecyclerView.Adapter<PmprojectApproveAdapter.ApproveViewHolder>{


    private Context context;
    private List<PmprojectApproveListModel> models;
    private LayoutInflater inflater;
    /**
     * Read from the "config" preferences under "dateformat", with an empty string when unset, and
     * handed to DateFormatter on every bind.
     */
    private String dateFormat;
    /**
     * Null until setListener is called; while it is null, onBindViewHolder attaches no click
     * handlers, so rows bound before that stay unclickable.
     */
    private OnItemActionListener2 listener;

    /**
     * The four labels are looked up once here and written into each holder at creation, because
     * they are the same for every row.
     */
    private String managerLabel;
    private String customerLabel;
    private String projectLabel;
    private String processorsLabel;

    public PmprojectApproveAdapter(Context context, List<PmprojectApproveListModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = preferences.getString("dateformat","");
        managerLabel = ResourceCache.getInstance(context).getLabel(R.string.proj_manager);
        customerLabel = ResourceCache.getInstance(context).getLabel(R.string.customer);
        projectLabel = ResourceCache.getInstance(context).getLabel(R.string.Project);
        processorsLabel = ResourceCache.getInstance(context).getLabel(R.string.Processors);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return null == models ? 0 : models.size();
    }

    public void setListener(OnItemActionListener2 listener){
        this.listener = listener;
    }

    @Override
    public ApproveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row gets the right layout params.
        ApproveViewHolder viewHolder = new ApproveViewHolder(inflater.inflate(R.layout.pmproject_list_item,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ApproveViewHolder holder, int position) {
        final PmprojectApproveListModel model = models.get(position);
        // Copied into a final local so the anonymous click listeners can capture it; the listener
        // receives the position as it was at bind time.
        final int index = position;
        //请求日期
        holder.reqDateView.setText(DateFormatter.formatDate(context, model.getReqdate(), dateFormat));
        //项目经理
        holder.managerView.setText(model.getManager());
        //客户
        holder.customerView.setText(model.getCustomer());
        //项目
        holder.projectView.setText(model.getProject());
        //处理人
        holder.reviewedByView.setText(model.getReviewedby());
        //申请人
        TelePhoneUtils.getIntance().showTodolistEmp(model.getEmpid(), holder.employeeImage, holder.empNameView, holder.employeeView, model.getEmpname());
        //已读未读
        if ("0".equals(model.getReadflag())) {
            // Only a read flag of exactly "0" shows the unread marker; any other value, null
            // included, hides it. Both branches set visibility because a recycled holder may still
            // show the previous record's state.
            holder.readFlagView.setVisibility(View.VISIBLE);
        }else{
            holder.readFlagView.setVisibility(View.GONE);
        }
        // 选中状态
        if (model.isSelected()){
            // selproj02 marks a selected row and selproj01 an unselected one; setting both cases
            // keeps recycled holders from keeping an old icon.
            holder.checkImage.setBackgroundResource(R.drawable.selproj02);
        }else{
            holder.checkImage.setBackgroundResource(R.drawable.selproj01);
        }

        // 回调函数
        if (listener!=null){
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row body reports the action "item".
                    listener.onItemClick(model, index, "item");
                }
            });
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the check area reports "select"; the listener decides how the
                    // model's selection changes and refreshes the list.
                    listener.onItemClick(model, index, "select");
                }
            });
        }
    }

    /**
     * Inner, not static, so its constructor can read the adapter's label fields; views are looked
     * up once per inflated row and reused across binds.
     */
    class ApproveViewHolder extends RecyclerView.ViewHolder{
        private TextView employeeView;
        private TextView empNameView;
        private TextView reqDateView;
        private TextView managerLabelView;
        private TextView managerView;
        private TextView customerLabelView;
        private TextView customerView;
        private TextView projectLabelView;
        private TextView projectView;
        private ImageView checkImage;
        private TextView readFlagView;
        private RoundedImageView employeeImage;
        private TextView reviewedByLabelView;
        private TextView reviewedByView;
        private LinearLayout checkLayout;
        private RelativeLayout clickLayout;

        public ApproveViewHolder(View itemView) {
            super(itemView);
            employeeView = itemView.findViewById(R.id.tv_employee);
            empNameView = itemView.findViewById(R.id.tv_empname);
            reqDateView = itemView.findViewById(R.id.tv_reqdate);
            managerLabelView = itemView.findViewById(R.id.tv_managerres);
            managerView = itemView.findViewById(R.id.tv_manager);
            customerLabelView = itemView.findViewById(R.id.tv_customerres);
            customerView = itemView.findViewById(R.id.tv_customer);
            projectLabelView = itemView.findViewById(R.id.tv_projectres);
            projectView = itemView.findViewById(R.id.tv_project);
            checkImage = itemView.findViewById(R.id.ig_check);
            readFlagView = itemView.findViewById(R.id.tv_readflag);
            employeeImage = itemView.findViewById(R.id.iv_employee);
            reviewedByLabelView = itemView.findViewById(R.id.tv_reviewedbyres);
            reviewedByView = itemView.findViewById(R.id.tv_reviewedby);
            checkLayout = itemView.findViewById(R.id.linear_check);
            clickLayout = itemView.findViewById(R.id.rll_click);
            // Label texts are set at creation rather than per bind since they never vary between
            // rows.
            managerLabelView.setText(managerLabel);
            customerLabelView.setText(customerLabel);
            projectLabelView.setText(projectLabel);
            reviewedByLabelView.setText(processorsLabel);
        }
    }
}
