/*
 * Maps approval type codes such as "LEAVE" or "PAYMENTREQ" to three things the approval list
 * needs: the screen to open, the title and icon of a list row, and a single-item title for the
 * type. Each of the three methods is its own string switch over the same family of codes, and they
 * share no state, so the helper holds no fields and its methods can be called in any order. A code
 * that is present in one switch but missing from another falls into that switch's default branch.
 * Those defaults open the user-defined screen, show the caller's own item name with the generic
 * handleaffairs icon, or return an empty title. Adding a new type therefore means adding a case
 * with the identical code string to all three switches.
 */
package com.dorrafen.psa.activity.approveall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.alienchange.projectout.ApprovePjoutActivity;
import com.dorrafen.psa.activity.announcement.NoticeappsApproveListActivity;
import com.dorrafen.psa.activity.apply_leave.Apply_leave_Activity;
import com.dorrafen.psa.activity.apply_overtime.OverTime_applyActivity;
import com.dorrafen.psa.activity.archiveapps.activity.ArchiveappsMainActivity;
import com.dorrafen.psa.activity.archivebwapps.activity.ArchivebwappsMainActivity;
import com.dorrafen.psa.activity.attendance.AttendanceApproveActivity;
import com.dorrafen.psa.activity.bidapps.activity.BidappsActivity;
import com.dorrafen.psa.activity.biddocapps.activity.BiddocappsApproveListActivity;
import com.dorrafen.psa.activity.bidreviewapps.activity.BidreviewappsActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeappsActivity;
import com.dorrafen.psa.activity.cancel_leave.Cancel_leave_Activity;
import com.dorrafen.psa.activity.cash.activity.CashApproveMainActivity;
import com.dorrafen.psa.activity.cash.activity.ErrepayreqApproveListActivity;
import com.dorrafen.psa.activity.conaccountchange.activity.ConaccountchangeActivity;
import com.dorrafen.psa.activity.conaccountingapps.activity.ConaccountingappsActivity;
import com.dorrafen.psa.activity.conchangeapps.activity.ConchangeappsMainActivity;
import com.dorrafen.psa.activity.crm.approvechancequotation.ChanceQuptationApproveActivity;
import com.dorrafen.psa.activity.crm.contract.ContractApproveListActivity;
import com.dorrafen.psa.activity.crm.contractfinishapps.activity.ContractFinishMainActivity;
import com.dorrafen.psa.activity.crm.contractpauseapps.activity.ContractPauseMainActivity;
import com.dorrafen.psa.activity.crm.contractstartapps.activity.ContractStartMainActivity;
import com.dorrafen.psa.activity.crm.kaipiao.K_Activity_KaiPiaoShenPi;
import com.dorrafen.psa.activity.customersapps.activity.CustomerappsActivity;
import com.dorrafen.psa.activity.docapps.activity.DocappsMainActivity;
import com.dorrafen.psa.activity.empcontapps.activity.EmpcontappsApproveListActivity;
import com.dorrafen.psa.activity.empquitapps.activity.EmpquitappsApproveMainActivity;
import com.dorrafen.psa.activity.empregisterapps.activity.EmpregisterMainActivity;
import com.dorrafen.psa.activity.equipment_approve.EquipmentApproveListActivity;
import com.dorrafen.psa.activity.erout.activity.EroutMainApproveActivity;
import com.dorrafen.psa.activity.expenseapprove.ExpenseApproveActivity;
import com.dorrafen.psa.activity.goodsallocation.GoodsAllocationApprovedActivity;
import com.dorrafen.psa.activity.gradingassessment.activity.GraApproveListActivity;
import com.dorrafen.psa.activity.hremptransf.activity.HremptransfMainListActivity;
import com.dorrafen.psa.activity.hrextempreqhlist.activity.HrextempApproveListActivity;
import com.dorrafen.psa.activity.hrextexph.activity.HrextexphlistApproveListActivity;
import com.dorrafen.psa.activity.indepapps.activity.IndepappsMainActivity;
import com.dorrafen.psa.activity.mark.activity.MarkApproveListActivity;
import com.dorrafen.psa.activity.materialapprove.MaterialApproveActivity;
import com.dorrafen.psa.activity.matrec.activity.MatrecappsMainActivity;
import com.dorrafen.psa.activity.mvvm_util.MvvmApplicationActivity;
import com.dorrafen.psa.activity.mvvm_util.ReportType;
import com.dorrafen.psa.activity.outerattendance.ApproveOuterAttendanceActivity;
import com.dorrafen.psa.activity.paymentapps.activity.PaymentMainActivity;
import com.dorrafen.psa.activity.pmdispatch.activity.PmApproveListActivity;
import com.dorrafen.psa.activity.pmproject.activity.PmprojectApproveListActivity;
import com.dorrafen.psa.activity.pmrecon.activity.PmreconApproveListActivity;
import com.dorrafen.psa.activity.procurement.ProcurementApprovedActivity;
import com.dorrafen.psa.activity.productionvalue.Product_ApproveListActivity;
import com.dorrafen.psa.activity.projbudget.ActivityProjbudgetMainList;
import com.dorrafen.psa.activity.projectapproval.ActivityProjApprovalMainList;
import com.dorrafen.psa.activity.projectchange.ProjectChangeListActivity;
import com.dorrafen.psa.activity.projectresult.AchievementCreatActivity;
import com.dorrafen.psa.activity.projfinishapps.activity.ProjFinishMainActivity;
import com.dorrafen.psa.activity.purchaseapps.activity.PurchaseappsActivity;
import com.dorrafen.psa.activity.purchasingrequisition.PurchasingRequisitionListActivity;
import com.dorrafen.psa.activity.refundapps.activity.RefundappApproveListActivity;
import com.dorrafen.psa.activity.report.activity.ReportApproveListActivity;
import com.dorrafen.psa.activity.salaryinfoapps.activity.SalaryinfoMainActivity;
import com.dorrafen.psa.activity.signapps.activity.SignAppsMainActivity;
import com.dorrafen.psa.activity.sxdpmestreq.activity.SxdpmestreqApproveListActivity;
import com.dorrafen.psa.activity.ticketrefundapps.activity.TicketrefundApproveListActivity;
import com.dorrafen.psa.activity.timesheet.ApproveTsActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetEmpApproveActivity;
import com.dorrafen.psa.activity.train.activity.TrainApproveListActivity;
import com.dorrafen.psa.activity.undoarchiveapps.activity.UndoarchiveappsMainActivity;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedMainActivity;
import com.dorrafen.psa.activity.vender.ActivityVenderMain;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.home.model.ActiveAllmsgItemModle;

