package com.dorrafen.psa.activity.approveall;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.hyphenate.easemodel.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of handing an approval over to a colleague: picks the colleague from the local
 * phone book, then opens TransferActivity for the to-do tid, which does the transfer.
 */
public class TransferChooseNameActivity extends BaseActivity {
	private ListView listView;
	private TextView emptyText;
	/**
	 * Index-aligned with the names shown, so a tapped position picks the person directly.
	 */
	private final List<SortModel> people = new ArrayList<SortModel>();
	private String tid;
	private String memo;

	/**
	 * @param tid  the to-do id of the approval handed over
	 * @param memo comment to start the transfer with (may be empty)
	 */
	public static void start(Activity activity, String tid, String memo) {
		Intent intent = new Intent(activity, TransferChooseNameActivity.class);
		intent.putExtra("tid", tid);
		intent.putExtra("memo", memo);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.approvals_plain_list;
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.approvals_list);
		emptyText = (TextView) findViewById(R.id.approvals_empty);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(R.string.transfer);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		tid = getIntent().getStringExtra("tid");
		memo = getIntent().getStringExtra("memo");
		List<String> names = new ArrayList<String>();
		try {
			// Read once on open; a null result counts as no colleagues.
			List<SortModel> all = new PhoneBookDao(this).queryAll();
			if (all != null) {
				people.addAll(all);
			}
		} catch (Exception e) {
			// An unreadable phone book leaves the list empty.
		}
		for (SortModel person : people) {
			names.add(person.getEmpname());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		emptyText.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SortModel person = people.get(position);
				TransferActivity.start(TransferChooseNameActivity.this, tid, person.getEmployee(), person.getEmpname(), memo);
				// Finishing here makes back from TransferActivity skip this picker.
				finish();
			}
		});
	}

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
}
