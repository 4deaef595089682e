/*
 * Feeds a list of customer models into a list view, showing each customer's name, a status icon
 * that is visible only for selected entries, and a background color chosen by row position.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.contract.adapter.ContractCustomerModel;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;

public class CompanySelectAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so edits made to the caller's list appear after the next
	 * notifyDataSetChanged; may be null.
	 */
	private List<ContractCustomerModel> models=null;
	
	public CompanySelectAdapter(Context mContext, List<ContractCustomerModel> mModels){
		this.context =mContext;
		this.models = mModels;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Swaps in the new list and tells attached views to redraw; passing null empties the list
	 * because getCount then reports zero.
	 */
	public void setItems(List<ContractCustomerModel> mModels){
		this.models=mModels;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (null == models) ? 0 : models.size();
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		ContractCustomerModel model = getItem(position);
		// Every call inflates a fresh row and attaches a new holder, so each row is built from
		// scratch.
		View viewitem = inflater.inflate(R.layout.contant_selectcompany_item, null);
		ViewHolder holder = new ViewHolder();
		holder.statusIcon=(ImageView)viewitem.findViewById(R.id.iv_status);
		holder.nameText = (TextView) viewitem.findViewById(R.id.tv_company);
		viewitem.setTag(holder);
		holder.nameText.setText(model.getCustomerName());
		// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
		// a row is selected.
		if (model.isSelected()) {
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.INVISIBLE);
		}
		// row background color is picked per position
		viewitem.setBackgroundColor(DialogHelper.getInstance().getBlueRowColor(context, position).get(position));
		return viewitem;
	}

	@Override
	public ContractCustomerModel getItem(int position) {
		return models.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}
	class ViewHolder {
		TextView nameText;
		ImageView statusIcon;
	}
}
