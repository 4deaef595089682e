/*
 * Turns a tapped push message into the Intent that opens the matching screen. createIntent first
 * copies the routing fields into extras, then handles the CA, HUANXIN and TRENDS message types on
 * their own, and otherwise reports the message as read and dispatches on bindto. The approval
 * actions are further split by type, and bindto and type combinations with no route go through
 * fallbackToMain to the main page. A few routes start an activity themselves or look data up over
 * the network, and then return null so the caller starts nothing. getCustomTypeName is a separate
 * lookup from an OA type code to its display name.
 */
package com.dorrafen.psa.tool.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.alienchange.projectout.ApprovePjoutInfoActivity;
import com.dorrafen.psa.activity.alienchange.projectout.ProjectOutsourcingInfoActivity;
import com.dorrafen.psa.activity.announcement.Announcement_DetailActivity;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_DetailActivity;
import com.dorrafen.psa.activity.archiveapps.activity.ArchiveappsDetailActivity;
import com.dorrafen.psa.activity.archivebwapps.activity.ArchivebwappsDetailActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeMainActivity;
import com.dorrafen.psa.activity.calendar.ExtraObjectActivity;
import com.dorrafen.psa.activity.calendar.ProjectCommunicationActivity;
import com.dorrafen.psa.activity.cash.activity.CashDeatilActivity;
import com.dorrafen.psa.activity.cash.activity.ErrepayreqDetailActivity;
import com.dorrafen.psa.activity.contant.C_Activity_ContantShow;
import com.dorrafen.psa.activity.contant.C_Activity_TrackRecord;
import com.dorrafen.psa.activity.crm.approvechancequotation.ApproveChanceQuotationDetailActivity;
import com.dorrafen.psa.activity.crm.chance.SalesChanceSeedActivity;
import com.dorrafen.psa.activity.crm.chance.SalesChanceSquoteInfoActivity;
import com.dorrafen.psa.activity.crm.contract.ContractApproveDetailActivity;
import com.dorrafen.psa.activity.crm.contract.ContractDetailActivity;
import com.dorrafen.psa.activity.crm.contractfinishapps.activity.ContractFinishDetailActivity;
import com.dorrafen.psa.activity.crm.contractpauseapps.activity.ContractPauseDetailActivity;
import com.dorrafen.psa.activity.crm.contractstartapps.activity.ContractStartDetailActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceDetailActivity;
import com.dorrafen.psa.activity.empquitapps.activity.EmpquitappsDetailActivity;
import com.dorrafen.psa.activity.emptransfer.EmpTransferApi;
import com.dorrafen.psa.activity.equipment.EquipmentDetailActivity;
import com.dorrafen.psa.activity.erout.activity.EroutDetailActivity;
import com.dorrafen.psa.activity.expenseapprove.ExpenseApproveDocActivity;
import com.dorrafen.psa.activity.expenses.ExpenseSubmitListActivity;
import com.dorrafen.psa.activity.goodsallocation.GoodsAllocationDetailActivity;
import com.dorrafen.psa.activity.journal.JournalReplyAllDataActivity;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.activity.leave.Leav_holidayActivity;
import com.dorrafen.psa.activity.matrec.activity.MatrecEntryActivity;
import com.dorrafen.psa.activity.mtuse.activity.MtuseDetailActivity;
import com.dorrafen.psa.activity.mvvm_util.MvvmDetailActivity;
import com.dorrafen.psa.activity.mvvm_util.ReportType;
import com.dorrafen.psa.activity.oatype.cache.OaTypeKeys;
import com.dorrafen.psa.activity.overtime_application.OvertimeAppliDetailActivity;
import com.dorrafen.psa.activity.paymentapps.activity.PaymentDetailActivity;
import com.dorrafen.psa.activity.pmdispatch.activity.PmDetailActivity;
import com.dorrafen.psa.activity.pmproject.activity.PmprojectDetailActivity;
import com.dorrafen.psa.activity.pmrecon.activity.PmreconDetailActivity;
import com.dorrafen.psa.activity.procurement.ProcurementApproveDocActivity;
import com.dorrafen.psa.activity.productionvalue.ProductApproveDetailActivity;
import com.dorrafen.psa.activity.productionvalue.ProductDetailActivity;
import com.dorrafen.psa.activity.projbudget.ActivityProjbudgetDetail;
import com.dorrafen.psa.activity.projectapproval.SetprojaDetailActivity;
import com.dorrafen.psa.activity.projectresult.AchievementCreatDetailActivity;
import com.dorrafen.psa.activity.purchasingrequisition.PurchasingRequisitionListActivity;
import com.dorrafen.psa.activity.signapps.activity.SignAppsDetailActivity;
import com.dorrafen.psa.activity.taskmanager.TaskManagerChatsActivity;
import com.dorrafen.psa.activity.tc.activity.TcAttendanceLocationDetailActivity;
import com.dorrafen.psa.activity.tc.activity.TcAttendancePoiCityActvity;
import com.dorrafen.psa.activity.timesheet.ApproveTsDetailActivity;
import com.dorrafen.psa.activity.timesheet.ApproveTsDocInfoActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetCalendarActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetFindprojectActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetItemDetailActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetMainActivity;
import com.dorrafen.psa.activity.timesheet.model.ProjectPickKeys;
import com.dorrafen.psa.activity.undoarchiveapps.activity.UndoarchiveappsDetailActivity;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;
import com.dorrafen.psa.activity.userdefined.model.CustomTypeModel;
import com.dorrafen.psa.activity.vender.ActivityVenderDetail;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.accessory.ToastUtil2;
import com.tencent.chatuidemo.ui.ChatActivity;
import com.tencent.chatuidemo.utils.TencentChatTool;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将推送消息的 bindto 映射到目标 Activity 的 Intent。
 */
