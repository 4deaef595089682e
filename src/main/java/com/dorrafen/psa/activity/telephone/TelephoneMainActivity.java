/*
 * Lists the contacts that PhoneBookDao.queryAll returns and opens TelephoneListActivity for a
 * tapped one, with its SortModel in the "SortModel" extra. The BaseActivity hooks supply the
 * layout, the two views and the title bar. initDate loads the people once, builds one label per
 * person and shows the empty text only when nobody was loaded. No broadcasts are received.
 */
package com.dorrafen.psa.activity.telephone;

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
 * The company phone book (module entry): every employee of the local contact store, by name and
 * department; a tapped one opens TelephoneListActivity.
 */
public class TelephoneMainActivity extends BaseActivity {
	/**
	 * Filled once in initDate and read by the click listener; it is built in the same order as the
	 * adapter's labels, so a list position picks the same person in both.
	 */
	private final List<SortModel> people = new ArrayList<SortModel>();
	private ListView listView;
	private TextView emptyText;

	@Override
	protected int getLayoutId() {
		return R.layout.other_plain_list;
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.other_plain_list);
		emptyText = (TextView) findViewById(R.id.other_plain_empty);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(getString(R.string.other_phone_book));
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// A throwing or null query leaves the list empty, so the screen shows the empty text
		// instead of failing.
		try {
			List<SortModel> all = new PhoneBookDao(this).queryAll();
			if (all != null) {
				people.addAll(all);
			}
		} catch (Exception e) {
		}
		List<String> names = new ArrayList<String>();
		for (SortModel model : people) {
			// A person named X in department Sales shows as "X  Sales" (two spaces); with a null
			// department the label is the name alone.
			names.add(model.getEmpname() + (model.getDeptname() == null ? "" : "  " + model.getDeptname()));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		emptyText.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(TelephoneMainActivity.this, TelephoneListActivity.class);
				Bundle bundle = new Bundle();
				// The tapped position indexes people directly, which holds because names was built
				// from people in the same order.
				bundle.putSerializable("SortModel", people.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void Destroy() {
	}
}
