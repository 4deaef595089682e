package com.dorrafen.psa.activity.approveall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of the approve-all list: one per approval type with documents waiting, each labelled
 * "title ( count )" with the type's icon by ApproveAllHelper.bindApproveItem. A row is a server
 * entry with the type code "item", its name "itemname" and the number "arrcount".
 */
public class ApproveAllAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<JSONObject> items;
	private final ApproveAllHelper helper = new ApproveAllHelper();

	public ApproveAllAdapter(Activity activity, List<JSONObject> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public JSONObject getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.approve_all_item, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_approve_all_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_approve_all_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JSONObject row = getItem(position);
		String item = row.optString("item");
		String name = row.optString("itemname");
		// optString gives "" when arrcount is missing, so the title then reads "name (  )".
		String count = row.optString("arrcount");
		// Custom types (not listed in the helper) keep the server's name.
		holder.title.setText(name + " ( " + count + " )");
		// The default icon is reset on every bind, so a recycled view never keeps the previous
		// type's icon. bindApproveItem replaces the title and icon for the types it knows.
		holder.icon.setImageResource(R.drawable.handleaffairs);
		helper.bindApproveItem(item, name, holder, activity, count);
		return convertView;
	}

	public static class ViewHolder {
		public TextView title;
		public ImageView icon;
	}
}
