/*
 * Hosts the loan form around one LoanApplyController. findViewById creates the controller and
 * stores every view on it, and initDate (which needs that controller) registers for EventBus,
 * wires the controller's menu, handler and list listener, then binds a blank form or requests the
 * document's detail. Detail and done events are handled here, other presenter events and the
 * currency reply go to the controller, and menu taps, row clicks and picker results become
 * controller calls. The approver picker's result replays the recorded action with the picked
 * approver. Save and submit replies, deletes and transfer broadcasts end in a reload broadcast to
 * the list plus a close or a refresh.
 */
package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.loan.apply.LoanApplyController;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.activity.loan.event.LoanPresenterEvent;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.Approve_TrailBean;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.PwtModel;
import com.dorrafen.psa.model.loan.Loan_DetailBean;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.FlowHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The loan (cash request) form, host of LoanApplyController: a new request (no "sHOW_VIEW"), the
 * applicant's request (extra "docid", "sHOW_VIEW" SHOW_VIEW_APPLY) or the approver's
 * (SHOW_VIEW_APPROVE). The controller's buttons, its pickers' results, the LoanPresenter events
 * and the replies of its save and submit land here.
 */
public class CashDeatilActivity extends BaseActivity implements RequestCallback, FlowHelper.FlowListener,
		CalendarDialog.DateSelectedListener, ItemRowBuilder.ItemClickListener, View.OnClickListener {

	/** Broadcast on which the loan list loads again. */
	public static final String ACTION_RELOAD = "CashMainActivity";

	/**
	 * Holds the form state and all views. It is created in findViewById, and every later method
	 * assumes it is non-null.
	 */
	private LoanApplyController controller;
	/**
	 * Set only by the delete menu item and never cleared. actionDone reads it to close the screen
	 * instead of reloading.
	 */
	private boolean deleting;

	/**
	 * Built with the activity, so its messages run on the main thread. It returns true for every
	 * message, so other what values are simply dropped.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// A 1028 message carries the approval trail list and opens it in a dialog. A null obj
			// is skipped.
			if (msg.what == 1028 && msg.obj != null) {
				DialogHelper.getInstance().showApproveTrail((List<Approve_TrailBean>) msg.obj, CashDeatilActivity.this);
			} else if (msg.what == 1029 && msg.obj != null) {
				// A 1029 message carries an error text, shown in a dialog with one OK button.
				DialogHelper.getInstance().showNumberedMessage(CashDeatilActivity.this, R.string.error, (String) msg.obj,
						R.string.ok, null, false);
			} else if (msg.what == Loan_ParseData.CURRENCY_DATA_SUCCESS) {
				// The currency list fetched by a currency tap is wrapped as a currency presenter
				// event, so the controller handles it like an EventBus event.
				controller.onPresenterEvent(new LoanPresenterEvent(LoanPresenterEvent.TYPE_CURRENCY, msg.obj));
			}
			return true;
		}
	});

	@Override
	protected int getLayoutId() {
		return R.layout.loan_apply_layout;
	}

	@Override
	protected void findViewById() {
		// Created before any lookup, because each view found below is stored on the controller.
		controller = new LoanApplyController(this, this);
		controller.tvRequestDateLabel = (TextView) findViewById(R.id.tv_loan_request_date_label);
		controller.tvRequestDate = (TextView) findViewById(R.id.tv_loan_request_date);
		controller.layoutDescriptionRow = (LinearLayout) findViewById(R.id.ll_loan_required_date);
		controller.tvRequiredDateLabel = (TextView) findViewById(R.id.tv_loan_required_date_label);
		controller.tvRequiredDate = (TextView) findViewById(R.id.tv_loan_required_date);
		controller.layoutEroutRow = (LinearLayout) findViewById(R.id.ll_loan_erout);
		controller.tvEroutLabel = (TextView) findViewById(R.id.tv_loan_erout_label);
		controller.tvEroutReqId = (TextView) findViewById(R.id.tv_loan_erout);
		controller.ivEroutClear = (ImageView) findViewById(R.id.iv_loan_erout_clear);
		controller.layoutProjectRow = (LinearLayout) findViewById(R.id.ll_loan_project);
		controller.tvProjectLabel = (TextView) findViewById(R.id.tv_loan_project_label);
		controller.tvProject = (TextView) findViewById(R.id.tv_loan_project);
		controller.ivWbsClear = (ImageView) findViewById(R.id.iv_loan_project_clear);
		controller.layoutTaskRow = (LinearLayout) findViewById(R.id.ll_loan_task);
		controller.tvTaskLabel = (TextView) findViewById(R.id.tv_loan_task_label);
		controller.tvWbs = (TextView) findViewById(R.id.tv_loan_task);
		controller.ivTaskClear = (ImageView) findViewById(R.id.iv_loan_task_clear);
		controller.tvPurposeLabel = (TextView) findViewById(R.id.tv_loan_purpose_label);
		controller.tvPurpose = (TextView) findViewById(R.id.tv_loan_purpose);
		controller.tvLegalEntityLabel = (TextView) findViewById(R.id.tv_loan_legal_entity_label);
		controller.tvAccountingEntity = (TextView) findViewById(R.id.tv_loan_accounting_entity);
		controller.layoutAmountRow = (LinearLayout) findViewById(R.id.ll_loan_amount);
		controller.tvAmountLabel = (TextView) findViewById(R.id.tv_loan_amount_label);
		controller.etAmount = (QianFenWeiEditText) findViewById(R.id.et_loan_amount);
		controller.tvCurrency = (TextView) findViewById(R.id.tv_loan_currency);
		controller.etDescription = (EditText) findViewById(R.id.et_loan_description);
		controller.layoutCommentsRow = (LinearLayout) findViewById(R.id.ll_loan_comments);
		controller.tvCommentsLabel = (TextView) findViewById(R.id.tv_loan_comments_label);
		controller.etComments = (EditText) findViewById(R.id.et_loan_comments);
		controller.layoutEmployeeRow = (LinearLayout) findViewById(R.id.ll_loan_employee);
		controller.tvEmployeeLabel = (TextView) findViewById(R.id.tv_loan_employee_label);
		controller.tvCollectionLabel = (TextView) findViewById(R.id.tv_loan_collection_label);
		controller.tvBankName = (TextView) findViewById(R.id.tv_loan_bank);
		controller.layoutBeneficiaryRow = (LinearLayout) findViewById(R.id.ll_loan_beneficiary);
		controller.tvBeneficiaryLabel = (TextView) findViewById(R.id.tv_loan_beneficiary_label);
		controller.etAccountName = (EditText) findViewById(R.id.et_loan_account_name);
		controller.layoutBeneficiaryAccountRow = (LinearLayout) findViewById(R.id.ll_loan_beneficiary_account);
		controller.tvBeneficiaryAccountLabel = (TextView) findViewById(R.id.tv_loan_beneficiary_account_label);
		controller.etAccountNo = (EditText) findViewById(R.id.et_loan_account_no);
		controller.layoutBankRow = (LinearLayout) findViewById(R.id.ll_loan_bank);
		controller.tvBankLabel = (TextView) findViewById(R.id.tv_loan_bank_label);
		controller.etBranchDesc = (EditText) findViewById(R.id.et_loan_branch);
		controller.attachLayoutUtils = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
		controller.layoutButtons = (LinearLayout) findViewById(R.id.ll_bottombutton);

		// Only these views get the click listener. onClick matches them against the same
		// controller fields, so a new clickable view needs a branch in both places.
		controller.layoutDescriptionRow.setOnClickListener(this);
		controller.layoutEroutRow.setOnClickListener(this);
		controller.ivEroutClear.setOnClickListener(this);
		controller.layoutProjectRow.setOnClickListener(this);
		controller.ivWbsClear.setOnClickListener(this);
		controller.layoutTaskRow.setOnClickListener(this);
		controller.ivTaskClear.setOnClickListener(this);
		controller.tvPurpose.setOnClickListener(this);
		controller.tvCurrency.setOnClickListener(this);
		controller.layoutEmployeeRow.setOnClickListener(this);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		// Kept in the inherited field because showDetail later passes it to refreshMenuState.
		navBarLayout = navbar;
		navBarLayout.setTitle(R.string.Cash_CashAprTitle);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Registered before any request is made, so a detail or done event cannot be missed.
		// Destroy unregisters it.
		EventBus.getDefault().register(this);
		controller.initLookupData();
		controller.bindLabels();
		controller.menuHelper.setItemClickListener(this);
		controller.setCallbackHandler(handler);
		// When the controller reports the list is finished, the screen closes.
		controller.listListener = new LoanBaseActivity.ListListener() {
			@Override
			public void onListEnd() {
				finish();
			}
		};
		// A new request binds an empty form at once. Any other showView requests the document's
		// detail instead.
		if (LoanBaseActivity.VIEW_NEW.equals(controller.showView)) {
			controller.bindViewData();
		} else {
			controller.requestDocumentDetail();
		}
	}

	/**
	 * Delivered on the main thread whatever thread posted it, since it touches views. Detail and
	 * done events are handled here, and every other type goes to the controller.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoanEvent(LoanPresenterEvent event) {
		if (LoanPresenterEvent.TYPE_DETAIL.equals(event.getType())) {
			showDetail((Loan_DetailBean) event.getData());
		} else if (LoanPresenterEvent.TYPE_DONE.equals(event.getType())) {
			actionDone();
		} else {
			controller.onPresenterEvent(event);
		}
	}

	/** Binds the loaded document into the controller and its views, then sets the buttons by status. */
	private void showDetail(Loan_DetailBean bean) {
		// The controller receives the document and the handler first. The views below are then
		// filled from the same bean.
		controller.bindLoanDetail(bean, handler);
		controller.tvRequestDate.setText(DateFormatter.formatDate(this, bean.getRequestdate(), controller.dateFormat));
		controller.tvRequiredDate.setText(DateFormatter.formatDate(this, bean.getRequireddate(), controller.dateFormat));
		controller.tvEroutReqId.setText(bean.getEroutreqid());
		controller.tvProject.setText(bean.getProjdesc());
		controller.tvWbs.setText(bean.getWbsdesc());
		// Cleared first so a purpose code with no match in purposeLookupList shows nothing rather
		// than the old text. If several keys match, the last one wins.
		controller.tvPurpose.setText("");
		for (LookupModel purpose : controller.purposeLookupList) {
			if (TextUtils.equals(purpose.getKey(), bean.getUsageofloancode())) {
				controller.tvPurpose.setText(purpose.getValue());
			}
		}
		controller.tvAccountingEntity.setText(bean.getAccountingentitydesc());
		controller.etAmount.setText(bean.getAmount());
		controller.tvCurrency.setText(bean.getCurrency());
		controller.etDescription.setText(bean.getDesc());
		controller.etComments.setText(bean.getNotes());
		controller.tvBankName.setText(bean.getBankdesc());
		controller.etAccountName.setText(bean.getAccountname());
		controller.etAccountNo.setText(bean.getAccountno());
		controller.etBranchDesc.setText(bean.getBranchdesc());
		// The beneficiary, account and bank rows show only when the document has a bank code. For
		// example, a bankcode of "" or null gives GONE for all three.
		int bankRowsVisibility = TextUtils.isEmpty(bean.getBankcode()) ? View.GONE : View.VISIBLE;
		controller.layoutBeneficiaryRow.setVisibility(bankRowsVisibility);
		controller.layoutBeneficiaryAccountRow.setVisibility(bankRowsVisibility);
		controller.layoutBankRow.setVisibility(bankRowsVisibility);
		// The menu is refreshed last, after every field holds the loaded document.
		controller.refreshMenuState(navBarLayout);
	}

	/** An action or a delete went through: the approver moves on, the applicant sees the document again. */
	private void actionDone() {
		// The list screen is told to reload on every path through this method.
		mySendBroadcast(ACTION_RELOAD, 0, null);
		// The order of these checks matters. An approver stays on the document and only gets the
		// approve buttons refreshed, even after a delete. An applicant's delete closes the form,
		// and any other action reloads the detail.
		if (LoanBaseActivity.VIEW_APPROVE.equals(controller.showView)) {
			controller.showApproveButtons(controller.showFlow, false);
		} else if (deleting) {
			finish();
		} else {
			controller.requestDocumentDetail();
		}
	}

	@Override
	public void onItemClick(View v) {
		// Each menu item's tag is its SpinnerPopTypeBean, and its mark id picks the action. An id
		// not listed here does nothing.
		switch (((SpinnerPopTypeBean) v.getTag()).getMarkId()) {
		case 28:
			controller.submitLoanDocument(LoanBaseActivity.STATUS_DRAFT);
			break;
		case 1:
			// Recorded before submitting so that, if an approver is asked for, onActivityResult
			// resubmits as pending with the approver picked.
			controller.pendingAction = LoanBaseActivity.STATUS_PENDING;
			controller.submitLoanDocument(LoanBaseActivity.STATUS_PENDING);
			break;
		case 2:
			// Set before the request so that actionDone closes the screen after the delete instead
			// of reloading it.
			deleting = true;
			controller.requestDeleteDocument();
			break;
		case 4:
			controller.startApproval(LoanBaseActivity.STATUS_DRAFT, "");
			break;
		case 5:
			// When isModify equals STATUS_PENDING the document is approved directly. Otherwise
			// approval starts with STATUS_APPROVED.
			if (TextUtils.equals(LoanBaseActivity.STATUS_PENDING, controller.isModify)) {
				controller.approveDocument(LoanBaseActivity.ACTION_APPROVE, "");
			} else {
				controller.startApproval(LoanBaseActivity.STATUS_APPROVED, "");
			}
			break;
		case 6:
			// Reject goes through the controller with the docId it holds.
			controller.approve(Loan_ParseData.LOAN_APPROVE_REJECT, controller.docId, "");
			break;
		case 7:
			controller.loadSelectedDocument();
			break;
		case 8:
			// Opens the transfer picker with the controller's tid. The TransferActivity broadcast
			// then reaches oonReceive.
			TransferChooseNameActivity.start(this, controller.tid, "");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the fields bound in findViewById.
		if (v == controller.layoutDescriptionRow) {
			controller.showDescriptionDialog();
		} else if (v == controller.layoutEroutRow) {
			controller.openRelateErout();
		} else if (v == controller.ivEroutClear) {
			controller.resetRelatedFields();
		} else if (v == controller.layoutProjectRow) {
			controller.openProjectSearch();
		} else if (v == controller.ivWbsClear) {
			// The project and task clear icons call one method and tell it what to clear through
			// clearProjCode or clearWbsCode.
			controller.clearSelectedProject(controller.clearProjCode);
		} else if (v == controller.layoutTaskRow) {
			controller.openTaskSearch();
		} else if (v == controller.ivTaskClear) {
			controller.clearSelectedProject(controller.clearWbsCode);
		} else if (v == controller.tvPurpose) {
			controller.openCustomerLookup();
		} else if (v == controller.tvCurrency) {
			// Currency is fetched here rather than through the controller. The list comes back on
			// handler as CURRENCY_DATA_SUCCESS.
			Loan_ParseData.getInstance().getCurrency(handler, UrlBuilder.getInstance().buildUrl(this, Loan_ParseData.LOAN_FINDCUR));
		} else if (v == controller.layoutEmployeeRow) {
			controller.showBankPicker();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The controller handles its own picker request codes first. The approver branch below
		// runs in addition when the code is requestApprover.
		controller.onActivityResultHandle(requestCode, resultCode, data);
		// Runs only for the approver picker, and only when data came back. resultCode is not
		// looked at.
		if (requestCode == controller.requestApprover && data != null) {
			// The action that asked for an approver goes again to the one picked.
			ApproverInfo info = data.getExtras().getParcelable("approverInfo");
			// A null approver is passed on as an empty string.
			String approver = info.getApprover() == null ? "" : info.getApprover();
			// A pending submit is sent again with nextApprover set. An approver on a document
			// whose isModify is pending approves with the pick. Any other case restarts approval
			// with the recorded pendingAction.
			if (LoanBaseActivity.STATUS_PENDING.equals(controller.pendingAction)) {
				controller.nextApprover = approver;
				controller.submitLoanDocument(LoanBaseActivity.STATUS_PENDING);
			} else if (LoanBaseActivity.VIEW_APPROVE.equals(controller.showView)
					&& TextUtils.equals(LoanBaseActivity.STATUS_PENDING, controller.isModify)) {
				controller.approveDocument(LoanBaseActivity.ACTION_APPROVE, approver);
			} else {
				controller.startApproval(controller.pendingAction, approver);
			}
		}
	}

	/** The reply of save and submit (the controller's upload). */
	@Override
	public void onSuccess(String tag, Object result) {
		// Each approval group of each reply entry becomes one ApproverInfo with its approver and
		// name. For example, two entries with two groups each give four choices. A non-empty docid
		// in an entry replaces the controller's docId, and the last one wins.
		if ("2".equals(tag)) {
			// The request needs its next approver: the controller offers the approval groups.
			List<ApproveInfo> datas = ((DataModel<ApproveInfo>) result).getDatas();
			ArrayList<ApproverInfo> approvers = new ArrayList<ApproverInfo>();
			// A null list yields an empty approver list, which is still sent to the controller.
			for (int i = 0; datas != null && i < datas.size(); i++) {
				if (!TextUtils.isEmpty(datas.get(i).getDocid())) {
					controller.docId = datas.get(i).getDocid();
				}
				for (int j = 0; datas.get(i).getAppgroups() != null && j < datas.get(i).getAppgroups().size(); j++) {
					AppgrousModel group = datas.get(i).getAppgroups().get(j);
					ApproverInfo info = new ApproverInfo();
					info.setApprover(group.getApprover());
					info.setName(group.getName());
					approvers.add(info);
				}
			}
			controller.onPresenterEvent(new LoanPresenterEvent(LoanPresenterEvent.TYPE_APPROVER, approvers));
		} else if ("0".equals(tag) || "6".equals(tag)) {
			mySendBroadcast(ACTION_RELOAD, 0, null);
			finish();
		}
	}

	/**
	 * Failures change nothing here, and the form stays as it was.
	 */
	@Override
	public void onFailure(String tag, String code, Object result) {
	}

	@Override
	public void onProjectLoaded(PwtModel pwtModel) {
		// The project loaded by the flow helper is handed to the controller to apply.
		controller.applyProjectSelection(pwtModel);
	}

	@Override
	public void onDateSelected(String startDate, String endDate, int resultCode) {
		// Only startDate is shown, formatted with the controller's dateFormat. endDate and
		// resultCode are ignored.
		controller.tvRequiredDate.setText(DateFormatter.formatDate(this, startDate, controller.dateFormat));
	}

	@Override
	protected boolean registerReceiver() {
		// Returning true opts in to the broadcast receiver whose action is set below.
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction(TransferActivity.ACTION_TRANSFER);
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		// Any broadcast received, which here can only be a transfer, is handled as a finished
		// action.
		actionDone();
	}

	@Override
	protected void Destroy() {
		// Matches the register in initDate, so a destroyed screen gets no more events.
		EventBus.getDefault().unregister(this);
	}
}
