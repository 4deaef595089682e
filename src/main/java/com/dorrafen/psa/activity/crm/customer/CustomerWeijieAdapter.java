/*
 * Adapter that shows one row per CustomerWeijieModel: the customer name, the due amount and the
 * balance amount, plus two fixed captions taken from ResourceCache. getView fills a ViewHolder
 * with the row's text views and hands it to bindViewHolder for the text.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

import java.util.List;

public class CustomerWeijieAdapter extends BaseAdapter {

    private Context context;
    private List<CustomerWeijieModel> items;
    private LayoutInflater inflater;

    public CustomerWeijieAdapter(Context context, List<CustomerWeijieModel> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public CustomerWeijieModel getItem(int position) {
        // Positions outside the list throw from List.get.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the five text views of one row and is stored as the row's tag.
     */
    class ViewHolder {
        private TextView custNameView;
        private TextView dueAmtView;
        private TextView balAmtView;
        private TextView dueAmtResView;
        private TextView balAmtResView;
    }

    // 绑定元素
    public void bindViewHolder(ViewHolder holder, CustomerWeijieModel entity){
        // The caption labels are looked up on every bind.
        holder.dueAmtResView.setText(ResourceCache.getInstance(context).getLabel(R.string.yidaoqiamt));
        holder.balAmtResView.setText(ResourceCache.getInstance(context).getLabel(R.string.k_moneyshengyu));
        holder.custNameView.setText(entity.getCustName());
        holder.dueAmtView.setText(entity.getDueAmt());
        holder.balAmtView.setText(entity.getBalAmt());

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerWeijieModel entity = getItem(position);
        // convertView is not reused, so every call inflates a new row.
        convertView = inflater.inflate(R.layout.customer_weijie_item, null);
        ViewHolder holder = new ViewHolder();
        holder.custNameView = (TextView) convertView.findViewById(R.id.tv_custname);
        holder.dueAmtView = (TextView) convertView.findViewById(R.id.tv_dueamt);
        holder.balAmtView = (TextView) convertView.findViewById(R.id.tv_balamt);
        holder.dueAmtResView = (TextView) convertView.findViewById(R.id.tv_dueamt_res);
        holder.balAmtResView = (TextView) convertView.findViewById(R.id.tv_balamt_res);
        convertView.setTag(holder);
        bindViewHolder(holder,entity);
        return convertView;
    }
}