/**
 * Declares no fields, so every instance behaves the same and one instance can serve any number of
 * row bindings and clicks.
 */
public class ApproveAllHelper {

	/**
	 * Starts the approval screen for the type code in item, launched from the given activity. Most
	 * codes build an explicit Intent for one activity class and start it at once. A few go through
	 * a static start helper instead, or put a string extra on the Intent that picks a mode inside
	 * a screen shared by two codes. itemName matters only to the default branch, which hands it on
	 * together with the raw code.
	 */
	public void openApproveActivity(Activity activity, String item, String itemName, String arrcount) {
		// Without a host activity there is nothing to build an Intent from, so the call returns
		// quietly instead of throwing. Only activity is checked here: a null item still reaches
		// the switch, and a switch on a null String throws NullPointerException.
		if (activity == null) {
			return;
		}
		// Case labels in a String switch must be distinct compile-time constants, so each code
		// maps to exactly one screen. Matching is exact and case-sensitive, and the order of the
		// cases does not change which one runs.
		switch (item) {
			case "LEAVE":
				// The switch body is a single block, so this one declaration is in scope for every
				// later case. Each later case still has to assign intent itself, because jumping
				// straight to a label skips this initializer, and the compiler rejects reading a
				// variable that is not definitely assigned.
				Intent intent = new Intent(activity, Apply_leave_Activity.class);
				// startActivity is the last step of each Intent branch. The target gets no extras
				// unless the case adds them before this call, as PRJDSIGN, CMCONTSIGN, TNWIN and
				// TNLOSE do.
				activity.startActivity(intent);
				break;
			case "CLEAVE":
				// CLEAVE has its own screen, separate from LEAVE, even though bindApproveItem
				// gives both rows the same leave drawable.
				intent = new Intent(activity, Cancel_leave_Activity.class);
				activity.startActivity(intent);
				break;
			case "OTAPP":
				intent = new Intent(activity, OverTime_applyActivity.class);
				activity.startActivity(intent);
				break;
			case "TSAPP":
				// TSAPP opens ApproveTsActivity, while TSDETIALAPP further down opens
				// TimeSheetEmpApproveActivity. In bindApproveItem and getApproveTitle the two
				// codes share one case, so their rows look alike but lead to different screens.
				intent = new Intent(activity, ApproveTsActivity.class);
				activity.startActivity(intent);
				break;
			case "ATTENDANCE":
				intent = new Intent(activity, AttendanceApproveActivity.class);
				activity.startActivity(intent);
				break;
			case "ERRANDS":
				intent = new Intent(activity, ApproveOuterAttendanceActivity.class);
				activity.startActivity(intent);
				break;
			case "CASH":
				// CASH and ERREPAYREQ open two different activities from the same cash package.
				// bindApproveItem gives them the same jiekuan drawable, so only the label tells
				// the two rows apart.
				intent = new Intent(activity, CashApproveMainActivity.class);
				activity.startActivity(intent);
				break;
			case "EXPAPP":
				intent = new Intent(activity, ExpenseApproveActivity.class);
				activity.startActivity(intent);
				break;
			case "EQMATAPP":
				intent = new Intent(activity, MaterialApproveActivity.class);
				activity.startActivity(intent);

				break;
			case "INVCREQ":
				intent = new Intent(activity, K_Activity_KaiPiaoShenPi.class);
				activity.startActivity(intent);

				break;
			case "CONTRACT":
				intent = new Intent(activity, ContractApproveListActivity.class);
				activity.startActivity(intent);

				break;
			case "EQUUSEAPP":
				intent = new Intent(activity, EquipmentApproveListActivity.class);
				activity.startActivity(intent);

				break;
			case "OSRECAPP":
				intent = new Intent(activity, ApprovePjoutActivity.class);
				activity.startActivity(intent);

				break;
			case "PURCHASE":
				intent = new Intent(activity, ProcurementApprovedActivity.class);
				activity.startActivity(intent);
				break;
			case "CHECKPROJECT":
				intent = new Intent(activity,Product_ApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "EQUASSIGNAPP":
				intent = new Intent(activity, GoodsAllocationApprovedActivity.class);
				activity.startActivity(intent);

				break;
			case "OPPQUOTE":
				intent = new Intent(activity, ChanceQuptationApproveActivity.class);
				activity.startActivity(intent);

				break;
			case "PRJREQSETUP":
				intent = new Intent(activity, ActivityProjApprovalMainList.class);
				activity.startActivity(intent);
				break;
			case "PRJREQCHANGE":
				intent = new Intent(activity, ProjectChangeListActivity.class);
				activity.startActivity(intent);
				break;
			case "PMBUDGETCHANGE":
				intent = new Intent(activity, ActivityProjbudgetMainList.class);
				activity.startActivity(intent);
				break;
			case "NEWVENDOR":
				intent = new Intent(activity, ActivityVenderMain.class);
				activity.startActivity(intent);
				break;
			case "PUREQ":
				intent = new Intent(activity, PurchasingRequisitionListActivity.class);
				activity.startActivity(intent);
				break;
			case "BUSTRIP":
				intent = new Intent(activity, EroutMainApproveActivity.class);
				activity.startActivity(intent);
				break;
			case "DOCAPP":
				intent = new Intent(activity, DocappsMainActivity.class);
				activity.startActivity(intent);
				break;
			case "PROJECTSEC":
				intent = new Intent(activity, IndepappsMainActivity.class);
				activity.startActivity(intent);
				break;
			case "PRJDCREATE":
				// PRJDCREATE, PRJDMODIFY and PRJDCANCEL all open the same screen through
				// AchievementCreatActivity.start. They differ only in the string "0", "1" or "2"
				// passed as the second argument. Nothing here checks those values, so a changed
				// value reaches that screen as it is. Keep each code paired with its own value.
				AchievementCreatActivity.start(activity, "0");
				break;
			case "PRJDMODIFY":
				AchievementCreatActivity.start(activity, "1");
				break;
			case "PRJDCANCEL":
				AchievementCreatActivity.start(activity, "2");
				break;
			case "PRJDCUSTOM":
				// PRJDCUSTOM, OPENPROJECT and PROJECTHOLD open no dedicated class. All three go to
				// MvvmApplicationActivity, and only the ReportType constant passed to start tells
				// them apart, so changing a constant changes what that code shows.
				MvvmApplicationActivity.start(activity, ReportType.GAINS_TYPE);
				break;
			case "PRJDSIGN":
				intent = new Intent(activity, SignAppsMainActivity.class);
				// The "usetype" extra is the only difference between this code and CMCONTSIGN.
				// Both open SignAppsMainActivity, with "0" here and "1" there. The key string has
				// to be spelled the same in both branches.
				intent.putExtra("usetype", "0");
				activity.startActivity(intent);
				break;
			case "DCARCHIVE":
				intent = new Intent(activity, ArchiveappsMainActivity.class);
				activity.startActivity(intent);
				break;
			case "DCARVCANCEL":
				intent = new Intent(activity, UndoarchiveappsMainActivity.class);
				activity.startActivity(intent);
				break;
			case "DCBORROW":
				intent = new Intent(activity, ArchivebwappsMainActivity.class);
				activity.startActivity(intent);
				break;
			case "OPENPROJECT":
				MvvmApplicationActivity.start(activity, ReportType.PROJ_START_TYPE);
				break;
			case "PROJECTHOLD":
				MvvmApplicationActivity.start(activity, ReportType.PROJ_PAUSE_TYPE);
				break;
			case "CONTRACTRESTART":
				intent = new Intent(activity, ContractStartMainActivity.class);
				activity.startActivity(intent);
				break;
			case "CONTRACTHOLD":
				intent = new Intent(activity, ContractPauseMainActivity.class);
				activity.startActivity(intent);
				break;
			case "PAYMENTREQ":
				intent = new Intent(activity, PaymentMainActivity.class);
				activity.startActivity(intent);
				break;
			case "CLOSEPROJECT":
				intent = new Intent(activity, ProjFinishMainActivity.class);
				activity.startActivity(intent);
				break;
			case "CONTRACTCLOSE":
				intent = new Intent(activity, ContractFinishMainActivity.class);
				activity.startActivity(intent);
				break;
			case "ADDEMP":
				intent = new Intent(activity, EmpregisterMainActivity.class);
				activity.startActivity(intent);
				break;
			case "EQMATRECAPP":
				intent = new Intent(activity, MatrecappsMainActivity.class);
				activity.startActivity(intent);
				break;
			case "TERMINATION":
				intent = new Intent(activity, EmpquitappsApproveMainActivity.class);
				activity.startActivity(intent);
				break;
			case "PRCSTM":
				intent = new Intent(activity, SalaryinfoMainActivity.class);
				activity.startActivity(intent);
				break;
			case "CMRECEIPTCONFIRM":
				intent = new Intent(activity, BkrecnoticeappsActivity.class);
				activity.startActivity(intent);
				break;
			case "CONTCHANGE":
				intent = new Intent(activity, ConchangeappsMainActivity.class);
				activity.startActivity(intent);
				break;
			case "CMCONTSIGN":
				// Same target class and extra key as PRJDSIGN, but a different value. In
				// bindApproveItem and getApproveTitle this code uses the Contract_Sign labels
				// rather than the plain Sign labels.
				intent = new Intent(activity, SignAppsMainActivity.class);
				intent.putExtra("usetype", "1");
				activity.startActivity(intent);
				break;
			case "TNPURREQ":
				intent = new Intent(activity, PurchaseappsActivity.class);
				activity.startActivity(intent);
				break;
			case "TNREQ":
				intent = new Intent(activity, BidappsActivity.class);
				activity.startActivity(intent);
				break;
			// TNDOCREQ opens BidreviewappsActivity. BiddocappsApproveListActivity, whose name
			// looks closer to this code, belongs to TNFILEREQ further down. Pair codes with
			// screens by this table, not by how similar the names are.
			case "TNDOCREQ":
				intent = new Intent(activity, BidreviewappsActivity.class);
				activity.startActivity(intent);
				break;
			case "FTCON":
				intent = new Intent(activity, ConaccountingappsActivity.class);
				activity.startActivity(intent);
				break;
			case "FTCONCHG":
				intent = new Intent(activity, ConaccountchangeActivity.class);
				activity.startActivity(intent);
				break;
			case "CUSTREQ":
				intent = new Intent(activity, CustomerappsActivity.class);
				activity.startActivity(intent);
				break;
			case "EMPTRANSFER":
				intent = new Intent(activity, HremptransfMainListActivity.class);
				activity.startActivity(intent);
				break;
			case "HREXTEMPREQD"://临时员工申请
				intent = new Intent(activity, HrextempApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "HREXTEXPH":
				intent = new Intent(activity, HrextexphlistApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "PMDISPATCH"://项目派遣申请
				intent = new Intent(activity, PmApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "SXDPMESTREQ":
				intent = new Intent(activity, SxdpmestreqApproveListActivity.class);
				activity.startActivity(intent);
				break;
			// Here too the code and the class name share no stem. REVENUEACTREQ opens
			// PmreconApproveListActivity, SXDPMNEEDREQD opens PmprojectApproveListActivity, and
			// PMDELIVCUSTREQ opens ReportApproveListActivity.
			case "REVENUEACTREQ":
				intent = new Intent(activity, PmreconApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "SXDPMNEEDREQD":
				intent = new Intent(activity, PmprojectApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "ERREPAYREQ"://还款
				intent = new Intent(activity,ErrepayreqApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "POSITIVERATINGREQ"://考核评分
				intent = new Intent(activity,GraApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "PMDELIVCUSTREQ":
				intent = new Intent(activity,ReportApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "BULLETIN"://公告审批
				intent = new Intent(activity,NoticeappsApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "TNFILEREQ":
				intent = new Intent(activity,BiddocappsApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "EMPCONTRACT":
				intent = new Intent(activity,EmpcontappsApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "TSDETIALAPP"://时间表详细信息
				// This screen is separate from TSAPP's ApproveTsActivity, although bindApproveItem
				// lets this code fall through to TSAPP's row text.
				intent = new Intent(activity, TimeSheetEmpApproveActivity.class);
				activity.startActivity(intent);
				break;
			case "REFUNDINVOICEREQ":
				intent = new Intent(activity, TicketrefundApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "REFUNDRECEIPTREQ":
				intent = new Intent(activity, RefundappApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "TRAPPLY":
				intent = new Intent(activity, TrainApproveListActivity.class);
				activity.startActivity(intent);
				break;
			case "TNWIN":
				// TNWIN and TNLOSE share MarkApproveListActivity and differ only in the "sign"
				// extra, "0" or "1". Neither code has a case in bindApproveItem or
				// getApproveTitle. Their rows therefore show the caller's itemName with the
				// generic icon, and their single-item title is an empty string, even though a
				// click still reaches this dedicated screen.
				intent = new Intent(activity, MarkApproveListActivity.class);
				intent.putExtra("sign", "0");
				activity.startActivity(intent);
				break;
			case "TNLOSE":
				intent = new Intent(activity, MarkApproveListActivity.class);
				intent.putExtra("sign", "1");
				activity.startActivity(intent);
				break;
			default:
				// Any code without a case above ends up at UserDefinedMainActivity, together with
				// the raw code and the caller's display name. There is no error path, so a
				// misspelled case label silently sends that type here instead of to its own
				// screen.
				UserDefinedMainActivity.start(activity, item, itemName);
				break;
		}
	}

	/**
	 * 绑定审批项数据
	 */
	public void bindApproveItem(String item, String itemName, ApproveAllAdapter.ViewHolder holder, Context mContext, String arrcount) {
		// Sets a list row's title text and icon for one approval type. For each known code it
		// picks a plural label when arrcount is non-empty and not exactly "1", and a singular
		// label otherwise. It then appends the count in the form " ( n )" and sets a drawable. It
		// returns early when mContext is null, because every label lookup goes through
		// ResourceCache.getInstance(mContext). holder is not checked, so a null holder throws on
		// first use.
		if (mContext == null) {
			return;
		}
		// Codes are compared exactly and case-sensitively, so a lower-case or padded code takes
		// the default branch with the caller's name and the generic icon. A null item throws
		// NullPointerException here, since only mContext is checked.
		switch (item) {
			case "LEAVE":
				// The test compares strings, not numbers. "3" gives the approve_LeaveRequests
				// label plus " ( 3 )", and "1" gives Leave_RequestTitle plus " ( 1 )". "0" and
				// "01" are not equal to "1", so they take the plural label. An empty arrcount
				// takes the singular label and shows " (  )". A null arrcount also takes the
				// singular label, and string concatenation renders it as " ( null )".
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_LeaveRequests) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Leave_RequestTitle) + " ( " + arrcount + " )");
				}
				// LEAVE and CLEAVE set the same drawable, so only the title tells these two rows
				// apart.
				holder.icon.setImageResource(R.drawable.leave);
				break;
			case "CLEAVE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_LeaveCancels) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.cancel_leave) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.leave);
				break;
			case "OTAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Overtimes) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Overtime_OvertimeAprTitle) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.jiaban);
				break;
			// TSDETIALAPP has no body and falls through to TSAPP. Both codes get the same
			// timesheet plural/singular labels and drawable, although openApproveActivity sends
			// them to different screens.
			case "TSDETIALAPP":
			case "TSAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.TS_Timesheet_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.TS_Timesheet_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.timesheet);
				break;
			case "ATTENDANCE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Attendances) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Attendance_retroactive_entry) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.kaoqing);
				break;
			case "ERRANDS":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Travels) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Travel_TravelAprTitle) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.workoutside);
				break;
			case "CASH":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Cashs) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Cash_CashAprTitle) + " ( " + arrcount + " )");
				}
				// ERREPAYREQ further down sets this same drawable, so a repayment row and a cash
				// row differ only in their labels.
				holder.icon.setImageResource(R.drawable.jiekuan);
				break;
			case "EXPAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Expenses) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Expense_ReportAprTitle) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.expense);
				break;
			case "EQMATAPP":

				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Materials) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Material_MaterialAprTitle) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.cailiao);

				break;
			case "INVCREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_InvoiceRequests) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.kp_shenqing) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.kaipiao);

				break;
			case "CONTRACT":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_SalesContracts) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.contract_detail) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.hetong);

				break;
			case "EQUUSEAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Equipments) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Equipment_EquipmentAprTitle) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.shebei);

				break;
			case "OSRECAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_OutsourcingRequests) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Outsourcing_RequestAprTitle) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.waigou);

				break;
			case "PURCHASE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_PurchaseOrders) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Purchase_Order) + " ( " + arrcount + " )");
				}
				// From here on, many types reuse handleaffairs, the drawable the default branch
				// also uses. For those rows only the title separates a known type from an unknown
				// one.
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "CHECKPROJECT":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_OutputValues) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.project_product) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.chanzhi);

				break;
			case "EQUASSIGNAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_EQPAssigns) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Goods_EQPAssign) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);

				break;
			case "OPPQUOTE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Quotations) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Quotation_AprTitle) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.sal);

				break;
			case "PRJREQSETUP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_ProjEstablishs) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.projapproval) + " ( " + arrcount + " )");
				}
				// setproj_icon is used only by PRJREQSETUP in this method. The neighbouring
				// project change and budget types fall back to the generic drawable.
				holder.icon.setImageResource(R.drawable.setproj_icon);
				break;
			case "PRJREQCHANGE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_ProjectChanges) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.projectchangerequest) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PMBUDGETCHANGE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_BudgetRequests) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.budgetapprove) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "NEWVENDOR":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.approve_Vendors) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.verdorapprove) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PUREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.PR_ModuleTitleComplex) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.PR_ModuleTitleSig) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "BUSTRIP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EROUT_ModuleTitleMultiple) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EROUT_ModuleTitleSingular) + " ( " + arrcount + " )");
				}
				// erout is specific to BUSTRIP in this method, like kaoqing for ATTENDANCE and
				// workoutside for ERRANDS above.
				holder.icon.setImageResource(R.drawable.erout);
				break;
			case "DOCAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Doc_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Doc_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PROJECTSEC":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Indep_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Indep_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PRJDCREATE":
				// In openApproveActivity the three PRJD create/modify/cancel codes share one
				// screen. Here each gets its own label pair, so the rows stay distinct even though
				// they lead to the same activity.
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsCreate_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsCreate_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PRJDMODIFY":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsUndo_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsUndo_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PRJDCANCEL":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsDisable_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsDisable_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PRJDCUSTOM":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsReport_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.GainsReport_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			// PRJDSIGN uses the Sign_NavTitle labels and CMCONTSIGN uses the Contract_Sign labels.
			// So the two codes that share SignAppsMainActivity still get different row titles.
			case "PRJDSIGN":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Sign_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Sign_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "DCARCHIVE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Archive_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Archive_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "DCARVCANCEL":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.UndoArchive_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.UndoArchive_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "DCBORROW":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ArchiveBW_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ArchiveBW_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "OPENPROJECT":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ProjStart_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ProjStart_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PROJECTHOLD":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ProjPause_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ProjPause_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "CONTRACTRESTART":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ContStart_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ContStart_NavTitleSingular) + " ( " + arrcount + " )");
				}
				// CONTRACT, CONTRACTRESTART, CONTRACTHOLD and CONTRACTCLOSE all set the hetong
				// drawable. CONTCHANGE and CMCONTSIGN, though also contract codes, use the generic
				// one.
				holder.icon.setImageResource(R.drawable.hetong);
				break;
			case "CONTRACTHOLD":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ContPause_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ContPause_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.hetong);
				break;
			case "PAYMENTREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Payment_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Payment_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "CLOSEPROJECT":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ProjFinish_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ProjFinish_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "CONTRACTCLOSE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ContractFinish_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ContractFinish_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.hetong);
				break;
			case "ADDEMP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EmpRegisiter_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EmpRegisiter_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "EQMATRECAPP":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.MatRec_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.MatRec_NavTitleSingular) + " ( " + arrcount + " )");
				}
				// EQMATRECAPP differs from EQMATAPP by one word in the code, but it has its own
				// labels, screen and drawable: mtdelivery here, cailiao above.
				holder.icon.setImageResource(R.drawable.mtdelivery);
				break;
			case "TERMINATION":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EmpQuit_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EmpQuit_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;

			case "PRCSTM":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EmpWages_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.EmpWages_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "CMRECEIPTCONFIRM"://银行到账确认
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Received_NavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Received_NavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.bkr_table);
				break;
			case "CMCONTSIGN":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Contract_SignNavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Contract_SignNavTitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "CONTCHANGE":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Contract_ChangeNavTitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Contract_ChangeNavTitleSingular) + " ( " + arrcount + " )");
				}
				// CONTCHANGE gets the generic drawable rather than hetong, so changing the
				// contract icon set means editing each case one by one.
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "TNPURREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Purchase_TitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Purchase_TitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "TNREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Bid_TitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Bid_TitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "TNDOCREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.BidReview_TitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.BidReview_TitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "FTCON":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ConAccount_TitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ConAccount_TitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "FTCONCHG":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ConAccountChange_TitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ConAccountChange_TitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "CUSTREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.AddCustomer_TitlePlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.AddCustomer_TitleSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "EMPTRANSFER":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.JobTransfer_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.JobTransfer_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "HREXTEMPREQD":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Hrext_Empreqd_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Hrext_Empreqd_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "HREXTEXPH":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Hrext_Exph_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.Hrext_Exph_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PMDISPATCH":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.PM_Dispatchreqd_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.PM_Dispatchreqd_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "SXDPMESTREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_QuoCostEvaluation_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_QuoCostEvaluation_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "REVENUEACTREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_ProjectRevenue_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_ProjectRevenue_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "SXDPMNEEDREQD":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_ProjectEmployment_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_ProjectEmployment_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "ERREPAYREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_RepaymentReq_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_RepaymentReq_Singular) + " ( " + arrcount + " )");
				}
				// Same drawable as CASH above.
				holder.icon.setImageResource(R.drawable.jiekuan);
				break;
			case "POSITIVERATINGREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_GradingAssessment_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_GradingAssessment_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "PMDELIVCUSTREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_AchiCustomReq_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_AchiCustomReq_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "BULLETIN":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.AnnApprove_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.AnnApprove_Singular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.gonggao);
				break;
			case "TNFILEREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_BidDocuReq_Plural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_BidDocuReq_Singular) + " ( " + arrcount + " )");
				}
				// TNFILEREQ shares the gonggao drawable with BULLETIN just above, although the two
				// open different screens.
				holder.icon.setImageResource(R.drawable.gonggao);
				break;
			case "EMPCONTRACT":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_EmpContApprovalPlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_EmpContApprovalSimple) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "REFUNDINVOICEREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_InvoiceReturnReqPlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_InvoiceReturnReqSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "REFUNDRECEIPTREQ":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_RefundReqPlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.APP_RefundReqSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			case "TRAPPLY":
				if (!TextUtils.isEmpty(arrcount) && !"1".equals(arrcount)) {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ToDo_TrainPlural) + " ( " + arrcount + " )");
				} else {
					holder.title.setText(ResourceCache.getInstance(mContext).getLabel(R.string.ToDo_TrainSingular) + " ( " + arrcount + " )");
				}
				holder.icon.setImageResource(R.drawable.handleaffairs);
				break;
			// Codes with no case here, including TNWIN and TNLOSE, which openApproveActivity does
			// handle, show the caller's itemName unchanged with the generic icon. The count is
			// still appended, but no plural/singular choice is made, and a null itemName is shown
			// as "null".
			default:
				holder.icon.setImageResource(R.drawable.handleaffairs);
				holder.title.setText(itemName + " ( " + arrcount + " )");
				break;
		}
	}

	/**
	 * 根据审批的类型，获取标题
	 */
	public String getApproveTitle(ActiveAllmsgItemModle approveitem, String type) {
		// Returns the singular label for one approval type. The lookup goes through ResourceCache
		// on the application instance rather than a caller's context, so no activity is needed. If
		// PSAApplication.getInstance() yields null the result is an empty string. An unknown code
		// also yields "", so callers cannot tell the two cases apart. For every code except the
		// timesheet pair, the label matches the singular branch of bindApproveItem.
		PSAApplication application = PSAApplication.getInstance();
		if (application ==null) {
			return "";
		}
		// type must not be null. A switch on a null String throws NullPointerException before any
		// case is compared, and the application check above does not cover that.
		switch (type) {
			case "LEAVE":
				// Each case returns at once, so no break statements are needed and no case can run
				// into the next. The bodiless TSDETIALAPP label is the only one that shares a path
				// with another code.
				return ResourceCache.getInstance(application).getLabel(R.string.Leave_RequestTitle);
			case "CLEAVE":
				return ResourceCache.getInstance(application).getLabel(R.string.cancel_leave);
			case "OTAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.Overtime_OvertimeAprTitle);
			// TSAPP uses the timesheet-detail label here, not the TS_Timesheet_Singular label used
			// in the list. TSDETIALAPP falls through to it, as in bindApproveItem.
			case "TSDETIALAPP":
			case "TSAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.timesheetdetail);
			case "ATTENDANCE":
				return ResourceCache.getInstance(application).getLabel(R.string.Attendance_retroactive_entry);
			case "ERRANDS":
				return ResourceCache.getInstance(application).getLabel(R.string.Travel_TravelAprTitle);
			case "CASH":
				return ResourceCache.getInstance(application).getLabel(R.string.Cash_CashAprTitle);
			case "EXPAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.Expense_ReportAprTitle);
			case "EQMATAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.Material_MaterialAprTitle);
			case "INVCREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.kp_shenqing);
			case "CONTRACT":
				// This is the same key that bindApproveItem uses for a single contract row, so a
				// one-item row and this title read alike.
				return ResourceCache.getInstance(application).getLabel(R.string.contract_detail);
			case "EQUUSEAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.Equipment_EquipmentAprTitle);
			case "OSRECAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.Outsourcing_RequestAprTitle);
			case "PURCHASE":
				return ResourceCache.getInstance(application).getLabel(R.string.Purchase_Order);
			case "CHECKPROJECT":
				return ResourceCache.getInstance(application).getLabel(R.string.project_product);
			case "EQUASSIGNAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.Goods_EQPAssign);
			case "OPPQUOTE":
				return ResourceCache.getInstance(application).getLabel(R.string.Quotation_AprTitle);
			case "PRJREQSETUP":
				return ResourceCache.getInstance(application).getLabel(R.string.projapproval);
			case "PRJREQCHANGE":
				return ResourceCache.getInstance(application).getLabel(R.string.projectchangerequest);
			case "PMBUDGETCHANGE":
				return ResourceCache.getInstance(application).getLabel(R.string.budgetapprove);
			case "NEWVENDOR":
				return ResourceCache.getInstance(application).getLabel(R.string.verdorapprove);
			case "PUREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.PR_ModuleTitleSig);
			case "BUSTRIP":
				return ResourceCache.getInstance(application).getLabel(R.string.EROUT_ModuleTitleSingular);
			case "DOCAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.Doc_NavTitleSingular);
			case "PROJECTSEC":
				return ResourceCache.getInstance(application).getLabel(R.string.Indep_NavTitleSingular);
			case "PRJDCREATE":
				// The three PRJD create/modify/cancel codes return different titles here, though
				// openApproveActivity routes all of them to one screen.
				return ResourceCache.getInstance(application).getLabel(R.string.GainsCreate_NavTitleSingular);
			case "PRJDMODIFY":
				return ResourceCache.getInstance(application).getLabel(R.string.GainsUndo_NavTitleSingular);
			case "PRJDCANCEL":
				return ResourceCache.getInstance(application).getLabel(R.string.GainsDisable_NavTitleSingular);
			case "PRJDCUSTOM":
				return ResourceCache.getInstance(application).getLabel(R.string.GainsReport_NavTitleSingular);
			case "PRJDSIGN":
				// PRJDSIGN and CMCONTSIGN return different titles, matching the different singular
				// labels their rows use in bindApproveItem.
				return ResourceCache.getInstance(application).getLabel(R.string.Sign_NavTitleSingular);
			case "DCARCHIVE":
				return ResourceCache.getInstance(application).getLabel(R.string.Archive_NavTitleSingular);
			case "DCARVCANCEL":
				return ResourceCache.getInstance(application).getLabel(R.string.UndoArchive_NavTitleSingular);
			case "DCBORROW":
				return ResourceCache.getInstance(application).getLabel(R.string.ArchiveBW_NavTitleSingular);
			case "OPENPROJECT":
				return ResourceCache.getInstance(application).getLabel(R.string.ProjStart_NavTitleSingular);
			case "PROJECTHOLD":
				return ResourceCache.getInstance(application).getLabel(R.string.ProjPause_NavTitleSingular);
			case "CONTRACTRESTART":
				return ResourceCache.getInstance(application).getLabel(R.string.ContStart_NavTitleSingular);
			case "CONTRACTHOLD":
				return ResourceCache.getInstance(application).getLabel(R.string.ContPause_NavTitleSingular);
			case "PAYMENTREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.Payment_NavTitleSingular);
			case "CLOSEPROJECT":
				return ResourceCache.getInstance(application).getLabel(R.string.ProjFinish_NavTitleSingular);
			case "CONTRACTCLOSE":
				return ResourceCache.getInstance(application).getLabel(R.string.ContractFinish_NavTitleSingular);
			case "ADDEMP":
				return ResourceCache.getInstance(application).getLabel(R.string.EmpRegisiter_NavTitleSingular);
			case "EQMATRECAPP":
				return ResourceCache.getInstance(application).getLabel(R.string.MatRec_NavTitleSingular);
			case "TERMINATION":
				return ResourceCache.getInstance(application).getLabel(R.string.EmpQuit_NavTitleSingular);
			case "PRCSTM":
				return ResourceCache.getInstance(application).getLabel(R.string.EmpWages_NavTitleSingular);
			case "CMRECEIPTCONFIRM":

				return ResourceCache.getInstance(application).getLabel(R.string.Received_NavTitleSingular);
			case "CMCONTSIGN":
				return ResourceCache.getInstance(application).getLabel(R.string.Contract_SignNavTitleSingular);
			case "CONTCHANGE":
				return ResourceCache.getInstance(application).getLabel(R.string.Contract_ChangeNavTitleSingular);
			case "TNPURREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.Purchase_TitleSingular);
			case "TNREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.Bid_TitleSingular);
			case "TNDOCREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.BidReview_TitleSingular);
			case "FTCON":
				return ResourceCache.getInstance(application).getLabel(R.string.ConAccount_TitleSingular);
			case "FTCONCHG":
				return ResourceCache.getInstance(application).getLabel(R.string.ConAccountChange_TitleSingular);
			case "CUSTREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.AddCustomer_TitleSingular);
			case "EMPTRANSFER":
				return ResourceCache.getInstance(application).getLabel(R.string.JobTransfer_Singular);
			case "HREXTEMPREQD":
				return ResourceCache.getInstance(application).getLabel(R.string.Hrext_Empreqd_Singular);
			case "HREXTEXPH":
				return ResourceCache.getInstance(application).getLabel(R.string.Hrext_Exph_Singular);
			case "PMDISPATCH":
				return ResourceCache.getInstance(application).getLabel(R.string.PM_Dispatchreqd_Singular);
			case "SXDPMESTREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_QuoCostEvaluation_Singular);
			case "REVENUEACTREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_ProjectRevenue_Singular);
			case "SXDPMNEEDREQD":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_ProjectEmployment_Singular);
			case "ERREPAYREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_RepaymentReq_Singular);
			case "POSITIVERATINGREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_GradingAssessment_Singular);
			case "PMDELIVCUSTREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_AchiCustomReq_Singular);
			case "BULLETIN":
				return ResourceCache.getInstance(application).getLabel(R.string.AnnApprove_Singular);
			case "TNFILEREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_BidDocuReq_Singular);
			case "EMPCONTRACT":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_EmpContApprovalSimple);
			case "REFUNDINVOICEREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_InvoiceReturnReqSingular);
			case "REFUNDRECEIPTREQ":
				return ResourceCache.getInstance(application).getLabel(R.string.APP_RefundReqSingular);
			case "TRAPPLY":
				return ResourceCache.getInstance(application).getLabel(R.string.ToDo_TrainSingular);
			// Codes with no case get an empty title. That includes TNWIN, TNLOSE and any code that
			// openApproveActivity sends to UserDefinedMainActivity. A caller that needs text for
			// those types must supply it itself, as bindApproveItem does with itemName.
			default:
				return "";
		}
	}
}
