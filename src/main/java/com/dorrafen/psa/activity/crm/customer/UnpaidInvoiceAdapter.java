/*
 * Lists unpaid invoice records as rows from kaipiao_weijie_item, showing invoice number,
 * description, original and remaining amounts, invoice and due dates, and an optional currency.
 * getView reuses an UnpaidViewHolder from the row tag and stores the row position in it. It then
 * wires the row's ll_kehu layout to this adapter's onClick, with the holder as that layout's tag,
 * and fills the texts in bindItem. After a one-second guard against repeated taps, a tap opens
 * CustomerCommunicationActivity for the constructor's customerId.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easemodel.K_Model_LieBiaoDetail;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.kaipiao.KaipiaoConfig;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.tool.DateFormatter;

import java.util.List;

public class UnpaidInvoiceAdapter extends BaseAdapter implements View.OnClickListener {

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (items == null) return 0;
        return items.size();
    }

    private LoadingDialog dialog;
    protected int lastClickTime = 0;//防止快速点击
    /**
     * Sent as the customer id on every tap, whichever row was tapped; it starts empty and only the
     * three-argument constructor sets it.
     */
    protected String customerId = "";
    /**
     * Unlike setItems, this also stores the loading dialog handed in by the caller.
     */
    public void setData(List<K_Model_LieBiaoDetail> items,LoadingDialog dialog){
        this.items = items;
        this.dialog = dialog;
        notifyDataSetChanged();
    }

    @Override
    public K_Model_LieBiaoDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kaipiao_weijie_item, parent, false);
            UnpaidViewHolder holder = new UnpaidViewHolder(convertView);
            convertView.setTag(holder);
        }
        UnpaidViewHolder holder = (UnpaidViewHolder)convertView.getTag();

        K_Model_LieBiaoDetail model = getItem(position);

        // Must be set before bindClickListener, because the click layout's tag is this holder and
        // onClick reads the position from it.
        holder.position = position;

        bindClickListener(holder);
        bindItem(holder,model);

        return convertView;
    }

    public void bindClickListener(UnpaidViewHolder holder){
        // The adapter itself is the listener; tagging the layout with the holder is how onClick
        // later finds the row.
        holder.clickLayout.setOnClickListener(this);
        holder.clickLayout.setTag(holder);

    }

    public void bindItem(UnpaidViewHolder holder,K_Model_LieBiaoDetail model) {
        // Captions are fetched from ResourceCache on every bind rather than fixed in the layout.
        holder.dateLabel.setText(ResourceCache.getInstance(context).getLabel(R.string.k_datefap));
        holder.toDateLabel.setText(ResourceCache.getInstance(context).getLabel(R.string.k_datefapto));
        holder.originalCashLabel.setText(ResourceCache.getInstance(context).getLabel(R.string.k_moneyorig));
        holder.remainCashLabel.setText(ResourceCache.getInstance(context).getLabel(R.string.k_moneyshengyu));
        holder.invoiceNum.setText(ResourceCache.getInstance(context).getLabel(R.string.Payment_InvoiceNo));
        // companyName shows the invoice number here, not a customer name.
        holder.companyName.setText(model.getInvnum());
        holder.remark.setText(model.getInvdesc());
        holder.originalCash.setText(model.getOrgamt());
        holder.remainCash.setText(model.getBalamt());

        SharedPreferences shareparas = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        String dateformat = shareparas.getString("dateformat", "");

        // Invoice and due dates use the same pattern read from the config preferences, which is
        // empty when none is stored.
        String date = DateFormatter.formatDate(context, model.getInvdate(), dateformat);
        String todate = DateFormatter.formatDate(context, model.getDuedate(), dateformat);

        holder.date.setText(date);
        holder.toDate.setText(todate);

        // The currency is written, with a leading space, to both currency views only when
        // currencyFlag is not "0" and the model has a non-empty currency.
        if (!"0".equals(KaipiaoConfig.currencyFlag)) {
            model.getCurrency();
            if(!TextUtils.isEmpty(model.getCurrency())){
                holder.currency.setText(" " + model.getCurrency());
                holder.currency2.setText(" " + model.getCurrency());
            }
        }
    }

    class UnpaidViewHolder {

        int position;//getTag存在该位置标识

        private TextView companyName;
        private TextView remark;
        private TextView originalCash;
        private TextView remainCash;
        private TextView date;
        private TextView toDate;
        private TextView currency;
        private TextView currency2;
        private LinearLayout clickLayout;
        private LinearLayout communicationLayout;
        private TextView dateLabel;
        private TextView toDateLabel;
        private TextView originalCashLabel;
        private TextView remainCashLabel;
        private TextView invoiceNum;

        public UnpaidViewHolder(View convertView){
            companyName = (TextView)convertView.findViewById(R.id.tv_companyname);
            remark = (TextView)convertView.findViewById(R.id.tv_miaoshu);
            originalCash = (TextView)convertView.findViewById(R.id.tv_origincash);
            remainCash = (TextView)convertView.findViewById(R.id.tv_remaincash);
            date = (TextView)convertView.findViewById(R.id.tv_date);
            toDate = (TextView)convertView.findViewById(R.id.tv_todate);
            currency = (TextView)convertView.findViewById(R.id.tv_bizhong);
            currency2 = (TextView)convertView.findViewById(R.id.tv_bizhong2);
            clickLayout = (LinearLayout)convertView.findViewById(R.id.ll_kehu);
            communicationLayout = (LinearLayout)convertView.findViewById(R.id.ll_jiaoliu);
            communicationLayout.setVisibility(View.GONE);//默认不可见
            dateLabel = (TextView)convertView.findViewById(R.id.tv_date_left);
            toDateLabel = (TextView)convertView.findViewById(R.id.tv_todate_left);
            originalCashLabel = (TextView)convertView.findViewById(R.id.tv_origincash_left);
            remainCashLabel = (TextView)convertView.findViewById(R.id.tv_remaincash_left);
            invoiceNum = (TextView)convertView.findViewById(R.id.tv_fapiaonum_res);
        }
    }
    private List<K_Model_LieBiaoDetail> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Leaves context and inflater null, and getView and bindItem need both, so only an instance
     * built with the three-argument constructor can draw rows.
     */
    public UnpaidInvoiceAdapter(){

    }
    public UnpaidInvoiceAdapter(Context context, List<K_Model_LieBiaoDetail> items,String customerId) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.customerId = customerId;
    }

    /**
     * 设置数据
     * @param items
     */
    public void setItems(List<K_Model_LieBiaoDetail> items) {
        // Replaces the rows and refreshes the list; the loading dialog stays as it was.
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * 点击相关
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        int vid = view.getId();

        switch (vid){

            case R.id.ll_kehu:
                //防止快速点击
                int time = (int)System.currentTimeMillis();
                // The current time in milliseconds is cut to an int before comparing. For example,
                // with lastClickTime 5000, a tap at 5600 differs by 600 and is ignored. A tap at
                // 6200 differs by 1200, is accepted and becomes the new lastClickTime.
                int shijiancha = Math.abs(time-lastClickTime);
                if(shijiancha>1000){
                    lastClickTime = time;
                }else{
                    return;
                }

                // The holder comes from the tag set in bindClickListener, so this case relies on
                // the click coming from an ll_kehu layout bound by getView.
                UnpaidViewHolder holder = (UnpaidViewHolder)view.getTag();


                K_Model_LieBiaoDetail model = getItem(holder.position);


                Intent intent = new Intent(context, CustomerCommunicationActivity.class);
                Bundle b = new Bundle();
                b.putInt("sign", 1);
                b.putString("type", "1");
                // The customer name is sent empty and the id is the adapter-wide customerId, so
                // every row opens the same customer.
                b.putString("customername", "");
                b.putString("customerid", customerId);//客户id
                intent.putExtras(b);
                context.startActivity(intent);
                break;
        }


    }

}
