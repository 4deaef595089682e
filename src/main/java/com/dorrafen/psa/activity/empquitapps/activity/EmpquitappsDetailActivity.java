package com.dorrafen.psa.activity.empquitapps.activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;
import com.dorrafen.psa.model.empquitapps.EmpquitDetailModel;
import com.dorrafen.psa.model.empquitapps.EmpquitappsMainModel;

import org.json.JSONObject;

/**
 * One resignation request awaiting the user's approval (extra "reqid"), as /app/tdl/empquitdetail
 * returns it (the tree names no path for it: the list's /app/tdl/empquitapps, as archiveapps and
 * archivedetail): the request (EmpquitDetailModel); approved, rejected or transferred as
 * ApproveDetailActivity does.
 */
public class EmpquitappsDetailActivity extends ApproveDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/tdl/empquitdetail";
	}

	@Override
	protected int getTitleRes() {
		return R.string.EmpQuit_NavTitleSingular;
	}

	@Override
	protected String approveType() {
		// This is the same batch type the list uses, so approving here acts as approving the row
		// there.
		return BatchApproveHelper.empQuitType;
	}

	@Override
	protected Class<?> rowModel() {
		// Approval works on the list's row model, not on EmpquitDetailModel, which only feeds the
		// display.
		return EmpquitappsMainModel.class;
	}

	@Override
	protected void showItem(JSONObject record) {
		// This is parsed with fastjson, so EmpquitDetailModel's property names must match the
		// record's keys.
		EmpquitDetailModel detail = JSON.parseObject(record.toString(), EmpquitDetailModel.class);
		addField(R.string.Employee, detail.getName());
		addField(R.string.area_approvals_quit_date, detail.getQuitdate());
		addField(R.string.area_approvals_reason, detail.getQuitreason());
		addField(R.string.Notes, detail.getNotes());
	}
}
