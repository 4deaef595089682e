/*
 * Shows selectable customers, one row per ContractCustomerModel, with the name, a check icon that
 * mirrors the model's selected flag and a per-position background colour. Selection lives on the
 * models, so clearSelection and the icons in getView work through the same flag. Rows are recycled
 * through a holder stored in the view tag.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractCustomerModel;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 功能描述：crm用户列表 
 *
 */
public class ContractCustomerAdapter extends BaseAdapter {

	private Context context;
	private List<ContractCustomerModel> customers;

	private String dateFormat = null;

	public ContractCustomerAdapter(Context context, List<ContractCustomerModel> customers) {
		this.customers = customers;
		this.context = context;
        // The field initializer leaves null, so this branch runs on every construction. The stored
        // pattern is an empty string when the preference is absent.
        if (dateFormat == null) {
            SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
            dateFormat = preferences.getString("dateformat", "");
        }
	}
	
	/**
	 * Resets the flag on every model but does not redraw, so visible rows change only after the
	 * caller refreshes the list. Requires a non-null customer list.
	 */
	public void clearSelection() {
		for (int i = 0; i < customers.size(); i++) {
            this.getItem(i).setSelected(false);
		}
	}

	@Override
	public int getCount() {
		if (customers == null) {
			return 0;
		}

		return customers.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContractCustomerModel model = getItem(position);
		CustomerViewHolder viewHolder = null;

		// A new row gets its holder stored as the tag; a recycled row reads the holder back
		// instead of searching its children again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.select_salechance_customer_item, null);
			viewHolder = new CustomerViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CustomerViewHolder) convertView.getTag();
		}
		
		viewHolder.nameText.setText(model.getCustomerName());
		// The sub layout is hidden on every bind, so only the name line shows.
		viewHolder.subLayout.setVisibility(View.GONE);
        // Both branches set the icon because a recycled row would otherwise keep the previous
        // row's check state.
        if (model.isSelected()) {
            viewHolder.checkImage.setImageResource(R.drawable.selproj02);
        } else {
            viewHolder.checkImage.setImageResource(R.drawable.selproj01);
        }
        int key = position ;
        // 不同的行给上不同的颜色值
        @SuppressWarnings("unchecked")
		HashMap<Integer, Integer> map = (HashMap<Integer, Integer>) DialogHelper.getInstance().getBlueRowColor(context, key);
        // The returned map must hold an entry for this position; an absent entry would unbox null
        // and throw.
        convertView.setBackgroundColor(map.get(key));

		return convertView;
	}

	@Override
	public ContractCustomerModel getItem(int position) {
		// No null check here. getCount returns 0 for a null list, so ListView makes no calls for
		// items.
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Finds all seven children once per inflated row. getView uses only the name, the sub layout
	 * and the check image.
	 */
	class CustomerViewHolder {
		private LinearLayout rootLayout;
		private LinearLayout subLayout;
		private TextView nameText;
		private TextView contactText;
		private TextView amountText;
		private TextView statusText;
		private ImageView checkImage;

		public CustomerViewHolder(View view) {
			rootLayout = (LinearLayout) view.findViewById(R.id.select_customersearch_item_ll);
			subLayout = (LinearLayout) view.findViewById(R.id.select_customersearch_item_ll2);
			nameText = (TextView) view.findViewById(R.id.select_customersearch_item_tv1);
			contactText = (TextView) view.findViewById(R.id.select_customersearch_item_tv2);
			amountText = (TextView) view.findViewById(R.id.select_customersearch_item_tv3);
			statusText = (TextView) view.findViewById(R.id.select_customersearch_item_tv4);
			checkImage = (ImageView) view.findViewById(R.id.select_customersearch_item_image_check);
		}
	}
}