public class PushIntentRouter {
	/**
	 * Shared router created lazily by getInstance. The class keeps no other state, so each
	 * createIntent result depends only on its arguments and on the global values it reads, such as
	 * the chat login flag and the open chat page instances.
	 */
	public static PushIntentRouter instance;

	/**
	 * Creates the router on the first call, while instance is still null, and returns that same
	 * object on every later call.
	 */
	public static PushIntentRouter getInstance() {
		if (instance == null) {
			instance = new PushIntentRouter();
		}
		return instance;
	}

	/**
	 * 构建跳转 Intent。返回 null 表示调用方不应再 startActivity（例如已直接启动了新页面或仅弹提示）。
	 */
	public Intent createIntent(Context context, String dataid, String bindto, String type, String dtype, boolean MqttMsg, JSONObject oData) {
		// One Intent is filled in through the whole method, and each route only adds its own
		// extras and target class. The common extras put here therefore reach every screen this
		// method returns, so a target can tell from isPsaNews that it was opened from a push and
		// can read the raw bindto, type and dtype.
		Intent intent = new Intent();
		intent.putExtra("isPsaNews", true);
		intent.putExtra("bindto", bindto);
		// Several branches below put their own value such as "0", "1" or "2" under the same "type"
		// key. That replaces this push type, so those target screens see the branch value instead.
		intent.putExtra("type", type);
		intent.putExtra("dtype", dtype);
		// Many routes put MqttMsg as true again, which replaces the value passed in by the caller
		// on those routes.
		intent.putExtra("MqttMsg", MqttMsg);

		// CA messages are routed on the tstype field inside oData rather than on bindto, and they
		// return before the read report is sent. oData must be non-null on this path because its
		// fields are read directly, and the message uuid is handed on as reqid.
		if ("CA".equals(type)) {
			String uuid = oData.optString("uuid");
			String tstype = oData.optString("tstype");
			intent.putExtra("reqid", uuid);
			intent.putExtra("isShowStatus", true);
			// Only tstype "20" gets a target class. Any other tstype falls back to the main page.
			if ("20".equals(tstype)) {
				// CLEAR_TOP with NEW_TASK brings an existing main page forward and removes the
				// activities above it. NEW_TASK also allows a context that is not an activity to
				// start it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("license_home", true);
				intent.putExtra("disposeFriendInvite", true);
				intent.setClass(context, MainActivity1.class);
			} else {
				// No flags have been added on this path yet, and fallbackToMain sets its own flag
				// set in any case. The reqid and isShowStatus extras already put on the Intent
				// still travel to the main page.
				return fallbackToMain(intent, context, oData);
			}
			return intent;
		}
		// A chat opens only when the chat SDK flag reports that the user is logged in. Otherwise
		// the user lands on the main page, with disposeFriendInvite set to false, unlike the CA
		// route.
		if ("HUANXIN".equals(type)) {
			if (!TencentChatTool.ISLOGINED) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("license_home", true);
				intent.putExtra("disposeFriendInvite", false);
				intent.setClass(context, MainActivity1.class);
			} else {
				// optString gives an empty string for a missing key. A non-empty g therefore
				// selects a group chat that uses g as both id and name; otherwise a one-to-one
				// chat is opened with m, which may itself be empty.
				String g = oData.optString("g");
				String m = oData.optString("m");
				if (!TextUtils.isEmpty(g)) {
					// The chat page currently registered in ChatActivity.instance, if there is
					// one, is finished before the new page is launched with this conversation.
					Activity chatActivity = ChatActivity.instance;
					if (chatActivity != null) {
						chatActivity.finish();
					}
					ChatInfo groupsInfo = new ChatInfo();
					groupsInfo.setType(TIMConversationType.Group);
					groupsInfo.setId(g);
					groupsInfo.setChatName(g);
					groupsInfo.setTuiSong(true);
					intent.putExtra("chatInfo", groupsInfo);
				} else {
					Activity chatActivity = ChatActivity.instance;
					if (chatActivity != null) {
						chatActivity.finish();
					}
					ChatInfo singleInfo = new ChatInfo();
					singleInfo.setType(TIMConversationType.C2C);
					singleInfo.setId(m);
					singleInfo.setTuiSong(true);
					singleInfo.setChatName(m);
					intent.putExtra("chatInfo", singleInfo);
				}
				// Only NEW_TASK is added on the chat route, without CLEAR_TOP, so activities
				// already in the task are left in place.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, ChatActivity.class);
			}
			return intent;
		}
		// TRENDS opens the task discussion page for the task named in oData, and taskdesc is
		// passed on as titleDesc. Any open instance of that page is finished first, and this route
		// also returns before the read report.
		if ("TRENDS".equals(type)) {
			Activity taskChatsActivity = TaskManagerChatsActivity.instance;
			if (taskChatsActivity != null) {
				taskChatsActivity.finish();
			}
			Bundle bundle = new Bundle();
			bundle.putString("uuid", oData.optString("uuid"));
			bundle.putString("wbs", oData.optString("wbs"));
			bundle.putString("proj", oData.optString("proj"));
			bundle.putString("titleDesc", oData.optString("taskdesc"));
			// putExtras merges the bundle keys into the Intent, so the common extras added at the
			// top stay alongside uuid, wbs, proj and titleDesc.
			intent.putExtras(bundle);
			intent.setClass(context, TaskManagerChatsActivity.class);
			return intent;
		}

