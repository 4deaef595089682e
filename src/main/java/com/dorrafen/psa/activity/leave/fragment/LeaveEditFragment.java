package com.dorrafen.psa.activity.leave.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.Leav_holidayActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.leave.LeaveCollectBean;

/**
 * The create/edit tab of the leave entry screen. The leave form itself is Leav_holidayActivity:
 * this tab opens it, new for the entry's type or loaded for "reqid". The form keeps the edits, so
 * this tab never holds unsaved changes, and the pickers' results go to the form, not here.
 */
public class LeaveEditFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setGravity(Gravity.CENTER);
		Button open = new Button(getActivity());
		open.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.Public_CreatDoc));
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openForm();
			}
		});
		root.addView(open);
		return root;
	}

	private void openForm() {
		// Without arguments an empty Bundle is used, and the form opens new with null type and
		// typedesc.
		Bundle args = getArguments() == null ? new Bundle() : getArguments();
		LeaveCollectBean bean = (LeaveCollectBean) args.getSerializable("data");
		Bundle extras = new Bundle();
		extras.putString("type", args.getString("type"));
		extras.putString("typedesc", args.getString("typedesc"));
		// Notes, as-of date and attachment are copied only when a bean came under "data".
		if (bean != null) {
			extras.putString("lvnotes", bean.getLvnotes());
			extras.putString("asofdate", bean.getAsofdate());
			extras.putString("reqattachment", bean.getReqattachment());
		}
		String reqid = args.getString("reqid");
		// A non-empty reqid makes the form load that saved request. Otherwise the form opens new.
		if (!TextUtils.isEmpty(reqid)) {
			extras.putString("load", "load");
			extras.putString("reqid", reqid);
		}
		Intent intent = new Intent(getActivity(), Leav_holidayActivity.class);
		intent.putExtras(extras);
		startActivity(intent);
	}

	/** The form holds the edits; this tab has none. */
	public boolean hasChanges() {
		return false;
	}

	/** Any action asked of this tab (28 save) is done in the form: it is opened. */
	public void sendAction(int action, String approver, boolean isSubmit) {
		// Every action, whatever its arguments, only opens the form. Nothing is saved or submitted
		// from this tab.
		openForm();
	}

	/** This tab starts no approver pick (274); the form handles its own. */
	public void onPickResult(Intent data) {
	}

	/** This tab starts no attachment pick (160); the form handles its own. */
	public void onSecondPickResult(Intent data) {
	}

	/** This tab starts no lookups (100-105); the form handles its own. */
	public void onMultiPickResult(Intent data, int requestCode) {
	}

	/** Storage is used by the form's attachments, not by this tab. */
	public void onPermissionGranted() {
	}
}
