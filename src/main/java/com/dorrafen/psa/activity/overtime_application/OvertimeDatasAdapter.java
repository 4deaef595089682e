/*
 * Shows each OverTimeDatasModel as one padded black TextView, reusing the recycled view only when
 * it is already a TextView.
 */
package com.dorrafen.psa.activity.overtime_application;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrafen.psa.model.OverTimeDatasModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an overtime document: date and hours, then the description of each line.
 */
public class OvertimeDatasAdapter extends BaseAdapter {

	private final Context context;
	private final List<OverTimeDatasModel> datas;

	public OvertimeDatasAdapter(Context context, List<OverTimeDatasModel> datas) {
		this.context = context;
		// The given list is kept, not copied, so a caller that changes it and calls
		// notifyDataSetChanged sees the new rows; null becomes an empty list, giving zero rows.
		this.datas = datas == null ? new ArrayList<OverTimeDatasModel>() : datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// 12 dp in pixels: at density 2.0 this is 24.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setTextColor(0xFF000000);
		OverTimeDatasModel model = datas.get(position);
		// Date and hours on the first line, description below; a null description leaves the
		// second line empty.
		text.setText(model.getDate() + "    " + model.getHours() + "\n" + (model.getDesc() == null ? "" : model.getDesc()));
		return text;
	}
}
