/*
 * Reads two serializable extras and collects the "draw" value of every item in the showList groups
 * into a set. It then adds one check box per allList item, checked when that item's draw is in the
 * set. On save, the checked draws are written comma-joined into a preferences file named per user,
 * and RESULT_OK is returned. The broadcast hooks are empty.
 */
package com.dorrafen.psa.home.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.fragment.HomeFragment;
import com.dorrafen.psa.home.model.ClasslyHomeModel;
import com.dorrafen.psa.tool.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chooses the modules shown on the home tab: every module (extra "allList") with a check box,
 * checked when it is shown now (extra "showList"). Save keeps the checked module ids per user,
 * where the home tab reads them.
 */
public class HomeAddModelActivity extends BaseActivity {

	private LinearLayout listLayout;
	private Button saveButton;
	/**
	 * Filled in step with each other, so index i of boxes belongs to index i of draws; save relies
	 * on this.
	 */
	private final List<CheckBox> boxes = new ArrayList<CheckBox>();
	private final List<String> draws = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_add_model;
	}

	@Override
	protected void findViewById() {
		listLayout = (LinearLayout) findViewById(R.id.home_add_list);
		saveButton = (Button) findViewById(R.id.home_add_save);
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.start_add_modules);
		temPlateNav.hideRightButton();
		temPlateNav.setHomeAsUp(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initDate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		ArrayList<HashMap<String, Object>> allList = null;
		List<ClasslyHomeModel> showList = null;
		// With no extras, both lists stay null: no boxes are shown, and save writes an empty
		// string.
		if (extras != null) {
			allList = (ArrayList<HashMap<String, Object>>) extras.getSerializable("allList");
			showList = (List<ClasslyHomeModel>) extras.getSerializable("showList");
		}
		Set<String> shown = new HashSet<String>();
		if (showList != null) {
			for (ClasslyHomeModel group : showList) {
				// A group with a null item list is skipped rather than failing the loop.
				if (group.getItem() == null) {
					continue;
				}
				for (HashMap<String, Object> item : group.getItem()) {
					// String.valueOf turns a missing "draw" into "null", so such items match each
					// other.
					shown.add(String.valueOf(item.get("draw")));
				}
			}
		}
		if (allList != null) {
			for (HashMap<String, Object> item : allList) {
				String draw = String.valueOf(item.get("draw"));
				CheckBox box = new CheckBox(this);
				box.setText(String.valueOf(item.get("name")));
				// For example, an allList item with draw "5" is checked when some shown group
				// holds an item with draw "5".
				box.setChecked(shown.contains(draw));
				listLayout.addView(box);
				boxes.add(box);
				draws.add(draw);
			}
		}
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		List<String> checked = new ArrayList<String>();
		// Walks boxes by index and takes the draw at the same index.
		for (int i = 0; i < boxes.size(); i++) {
			if (boxes.get(i).isChecked()) {
				checked.add(draws.get(i));
			}
		}
		// The file name is userId + empId + the home tab's suffix. Checked draws "3" and "7" are
		// stored as "3,7", and none checked gives "". commit writes the file before the method
		// goes on.
		getSharedPreferences(UserPrefs.getInstance().getUserId() + UserPrefs.getInstance().getEmpId()
				+ HomeFragment.SHOWN_MODULES_SUFFIX, Context.MODE_MULTI_PROCESS)
				.edit().putString(HomeFragment.SHOWN_MODULES_KEY, TextUtils.join(",", checked)).commit();
		// Lets the caller tell a save from a back press, which leaves no RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void Destroy() {
	}
}
