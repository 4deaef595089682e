/*
 * Lets the user choose one trend type. initDate reads the types and the current type code from the
 * intent. It lists their descriptions in single-choice mode with the current one pre-checked. A
 * tap returns the chosen FiltrateChatsModel and closes the screen. List positions match the types
 * list, which the click handler relies on.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the kind of trend to filter by, from the "data" list (FiltrateChatsModel), the current
 * one ("type") checked; returns the tapped one as "model" with RESULT_OK.
 */
public class SelectTaskManagerChatsActivity extends BaseActivity {
	private ListView listView;
	/**
	 * Starts empty and stays so unless initDate finds a "data" extra, so a missing extra gives an
	 * empty list, not null.
	 */
	private List<FiltrateChatsModel> types = new ArrayList<FiltrateChatsModel>();

	@Override
	protected int getLayoutId() {
		return R.layout.other_plain_list;
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.other_plain_list);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(R.string.systomchats);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initDate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getSerializable("data") != null) {
			types = (List<FiltrateChatsModel>) extras.getSerializable("data");
		}
		// Null when there are no extras; then no row matches and none is checked.
		String current = extras == null ? null : extras.getString("type");
		List<String> names = new ArrayList<String>();
		for (FiltrateChatsModel type : types) {
			names.add(type.getChatstypedesc());
		}
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		// In single-choice mode each setItemChecked clears the previous check, so if several types
		// share the code, the last one stays checked.
		for (int i = 0; i < types.size(); i++) {
			if (types.get(i).getType().equals(current)) {
				listView.setItemChecked(i, true);
			}
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				// The model travels as a Serializable, and the caller reads it back under "model".
				bundle.putSerializable("model", types.get(position));
				data.putExtras(bundle);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	protected boolean registerReceiver() {
		// This screen listens to no broadcasts, so the filter and receive hooks below are left
		// empty.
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
