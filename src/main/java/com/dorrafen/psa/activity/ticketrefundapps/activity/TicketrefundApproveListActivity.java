package com.dorrafen.psa.activity.ticketrefundapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.ticketrefundapps.model.TicketrefundModel;

/**
 * The invoice refund (REFUNDINVOICEREQ) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class TicketrefundApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Path, batch type, row class and document type are passed together. Each list row is
		// parsed into TicketrefundModel.
		return controller("/app/tdl/ticketrefundapps", BatchApproveHelper.refundInvoiceType, TicketrefundModel.class, "REFUNDINVOICEREQ");
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_InvoiceReturnReqPlural;
	}
}
