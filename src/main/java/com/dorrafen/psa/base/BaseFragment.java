package com.dorrafen.psa.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.dialog.LoadingDialog;

/**
 * Base of the tab fragments: once the activity is created it builds the views (initView) and
 * starts the first load (loadData); initData prepares the loading dialog they show.
 */
public abstract class BaseFragment extends Fragment {

	protected LoadingDialog progressDialog;

	protected abstract void initView();

	protected abstract void loadData();

	/**
	 * Not called by this class. Subclasses call it once the fragment has an activity, before
	 * showing progressDialog.
	 */
	protected void initData() {
		progressDialog = new LoadingDialog(getActivity(), R.layout.progress_dialog);
		progressDialog.setRotateViewId(R.id.progress);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs first so the views exist before loadData fills them.
		initView();
		loadData();
	}

	protected void dismissProgress() {
		// The null check covers subclasses that never called initData.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
