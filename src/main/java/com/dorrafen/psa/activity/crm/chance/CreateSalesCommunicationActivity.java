/*
 * Shows one communication record read-only. initDate collects the customer name and the record's
 * fields from the Intent into a list of strings and shows them in a plain ListView, one per line.
 * Empty values are skipped, so no blank rows appear; when nothing is left, an empty-state text is
 * shown instead. The screen makes no requests and registers no receiver.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One communication record of a sales chance (extra "bean", a SalesChanceSeedCommunicationBean,
 * with the customer name "custdesc"), shown field by field.
 */
public class CreateSalesCommunicationActivity extends BaseActivity {

	private ListView listView;
	private TextView emptyText;

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void Destroy() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.crm_plain_list;
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.crm_plain_list);
		emptyText = (TextView) findViewById(R.id.crm_plain_empty);
	}

	@Override
	protected void initTitle(NavBarLayout navBar) {
		navBar.setHomeAsUp(this);
		navBar.setTitle(R.string.customer_comm);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Order on screen: customer name, then date, time range, contact, employee, address and
		// notes.
		List<String> lines = new ArrayList<String>();
		add(lines, getIntent().getStringExtra("custdesc"));
		SalesChanceSeedCommunicationBean bean =
				(SalesChanceSeedCommunicationBean) getIntent().getSerializableExtra("bean");
		// Without a bean extra only the customer name, if any, is listed.
		if (bean != null) {
			add(lines, bean.getDate());
			add(lines, join(bean.getBtime(), bean.getEtime()));
			add(lines, bean.getContactname());
			add(lines, bean.getEmpname());
			add(lines, bean.getAddress());
			add(lines, bean.getNotes());
		}
		// The empty text is visible only when no line survived the skipping.
		emptyText.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}

	private static void add(List<String> lines, String text) {
		if (!TextUtils.isEmpty(text)) {
			lines.add(text);
		}
	}

	/**
	 * Builds the time range: ("09:00", "10:30") gives "09:00 - 10:30"; one empty part gives the
	 * other alone, and two empty parts give a value that add skips.
	 */
	private static String join(String a, String b) {
		if (TextUtils.isEmpty(a)) {
			return b;
		}
		return TextUtils.isEmpty(b) ? a : a + " - " + b;
	}
}
