/*
 * Builds each track-record row in code: a date and time line, a stage name with the employee, the
 * chance of success as a percentage, and the notes. Empty parts are dropped, so a row shows only
 * the lines that have content. getView ignores convertView and builds a new LinearLayout on every
 * call.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

import java.util.List;

/**
 * Rows of a sales chance's track records: date and time, stage, who, the chance of success and
 * the notes. The stage comes as its code ("0" proposal, "1" negotiation, "2" won, "3" lost, as the
 * stages SalesChanceContactFragment offers) and is shown by name.
 */
public class ContactAdapter extends BaseAdapter {

	private final Activity activity;
	private final List<SalesChanceSeedTrackingBean> items;

	public ContactAdapter(Activity activity, List<SalesChanceSeedTrackingBean> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public SalesChanceSeedTrackingBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SalesChanceSeedTrackingBean bean = getItem(position);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(24, 16, 24, 16);
		addLine(row, join(bean.getDate(), bean.getTime()));
		addLine(row, join(stageName(bean.getStep()), bean.getEmpName()));
		// The chance of success gets a percent sign, so "40" shows as "40%"; an empty value skips
		// the line.
		if (!TextUtils.isEmpty(bean.getThan())) {
			addLine(row, bean.getThan() + "%");
		}
		addLine(row, bean.getNotes());
		return row;
	}

	/**
	 * Matches the code by index against the label array: step "2" equals i = 2 and gives the won
	 * label. Any other value, null included, comes back unchanged, and addLine then drops a null
	 * or empty one.
	 */
	private String stageName(String step) {
		int[] names = {R.string.sc_submitscheme, R.string.sc_negotiation, R.string.Opp_WinOpp, R.string.Opp_LoseOpp};
		for (int i = 0; i < names.length; i++) {
			if (String.valueOf(i).equals(step)) {
				return ResourceCache.getInstance(activity).getLabel(names[i]);
			}
		}
		return step;
	}

	private void addLine(LinearLayout row, String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		TextView view = new TextView(activity);
		view.setText(text);
		row.addView(view);
	}

	/**
	 * Joins two parts with two spaces, or returns the other one alone when one is empty: ("A",
	 * "B") gives "A  B", ("", "B") gives "B".
	 */
	private static String join(String a, String b) {
		if (TextUtils.isEmpty(a)) {
			return b;
		}
		return TextUtils.isEmpty(b) ? a : a + "  " + b;
	}
}
