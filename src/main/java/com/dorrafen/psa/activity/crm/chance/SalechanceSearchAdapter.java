/*
 * Shows sales-chance search results as rows with a description and a check mark that follows each
 * model's selected flag. select and deselect change only the model, so the caller must refresh the
 * list to see the change. Rows are recycled through a holder kept in the view tag.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

import java.util.List;

public class SalechanceSearchAdapter extends BaseAdapter {

	private Context context;
	private List<SalechanceSearchModel> items;

	private String dateFormat = null;

	public SalechanceSearchAdapter(Context context, List<SalechanceSearchModel> items) {
		this.items = items;
		this.context = context;
		// The initializer leaves null, so this runs on every construction. The pattern defaults to
		// an empty string.
		if (dateFormat == null) {
			SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
			dateFormat = preferences.getString("dateformat", "");
		}
	}
	
	/**
	 * An out-of-range position throws from the list's get.
	 */
	public void select(int position) {
		getItem(position).setSelected(true);
	}

	public void deselect(int position) {
		getItem(position).setSelected(false);
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}

		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SalechanceSearchModel model = getItem(position);
		SalechanceViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.select_salechance_item, null);
			TextView descText = (TextView) convertView.findViewById(R.id.select_customersearch_item_tv1);
			ImageView checkImage = (ImageView) convertView.findViewById(R.id.select_customersearch_item_image_check);
			viewHolder = new SalechanceViewHolder(descText,checkImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SalechanceViewHolder) convertView.getTag();
		}
		
		viewHolder.descText.setText(model.getDesc());
		// The check mark is drawn as the background, and both branches set it so a recycled row
		// drops its old state.
		if(model.isSelected()){
			viewHolder.checkImage.setBackgroundResource(R.drawable.selproj02);
		}else{
			viewHolder.checkImage.setBackgroundResource(R.drawable.selproj01);
		}
        
		return convertView;
	}

	@Override
	public SalechanceSearchModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class SalechanceViewHolder {
		private TextView descText;
		private ImageView checkImage;
		
		public SalechanceViewHolder(TextView descText,ImageView checkImage) {
			this.descText = descText;
			this.checkImage = checkImage;
		}
	}
}
