/*
 * Builds the repayment approval list. createController creates an ApproveListController for the
 * approver's pending list with the repayment batch type, CashMainModel rows and "ERREPAYREQ",
 * starting with nothing selected. The inherited screen loads the rows and runs the batch actions.
 */
package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;
import android.net.Uri;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approval.adapter.RepayRequestAdapter;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

/**
 * Repayments waiting for the signed-in approver (/app/tdl/errepayreqapps), drawn by
 * RepayRequestAdapter: the checked ones are approved or rejected in a batch (see
 * DocApproveListActivity); a tapped one opens the repayment.
 */
public class ErrepayreqApproveListActivity extends DocApproveListActivity {

	@Override
	protected ApproveListController createController() {
		// The approver id comes from the login cookie and is URL-encoded so reserved characters
		// survive in the query string.
		String approver = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS);
		ApproveListController controller = controller("/app/tdl/errepayreqapps?approver=" + Uri.encode(approver),
				BatchApproveHelper.errandRepayType, CashMainModel.class, "ERREPAYREQ");
		controller.allSelected = false;
		// The adapter shares the controller's dataList and selectedList, so the rows checked here
		// are the ones the batch action sends.
		RepayRequestAdapter rows = new RepayRequestAdapter(controller.dataList, this, controller.selectedList);
		rows.setItemListener(new OnItemActionListener2() {
			@Override
			public void onItemClick(Object model, int position, String action) {
				Intent intent = new Intent(ErrepayreqApproveListActivity.this, ErrepayreqDetailActivity.class);
				intent.putExtra("docid", ((CashMainModel) model).getDocid());
				intent.putExtra("isApprove", true);
				startActivity(intent);
			}
		});
		controller.adapter = rows;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_RepaymentReq_Plural;
	}
}
