package com.dorrafen.psa.activity.cancel_leave;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.apply_leave.Apply_leave_Activity;

/**
 * Leave cancellations waiting for the signed-in approver: the approval list of /app/tdl/lvapps with
 * type CLEAVE (the type the approval posts); a tapped one opens the leave screen in cancel-approval
 * mode.
 */
public class Cancel_leave_Activity extends Apply_leave_Activity {

	/**
	 * Keeps only the first name/value pair of the parent's params, the approver, and adds
	 * type=CLEAVE. The parent must return at least two entries, and any pairs after the first are
	 * dropped.
	 */
	@Override
	protected String[] getListParams() {
		String[] approver = super.getListParams();
		return new String[] { approver[0], approver[1], "type", "CLEAVE" };
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_LeaveCancels;
	}

	@Override
	protected String leaveType() {
		return "leave_cancel";
	}
}
