package com.dorrafen.psa.activity.paymentapps.activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;
import com.dorrafen.psa.model.paymentapps.PaymentDetailModel;
import com.dorrafen.psa.model.paymentapps.PaymentMainModel;
import com.dorrafen.psa.model.paymentapps.PaymentPayListModel;

import org.json.JSONObject;

/**
 * One payment request awaiting the user's approval (extra "reqid"), as /app/tdl/paymentdetail
 * returns it (the tree names no path for it: the list's /app/tdl/paymentapps, as archiveapps and
 * archivedetail): the request (PaymentDetailModel) and each of its payment lines
 * (PaymentPayListModel, from "paylist": PaymentDetailModel holds no list of them, so the key is
 * named after the model); approved, rejected or transferred as ApproveDetailActivity does.
 */
public class PaymentDetailActivity extends ApproveDetailActivity {

	@Override
	protected String getDetailPath() {
		return "/app/tdl/paymentdetail";
	}

	@Override
	protected int getTitleRes() {
		return R.string.Payment_NavTitleSingular;
	}

	@Override
	protected String approveType() {
		return BatchApproveHelper.paymentType;
	}

	@Override
	protected Class<?> rowModel() {
		// The list row model, PaymentMainModel, differs from the detail model that showItem
		// parses.
		return PaymentMainModel.class;
	}

	@Override
	protected void showItem(JSONObject record) {
		// The whole record is parsed into the request; the payment lines are read separately from
		// "paylist" below.
		PaymentDetailModel detail = JSON.parseObject(record.toString(), PaymentDetailModel.class);
		addField(R.string.Employee, detail.getEmpname());
		addField(R.string.description, detail.getDesc());
		addField(R.string.area_approvals_vendor, detail.getVendordesc());
		addField(R.string.area_approvals_order_num, detail.getOrder());
		addField(R.string.shenqing_amount, detail.getTotalamt());
		addField(R.string.currency, detail.getVendorcurr());
		addField(R.string.area_approvals_payment_date, detail.getEnddate());
		addField(R.string.area_approvals_payment_plan, detail.getVendorplan());
		addField(R.string.Notes, detail.getNotes());
		for (PaymentPayListModel line : list(record, "paylist", PaymentPayListModel.class)) {
			// A blank line starts each payment line, so the fields of one line stay apart from the
			// request and from the other lines.
			addLine("");
			addField(R.string.area_approvals_due_date, line.getDuedate());
			addField(R.string.yidaoqiamt, line.getDueamt());
			addField(R.string.area_approvals_pay_amount, line.getPayamt());
			// Each line shows its due date, the amount due, the amount paid and the balance left.
			addField(R.string.k_moneyshengyu, line.getBalanceamt());
		}
	}
}
