package com.dorrafen.psa.dialog;

import android.app.Activity;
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
 * Common body of the pickers that callers start for a result with the choices in the extras:
 * a title, one list row per choice with the current one checked, and a tap that returns the
 * chosen item (RESULT_OK) and closes.
 */
public abstract class SelectListBaseActivity extends BaseActivity {
	protected ListView listView;
	protected final List<Object> items = new ArrayList<Object>();

	/** Title of the screen (a string resource). */
	protected abstract int getTitleRes();

	/** Reads the choices (and the current choice) that the caller passed. */
	protected abstract void readItems(Bundle extras, List<Object> out);

	/** The text shown for one choice. */
	protected abstract String getLabel(Object item);

	/** Whether this choice is the one the caller has now. */
	protected abstract boolean isCurrent(Object item);

	/** Puts the chosen item into the result the caller reads. */
	protected abstract void putResult(Bundle result, Object item);

	@Override
	protected int getLayoutId() {
		return R.layout.select_list_layout;
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.select_list);
		// Single choice lets showItems mark the current entry, but a tap still returns at once
		// with no confirm step.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes items directly because showItems builds the labels in the
				// same order.
				choose(items.get(position));
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navBar) {
		navBar.setTitle(getTitleRes());
		navBar.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		// Cleared first so a repeated call does not add the choices twice; missing extras give an
		// empty list.
		items.clear();
		if (extras != null) {
			readItems(extras, items);
		}
		showItems();
	}

	/** Shows the list again after items changed. */
	protected void showItems() {
		// A null label becomes an empty row, so the adapter keeps exactly one row per item.
		List<String> labels = new ArrayList<String>();
		for (Object item : items) {
			String label = getLabel(item);
			labels.add(label == null ? "" : label);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, labels));
		// Single-choice mode keeps only one row checked, so if several items count as current, the
		// last one stays checked.
		for (int i = 0; i < items.size(); i++) {
			if (isCurrent(items.get(i))) {
				listView.setItemChecked(i, true);
			}
		}
	}

	protected void choose(Object item) {
		// Only a tap returns a result, with RESULT_OK; leaving any other way sets none here.
		Bundle result = new Bundle();
		putResult(result, item);
		Intent data = new Intent();
		data.putExtras(result);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	protected boolean registerReceiver() {
		// These pickers listen for no broadcasts, so the receiver hooks below stay empty.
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
