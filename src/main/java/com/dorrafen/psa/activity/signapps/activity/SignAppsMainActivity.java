package com.dorrafen.psa.activity.signapps.activity;

import android.content.IntentFilter;

import com.dorrafen.eworkpad.R;
import org.json.JSONObject;
import java.util.List;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.signapps.model.SignAppsMainModel;

/**
 * The signing (seal) (PRJDSIGN) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity); reloaded on the detail's "SignAppsDetailActivity".
 */
public class SignAppsMainActivity extends DocApproveListActivity {
	/** The signing requests awaiting the user's approval (start, limit; usetype "0" project, "1" contract). */
	public static final String LIST_URL = "/app/tdl/signapps";

	/** PRJDSIGN (usetype "0", project signing) and CMCONTSIGN (usetype "1", contract signing) share this list. */
	private boolean isContract() {
		// Any usetype other than "1", including a missing extra, counts as project signing.
		return "1".equals(getIntent().getStringExtra("usetype"));
	}

	@Override
	protected ApproveListController createController() {
		// The usetype in the URL and the document type both come from isContract, so they always
		// agree.
		final ApproveListController controller = controller(LIST_URL + "?usetype=" + (isContract() ? "1" : "0"),
				BatchApproveHelper.signAppsType, SignAppsMainModel.class, isContract() ? "CMCONTSIGN" : "PRJDSIGN");
		// A request opens in the signing detail, which pages through this list.
		controller.detailOpener = new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				// The detail gets the whole loaded list and the tapped position so it can page.
				// The cast holds because this controller was built with SignAppsMainModel.
				SignAppsDetailActivity.start(SignAppsMainActivity.this, row.optString("reqid"),
						(List<SignAppsMainModel>) controller.dataList, position, controller.dataList.size(),
						isContract() ? "1" : "0");
			}
		};
		return controller;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		super.setBroadcaseFilter(filter);
		// The parent's actions are kept, and the detail's action is added so that a change made
		// there reloads this list.
		filter.addAction("SignAppsDetailActivity");
	}

	@Override
	protected int getTitleRes() {
		// This is the same test as isContract, so the title follows the same usetype.
		return "1".equals(getIntent().getStringExtra("usetype")) ? R.string.Contract_SignNavTitlePlural : R.string.Sign_NavTitlePlural;
	}
}
