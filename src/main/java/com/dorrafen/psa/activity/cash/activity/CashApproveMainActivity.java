package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;
import android.net.Uri;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approval.adapter.CashApproveAdapter;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

/**
 * Cash requests waiting for the signed-in approver (/app/tdl/cashapps), drawn by CashApproveAdapter:
 * the checked ones are approved in a batch (see DocApproveListActivity); a tapped one opens the
 * cash request.
 */
public class CashApproveMainActivity extends DocApproveListActivity {

	@Override
	protected ApproveListController createController() {
		// The approver id comes from the login cookie store. Uri.encode keeps characters such as &
		// or spaces from breaking the query.
		String approver = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS);
		ApproveListController controller = controller("/app/tdl/cashapps?approver=" + Uri.encode(approver),
				BatchApproveHelper.cashType, CashMainModel.class, "CASH");
		// BatchApproveHelper collects no ids to reject cash requests: they are rejected from the request.
		controller.rejectEnabled = false;
		// Starts with nothing checked, so a batch approve acts only on the rows the user picks.
		controller.allSelected = false;
		// The adapter is built on the controller's dataList and selectedList, the lists the batch
		// works from.
		CashApproveAdapter rows = new CashApproveAdapter(controller.dataList, this, controller.selectedList);
		rows.setItemListener(new OnItemActionListener2() {
			@Override
			public void onItemClick(Object model, int position, String action) {
				Intent intent = new Intent(CashApproveMainActivity.this, CashDeatilActivity.class);
				intent.putExtra("docid", ((CashMainModel) model).getDocid());
				// Opens the request in approve view. The applicant's list passes SHOW_VIEW_APPLY
				// instead.
				intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPROVE);
				startActivity(intent);
			}
		});
		controller.adapter = rows;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Cashs;
	}
}
