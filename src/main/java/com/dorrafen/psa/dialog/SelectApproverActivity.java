package com.dorrafen.psa.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.ExpenseDocOperation;

import java.util.List;

/**
 * Approver picker: "data" is a parcelable list of ApproverInfo (or ExpenseDocOperation); the chosen
 * approver comes back as an ApproverInfo under "approverInfo". "reqid" (when the entry has none) is
 * put on it and handed back beside it, and "contents" is handed back as the caller passed it.
 */
public class SelectApproverActivity extends SelectListBaseActivity {
	private String reqId;
	private String contents;

	@Override
	protected int getTitleRes() {
		return R.string.uib2_select_approver;
	}

	@Override
	protected void readItems(Bundle extras, List<Object> out) {
		// Kept in fields because putResult needs them and the extras are read only here.
		reqId = extras.getString("reqid");
		contents = extras.getString("contents");
		List<Parcelable> list = extras.getParcelableArrayList("data");
		if (list == null) {
			return;
		}
		// ExpenseDocOperation entries become new ApproverInfo objects built from approver and
		// name; any other type is skipped.
		for (Parcelable p : list) {
			if (p instanceof ApproverInfo) {
				out.add(p);
			} else if (p instanceof ExpenseDocOperation) {
				ExpenseDocOperation op = (ExpenseDocOperation) p;
				out.add(new ApproverInfo(op.getApprover(), op.getName()));
			}
		}
	}

	@Override
	protected String getLabel(Object item) {
		return ((ApproverInfo) item).getName();
	}

	@Override
	protected boolean isCurrent(Object item) {
		return false;
	}

	@Override
	protected void putResult(Bundle result, Object item) {
		ApproverInfo info = (ApproverInfo) item;
		// Changes the chosen entry itself. The caller's reqid only fills an empty one, so the
		// returned "reqid" is empty when neither has a value.
		if (TextUtils.isEmpty(info.getReqid()) && reqId != null) {
			info.setReqid(reqId);
		}
		result.putParcelable("approverInfo", info);
		result.putString("reqid", info.getReqid());
		if (contents != null) {
			result.putString("contents", contents);
		}
	}
}
