/*
 * Adapts a trend's reply list to two-line rows. getView pairs each reply with a display name from
 * nameOf, which searches the employee list given at construction. Both lists are kept as the
 * references passed in, so changes their owner makes show on the next redraw.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.easemodel.SortModel;

import java.util.List;

/**
 * The replies under one trend: "name: content" and the date and time of each, the name looked up
 * among the employees.
 */
public class DetailAdapter extends BaseAdapter {
	private final Context context;
	private final List<TaskManagerChatsDetailModel> details;
	private final List<SortModel> employees;

	public DetailAdapter(Context context, List<TaskManagerChatsDetailModel> details, List<SortModel> employees) {
		this.context = context;
		this.details = details;
		this.employees = employees;
	}

	@Override
	public int getCount() {
		// A null reply list shows as no rows.
		return details == null ? 0 : details.size();
	}

	@Override
	public TaskManagerChatsDetailModel getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Searches the employees one by one for the id. With no match the raw empid is shown, and a
	 * null empid gives ""; e.g. empid "E7" missing from employees shows "E7: hello".
	 */
	private String nameOf(String empid) {
		if (employees != null && empid != null) {
			for (SortModel employee : employees) {
				if (empid.equals(employee.getEmployee())) {
					return employee.getEmpname();
				}
			}
		}
		return empid == null ? "" : empid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given, otherwise inflates the platform's two-line
		// item.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		TaskManagerChatsDetailModel detail = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(nameOf(detail.getEmpid()) + ": " + detail.getContent());
		((TextView) view.findViewById(android.R.id.text2)).setText(detail.getDate() + " " + detail.getTime());
		return view;
	}
}
