/*
 * Shows K_Model_LieBiaoDetail records as rows from kaipiao_huikuan_item, with customer name,
 * amount, transaction type, formatted date, note and, depending on KaipiaoConfig.currencyFlag, the
 * currency. getView creates or reuses a RefundViewHolder from the row tag, records the row
 * position in it, then calls the bindExtras hook and then bindItem. onClick turns a tap on a view
 * tagged with a RefundViewHolder into a CustomerCommunicationActivity launch for that row's
 * customer. Context and inflater are set only by the two-argument constructor.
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
import android.widget.TextView;

import com.hyphenate.easemodel.K_Model_LieBiaoDetail;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.kaipiao.KaipiaoConfig;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.tool.DateFormatter;

import java.util.List;

public class RefundListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<LookupModel> lookups;
    private LoadingDialog dialog;
    /**
     * leftLabel is written beside the amount and rightLabel beside the date; both start empty
     * until setData supplies them.
     */
    private String leftLabel = "";
    private String rightLabel = "";
    private List<K_Model_LieBiaoDetail> items;

    @Override
    public int getCount() {

        if(items == null)return 0;

        return items.size();
    }

    /**
     * Swaps in new rows and labels in one call, then notifies the list so every visible row is
     * rebound with them.
     */
    public void setData(List<K_Model_LieBiaoDetail> items,LoadingDialog dialog,String leftLabel,String rightLabel){
        this.items = items;
        this.dialog = dialog;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
   
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kaipiao_huikuan_item, parent, false);
            RefundViewHolder holder = new RefundViewHolder(
            (TextView)convertView.findViewById(R.id.tv_companyname),
            (TextView)convertView.findViewById(R.id.tv_refundcash),
            (TextView)convertView.findViewById(R.id.tv_type),
            (TextView)convertView.findViewById(R.id.tv_date),
            (TextView)convertView.findViewById(R.id.tv_note),
            (TextView)convertView.findViewById(R.id.tv_bizhong),
            (TextView)convertView.findViewById(R.id.tv_refundcash_left),
            (TextView)convertView.findViewById(R.id.tv_date_left)
            );
            convertView.setTag(holder);
        }
        RefundViewHolder holder = (RefundViewHolder)convertView.getTag();
        K_Model_LieBiaoDetail model = getItem(position);
        // The position is stored on the holder on every bind, so a recycled view always carries
        // the index of the row it currently shows.
        holder.position = position;
        // bindExtras runs first, so bindItem overwrites anything a subclass writes there to the
        // same views.
        bindExtras(holder);
        bindItem(holder,model);

        return convertView;
    }

    /**
     * 绑定额外的显示信息
     * @param holder
     */
    public void bindExtras(RefundViewHolder holder){
    }

    public void bindItem(RefundViewHolder holder,K_Model_LieBiaoDetail model) {
        holder.refundCashLeft.setText(leftLabel);
        holder.dateLeft.setText(rightLabel);
        holder.companyName.setText(model.getCustname());
        holder.refundCash.setText(model.getAmount());
        /**********************类型转value********************/
        lookups = LookupCache.getInstance(context).getLookups("transactionType");
        // Finds the display text for the model's type code in the cached transactionType lookups;
        // the first entry whose key equals the code wins, and the loop stops there.
        for (int j = 0; j < lookups.size(); j++) {
            if (model.getType().equals(lookups.get(j).getKey())) {
                holder.type.setText(lookups.get(j).getValue());
                break;
            }
        }
        /**********************日期加格式********************/
        SharedPreferences shareparas = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        // The pattern comes from the config preferences, with an empty string when none is stored;
        // DateFormatter applies it to the invoice date.
        String dateformat = shareparas.getString("dateformat", "");
        String date = DateFormatter.formatDate(context, model.getInvdate(), dateformat);
        holder.date.setText(date);

        // An empty or null note falls back to the description string resource.
        if (TextUtils.isEmpty(model.getNotes())) {
            holder.note.setText(context.getResources().getString(R.string.description));
        } else {
            holder.note.setText(model.getNotes());
        }

        // The constant comes first in the comparison, so a null currencyFlag still shows the
        // currency.
        if (!"0".equals(KaipiaoConfig.currencyFlag)) {
            holder.currency.setText(model.getCurrency());
        }
    }


    private LayoutInflater inflater;
    private Context context;

    /**
     * Leaves context and inflater null, and getView and bindItem need both, so only an instance
     * built with the other constructor can draw rows.
     */
    public RefundListAdapter(){

    }

    public RefundListAdapter(Context context, List<K_Model_LieBiaoDetail> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();

        switch (vid){

            case R.id.ll_kehu:
                // The tapped view must carry a RefundViewHolder as its tag; its position selects
                // the row whose customer name and id are passed on.
                RefundViewHolder holder = (RefundViewHolder)view.getTag();


                K_Model_LieBiaoDetail model = getItem(holder.position);


                Intent intent = new Intent(context, CustomerCommunicationActivity.class);
                Bundle b = new Bundle();
                b.putInt("sign", 1);
                b.putString("type", "1");
                b.putString("customername", model.getCustname());
                b.putString("customerid", model.getCustid());
                intent.putExtras(b);
                context.startActivity(intent);

                break;
        }

    }

    @Override
    public K_Model_LieBiaoDetail getItem(int position) {
        return items.get(position);
    }

    class RefundViewHolder{
        private TextView companyName;
        private TextView refundCash;
        private TextView type;
        private TextView date;
        private TextView note;
        private TextView currency;
        private TextView refundCashLeft;
        private TextView dateLeft;


        int position;//getTag存在该位置标识

        public RefundViewHolder(TextView companyName,TextView refundCash,TextView type,TextView date,TextView note,TextView currency,
                                TextView refundCashLeft,TextView dateLeft){
            this.companyName = companyName;
            this.refundCash = refundCash;
            this.type = type;
            this.date = date;
            this.note = note;
            this.currency = currency;
            this.refundCashLeft = refundCashLeft;
            this.dateLeft = dateLeft;
        }
    }
}
