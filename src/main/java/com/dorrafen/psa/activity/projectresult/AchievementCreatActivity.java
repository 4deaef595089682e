package com.dorrafen.psa.activity.projectresult;

import android.app.Activity;
import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;

/**
 * Approval list of project achievements. One screen for three type codes, chosen by the "type"
 * extra: "0" create (PRJDCREATE), "1" modify (PRJDMODIFY), "2" cancel (PRJDCANCEL). The documents
 * awaiting the user's approval, each shown by UserDefinedDetailActivity; the checked ones approved
 * or rejected in a batch (DocApproveListActivity).
 */
public class AchievementCreatActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/tdl/gainsapps";

	public static void start(Activity activity, String type) {
		Intent intent = new Intent(activity, AchievementCreatActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	private String mode() {
		String type = getIntent().getStringExtra("type");
		// A missing extra means create mode "0".
		return type == null ? "0" : type;
	}

	/** The approval type code of the mode. */
	static String docType(String mode) {
		// Any mode other than "1" or "2", null included, maps to PRJDCREATE.
		if ("1".equals(mode)) {
			return "PRJDMODIFY";
		} else if ("2".equals(mode)) {
			return "PRJDCANCEL";
		}
		return "PRJDCREATE";
	}

	@Override
	protected ApproveListController createController() {
		String docType = docType(mode());
		// The type code goes both to the server as a query parameter and to the controller. For
		// example, mode "1" requests ?type=PRJDMODIFY.
		return controller(LIST_PATH + "?type=" + docType, BatchApproveHelper.projectResultType,
				ProjectResoultBean.class, docType);
	}

	@Override
	protected int getTitleRes() {
		// Titles follow the same mode mapping as docType.
		if ("1".equals(mode())) {
			return R.string.GainsUndo_NavTitleSingular;
		} else if ("2".equals(mode())) {
			return R.string.GainsDisable_NavTitleSingular;
		}
		return R.string.GainsCreate_NavTitleSingular;
	}
}
