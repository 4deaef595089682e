/*
 * Fills a list with ParentCompanyModel rows, each showing the model's description and an icon.
 * getView reuses recycled row views through a ParentCompanyViewHolder stored as the view tag. The
 * icon appears only on the row whose custid equals the customerId passed to the constructor. Every
 * row's background colour comes from DialogHelper, chosen by the row's position.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;

public class ParentCompanyAdapter extends BaseAdapter {
    private List<ParentCompanyModel> companies;
    private Context context;
    private String customerId;

    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (this.companies == null) return 0;
        return companies.size();
    }

    public ParentCompanyAdapter(Context context, List<ParentCompanyModel> companies, String customerId) {
        this.companies = companies;
        this.context = context;
        this.customerId = customerId;
    }

    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ParentCompanyModel item = getItem(i);
        ParentCompanyViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.parentcompanysearchadapter, null);
            holder = new ParentCompanyViewHolder(
                    (TextView) view.findViewById(R.id.tv_parent_company_content),
                    (ImageView) view.findViewById(R.id.iv_parent_company_content));
            view.setTag(holder);
        } else {
            holder = (ParentCompanyViewHolder) view.getTag();
        }

        String desc = item.getDesc();
        // A null description is shown as empty text, so a recycled row does not keep the previous
        // row's text.
        if (desc == null) desc = "";
        holder.content.setText(desc);

        // Both ids must be non-empty before they are compared; with a blank customerId, for
        // example, no row gets the icon.
        if (TextUtils.isEmpty(item.getCustid()) || TextUtils.isEmpty(customerId)) {
            holder.icon.setVisibility(View.GONE);
        } else {
            if (item.getCustid().equals(customerId)) holder.icon.setVisibility(View.VISIBLE);
            else holder.icon.setVisibility(View.GONE);
        }

        // The returned map holds this row's colour under its position.
        java.util.Map<Integer, Integer> colors = DialogHelper.getInstance().getBlueRowColor(context, i);
        view.setBackgroundColor(colors.get(i));
        return view;
    }

    public ParentCompanyModel getItem(int i) {
        return companies.get(i);
    }

    class ParentCompanyViewHolder {
        private TextView content;
        private ImageView icon;

        public ParentCompanyViewHolder(TextView content, ImageView icon) {
            this.content = content;
            this.icon = icon;
        }
    }
}