		// 已读上报仅在走传统跳转流程时执行；CA/IM/TRENDS 早退路径不上报
		markNewsRead(context, oData);

		// bindTo 主路由
		switch (bindto) {
		// ===== 考勤 =====
		case "NEWPRJLOCATION": {
			// The four location cases share TcAttendanceLocationDetailActivity and are told apart
			// by type_news. The project variants copy coordinates and project fields from oData,
			// while the hr variants pass only dataid as uuid.
			intent.putExtra("MqttMsg", true);
			intent.putExtra("isnewsfrom", "1");
			intent.putExtra("type_news", "new_proj");
			intent.putExtra("proj_longitude", oData.optString("proj_longitude"));
			intent.putExtra("proj_latitude", oData.optString("proj_latitude"));
			intent.putExtra("proj_deflocationdesc", oData.optString("proj_deflocationdesc"));
			intent.putExtra("proj", oData.optString("proj"));
			intent.putExtra("projdesc", oData.optString("projdesc"));
			intent.putExtra("iscreatedprojlocation", oData.optString("iscreatedprojlocation"));
			intent.setClass(context, TcAttendanceLocationDetailActivity.class);
			break;
		}
		case "UPDATEPRJLOCATION": {
			intent.putExtra("MqttMsg", true);
			intent.putExtra("isnewsfrom", "1");
			intent.putExtra("type_news", "update_proj");
			intent.putExtra("proj_longitude", oData.optString("proj_longitude"));
			intent.putExtra("proj_latitude", oData.optString("proj_latitude"));
			intent.putExtra("proj_deflocationdesc", oData.optString("proj_deflocationdesc"));
			intent.putExtra("proj", oData.optString("proj"));
			intent.putExtra("projdesc", oData.optString("projdesc"));
			intent.putExtra("iscreatedprojlocation", oData.optString("iscreatedprojlocation"));
			intent.setClass(context, TcAttendanceLocationDetailActivity.class);
			break;
		}
		// Only dataid is used here and oData is not read, so this route still works when the
		// message carries none of the location fields.
		case "NEWPRJATLOCATION": {
			intent.putExtra("MqttMsg", true);
			intent.putExtra("isnewsfrom", "1");
			intent.putExtra("type_news", "new_hr");
			intent.putExtra("uuid", dataid);
			intent.setClass(context, TcAttendanceLocationDetailActivity.class);
			break;
		}
		case "UPDATEPRJATLOCATION": {
			intent.putExtra("MqttMsg", true);
			intent.putExtra("isnewsfrom", "1");
			intent.putExtra("type_news", "update_hr");
			intent.putExtra("uuid", dataid);
			intent.setClass(context, TcAttendanceLocationDetailActivity.class);
			break;
		}
		case "PRJLOCATEREMIND": {
			// This reminder opens the POI city page in the proj_ess mode with the project's stored
			// coordinates and description, instead of the location detail page.
			intent.putExtra("MqttMsg", true);
			intent.putExtra("isnewsfrom", "1");
			intent.putExtra("modelType", "proj_ess");
			intent.putExtra("proj_longitude", oData.optString("proj_longitude"));
			intent.putExtra("proj_latitude", oData.optString("proj_latitude"));
			intent.putExtra("proj_deflocationdesc", oData.optString("proj_deflocationdesc"));
			intent.putExtra("proj", oData.optString("proj"));
			intent.setClass(context, TcAttendancePoiCityActvity.class);
			break;
		}

		// ===== 工时（任务分配） =====
		case "SCHEDULEDTASKTSSUB": {
			// For this action dataid holds the date for the timesheet main page, sent as bdate,
			// rather than a document id.
			intent.setClass(context, TimeSheetMainActivity.class);
			intent.putExtra("bdate", dataid);
			break;
		}
		case "SCHEDULEDTASKTSFILL": {
			// The target depends on a stored preference. When the value read under
			// ProjectPickKeys.pickKey equals pickValue, the project finder opens; any other value
			// opens the timesheet calendar.
			if (TextUtils.equals(CookieTool.getString(context,
							ProjectPickKeys.pickSpName, ProjectPickKeys.pickKey, 4),
					ProjectPickKeys.pickValue)) {
				// This branch starts the page itself and returns null, so the caller starts
				// nothing more.
				context.startActivity(new Intent(context, TimeSheetFindprojectActivity.class));
			} else {
				context.startActivity(new Intent(context, TimeSheetCalendarActivity.class));
			}
			return null;
		}

		// ===== 通用审批动作（按 type 区分详情页） =====
		case "SUBMIT":
		case "APPROVE":
		case "REJECT":
		case "ENDACTION":
		case "UNSUBMIT":
		case "TODOREJECTREMIND":
		case "TODOENDREMIND": {
			if (type.equals("CASH")) {
				intent.setClass(context, CashDeatilActivity.class);
				intent.putExtra("docid", dataid);
				// The cash page gets SHOW_VIEW_APPLY here, while the approval table sends
				// SHOW_VIEW_APPROVE to the same page.
				intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPLY);
			} else if (type.equals("TSAPP")) {
				intent.setClass(context, TimeSheetMainActivity.class);
				intent.putExtra("docid", dataid);
			} else if (type.equals("EXPAPP")) {
				intent.setClass(context, ExpenseSubmitListActivity.class);
				intent.putExtra("docid", dataid);
			} else if (type.equals("ATTENDANCE")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				// ATTENDANCE sends the id under reqids, unlike the reqid key used by most other
				// branches.
				intent.putExtra("reqids", dataid);
			} else if (type.equals("OTAPP")) {
				intent.setClass(context, OvertimeAppliDetailActivity.class);
				// The overtime bundle carries docid, an empty status and MqttMsg. putExtras merges
				// it over the extras that are already on the Intent.
				Bundle overTimeBundle = new Bundle();
				overTimeBundle.putString("docid", dataid);
				overTimeBundle.putString("status", "");
				overTimeBundle.putBoolean("MqttMsg", true);
				intent.putExtras(overTimeBundle);
			} else if (type.equals("EQMATAPP")) {
				intent.setClass(context, MtuseDetailActivity.class);
				intent.putExtra("reqid", dataid);
				// The "0" put under type replaces the push type extra, and the approval table
				// sends "1" to the same page.
				intent.putExtra("type", "0");
			} else if (type.equals("ERRANDS")) {
				intent.setClass(context, Apply_Errand_DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putString("load", "load");
				intent.putExtras(bundle);
			} else if (type.equals("LEAVE")) {
				intent.setClass(context, Leav_holidayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putString("load", "load");
				intent.putExtras(bundle);
			} else if (type.equals("EQUUSEAPP")) {
				intent.setClass(context, EquipmentDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putString("load", "load");
				intent.putExtras(bundle);
			} else if (type.equals("INVCREQ")) {
				intent.setClass(context, InvoiceDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("type", "0");
			} else if (type.equals("CONTRACT")) {
				intent.setClass(context, ContractDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("contractid", dataid);
				intent.putExtras(bundle);
			} else if (type.equals("CHECKPROJECT")) {
				intent.setClass(context, ProductDetailActivity.class);
				// The same dataid is passed as both reqid and docid, so the page finds it under
				// either key.
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putString("docid", dataid);
				intent.putExtras(bundle);
			} else if (type.equals("OSRECAPP")) {
				intent.setClass(context, ProjectOutsourcingInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putBoolean("isCreateNew", false);
				bundle.putBoolean("MqttMsg", true);
				intent.putExtras(bundle);
			} else if (type.equals("OPPQUOTE")) {
				intent.setClass(context, SalesChanceSquoteInfoActivity.class);
				intent.putExtra("isCreateNew", false);
				intent.putExtra("quoteid", dataid);
			} else if ("OAAPP".equals(type)
					|| "COAAPP".equals(type)) {
				// dtype carries the OA form type as oatype. This table uses TYPE_OA_CUSTOM_DETAIL,
				// while the approval table uses TYPE_CUSTOM_DETAIL for the same two types.
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("oatype", dtype);
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_OA_CUSTOM_DETAIL);
			} else if ("BUSTRIP".equals(type)) {
				intent.setClass(context, EroutDetailActivity.class);
				// BUSTRIP sends sHOW_VIEW "200" here and "400" from the approval table to the same
				// EroutDetailActivity.
				intent.putExtra("sHOW_VIEW", "200");
				intent.putExtra("reqid", dataid);
			} else if ("EQMATRECAPP".equals(type)) {
				intent.setClass(context, MatrecEntryActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPLY);
			} else if ("CLEAVE".equals(type)) {
				intent.setClass(context, Leav_holidayActivity.class);
				// reqid goes onto the Intent directly, while load and leave_type travel in a
				// bundle. All of them end up as extras of the same Intent.
				intent.putExtra("reqid", dataid);
				Bundle bundle = new Bundle();
				bundle.putString("load", "load");
				bundle.putString("leave_type", "leave_cancel");
				intent.putExtras(bundle);
			} else if ("CMRECEIPTCONFIRM".equals(type)) {
				// The receipt notice page gets source "0" from this table and source "1" from the
				// approval table.
				intent.setClass(context, BkrecnoticeMainActivity.class);
				intent.putExtra("docid", dataid);
				intent.putExtra("source", "0");
			} else if ("PRJREQSETUP".equals(type)) {
				intent.setClass(context, SetprojaDetailActivity.class);
				intent.putExtra("docid", dataid);
				intent.putExtra("type", "0");
			} else if ("ERREPAYREQ".equals(type)) {
				intent.setClass(context, ErrepayreqDetailActivity.class);
				intent.putExtra("docid", dataid);
			} else if ("TSDETIALAPP".equals(type)) {
				intent.setClass(context, TimeSheetItemDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("MqttMsg", true);
			} else {
				// A type with no entry in this table falls back to the main page, and the read
				// report has already been posted by then.
				return fallbackToMain(intent, context, oData);
			}
			break;
		}

		// ===== 待审批提醒 =====
		case "TODOAPPROVEREMIND": {
			// Approver-side table. Entries shared with the submit table usually switch to an
			// approval screen or pass an approve flag, and many document types have a route only
			// here.
			if (type.equals("CASH")) {
				intent.setClass(context, CashDeatilActivity.class);
				intent.putExtra("docid", dataid);
				intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPROVE);
			} else if (type.equals("TSAPP")) {
				intent.setClass(context, ApproveTsDocInfoActivity.class);
				// TSAPP opens the timesheet approval document page here, rather than the timesheet
				// main page used on the submit side.
				intent.putExtra("docid", dataid);
				intent.putExtra("MqttMsg", true);
			} else if (type.equals("EXPAPP")) {
				intent.setClass(context, ExpenseApproveDocActivity.class);
				intent.putExtra("docid", dataid);
				intent.putExtra("MqttMsg", true);
			} else if (type.equals("ATTENDANCE")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				intent.putExtras(bundle);
			} else if (type.equals("OTAPP")) {
				intent.setClass(context, OvertimeAppliDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("docid", dataid);
				bundle.putString("status", "");
				bundle.putBoolean("isEditor", false);
				bundle.putBoolean("MqttMsg", true);
				intent.putExtras(bundle);
			} else if (type.equals("EQMATAPP")) {
				intent.setClass(context, MtuseDetailActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("reqid", dataid);
			} else if (type.equals("ERRANDS")) {
				intent.setClass(context, Apply_Errand_DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("load", "load");
				bundle.putString("reqid", dataid);
				intent.putExtras(bundle);
			} else if (type.equals("LEAVE")) {
				intent.setClass(context, Leav_holidayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("load", "load");
				bundle.putString("reqid", dataid);
				bundle.putString("leave_type", "leave_approve");
				intent.putExtras(bundle);
			} else if (type.equals("CLEAVE")) {
				intent.setClass(context, Leav_holidayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("load", "load");
				bundle.putString("reqid", dataid);
				bundle.putString("leave_type", "leave_cancel");
				intent.putExtras(bundle);
			} else if (type.equals("EQUUSEAPP")) {
				// EQUUSEAPP opens the generic UserDefinedDetailActivity here, not the equipment
				// detail page used on the submit side.
				intent.setClass(context, UserDefinedDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				intent.putExtras(bundle);
			} else if (type.equals("INVCREQ")) {
				intent.setClass(context, InvoiceDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("type", "1");
			} else if (type.equals("CONTRACT")) {
				intent.setClass(context, ContractApproveDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("contractid", dataid);
				intent.putExtras(bundle);
			} else if (type.equals("CHECKPROJECT")) {
				intent.setClass(context, ProductApproveDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putString("docid", dataid);
				intent.putExtras(bundle);
			} else if (type.equals("OSRECAPP")) {
				intent.setClass(context, ApprovePjoutInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putBoolean("isCreateNew", false);
				bundle.putBoolean("MqttMsg", true);
				intent.putExtras(bundle);
			} else if (type.equals("PURCHASE")) {
				intent.setClass(context, ProcurementApproveDocActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putBoolean("MqttMsg", true);
				intent.putExtras(bundle);
			} else if (type.equals("EQUASSIGNAPP")) {
				intent.setClass(context, GoodsAllocationDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", dataid);
				bundle.putBoolean("MqttMsg", true);
				intent.putExtras(bundle);
			} else if (type.equals("OPPQUOTE")) {
				intent.setClass(context, ApproveChanceQuotationDetailActivity.class);
				intent.putExtra("quoteid", dataid);
			} else if (type.equals("PMBUDGETCHANGE")) {
				intent.setClass(context, ActivityProjbudgetDetail.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("NEWVENDOR")) {
				intent.setClass(context, ActivityVenderDetail.class);
				intent.putExtra("reqid", dataid);
			} else if ("PRJREQSETUP".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_SETPROJ_DETAIL);
			} else if ("PRJREQCHANGE".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_PROJCHANGE_DETAIL);
			} else if ("PUREQ".equals(type)) {
				// An empty dataid, for example a message without an id, opens the requisition
				// list. A non-empty id such as "abc" opens the detail page with a localized title
				// and TYPE_PRREQDETAIL.
				if (TextUtils.isEmpty(dataid)) {
					intent.setClass(context, PurchasingRequisitionListActivity.class);
				} else {
					intent.setClass(context, UserDefinedDetailActivity.class);
					intent.putExtra("uuid", dataid);
					intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.PR_ModuleTitleSig));
					intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_PRREQDETAIL);
				}
			} else if ("OAAPP".equals(type)
					|| "COAAPP".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("oatype", dtype);
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_CUSTOM_DETAIL);
			} else if ("BUSTRIP".equals(type)) {
				intent.setClass(context, EroutDetailActivity.class);
				intent.putExtra("sHOW_VIEW", "400");
				intent.putExtra("reqid", dataid);
			} else if ("PRJDCREATE".equals(type)) {
				// The three achievement types share one page and are told apart by type "0", "1"
				// and "2". Each of these replaces the push type extra.
				intent.setClass(context, AchievementCreatDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("type", "0");
			} else if ("PRJDMODIFY".equals(type)) {
				intent.setClass(context, AchievementCreatDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("type", "1");
			} else if ("PRJDCANCEL".equals(type)) {
				intent.setClass(context, AchievementCreatDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("type", "2");
			} else if ("PRJDSIGN".equals(type)) {
				// PRJDSIGN and CMCONTSIGN share SignAppsDetailActivity and differ only by usetype
				// "0" and "1".
				intent.setClass(context, SignAppsDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("usetype", "0");
			} else if (type.equals("DOCAPP") || type.equals("CANCELDOCAPP")) {
				// Both document application types open the generic detail page with reqid, so they
				// reach the same screen.
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("DCARCHIVE")) {
				intent.setClass(context, ArchiveappsDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("DCARVCANCEL")) {
				intent.setClass(context, UndoarchiveappsDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("DCBORROW")) {
				intent.setClass(context, ArchivebwappsDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("CONTRACTRESTART")) {
				intent.setClass(context, ContractStartDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("CONTRACTHOLD")) {
				intent.setClass(context, ContractPauseDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("OPENPROJECT")) {
				intent.setClass(context, MvvmDetailActivity.class);
				intent.putExtra("reqid", dataid);
				// These MvvmDetailActivity routes resolve their title label through the
				// application instance rather than the passed context, and they pass a ReportType
				// constant under type.
				intent.putExtra("titleDesc", ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.ProjStart_NavTitleSimple));
				intent.putExtra("type", ReportType.PROJ_START_TYPE);
			} else if (type.equals("PROJECTHOLD")) {
				intent.setClass(context, MvvmDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.ProjPause_NavTitleSimple));
				intent.putExtra("type", ReportType.PROJ_PAUSE_TYPE);
			} else if (type.equals("PAYMENTREQ")) {
				intent.setClass(context, PaymentDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("CLOSEPROJECT")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("CONTRACTCLOSE")) {
				intent.setClass(context, ContractFinishDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("ADDEMP")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if (type.equals("EQMATRECAPP")) {
				intent.setClass(context, MatrecEntryActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPROVE);
			} else if (type.equals("PRJDCUSTOM")) {
				intent.setClass(context, MvvmDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.GainsReport_NavTitleSimple));
				intent.putExtra("type", ReportType.GAINS_TYPE);
			} else if (type.equals("PRCSTM")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				// Routes that open UserDefinedDetailActivity with a modelType also pass a label
				// resolved at routing time as titleDesc. The page therefore receives text ready to
				// show, for the current resource language.
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.EmpWages_NavTitleSimple));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_SALARYINFO);
			} else if (type.equals("TERMINATION")) {
				intent.setClass(context, EmpquitappsDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPROVE);
			} else if (type.equals("CMRECEIPTCONFIRM")) {
				intent.setClass(context, BkrecnoticeMainActivity.class);
				intent.putExtra("docid", dataid);
				intent.putExtra("source", "1");
			} else if (type.equals("CMCONTSIGN")) {
				intent.setClass(context, SignAppsDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("usetype", "1");
			} else if ("TNPURREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.Purchase_TitleSimple));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_PURCHASRAPPS);
			} else if ("TNREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.Bid_TitleSimple));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_BIDAPPS);
			} else if ("TNDOCREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.BidReview_TitleSimple));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_BIDREVIEWAPPS);
			} else if ("CUSTREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.AddCustomer_TitleSimple));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_CUSTOMERAPPS);
			} else if ("FTCON".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.ConAccount_TitleSimple));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_CONACCOUNTINGAPPS);
			} else if ("FTCONCHG".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.ConAccountChange_TitleSimple));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_CONACCOUNTCHANGEAPPS);
			} else if ("EMPTRANSFER".equals(type)) {
				// 异步查 type（0/1/2/3/4/5）后落地到对应 HremptransfDetailActivity(type)
				openEmpTransfer(context, dataid, oData);
				// The page opens later from the network callback in openEmpTransfer, so the tap
				// opens nothing until that answer arrives, and nothing at all if the answer leads
				// to no page.
				return null;
			} else if ("HREXTEMPREQD".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("docid", dataid);
			} else if ("HREXTEXPH".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("docid", dataid);
			} else if ("PMDISPATCH".equals(type)) {
				intent.setClass(context, PmDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if ("REVENUEACTREQ".equals(type)) {
				intent.setClass(context, PmreconDetailActivity.class);
				intent.putExtra("docid", dataid);
			} else if ("SXDPMESTREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("docid", dataid);
			} else if ("SXDPMNEEDREQD".equals(type)) {
				intent.setClass(context, PmprojectDetailActivity.class);
				intent.putExtra("docid", dataid);
			} else if ("ERREPAYREQ".equals(type)) {
				intent.setClass(context, ErrepayreqDetailActivity.class);
				intent.putExtra("docid", dataid);
				// ERREPAYREQ reaches the same page as on the submit side, and isApprove true is
				// what marks the approval view.
				intent.putExtra("isApprove", true);
			} else if ("PMDELIVCUSTREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.APP_AchiCustomReq_Singular));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_ISSUANCE_DETAIL);
			} else if ("POSITIVERATINGREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.APP_GradingAssessment_Singular));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_GRADINGASSESSMENT_DETAIL);
			} else if ("BULLETIN".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.AnnApprove_Singular));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_NOTICE);
			} else if ("TNFILEREQ".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("uuid", dataid);
				intent.putExtra("titleDesc", ResourceCache.getInstance(context).getLabel(R.string.APP_BidDocuReq_Plural));
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_BIDDOCDETAIL);
			} else if ("EMPCONTRACT".equals(type)) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
			} else if ("TSDETIALAPP".equals(type)) {
				// The approver-side timesheet detail opens with source "1" and empty docemp and
				// docid values, so reqid is the only id the page is given.
				intent.setClass(context, ApproveTsDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("source", "1");
				intent.putExtra("docemp", "");
				intent.putExtra("docid", "");
				intent.putExtra("MqttMsg", true);
			} else if (TextUtils.equals(type, "REFUNDRECEIPTREQ")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("MqttMsg", true);
			} else if (TextUtils.equals(type, "REFUNDINVOICEREQ")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("MqttMsg", true);
			} else if (TextUtils.equals(type, "TRAPPLY")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("docid", dataid);
				intent.putExtra("MqttMsg", true);
			} else if (TextUtils.equals(type, "TNWIN")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
				// TNWIN and TNLOSE open the same page with reqid and differ only by sign "0" and
				// "1".
				intent.putExtra("sign", "0");
				intent.putExtra("MqttMsg", true);
			} else if (TextUtils.equals(type, "TNLOSE")) {
				intent.setClass(context, UserDefinedDetailActivity.class);
				intent.putExtra("reqid", dataid);
				intent.putExtra("sign", "1");
				intent.putExtra("MqttMsg", true);
			} else {
				// An approval reminder whose type has no entry here goes to the main page through
				// fallbackToMain.
				return fallbackToMain(intent, context, oData);
			}
			break;
		}

		// ===== 邀请/协作 =====
		case "MISSIONINVITE": {
			// Both invitation types pass reqid, isShowStatus and comeFrom TelephoneMessage. They
			// differ only in the page they open.
			intent.putExtra("reqid", dataid);
			intent.putExtra("isShowStatus", true);
			intent.putExtra("comeFrom", "TelephoneMessage");
			intent.setClass(context, ExtraObjectActivity.class);
			break;
		}
		case "PROJECTCONNECTINVITE": {
			intent.putExtra("reqid", dataid);
			intent.putExtra("isShowStatus", true);
			intent.putExtra("comeFrom", "TelephoneMessage");
			intent.setClass(context, ProjectCommunicationActivity.class);
			break;
		}
		case "SALESOPPASSIGN": {
			// For this action dataid holds the sales opportunity id, which is passed in a bundle
			// under chance.
			intent.setClass(context, SalesChanceSeedActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("chance", dataid);
			intent.putExtras(bundle);
			break;
		}

		// ===== 日志 =====
		case "LOGLIKE":
		case "LOGCOMMENT": {
			// Likes and comments open the journal reply page with category "0", and shares use
			// category "1". status "1" is the same for all three.
			intent.setClass(context, JournalReplyAllDataActivity.class);
			intent.putExtra("reqid", dataid);
			intent.putExtra("category", "0");
			intent.putExtra("status", "1");
			break;
		}
		case "LOGSHARE": {
			intent.setClass(context, JournalReplyAllDataActivity.class);
			intent.putExtra("reqid", dataid);
			intent.putExtra("category", "1");
			intent.putExtra("status", "1");
			break;
		}

		// ===== 公告 =====
		case "ANNOUNCEMENTS": {
			intent.setClass(context, Announcement_DetailActivity.class);
			// The announcement detail page reads the id under msgid, not under reqid or docid.
			intent.putExtra("msgid", dataid);
			break;
		}

		// ===== 联系人 / 客户跟进 =====
		case "CONTACTINCHARGE": {
			intent.setClass(context, C_Activity_ContantShow.class);
			intent.putExtra("contactid", dataid);
			break;
		}
		case "ADDTRACKREC": {
			intent.setClass(context, C_Activity_TrackRecord.class);
			intent.putExtra("traceid", dataid);
			break;
		}

		// ===== 独立审批 =====
		case "INDEPSTATEREMIND": {
			// INDEPSTATEREMIND opens the generic detail page with only reqid and no modelType.
			intent.setClass(context, UserDefinedDetailActivity.class);
			intent.putExtra("reqid", dataid);
			break;
		}

		default:
			// Any bindto without a case goes to the main page. bindto must be non-null, because a
			// Java string switch calls hashCode on it.
			return fallbackToMain(intent, context, oData);
		}

		// This line is reached only by cases that break after calling setClass, so the Intent
		// returned here always has a target for the caller to start.
		return intent;
	}

	/**
	 * 异步查询人事调动的 type，回调内新建 Intent 并 startActivity；本方法直接返回后不应再 startActivity。
	 */
	private void openEmpTransfer(final Context context, final String reqId, JSONObject oData) {
		// buildUrl is given the pair reqid and reqId to attach to EmpTransferApi.TYPE_URL, which
		// is the lookup for the transfer's type.
		String url = UrlBuilder.getInstance().buildUrl(context,
				EmpTransferApi.TYPE_URL, "reqid", reqId);
		AsyncHttpController.getInstance(context).doGet(context, url, 1, true, false,
				new HaiResponseHandler() {
					@Override
					public void onHaiSuccess(Object response) {
						// getJSONArray and getJSONObject throw JSONException on missing or
						// mistyped data, and the catch below turns any such failure into no
						// navigation.
						try {
							// Only a response whose code is "2" is acted on. The first element of
							// datas supplies the transfer type, and any further elements are
							// ignored.
							if ("2".equals(((JSONObject) response).optString("code"))) {
								JSONArray jsonArray = ((JSONObject) response).getJSONArray("datas");
								if (jsonArray != null && jsonArray.length() > 0) {
									JSONObject object = jsonArray.getJSONObject(0);
									String type = object.optString("type");

									// isView is true for any type outside "0" to "5". The detail
									// page therefore opens only for one of those six values: type
									// "3" opens UserDefinedDetailActivity with oatype EMPTRANSFER
									// and type "3", while "7" or an empty type opens nothing.
									boolean isView = !TextUtils.equals("0", type)
											&& !TextUtils.equals("1", type)
											&& !TextUtils.equals("2", type)
											&& !TextUtils.equals("3", type)
											&& !TextUtils.equals("4", type)
											&& !TextUtils.equals("5", type);
									if (!TextUtils.isEmpty(type) && !isView) {
										// A fresh Intent is built here because createIntent
										// already returned null for this message. It uses the same
										// context that was passed to createIntent.
										Intent intentNew = new Intent(context, UserDefinedDetailActivity.class);
										intentNew.putExtra("reqid", reqId);
										intentNew.putExtra("oatype", "EMPTRANSFER");
										intentNew.putExtra("type", type);
										intentNew.putExtra("MqttMsg", true);
										context.startActivity(intentNew);
									} else if (object == null) {
										Intent intentNew = new Intent(context, MainActivity1.class);
										intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										intentNew.putExtra("NEWSJUMP", true);
										intentNew.putExtra("SHOWSHORTTOAST", true);
										context.startActivity(intentNew);
									}
								}
							}
						} catch (Exception e) {
							// 忽略解析异常
						}
					}

					// Responses the handler sends to onHaiSuccessOther are ignored, so no page
					// opens for them.
					@Override
					public void onHaiSuccessOther(Object response) {
					}
				});
	}

	/**
	 * 跳转前上报消息已读。
	 */
	private void markNewsRead(final Context context, JSONObject oData) {
		// Nothing is reported when oData is null or has no newsid. optString returns an empty
		// string for a missing key, and the isEmpty check catches that.
		if (oData == null) return;
		String newsid = oData.optString("newsid");
		if (TextUtils.isEmpty(newsid)) return;
		final RequestParams params = new RequestParams();
		JSONArray jsonArray = new JSONArray();
		// The server receives newsid as a JSON array string holding one id, so newsid "n1" is sent
		// as ["n1"].
		jsonArray.put(newsid);
		params.put("newsid", jsonArray.toString());
		// The request is posted to the main looper and runs on the main thread. When createIntent
		// itself runs there, the request is issued only after createIntent returns, so the
		// navigation never waits for it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String url = UrlBuilder.getInstance().buildUrl(context, com.dorrafen.psa.home.news.NewsActionService.allReadUrl);
				// No result from the read report is passed back to createIntent or to its caller.
				AsyncHttpController.getInstance(context).doPost(context, url, params, 1, false, false,
						new HaiResponseHandler() {
							@Override
							public void onHaiSuccess(Object response) {
								if (!"0".equals(((JSONObject) response).optString("code"))) {
									// 已经发送已读 但是没成功
								}
							}

							@Override
							public void onHaiSuccessOther(Object response) {
							}
						});
			}
		});
	}

	/**
	 * OA 自定义审批 oatype→oaname 反查。
	 */
	public String getCustomTypeName(String oatype, Context context) {
		// Custom OA types are loaded through BankInfoLoader under OaTypeKeys.CUSTOM_TYPES on every
		// call, and nothing is kept between calls.
		List<CustomTypeModel> list = BankInfoLoader.loadCustomTypes(context, OaTypeKeys.CUSTOM_TYPES);
		// An empty string comes back for a missing list, an empty list, an empty oatype or no
		// match. Callers cannot tell these cases apart.
		if (list == null || list.size() == 0 || TextUtils.isEmpty(oatype)) {
			return "";
		}
		// Linear search that returns the oaname of the first entry whose oatype equals the
		// argument. If two entries share an oatype, the earlier one wins.
		for (CustomTypeModel object : list) {
			if (oatype.equals(object.getOatype())) {
				return object.getOaname();
			}
		}
		return "";
	}

	/**
	 * With null oData, only a toast with the system-message label is shown and null is returned,
	 * so the caller starts nothing. Otherwise the passed Intent keeps every extra already put on
	 * it and is pointed at the main page.
	 */
	private Intent fallbackToMain(Intent intent, Context context, Object oData) {
		if (oData == null) {
			ToastUtil2.show(ResourceCache.getInstance(context).getLabel(R.string.News_SystemMessage));
			return null;
		}
		intent.setClass(context, MainActivity1.class);
		// setFlags replaces any flags added earlier. NEW_TASK with CLEAR_TASK makes the main page
		// the only activity in a fresh task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("NEWSJUMP", true);
		intent.putExtra("SHOWSHORTTOAST", true);
		return intent;
	}
}
