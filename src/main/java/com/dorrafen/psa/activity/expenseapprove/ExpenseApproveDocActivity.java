package com.dorrafen.psa.activity.expenseapprove;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.ExpenseApprove;
import com.dorrafen.psa.model.ExpenseApproveDoc;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * One expense report awaiting the user's approval (extra "docid"), as /app/exp/finddoc returns it
 * (the path ExpenseSubmitListActivity reads the document from), read into ExpenseApproveDoc and
 * shown with the submitter screen's labels; approved or transferred as ApproveDetailActivity does,
 * the document read as the approval list's row (ExpenseApprove), and rejected as that list
 * (ExpenseApproveActivity) rejects: /app/tdl/rejexp with the approver and the docid.
 */
public class ExpenseApproveDocActivity extends ApproveDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/exp/finddoc";
	}

	@Override
	protected String idKey() {
		// This screen's document id comes under the extra "docid", not "reqid".
		return "docid";
	}

	@Override
	protected int getTitleRes() {
		return R.string.Expense_ReportAprTitle;
	}

	@Override
	protected String approveType() {
		return BatchApproveHelper.expenseType;
	}

	@Override
	protected Class<?> rowModel() {
		// Approve and transfer read the document as the approval list's row model, ExpenseApprove.
		return ExpenseApprove.class;
	}

	@Override
	protected void reject(String memo) {
		// The approver is the logged-in employee id from the stored login values, looked up under
		// "empid".
		Map<String, String> user = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});
		// docids is a JSON array string even for one document, the same shape the list's batch
		// reject sends.
		RequestParams params = UrlBuilder.getInstance().buildParams(this, "approver", user.get("empid"), "memo", memo,
				"docids", new JSONArray().put(id()).toString());
		postReject("/app/tdl/rejexp", params);
	}

	@Override
	protected void showItem(JSONObject record) {
		// This is parsed with fastjson, so ExpenseApproveDoc's property names must match the
		// record's keys. The fields are shown in this order.
		ExpenseApproveDoc doc = JSON.parseObject(record.toString(), ExpenseApproveDoc.class);
		addField(R.string.ts_doc_num, doc.getDocid());
		addField(R.string.Employee, doc.getEmpname());
		addField(R.string.credentials_des, doc.getDocdesc());
		addField(R.string.approve_ExpenseDate, doc.getDate());
		addField(R.string.sum, doc.getAmount());
		addField(R.string.currency, doc.getCurrency());
		addField(R.string.open_date, doc.getBdate());
		addField(R.string.enddate, doc.getEdate());
		addField(R.string.EXP_Purpose, doc.getExppurpose());
		addField(R.string.Exp_OWExpense, doc.getOutworkdesc());
		addField(R.string.Exp_EROUTExpense, doc.getEroutdesc());
		addField(R.string.APP_TotalEstimatedExpenses, doc.getEstimateexptotal());
		addField(R.string.APP_TotalWrittenOffLoans, doc.getApplyamt());
		addField(R.string.APP_LegalEntity, doc.getAccountingentitydesc());
		addField(R.string.APP_CollectionAccount, doc.getBankdesc());
		addField(R.string.APP_Beneficiary, doc.getAccountname());
		addField(R.string.APP_BeneficiaryAccount, doc.getAccountno());
		addField(R.string.customer_kaihuhang, doc.getBranchdesc());
		addField(R.string.description, doc.getDesc());
		addField(R.string.Notes, doc.getNotes());
	}
}
