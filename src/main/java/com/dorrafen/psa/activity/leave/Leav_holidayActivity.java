/*
 * Drives the screen for a single leave request: a blank form for a new leave, or an existing
 * request loaded from the server and shown as editable or locked depending on its status. The
 * shared fields carry the form between the pickers, the server day count in calculateDays and the
 * save in submitDetail: dates are compact yyyyMMdd strings and times are 8-character HHmm0000
 * strings. Server replies arrive either as handler message codes or through onSuccess/onFailure;
 * those handlers rebuild the bottom button row through itemRowBuilder and set the trail button
 * through setDoneButton. Pickers for approver, project, task, substitute and half-day option
 * return through onActivityResult by request code. initTitle must run before initDate, because
 * initDate uses navBar and the intent extras that initTitle stores.
 */
package com.dorrafen.psa.activity.leave;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.bind.helper.BindLoginHelper;
import com.dorrafen.psa.activity.leave.activity.LeaveEntryActivity;
import com.dorrafen.psa.activity.leave.presenter.LeaveListPresenter;
import com.dorrafen.psa.activity.taskmanager.EmplyModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.HttpRequestHelper;
import com.dorrafen.psa.http.RequestHelper;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.model.leave.LeaveCollectBean;
import com.dorrafen.psa.model.leave.Leave_holiday_edit_detailBean;
import com.dorrafen.psa.model.leave.SubmitSuccessBean;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.parsedata.Apply_Errand_ParseData;
import com.dorrafen.psa.model.parsedata.Approve_leave_SummaryParseData;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leav_holidayActivity extends BaseActivity implements OnClickListener, CalendarDialog.DateSelectedListener, RequestCallback {

	private TextView typeText, notesText, bdateText, edateText, btimeText, eetimeText, daysText, ebtimeText, etimeText, empNameText, typeResText, substituteLabel, relateProjLabel, typeLabel, notesLabel, repeatLabel, startLabel, endLabel, daysLabel, commentsLabel, singalText, projLabel, projText, wbsLabel, wbsText, startTimeText, endTimeText;

	private ImageView checkImage, substituteImage, relateProjSwitch, mainArrow;
	protected ImageView repeatSwitch;
	private EditText commentsEdit, substituteEdit;
	private LinearLayout empNameLayout, daysLayout, mainLayout, mainGroupLayout, relateProjLayout, projLayout, wbsLayout, halfDayBeginLayout, halfDayEndLayout, startTimeLayout, endTimeLayout;
	protected LinearLayout bottomButtons;
	protected ItemRowBuilder itemRowBuilder;
	private NavBarLayout navBar;
	private String dateFormat;
	private DialogHelper dialogHelper;
	private RequestHelper requestHelper;
	/**
	 * Extra "load" from the intent; when it equals loadFlag, initDate loads an existing request
	 * instead of filling a new form.
	 */
	private String load;
	private HttpRequestHelper httpRequest;

	private String loadFlag = "load";

	/**
	 * isRepeat and repeat always change together in the repeat toggle: repeat is the "0"/"1"
	 * string sent to calculatedays and bindDetail sets it from the server, while isRepeat drives
	 * the layout and the submitted "repeat" value.
	 */
	private boolean isRepeat = false;
	/**
	 * timeType tells the shared time picker listener which field to write: 0 btime, 1 etime, 2
	 * ebtime, 3 eetime. pickerHour and pickerMinute preload the dialog from the chosen field.
	 */
	private int timeType = 0, pickerHour = 0, pickerMinute = 0;
	/**
	 * bdate and edate hold compact yyyyMMdd strings, and asOfDate is compacted the same way in
	 * getIntentData. btime/etime hold the daily window, and ebtime/eetime the window used on the
	 * end day when the range spans several days.
	 */
	private String desc, notes, typeCode, asOfDate, typeDesc, fromTs, btime, etime, bdate, edate, ebtime, eetime, reqId, nextApp, approveContents, substituteId, substituteName;
	private String repeat = "0";
	private FailureMsgBean failureMsg;
	private String status;
	private List<ApproverInfo> approvers;

	private List<Leave_holiday_edit_detailBean> detailList;
	private Apply_Errand_ParseData parseData;
	private MoreAttachLayoutUtils attachLayout;
	private String leaveType;
	private boolean mqttMsg;
	/**
	 * Milliseconds truncated to int and shared by every debounced action, so a second tap within
	 * 1000 ms on any picker or button is ignored.
	 */
	private int lastClickTime = 0;
	/**
	 * Optional start day from the intent; when non-empty, setDefaultDates uses it as both start
	 * and end instead of today.
	 */
	private String strDate = "";

	private String reqAttachment;
	private boolean mainExpanded;

	/**
	 * relateProj is "1" when the leave is tied to a project; proj and wbs are the chosen project
	 * and task codes, both required on save while relateProj is "1".
	 */
	private String relateProj, proj, wbs;
	
	/**
	 * startTimeKey and endTimeKey hold a key of timeOptions ("1" all day, "2" forenoon, "3"
	 * afternoon); the key pickers are shown only when halfDayEnable is "1".
	 */
	private String startTimeKey, endTimeKey, halfDayEnable;
	private String allDayLabel, forenoonLabel, afternoonLabel;
    
	public String language = "1";
    /**
     * Request codes for the half-day key lookups; onActivityResult matches against these fields
     * after its switch.
     */
    private int startTimeRequestCode = 104;
    private int endTimeRequestCode = 105;
    /**
     * Lookup choices shown by openLookup, filled in findViewById once the localized labels exist.
     */
    protected List<LookupModel> timeOptions = new ArrayList<LookupModel>();
	
	/**
	 * Every server reply posted by the helpers lands here; each message first returns if the
	 * activity is finishing, then closes the progress dialog before its own case runs.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply that arrives after finish() is dropped so no dialog is shown on a closing
			// window.
			if(isFinishing()){
				return;
			}
			dismissDialog();
			switch (msg.what) {
			// Shows the first failure's description; an empty list throws inside the try and the
			// message is dropped without a dialog.
			case 1313: {
				dismissDialog();
				try {
					if (msg.obj != null) {
						List<FailureMsgBean> list = (List<FailureMsgBean>) msg.obj;
						DialogHelper dialogHelper = DialogHelper.getInstance();
						dialogHelper.showNumberedMessage(Leav_holidayActivity.this, R.string.error, list.get(0).getDesc(), R.string.ok, null, false);
						dismissDialog();
					}
				} catch (Exception e) {
				}
				break;
			}
			// arg1 carries a result code that showResultErrorDialog turns into the error text.
			case 1285: {
				dismissDialog();
				int errorcode = msg.arg1;
				try {
					DialogHelper.getInstance().showResultErrorDialog(Leav_holidayActivity.this,R.string.error, errorcode, R.string.ok);
				} catch (Exception e) {
				}
				break;
			}

			// Posted by sendDateErrorMessage when validateDates pulled the start date up to
			// asOfDate.
			case 1344: {
				dismissDialog();
				showDateError();
				break;
			}

			// Approval trail rows requested by the trail button in setDoneButton.
			case 1028: {
				pDialog.dismiss();
				if (msg.obj != null) {
					List list = (List) msg.obj;
					DialogHelper.getInstance().showApproveTrail(list, Leav_holidayActivity.this);
				}
				break;
			}
			// The request left this user's hands, so the list is told to refresh and the screen
			// closes.
			case 1032: {
				sendSubmitBroadcast();
				pDialog.dismiss();
				finish();
				break;
			}
			case 1040: {
				sendSubmitBroadcast();
				pDialog.dismiss();
				finish();
				break;
			}
			// After the broadcast the detail is fetched again so status and buttons reflect the
			// server.
			case 1330: {
				sendSubmitBroadcast();
				pDialog.dismiss();
				loadDetail();
				break;
			}
			// Uses the failure's own description when present, otherwise the generic
			// system-exception text.
			case 1331: {
				pDialog.dismiss();
				try {
					if (msg.obj != null) {
						FailureMsgBean failureMsg = (FailureMsgBean) msg.obj;
						DialogHelper.getInstance().showNumberedMessage(Leav_holidayActivity.this, R.string.error,failureMsg.getDesc(), R.string.ok, null, false);
					} else {
						DialogHelper.getInstance().showNumberedMessage(Leav_holidayActivity.this, R.string.error,getResources().getString(R.string.systen_exception), R.string.ok, null, false);
					}
				} catch (Exception e) {
				}
				break;
			}
			case 1286: {
				sendSubmitBroadcast();
				finish();
				break;
			}
			case 1328: {
				dismissDialog();
				sendSubmitBroadcast();
				finish();
				break;
			}
			// Same handling as 1313: the first failure's description, and silence if the list is
			// empty.
			case 1298: { // 显示错误信息
				dismissDialog();
				try {
					if (msg.obj != null) {
						List<FailureMsgBean> list = (List<FailureMsgBean>) msg.obj;
						DialogHelper dialogHelper = DialogHelper.getInstance();
						dialogHelper.showNumberedMessage(Leav_holidayActivity.this, R.string.error, list.get(0).getDesc(), R.string.ok, null, false);
						dismissDialog();
					}
				} catch (Exception e) {
				}
				break;
			}
			// The approver list goes to SelectApproverActivity together with reqId and the memo
			// typed in askApproveMemo; its answer comes back under 277, which calls
			// sendApproveRequest.
			case 1042: {
				pDialog.dismiss();
				if (msg.obj != null) {
					List result = (List) msg.obj;
					Intent intent = new Intent(Leav_holidayActivity.this, SelectApproverActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("data", (ArrayList) result);
					bundle.putString("reqid", reqId);
					bundle.putString("contents", approveContents);
					intent.putExtras(bundle);
					startActivityForResult(intent, 277);
				}
				break;
			}
			// Shows the day count string followed by the localized day label, e.g. a result "1.5"
			// is shown as "1.5" plus a space and that label.
			case 2: {
				if (msg.obj != null) {
					String result = (String) msg.obj;
					daysText.setText(result + " "
							+ ResourceCache.getInstance(Leav_holidayActivity.this).getLabel(
									R.string.day));
				}
				break;
			}
			// List built by loadDetail from a code "2" reply; an empty list leaves the form
			// unbound.
			case 1283: {// 加载详情成功
				pDialog.dismiss();
				detailList = (List<Leave_holiday_edit_detailBean>) msg.obj;
				if (detailList != null && detailList.size() > 0) {
					bindDetail(detailList);
				}
				break;
			}
			case 1426: {
				dismissDialog();
				try {
					DialogHelper.getInstance().showNumberedMessage(Leav_holidayActivity.this,R.string.error,
							getResources().getString(R.string.systen_exception), R.string.ok, null, false);
				} catch (Exception e) {
				}
				break;
			}
			case 1559:
				pDialog.dismiss();
				try {
					if (msg.obj != null) {
						String desc = ((FailureMsgBean) msg.obj).getDesc();
						DialogHelper.getInstance().showNumberedMessage(Leav_holidayActivity.this,R.string.error, desc, R.string.ok, null, false);
					}
				} catch (Exception e) {
				}
				break;
			// Reads the first detail row, so it needs detailList loaded. On the pending list it
			// reopens the entry screen with the type, type description and notes; otherwise it
			// asks the list to edit position 0 of this reqid. Either way this screen closes.
			case 1315: {
				if(TextUtils.equals(LeaveListPresenter.currentLeaveType, LeaveListPresenter.pendingLeaveType)){
					LeaveCollectBean bean = new LeaveCollectBean();
					bean.setType(detailList.get(0).getType());
					bean.setTypedesc(detailList.get(0).getTypedesc());
					bean.setLvnotes(detailList.get(0).getLvnotes());
					LeaveEntryActivity.start(Leav_holidayActivity.this,bean,reqId);
				}else{
					Bundle bundle = new Bundle();
					bundle.putInt("position", 0);
					bundle.putString("reqid", reqId);
					mySendBroadcast("LEAVEDETAIL_EDIT", 0, bundle);
				}
				finish();
				break;
			}

			// Posted by onSuccess type "0"; the row is rebuilt with only an unsubmit button (mark
			// 4).
			case 1296: {// unsumbit success
				sendSubmitBroadcast();
				dismissDialog();
				bottomButtons.removeAllViews();
				bottomButtons.setVisibility(View.VISIBLE);
				itemRowBuilder.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
				setDoneButton("1");
				break;
			}
			// A screen opened from a push message returns through mqttBackBtn instead of finishing
			// directly.
			case 1048: {
				 if(mqttMsg)
					 mqttBackBtn(Leav_holidayActivity.this);
				 else{
					 sendSubmitBroadcast();
					 finish();
				 }
				break;
			}
			case 1287: {
				dismissDialog();
				try {
					if (msg.obj != null) {
						FailureMsgBean failureMsg = (FailureMsgBean) msg.obj;
						DialogHelper.getInstance().showNumberedMessage(Leav_holidayActivity.this, R.string.error,
								failureMsg.getDesc(), R.string.ok, null, false);
					}
				} catch (Exception e) {
				}
				break;
			}
			// The failure carries the saved request id, which is kept so later submit or delete
			// calls target that request.
			case 1300: { // 显示错误信息
				sendSubmitBroadcast();
				try {
					if (msg.obj != null) {
						failureMsg = (FailureMsgBean) msg.obj;
						if (failureMsg != null) {
							Leav_holidayActivity.this.reqId = failureMsg.getReqid();
							DialogHelper.getInstance().showFailureList(Leav_holidayActivity.this, failureMsg.getList(),
									null, false,true);
						}
					}
				} catch (Exception e) {
				}
				dismissDialog();
				break;
			}
			case 1041: {
				dismissDialog();
				try {
					if (msg.obj != null) {
						String desc = (String) msg.obj;
						DialogHelper.getInstance().showNumberedMessage(Leav_holidayActivity.this, R.string.error, desc,
								R.string.ok, null, false);
					}
				} catch (Exception e) {
				}
				break;
			}
			// After the broadcast, only a cancel button (mark 10) remains; 1046 below does the
			// same.
			case 1047: {
				sendSubmitBroadcast();
				dismissDialog();
				bottomButtons.removeAllViews();
				bottomButtons.setVisibility(View.VISIBLE);
				itemRowBuilder.addItem(R.string.cancel, 10, 0, R.color.White, 0);
				setDoneButton("1");
				break;
			}
			case 1046: {
				sendSubmitBroadcast();
				dismissDialog();
				bottomButtons.removeAllViews();
				bottomButtons.setVisibility(View.VISIBLE);
				itemRowBuilder.addItem(R.string.cancel, 10, 0, R.color.White, 0);
				setDoneButton("1");
				break;
			}
			// Status "5" offers the async unsubmit (mark 22); any other status hides the button
			// row.
			case 1045: {
				sendSubmitBroadcast();
				pDialog.dismiss();
				dismissDialog();
				Object obj = msg.obj;
				if (obj != null) {
					SubmitSuccessBean loan = (SubmitSuccessBean) obj;
					reqId = loan.getReqid();
					status = loan.getStatus();
					if ("5".equals(status)) {
						bottomButtons.removeAllViews();
						bottomButtons.setVisibility(View.VISIBLE);
						itemRowBuilder.addItem(R.string.unsubmit, 22, 0, R.color.White, 0);
						setDoneButton("1");
					} else {
						bottomButtons.removeAllViews();
						bottomButtons.setVisibility(View.GONE);
						setDoneButton("1");
					}
				}
				break;
			}

			// Rebuilds submit and delete buttons, then opens the fields for editing only when the
			// returned status is "0" or "3".
			case 1044: {
				sendSubmitBroadcast();
				dismissDialog();
				Object obj = msg.obj;
				if (obj != null) {
					SubmitSuccessBean loan = (SubmitSuccessBean) obj;
					reqId = loan.getReqid();
					status = loan.getStatus();
					bottomButtons.removeAllViews();
					bottomButtons.setVisibility(View.VISIBLE);
					itemRowBuilder.addItem(R.string.submit, 1, 0, R.color.White, 0);
					itemRowBuilder.addItem(R.string.delete, 2, 0, R.color.White, 0);
					setDoneButton(loan.getShowflow());
					if (status.equals("0") || status.equals("3")) {
						setFieldsEnabled(true);
					} else {
						setFieldsEnabled(false);
					}
				}
				break;
			}

			// Posted by onSuccess type "6" after a save. Status "1" offers unsubmit, "2" offers
			// cancel, and "0"/"3" leave the row empty but visible. Any status other than "0" or
			// "3" locks the fields and puts attachments in mode "2".
			case 1043: {
				sendSubmitBroadcast();
				dismissDialog();
				Object obj = msg.obj;
				if (obj != null) {
					LoanDocListModel loan = (LoanDocListModel) obj;
					reqId = loan.getReqid();
					status = loan.getStatus();
					bottomButtons.removeAllViews();
					bottomButtons.setVisibility(View.VISIBLE);
					if (status.equals("1")) {
						itemRowBuilder.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
					} else if (status.equals("2")) {
						itemRowBuilder.addItem(R.string.cancel, 10, 0, R.color.White, 0);
					}
					if (status.equals("0") || status.equals("3")) {
					} else {
						setFieldsEnabled(false);
						attachLayout.setAttachMode("2");
					}
					setDoneButton(loan.getShowflow());
				}
				break;
			}
			// Stores the approver list and opens the picker under request code 276, whose result
			// posts /app/lv/cancel through submitApprove.
			case 1332: {
				sendSubmitBroadcast();
				pDialog.dismiss();
				Object obj = msg.obj;
				if (obj != null) {
					approvers = (List<ApproverInfo>) obj;
					Intent intent = new Intent(Leav_holidayActivity.this, SelectApproverActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) approvers);
					bundle.putString("contents", dialogHelper.getInputText());
					intent.putExtras(bundle);
					startActivityForResult(intent, 276);
				}
			}
			default:
				break;
			}
			super.handleMessage(msg);

		};

	};
    
    /** 初始化控件 */
	@Override
	protected void findViewById() {
		// Binds every view this screen touches; initTitle's getIntentData writes to typeResText,
		// so this must run before it.
		typeResText = (TextView) findViewById(R.id.tv_typeres);
		daysText = (TextView) findViewById(R.id.hd_days_data);
		daysLayout = (LinearLayout) findViewById(R.id.hd_days);
		typeText = (TextView) findViewById(R.id.hd_tv_tp_ct);
		notesText = (TextView) findViewById(R.id.hd_notes_content);
		commentsEdit = (EditText) findViewById(R.id.hd_nt_content);

		bdateText = (TextView) findViewById(R.id.lv_bdate);
		edateText = (TextView) findViewById(R.id.lv_edate);
		btimeText = (TextView) findViewById(R.id.lv_btime);
		etimeText = (TextView) findViewById(R.id.lv_etime);

		ebtimeText = (TextView) findViewById(R.id.lv_ebtime);
		eetimeText = (TextView) findViewById(R.id.lv_eetime);

		checkImage = (ImageView) findViewById(R.id.ig_check);

		empNameLayout = (LinearLayout) findViewById(R.id.lv_empname);
		empNameText = (TextView) findViewById(R.id.tv_empname);
		bottomButtons = (LinearLayout) findViewById(R.id.ll_bottombutton);

		typeLabel = (TextView) findViewById(R.id.hd_tv_tp_b);
		notesLabel = (TextView) findViewById(R.id.hd_notes_text_b);
		repeatLabel = (TextView) findViewById(R.id.tv_re);
		startLabel = (TextView) findViewById(R.id.tv_from_b);
		endLabel = (TextView) findViewById(R.id.tv_to_b);
		daysLabel = (TextView) findViewById(R.id.hd_days_tk_b);
		commentsLabel = (TextView) findViewById(R.id.hd_nt_notes_b);
		singalText = (TextView) findViewById(R.id.tv_singal);

		repeatSwitch = (ImageView) findViewById(R.id.iv_repeat);

		// The attachment block starts empty in mode "0"; bindDetail later replaces the list and
		// mode with the request's status.
		attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
		attachLayout.setAttachList("0",(List)null);

		mainLayout = (LinearLayout) findViewById(R.id.ll_main);
		
		mainGroupLayout = (LinearLayout) findViewById(R.id.llgroup_main);
		
		TextView mainResText = (TextView) findViewById(R.id.tv_mainres);
		mainArrow = (ImageView) findViewById(R.id.iv_main);
		mainResText.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_Main));

		substituteLabel = (TextView) findViewById(R.id.tv_substitutenameres);
		substituteEdit = (EditText) findViewById(R.id.et_substitutename);
		substituteImage = (ImageView) findViewById(R.id.iv_substitutename);

		relateProjLayout = (LinearLayout) findViewById(R.id.ll_relateproj);
		relateProjLabel = (TextView) findViewById(R.id.tv_relateprojres);
		relateProjSwitch = (ImageView) findViewById(R.id.iv_relateproj);
		
		projLayout = (LinearLayout) findViewById(R.id.ll_proj);
		projLabel = (TextView) findViewById(R.id.tv_projres);
		projText = (TextView) findViewById(R.id.tv_proj);

		wbsLayout = (LinearLayout) findViewById(R.id.ll_wbs);
		wbsLabel = (TextView) findViewById(R.id.tv_wbsres);
		wbsText= (TextView) findViewById(R.id.tv_wbs);
		
		halfDayBeginLayout = (LinearLayout) findViewById(R.id.ll_lvhalfdayenable_b);
		startTimeText = (TextView) findViewById(R.id.tv_starttime);
		halfDayEndLayout = (LinearLayout) findViewById(R.id.ll_lvhalfdayenable_e);
		endTimeText = (TextView) findViewById(R.id.tv_endtime);
		startTimeLayout = (LinearLayout) findViewById(R.id.ll_starttime);
		endTimeLayout = (LinearLayout) findViewById(R.id.ll_endtime);
		
		// The saved language wins; when none is saved, a device country equal to
		// BindLoginHelper.DEFAULT_COUNTRY gives "1" and any other country gives "2".
		language = CookieTool.getString(this, CookieTool.LanguageKeys.PREFS_NAME, CookieTool.LanguageKeys.LANGUAGE, Activity.MODE_MULTI_PROCESS);
		if(TextUtils.isEmpty(language)){
			String country = Locale.getDefault().getCountry();
			if(BindLoginHelper.DEFAULT_COUNTRY.equals(country)){
				language = "1";
			}else{
				language = "2";
			}
		}
		
		// Labels must be loaded first, because the three timeOptions entries take their display
		// text from allDayLabel, forenoonLabel and afternoonLabel.
		initResCache();
		timeOptions.clear();
		timeOptions.add(new LookupModel("1",allDayLabel));
		timeOptions.add(new LookupModel("2",forenoonLabel));
		timeOptions.add(new LookupModel("3",afternoonLabel));
		
		// The main group starts open, with the arrow turned to match; the ll_main tap toggles both
		// together.
		mainExpanded = true;
		AmountUtils.rotate(0, 180, mainArrow);
	}
	
	/**
	 * Sets each visible label from ResourceCache and keeps the three half-day labels for
	 * timeOptions and for bindDetail's key-to-text mapping.
	 */
	private void initResCache() {
		typeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.type));
		notesLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.leave_notes));
		repeatLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.leave_repeat));

		startLabel.setText(ResourceCache.getInstance(this)
				.getLabel(R.string.Public_StartTime));
		endLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_EndTime));
		daysLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_VacationDays));
		commentsLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.comments));
		commentsEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.comments));
		substituteLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.LV_DutySubstitute));
		((TextView)findViewById(R.id.tv_mainres)).setText(ResourceCache.getInstance(this).getLabel(R.string.Public_Main));
		
		relateProjLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Outwork_ProjRelated));
		projLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Project));
		wbsLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Task));
		
		allDayLabel = ResourceCache.getInstance(this).getLabel(R.string.LEAVE_AllDayOff);
		forenoonLabel = ResourceCache.getInstance(this).getLabel(R.string.LEAVE_Forenoon);
		afternoonLabel = ResourceCache.getInstance(this).getLabel(R.string.LEAVE_Afternoon);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// The builder must exist before any handler case or fillNewForm adds buttons to
		// bottomButtons.
		itemRowBuilder = new ItemRowBuilder(this, bottomButtons);
		itemRowBuilder.setItemClickListener(itemClickListener);

		// Needs navBar, which initTitle assigns.
		initHomeIcon();
		parseData = Apply_Errand_ParseData.getInstance();
		SharedPreferences sharedPreferences = getSharedPreferences("config", Activity.MODE_MULTI_PROCESS);
		// Display pattern used for every date text; an empty string when none was saved.
		dateFormat = sharedPreferences.getString("dateformat", "");
		// Defaults are set before the branch, so a loaded request later overwrites them in
		// loadFromDetail.
		initDefaults();
		dialogHelper = DialogHelper.getInstance();
		setListener();
		if (loadFlag.equals(load)) {
			loadDetail();
		} else {
			fillNewForm();
		}
	}

	/** 初始化默认值以及全局变量赋值 **/
	private void initDefaults() {
		// Leaves bdate and edate at today, or at strDate when the intent gave one.
		setDefaultDates();
		Map<String, String> timeInfo = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.PREFS_NAME,new String[] { CookieTool.WorkTimeKeys.START_TIME ,CookieTool.WorkTimeKeys.END_TIME });
		btime = TextUtils.isEmpty(timeInfo.get(CookieTool.WorkTimeKeys.START_TIME)) ? "09000000" : timeInfo.get(CookieTool.WorkTimeKeys.START_TIME);// start
		// Each time falls back on its own: no saved start gives "09000000", no saved end "18000000".
		etime = TextUtils.isEmpty(timeInfo.get(CookieTool.WorkTimeKeys.END_TIME)) ? "18000000" : timeInfo.get(CookieTool.WorkTimeKeys.END_TIME);// end
		ebtime = TextUtils.isEmpty(timeInfo.get(CookieTool.WorkTimeKeys.START_TIME)) ? "09000000" : timeInfo.get(CookieTool.WorkTimeKeys.START_TIME);
		eetime = TextUtils.isEmpty(timeInfo.get(CookieTool.WorkTimeKeys.END_TIME)) ? "18000000" : timeInfo.get(CookieTool.WorkTimeKeys.END_TIME);
		// Shows the first four characters as hours and minutes, e.g. "09000000" becomes "09:00";
		// every time string here needs at least four characters.
		btimeText.setText(btime.substring(0, 2) + ":" + btime.substring(2, 4));
		etimeText.setText(etime.substring(0, 2) + ":" + etime.substring(2, 4));

		ebtimeText.setText(ebtime.substring(0, 2) + ":" + ebtime.substring(2, 4));
		eetimeText.setText(eetime.substring(0, 2) + ":" + eetime.substring(2, 4));

	}

	/** 从Detail页面信息初始化全局变量,用于提交 **/
	private void loadFromDetail() {
		// Copies the first detail row into the shared fields so a later recalculation or save
		// sends the server's values.
		btime = detailList.get(0).getBtime(); // save btime to global pool
		etime = detailList.get(0).getEtime();
		ebtime = detailList.get(0).getEbtime();
		eetime = detailList.get(0).getEetime();
		// Drops the dashes from a yyyy-MM-dd date by taking characters 0-3, 5-6 and 8-9, giving
		// the compact form used by validateDates and calculateDays.
		bdate = detailList.get(0).getBdate().substring(0, 4) + detailList.get(0).getBdate().substring(5, 7) + detailList.get(0).getBdate().substring(8, 10);
		edate = detailList.get(0).getEdate().substring(0, 4) + detailList.get(0).getEdate().substring(5, 7) + detailList.get(0).getEdate().substring(8, 10);
	}

	/** 设置listeners **/
	private void setListener() {
		// All taps route to onClick, which dispatches on the view id.
		bdateText.setOnClickListener(this);
		edateText.setOnClickListener(this);
		btimeText.setOnClickListener(this);
		etimeText.setOnClickListener(this);
		eetimeText.setOnClickListener(this);
		ebtimeText.setOnClickListener(this);
		checkImage.setOnClickListener(this);
		daysLayout.setOnClickListener(this);
		repeatSwitch.setOnClickListener(this);
		substituteImage.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		relateProjLayout.setOnClickListener(this);
		projLayout.setOnClickListener(this);
        wbsLayout.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
	}

	/** set default leave dates **/
	private void setDefaultDates() {
		// Calendar months are zero-based, so one is added; day and month are zero-padded, so month
		// 3 becomes "03" and the result is always 8 digits.
		final Calendar c = Calendar.getInstance();
		String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		String mMonth = formatTwoDigits(c.get(Calendar.MONTH) + 1);// 获取当前月份
		String mDay = formatTwoDigits(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		/** 默认今天~今天 **/
		bdate = mYear + mMonth + mDay;
		edate = mYear + mMonth + mDay;

		if (!TextUtils.isEmpty(strDate)) {
			bdate = strDate;
			edate = strDate;
		}
	}

	@Override
	protected void initTitle(NavBarLayout title) {
		// Also creates the progress dialog and request helpers used by later requests, then reads
		// extras before the title is set from typedesc.
		navBar = title;
		navBar.setHomeAsUp(this);
		createProgressDialog(this);
		requestHelper = new RequestHelper(Leav_holidayActivity.this);
		httpRequest = new HttpRequestHelper();
		getIntentData();
		title.setTitle(typeDesc);
	}

	/**
	 * Reads every launch extra; a missing bundle leaves all these fields null, which sends
	 * initDate to fillNewForm.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			load = bundle.getString("load");
			reqId = bundle.getString("reqid");
			desc = bundle.getString("desc");
			notes = bundle.getString("notes");
			typeCode = bundle.getString("type");

			typeDesc = bundle.getString("typedesc");
			asOfDate = bundle.getString("asofdate");

			String lvnotes = bundle.getString("lvnotes");
			fromTs = bundle.getString("fromts");
			typeResText.setText(lvnotes);

			// Turns a yyyy-MM-dd as-of date into yyyyMMdd so validateDates can compare it
			// numerically with bdate.
			if (!TextUtils.isEmpty(asOfDate)) {
				asOfDate = asOfDate.substring(0, 4) + asOfDate.substring(5, 7) + asOfDate.substring(8, 10);
			}
			leaveType = bundle.getString("leave_type");
			mqttMsg = bundle.getBoolean("MqttMsg");
			reqAttachment = bundle.getString("reqattachment");
			// A missing strDate becomes "", which setDefaultDates treats as no override.
			strDate = bundle.getString("strDate") == null ? "" : bundle.getString("strDate");
			Log.i("GRT", "reqattachment:" + reqAttachment);
		}
	}

	/**
	 * The back arrow and the hardware back key in onKeyDown follow the same rule. A push-opened
	 * screen uses mqttBackBtn. Otherwise the create screen is told through a LEAVECREATEFRAGMENT
	 * broadcast, with "action" true when the current list type is the pending type and false
	 * otherwise, and then the screen closes.
	 */
	private void initHomeIcon() {
		navBar.setHomeIcon(R.drawable.return_arrow_nor_new, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mqttMsg) {
					mqttBackBtn(Leav_holidayActivity.this);
				} else {
					if(TextUtils.equals(LeaveListPresenter.currentLeaveType, LeaveListPresenter.pendingLeaveType)){
						Intent intent = new Intent();
						intent.setAction("LEAVECREATEFRAGMENT");
						Bundle bundle = new Bundle();
						bundle.putBoolean("action", true);
						intent.putExtras(bundle);
						sendBroadcast(intent);
					}else{
						Bundle bundle = new Bundle();
						bundle.putBoolean("action", false);
						mySendBroadcast("LEAVECREATEFRAGMENT", 0, bundle);
					}
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Truncated to int and compared with lastClickTime; only the differences matter for the
		// 1000 ms debounce.
		int time = (int) System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.iv_repeat:
			// Turning repeat off restores separate end-day times, then hides them again when start
			// and end fall on the same day.
			if (isRepeat) {
				isRepeat = false;
				repeat = "0";
				repeatSwitch.setImageResource(R.drawable.switchbutton_off);
				ebtimeText.setVisibility(View.VISIBLE);
				eetimeText.setVisibility(View.VISIBLE);
				btimeText.setText(btime.substring(0,2)+":"+btime.substring(2, 4));
				etimeText.setText(etime.substring(0,2)+":"+etime.substring(2, 4));
				ebtimeText.setText(ebtime.substring(0,2)+":"+ebtime.substring(2, 4));
				eetimeText.setText(eetime.substring(0,2)+":"+eetime.substring(2, 4));
				singalText.setVisibility(View.VISIBLE);
				if (bdate.equals(edate)) {
					eetimeText.setVisibility(View.INVISIBLE);
					ebtimeText.setVisibility(View.INVISIBLE);
					singalText.setVisibility(View.INVISIBLE);
					endTimeText.setVisibility(View.GONE);
				}
				calculateDays();
			} else {
				// Turning repeat on copies the daily window into the end-day times, so the server
				// gets one window for every day; with half-day enabled the end key also copies the
				// start key.
				isRepeat = true;
				repeat = "1";
				ebtime = btime;
				eetime = etime;
				repeatSwitch.setImageResource(R.drawable.switchbutton_on);
				eetimeText.setVisibility(View.INVISIBLE);
				ebtimeText.setVisibility(View.INVISIBLE);
				singalText.setVisibility(View.INVISIBLE);
				btimeText.setText(btime.substring(0,2)+":"+btime.substring(2, 4));
				etimeText.setText(etime.substring(0,2)+":"+etime.substring(2, 4));
				if(TextUtils.equals("1", halfDayEnable)){
					endTimeKey = startTimeKey;
					endTimeText.setText(startTimeText.getText().toString());
					endTimeText.setVisibility(View.VISIBLE);
				}
				calculateDays();
			}
			break;

		case R.id.lv_bdate:
			showDateDialog(false);
			break;
		case R.id.lv_edate:
			showDateDialog(true);
			break;

		// The picker is preloaded from the current btime; timeType must be set before the dialog
		// opens, because the shared listener writes the field it names.
		case R.id.lv_btime:
			timeType = 0;
			parseTime(btime);
			if (Math.abs(time - lastClickTime) > 1000) {
				lastClickTime = time;
				new TimePickerDialog(Leav_holidayActivity.this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, pickerHour, pickerMinute, true).show();
			}
			break;
		case R.id.lv_etime:
			timeType = 1;
			parseTime(etime);
			if (Math.abs(time - lastClickTime) > 1000) {
				lastClickTime = time;
				new TimePickerDialog(Leav_holidayActivity.this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, pickerHour, pickerMinute, true).show();
			}
			break;
		case R.id.lv_ebtime:
			timeType = 2;
			parseTime(ebtime);
			if (Math.abs(time - lastClickTime) > 1000) {
				lastClickTime = time;
				new TimePickerDialog(Leav_holidayActivity.this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, pickerHour, pickerMinute, true).show();
			}
			break;
		case R.id.lv_eetime:
			timeType = 3;
			parseTime(eetime);
			if (Math.abs(time - lastClickTime) > 1000) {
				lastClickTime = time;
				new TimePickerDialog(Leav_holidayActivity.this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, pickerHour, pickerMinute, true).show();
			}
			break;
		// When the typed name no longer matches the last picked one, the id is cleared so the
		// finder opens without a stale selection.
		case R.id.iv_substitutename:
			if (!TextUtils.equals(substituteEdit.getText().toString(), substituteName)) {
				substituteId = "";
			}
			openFinder("FIND_LEAVE_SUBSTITUTEID", substituteId, 100);
			break;
		// Collapses or expands the main group, rotating the arrow between 0 and 180 degrees to
		// match.
		case R.id.ll_main:
			mainExpanded = !mainExpanded;
			if(mainExpanded){
				AmountUtils.rotate(0, 180, mainArrow);
				mainGroupLayout.setVisibility(View.VISIBLE);
			}else{
				AmountUtils.rotate(180, 0, mainArrow);
				mainGroupLayout.setVisibility(View.GONE);
			}
			break;
			
		// Toggles project linkage: "1" shows the project and task rows, any other value sets "0"
		// and hides them.
		case R.id.ll_relateproj:
			if(TextUtils.equals("0", relateProj)){
				relateProj = "1";
				relateProjSwitch.setBackgroundResource(R.drawable.switchbutton_on);
				projLayout.setVisibility(View.VISIBLE);
				wbsLayout.setVisibility(View.VISIBLE);
			}else{
				relateProj = "0";
				relateProjSwitch.setBackgroundResource(R.drawable.switchbutton_off);
				projLayout.setVisibility(View.GONE);
				wbsLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_proj:
			Intent intent = new Intent(this,ProjectSearchActivity.class);
			intent.putExtra("UriType", "leave");
			startActivityForResult(intent, 11001);
			break;
		// A task is looked up per project, so with no project chosen only the project field is
		// outlined red.
		case R.id.ll_wbs:
			if(TextUtils.isEmpty(proj)){
				projText.setBackgroundResource(R.drawable.read_stroke);
			}else{
				FindTaskActvitiy.start(this,com.dorrafen.psa.tool.FindTaskActvitiy.TYPE_LEAVE, wbs,proj,11002);
			}
			break;
		case R.id.tv_starttime:
			openLookup(startTimeKey,startTimeRequestCode);
            break;
        case R.id.tv_endtime:
        	openLookup(endTimeKey,endTimeRequestCode);
        	break;
		default:
			break;
		}
	}
	

	/**
	 * Hands timeOptions and the current key ("cache") to the lookup screen; the chosen LookupModel
	 * comes back under the "model" extra.
	 */
	private void openLookup(String key,int requestCode) {
		Intent intent = new Intent(Leav_holidayActivity.this, SelectCustomerLookupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable)timeOptions);
		bundle.putString("cache", key);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch handles the fixed request codes and the if-chain below handles the rest; both
		// run for every result.
		switch (requestCode) {
		case 100:
			if(data == null)
				return ;
			Bundle extras = data.getExtras();
			// Replaces the substitute only when the picked employee id differs from the current
			// one.
			EmplyModel empData = (EmplyModel) extras.getSerializable("data");
			
			if(!TextUtils.equals(substituteId, empData.getEmpid())){
				substituteId = empData.getEmpid();
				substituteName = empData.getEmpname();
				
				substituteEdit.setText(substituteName);
			}
			break;
		case 274:{
			if(data == null)
				return ;
			Bundle b = data.getExtras();
			
			// The chosen approver group's approver becomes nextApp and goes with reqId to
			// /app/lv/submit.
			AppgrousModel appgrousModel = (AppgrousModel) b.getSerializable("approverInfo");
			nextApp = appgrousModel.getApprover();
			
			DownloadManager manager = DownloadManager.getInstance();
			RequestOptions2 options = RequestOptions2.create();
			LinkedHashMap<String, String> headers = AmountUtils.buildMap("reqid",reqId,
					"nextapp",nextApp);
			options.setHeaders(headers);
			options.setTag("POST_SUCCESS");
			TypeToken<DataModel<CashMainModel>> typeToken = new TypeToken<DataModel<CashMainModel>>() {
			};
			// The request tag "POST_SUCCESS" and this activity as the callback route the result to
			// onSuccess / onFailure.
			manager.request("/app/lv/submit", options, this, typeToken.getType());
			
			break;
		}
		// Result of the approver picker opened by handler case 1332; the cancel request goes out
		// through submitApprove with reply code 1329.
		case 276:
			if (data != null) {
				Bundle b = data.getExtras();
				String content = b.getString("contents");
				ApproverInfo sInfo = b.getParcelable("approverInfo");
				String reqid = sInfo.getReqid();
				String nextapp = sInfo.getApprover();
				String url = CookieTool.getString(Leav_holidayActivity.this,
						CookieTool.LoginKeys.SERVER_URL, CookieTool.LoginKeys.SERVER_URL,
						Activity.MODE_MULTI_PROCESS)
						+ "/app/lv/cancel";
				submitApprove(reqid, nextapp, url, content);
			}
			break;
		// Result of the approver picker opened by handler case 1042; the approval is posted with
		// that approver as the next one.
		case 277: {
			if(data == null)
				return ;
			Bundle b = data.getExtras();
			ApproverInfo sInfo = (ApproverInfo) b.getParcelable("approverInfo");
			nextApp = sInfo.getApprover();
			sendApproveRequest(sInfo, data);
			break;
		}
		default:
			break;
		}

		// The attachment picker result is passed on as is, including a null intent.
		if (requestCode == 160) {
			attachLayout.addAttachFromIntent(data);
		} else if (requestCode == 11001) {
			if(data == null)
				return ;
			Bundle extras = data.getExtras();
			Project projectData = (Project) extras.getSerializable("project");
			// A null description becomes "". The project is replaced only when its description
			// differs from its code; a new project clears the task, because tasks are looked up
			// per project.
			String projectDesc = projectData.getProjdesc() == null ? "" : projectData.getProjdesc();
			if(!TextUtils.equals(projectDesc, projectData.getProj())){
				proj = projectData.getProj();
				wbs = "";
				
				projText.setBackgroundResource(0);
				projText.setText(projectDesc);
				
				wbsText.setText("");
			}
		} else if (requestCode == 11002) {
			if(data == null)
				return ;
			Wbs wbsData = (Wbs)data.getExtras().getSerializable("data");
			
			// The task is replaced only when its code changes; the red outline from a failed save
			// is removed.
			if(!TextUtils.equals(wbs, wbsData.getWbs())){
				wbs = wbsData.getWbs();
				String wbsDesc = wbsData.getWbsdesc();
				
				wbsText.setBackgroundResource(0);
				wbsText.setText(wbsDesc);
			}
		} else if (startTimeRequestCode == requestCode) {
			if(data == null)
				return ;
			Bundle extras = data.getExtras();
			if(extras == null)
				return ;
			LookupModel startTimeModel = (LookupModel)extras.getSerializable("model");
			// A changed half-day key updates the label and recomputes the day count; picking the
			// same key does nothing.
			if(!TextUtils.equals(startTimeKey, startTimeModel.getKey())){
				startTimeKey = startTimeModel.getKey();
				startTimeText.setText(startTimeModel.getValue());
				calculateDays();
			}
		} else if (endTimeRequestCode == requestCode) {
			 if(data == null)
				 return ;
			 Bundle extras = data.getExtras();
			 if(extras == null)
				 return ;
			 LookupModel endTimeModel = (LookupModel)extras.getSerializable("model");
			 if(!TextUtils.equals(endTimeKey, endTimeModel.getKey())){
				 endTimeKey = endTimeModel.getKey();
				 endTimeText.setText(endTimeModel.getValue());
				 calculateDays();
			 }
		}

	}

	@Override
	protected void Destroy() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same rule as the nav bar arrow; the method returns false for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mqttMsg) {
				mqttBackBtn(this);
			} else {
				if(TextUtils.equals(LeaveListPresenter.currentLeaveType, LeaveListPresenter.pendingLeaveType)){
					Intent intent = new Intent();
					intent.setAction("LEAVECREATEFRAGMENT");
					Bundle bundle = new Bundle();
					bundle.putBoolean("action", true);
					intent.putExtras(bundle);
					sendBroadcast(intent);
				}else{
					Bundle bundle = new Bundle();
					bundle.putBoolean("action", false);
					mySendBroadcast("LEAVECREATEFRAGMENT", 0, bundle);
				}
				finish();
			}
		}
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case 100:
			// An empty grantResults (an interrupted request) does nothing. The storage-permission
			// toast appears only when that permission was the one refused.
			if (grantResults.length == 0) {
				break;
			}
			// A grant opens the attachment chooser straight away.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				attachLayout.openAttach(Leav_holidayActivity.this);
			} else {
				// Guards against a null or empty permissions array before comparing names.
				String permission = (permissions != null && permissions.length > 0 && permissions[0] != null) ? permissions[0] : "";
				if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Writes the picked time into the field chosen by timeType as HHmm plus "0000", e.g. 8:30
	 * becomes "08300000".
	 */
	TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hour, int min) {
			pickerHour = hour;
			pickerMinute = min;
			if (timeType == 0) { // btime
				btime = String.valueOf(formatTwoDigits(pickerHour)) + String.valueOf(formatTwoDigits(pickerMinute)) + "0000";
			} else if (timeType == 1) {
				etime = String.valueOf(formatTwoDigits(pickerHour)) + String.valueOf(formatTwoDigits(pickerMinute)) + "0000";
			} else if (timeType == 2) {
				ebtime = String.valueOf(formatTwoDigits(pickerHour)) + String.valueOf(formatTwoDigits(pickerMinute)) + "0000";
			} else if (timeType == 3) {
				eetime = String.valueOf(formatTwoDigits(pickerHour)) + String.valueOf(formatTwoDigits(pickerMinute)) + "0000";
			}
			try {
				// Any error while redrawing or recalculating is swallowed, leaving the new value
				// stored but not shown.
				refreshTimeText(timeType);
			} catch (Exception e) {
			}
		}
	};
	
	public ItemRowBuilder.ItemClickListener itemClickListener = new ItemRowBuilder.ItemClickListener() {

		@Override
		public void onItemClick(View v) {
			// Mark ids match those passed to itemRowBuilder.addItem: 1 submit, 2 delete, 4
			// unsubmit, 22 async unsubmit, 10 cancel, 5 approve, 6 reject.
			switch (((SpinnerPopTypeBean) v.getTag()).getMarkId()) {
			// Approve and reject both ask for a memo first; askApproveMemo picks the endpoint.
			case 5: // 审批
				askApproveMemo(true);
				break;
			case 6: // 驳回
				askApproveMemo(false);
				break;
			// Submit is debounced with the shared lastClickTime so a double tap sends one save.
			case 1: { // 提交
				int ms = (int) System.currentTimeMillis();
				if (Math.abs(ms - lastClickTime) > 1000) {
					lastClickTime = ms;
					submitDetail();
				}
				break;
			}
			case 22: {

				int ms = (int) System.currentTimeMillis();
				if (Math.abs(ms - lastClickTime) > 1000) {
					lastClickTime = ms;
					unsubmitAsync();
				}
				break;
			}
			// Delete is confirmed first; the post carries docemp, reqid and token and replies
			// under code 1320.
			case 2: // 删除
				DialogHelper.getInstance().showResConfirmDialog(Leav_holidayActivity.this,
						R.string.delete_sure, R.string.Message, 0, 0, null, new OnClickListener() {
							@Override
							public void onClick(View v) {
								String url = CookieTool.getString(Leav_holidayActivity.this, CookieTool.LoginKeys.SERVER_URL,
										CookieTool.LoginKeys.SERVER_URL, Activity.MODE_MULTI_PROCESS)
										+ "/app/lv/delete";
								RequestParams params = buildParams();
								httpRequest.post(handler, params, url, 1320);
								DialogHelper.getInstance().dismissContentDialog();
							}
						}, false);
				break;
			case 4: {
				int ms = (int) System.currentTimeMillis();
				if (Math.abs(ms - lastClickTime) > 1000) {
					lastClickTime = ms;
					unsubmitRequest();
				}
				break;
			}
			// The memo typed in the comment dialog is read by cancelRequest before the dialog
			// closes.
			case 10:
				dialogHelper.showCommentDialog(Leav_holidayActivity.this, null, null, null,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								cancelRequest();
								dialogHelper.dismissContentDialog();
							}
						}, false, false);
				break;
			}
		}
	};

	/**
	 * Asks for the approval comment, then approves (POST /app/tdl/applv: 1040 done, 1042 pick the
	 * next approver) or rejects (POST /app/tdl/rejlv: 1032 done) this request as a leave ("LEAVE")
	 * or a leave cancellation ("CLEAVE").
	 */
	private void askApproveMemo(final boolean approve) {
		dialogHelper.showCommentDialog(Leav_holidayActivity.this, null, null, null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The memo is read before the dialog is dismissed, and kept in approveContents for
				// the approver picker in case 1042.
				approveContents = dialogHelper.getInputText();
				dialogHelper.dismissContentDialog();
				RequestParams params = UrlBuilder.getInstance().buildParams(Leav_holidayActivity.this,
						"memo", approveContents, "reqid", reqId, "nextapp", "",
						"type", "leave_cancel".equals(leaveType) ? "CLEAVE" : "LEAVE");
				pDialog.show();
				if (approve) {
					Approve_leave_SummaryParseData.getInstance().parseApprovePost(handler, params,
							UrlBuilder.getInstance().buildUrl(Leav_holidayActivity.this, Approve_leave_SummaryParseData.APPLY_LEAVE_APPROVE));
				} else {
					Approve_leave_SummaryParseData.getInstance().postReject(handler, params,
							UrlBuilder.getInstance().buildUrl(Leav_holidayActivity.this, Approve_leave_SummaryParseData.APPLY_LEAVE_REJECT));
				}
			}
		}, false, true);
	}

	/**
	 * Cancels the saved request with the typed memo and no next approver; the reply arrives under
	 * code 1329.
	 */
	private void cancelRequest() {
		pDialog.show();
		String url = CookieTool.getString(Leav_holidayActivity.this, CookieTool.LoginKeys.SERVER_URL,
				CookieTool.LoginKeys.SERVER_URL, Activity.MODE_MULTI_PROCESS)
				+ "/app/lv/cancel";
		RequestParams params = new RequestParams();
		Map<String, String> strings = CookieTool.getStrings(Leav_holidayActivity.this,
				CookieTool.LoginKeys.PREFS_NAME, new String[] { CookieTool.LoginKeys.TOKEN, CookieTool.LoginKeys.DOCEMP });
		params.put("docemp", strings.get("docemp"));
		params.put("reqid", reqId);
		params.put("nextapp", "");
		params.put("token", strings.get("token"));
		// Must run while the comment dialog's text is still available, which is why case 10
		// dismisses only after this call.
		params.put("memo", dialogHelper.getInputText());
		Log.i("GRT", "request:" + params);
		httpRequest.post(handler, params, url, 1329);

	}

	private void submitDetail() {
		boolean isSiteNull = false;
		
		// With project linkage on, an empty project or task is outlined red; all checks run before
		// returning so every missing field shows at once.
		if (TextUtils.equals(relateProj, "1")) {
			if(TextUtils.isEmpty(proj)){
				projText.setBackgroundResource(R.drawable.read_stroke);
				isSiteNull = true;
			}
			if(TextUtils.isEmpty(wbs)){
				wbsText.setBackgroundResource(R.drawable.read_stroke);
				isSiteNull = true;
			}
		}
		
		EditTextBackgroundUtil editTextBackgroundUtil = new EditTextBackgroundUtil();
		// Clears any earlier red outline before checking, so a corrected comment loses its mark.
		editTextBackgroundUtil.resetBackground(commentsEdit, R.drawable.taiji_bg);
		// Comments are mandatory and are checked before the project flag, so an empty comment
		// stops the save even when project and task are filled.
		if (TextUtils.isEmpty(commentsEdit.getText().toString())) {
			commentsEdit.setBackgroundResource(R.drawable.read_stroke);
			dismissDialog();
			return;
		}
		if (isSiteNull) {
			return;
		}

		LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.PREFS_NAME,
				new String[] { CookieTool.LoginKeys.TOKEN, CookieTool.LoginKeys.DOCEMP });
		paramMap.put("docemp", strings.get("docemp"));
		// A new request has no id yet and sends "" so the server creates one.
		if (reqId == null) {
			paramMap.put("reqid", "");
		} else {
			paramMap.put("reqid", reqId);
		}
		if (isRepeat) {
			paramMap.put("repeat", "1");
		} else {
			paramMap.put("repeat", "0");
		}
		// Expands compact dates back to yyyy-MM-dd, e.g. characters 0-3, 4-5 and 6-7 of bdate
		// joined with dashes.
		paramMap.put("bdate", bdate.substring(0, 4) + "-" + bdate.substring(4, 6) + "-" + bdate.substring(6, 8));
		paramMap.put("edate", edate.substring(0, 4) + "-" + edate.substring(4, 6) + "-" + edate.substring(6, 8));
		paramMap.put("btime", btime);
		paramMap.put("etime", etime);
		paramMap.put("ebtime", ebtime);
		paramMap.put("eetime", eetime);
		paramMap.put("notes", commentsEdit.getText().toString());

		ArrayList<File> allAddfiles = attachLayout.getAddAttachList();
		List<String> deletefilesId = attachLayout.getDeleteAttachList();
		// Ids of removed attachments go as one JSON array string; with none it is "[]".
		JSONArray array = new JSONArray();
		if (deletefilesId != null && deletefilesId.size() > 0) {
			for (int i = 0; i < deletefilesId.size(); i++) {
				array.put(deletefilesId.get(i));
			}
		}
		paramMap.put("photoid", array.toString());
		if (!TextUtils.isEmpty(nextApp)) {
			paramMap.put("nextapp", nextApp);
		} else {
			paramMap.put("nextapp", "");
		}
		paramMap.put("type", typeCode);
		// A name typed over the picked one drops the id, so only the free text is sent.
		String temp1 = substituteEdit.getText().toString();
		if(!TextUtils.equals(temp1, substituteName)){
			substituteId = "";
		}
		paramMap.put("substituteid", substituteId);
		paramMap.put("substitutename", temp1);
		paramMap.put("relateproj", relateProj);
		paramMap.put("proj", proj);
		paramMap.put("wbs", wbs);
		// Half-day keys not chosen go as "" rather than null.
		paramMap.put("starttime", startTimeKey == null? "":startTimeKey);
		paramMap.put("endtime", endTimeKey == null? "":endTimeKey);

		DownloadManager downloadManager = DownloadManager.getInstance();
		RequestOptions2 options = RequestOptions2.create();
		// Form values travel as request headers while the added files are uploaded under the
		// "photo" field; the LoanDocListModel type matches what onSuccess type "6" and onFailure
		// type "3" read back.
		options.setHeaders(paramMap);
		options.setTag("POST_SUCCESS");
		TypeToken<DataModel<LoanDocListModel>> typeToken = new TypeToken<DataModel<LoanDocListModel>>() {
		};
		downloadManager.requestWithFiles("/app/lv/submitdetail", options, this, typeToken.getType(), "photo", allAddfiles);
	}

	/**
	 * The token goes in the URL query and docemp and reqid in the body; the reply comes back under
	 * code 1312.
	 */
	private void unsubmitRequest() {
		pDialog.show();
		String token = CookieTool.getString(this, CookieTool.LoginKeys.PREFS_NAME, CookieTool.LoginKeys.TOKEN,
				Activity.MODE_MULTI_PROCESS);
		String url = CookieTool.getString(Leav_holidayActivity.this, CookieTool.LoginKeys.SERVER_URL,
				CookieTool.LoginKeys.SERVER_URL, Activity.MODE_MULTI_PROCESS)
				+ "/app/lv/unsubmit";
		RequestParams params = new RequestParams();
		Map<String, String> strings = CookieTool.getStrings(Leav_holidayActivity.this,
				CookieTool.LoginKeys.PREFS_NAME, new String[] { CookieTool.LoginKeys.TOKEN, CookieTool.LoginKeys.DOCEMP });
		params.put("docemp", strings.get("docemp"));
		params.put("reqid", reqId);
		try {
			url += "?token=" + URLEncoder.encode(token, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpRequest.post(handler, params, url, 1312);
	}

	/**
	 * Same request as unsubmitRequest but sent through parseData.asyncHttpClientPost, which
	 * chooses the handler codes itself; used for status "5" (button mark 22).
	 */
	private void unsubmitAsync() {
		pDialog.show();
		String token = CookieTool.getString(this, CookieTool.LoginKeys.PREFS_NAME, CookieTool.LoginKeys.TOKEN,
				Activity.MODE_MULTI_PROCESS);
		String url = CookieTool.getString(Leav_holidayActivity.this, CookieTool.LoginKeys.SERVER_URL,
				CookieTool.LoginKeys.SERVER_URL, Activity.MODE_MULTI_PROCESS)
				+ "/app/lv/unsubmit";
		RequestParams params = new RequestParams();
		Map<String, String> strings = CookieTool.getStrings(Leav_holidayActivity.this,
				CookieTool.LoginKeys.PREFS_NAME, new String[] { CookieTool.LoginKeys.TOKEN, CookieTool.LoginKeys.DOCEMP });
		params.put("docemp", strings.get("docemp"));
		params.put("reqid", reqId);
		try {
			url += "?token=" + URLEncoder.encode(token, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		parseData.asyncHttpClientPost(handler, params, url);
	}

	/** 获取json转化到data列表 */
	private void loadDetail() {
		// reqId must be set, because URLEncoder.encode throws NullPointerException on null and
		// only UnsupportedEncodingException is caught here.
		String url = CookieTool.getString(this, CookieTool.LoginKeys.SERVER_URL, CookieTool.LoginKeys.SERVER_URL,
				Activity.MODE_MULTI_PROCESS);
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.PREFS_NAME,
				new String[] { CookieTool.LoginKeys.TOKEN, CookieTool.LoginKeys.DOCEMP });
		try {
			url += "/app/lv/findpushdetail?token="
					+ URLEncoder.encode(strings.get("token"), "utf-8") + "&docemp="
					+ URLEncoder.encode(strings.get("docemp"), "utf-8") + "&reqid="
					+ URLEncoder.encode(reqId, "utf-8") + "&module="
					+ URLEncoder.encode("0", "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		asyncAndroidHttpUtil = AsyncHttpController.getInstance(Leav_holidayActivity.this);
		asyncAndroidHttpUtil.doGet(this, url, 1, true, false, new HaiResponseHandler() {

			@Override
			public void onHaiSuccessOther(Object jsonObject) {

			}

			@Override
			public void onHaiSuccess(Object jsonObject) {
				try {
					Logger.withTag("asyncAndroidHttpUtil").debug("onHaiSuccess");
					JSONObject obj = (JSONObject) jsonObject;
					// Only a reply code of "2" is parsed; any other code leaves the form as it is,
					// and the list goes to the handler under 1283 to be bound.
					if ("2".equals(obj.getString("code"))) {
						JSONArray datas = obj.getJSONArray("datas");
						List<Leave_holiday_edit_detailBean> list = new ArrayList(
								JSON.parseArray(datas.toString(), Leave_holiday_edit_detailBean.class));
						Message msg = Message.obtain();
						msg.what = 1283;
						msg.obj = list;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		// Listens for the same action that sendSubmitBroadcast sends; oonReceive ignores it here.
		intentFilter.addAction("leav_holiday_submit");
	}

	@Override
	protected void oonReceive(String action, int id, Bundle parentBundle) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.leave_activity_holiday;
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	/** 申请成功广播 **/
	private void sendSubmitBroadcast() {
		// Announces a change to this request under action leav_holiday_submit so other screens
		// listening for it can refresh.
		Intent intent = new Intent();
		intent.setAction("leav_holiday_submit");
		sendBroadcast(intent);
	}

	/**
	 * Shown through the handler under code 1344 rather than directly.
	 */
	private void sendDateErrorMessage() {
		Message msg = Message.obtain();
		msg.what = 1344;
		handler.sendMessage(msg);

	}

	/**
	 * Fields stay editable only for status "0" or "3"; status must not be null here.
	 */
	private void updateButtonsState() {
		if (status.equals("0") || status.equals("3")) {
			setFieldsEnabled(true);
		} else {
			setFieldsEnabled(false);
		}
	}

	/**
	 * Replaces "{0}" in the error text with asOfDate as yyyy-MM-dd; with no as-of date no dialog
	 * appears.
	 */
	private void showDateError() {
		Resources res = getResources();
		String string = res.getString(R.string.error_date);
		if (asOfDate != null) {
			String datestr = DateFormatter.formatDate(this, DateFormatter.parseDate(this, asOfDate), "yyyy-MM-dd");
			string = string.replace("{0}", datestr);
			DialogHelper dialogHelper = DialogHelper.getInstance();
			dialogHelper.showNumberedMessage(this, R.string.error, string, R.string.ok, null, false);
		}
	}

	/**
	 * The calendar opens on the current bdate-edate range, with isEnd telling it which end is
	 * being picked; taps within 1000 ms of the last one are ignored.
	 */
	private void showDateDialog(boolean isEnd) {
		int ms = (int) System.currentTimeMillis();
		if (Math.abs(ms - lastClickTime) > 1000) {
			lastClickTime = ms;
			CalendarDialog calendarDialog = new CalendarDialog(Leav_holidayActivity.this, this, 1, true);
			calendarDialog.highlightRange(DateFormatter.parseDate(this, bdate), DateFormatter.parseDate(this, edate), isEnd);
			calendarDialog.show();
		}
	}

	@Override
	public void onDateSelected(String start, String end, int type) {
		// Only type 1 selections are applied; both ends are stored compact before validation.
		if (type == 1) {
			bdate = DateFormatter.toCompactDate(this, start);
			edate = DateFormatter.toCompactDate(this, end);
			validateDates(type);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 开始日期,结束日期默认同一天,如选中的变动时将另一日期变为一致 **/
	private void validateDates(int type) {
		// Compact yyyyMMdd strings compare correctly as integers. An end before the start is moved
		// to the start day.
		if (!TextUtils.isEmpty(bdate) && !TextUtils.isEmpty(edate) && Integer.parseInt(bdate) > Integer.parseInt(edate)) {
			edate = bdate;
			bdateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, edate), dateFormat));
			edateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, edate), dateFormat));
		}
		// A start before asOfDate is clamped, with the end, to asOfDate and the date error is
		// raised.
		if (!TextUtils.isEmpty(bdate) && !TextUtils.isEmpty(asOfDate) && Integer.parseInt(bdate) < Integer.parseInt(asOfDate)) {
			bdate = asOfDate;
			edate = asOfDate;
			bdateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, edate), dateFormat));
			edateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, edate), dateFormat));
			sendDateErrorMessage();
		}
		if (type == 1) {
			bdateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, bdate), dateFormat));
			edateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, edate), dateFormat));
		}
		// With repeat on, or with a single day, the end-day time fields and end key are hidden.
		// Otherwise they are shown and the end key copies the start key when half-day is enabled.
		if ((isRepeat == true) || (bdate.equals(edate))) {
			ebtimeText.setVisibility(View.INVISIBLE);
			eetimeText.setVisibility(View.INVISIBLE);
			singalText.setVisibility(View.INVISIBLE);
			endTimeText.setVisibility(View.GONE);
		} else {
			ebtimeText.setVisibility(View.VISIBLE);
			eetimeText.setVisibility(View.VISIBLE);
			singalText.setVisibility(View.VISIBLE);
			if(TextUtils.equals("1", halfDayEnable)){
				endTimeKey = startTimeKey;
				endTimeText.setVisibility(View.VISIBLE);
				endTimeText.setText(startTimeText.getText().toString());
			}
		}
		calculateDays();

	}

	/**
	 * The day count comes from the server; the result arrives on the handler under code 1284. A
	 * half-day key not chosen yet (a new leave) is sent empty, as the save sends it.
	 */
	private void calculateDays() {
		String url = null;
		try {
			url = CookieTool.getString(this, CookieTool.LoginKeys.SERVER_URL, CookieTool.LoginKeys.SERVER_URL,
					Activity.MODE_MULTI_PROCESS);
			Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.PREFS_NAME,
					new String[] { CookieTool.LoginKeys.TOKEN, CookieTool.LoginKeys.DOCEMP });
			// Builds the GET from the shared fields, so every caller updates bdate, edate, times,
			// repeat and keys before calling; the dates are passed through DateFormatter.parseDate
			// before encoding.
			url = url + "/app/lv/calculatedays?token="
					+ URLEncoder.encode(strings.get("token"), "utf-8") + "&docemp="
					+ URLEncoder.encode(strings.get("docemp"), "utf-8") + "&repeat="
					+ URLEncoder.encode(repeat, "utf-8") + "&bdate="
					+ URLEncoder.encode(DateFormatter.parseDate(this, bdate), "utf-8") + "&edate="
					+ URLEncoder.encode(DateFormatter.parseDate(this, edate), "utf-8") + "&btime="
					+ URLEncoder.encode(btime, "utf-8") + "&etime="
					+ URLEncoder.encode(etime, "utf-8") + "&ebtime="
					+ URLEncoder.encode(ebtime, "utf-8") + "&eetime="
					+ URLEncoder.encode(eetime, "utf-8") + "&starttime="
					+ URLEncoder.encode(startTimeKey == null ? "" : startTimeKey, "utf-8") + "&endtime="
					+ URLEncoder.encode(endTimeKey == null ? "" : endTimeKey, "utf-8") + "&type="
					+ URLEncoder.encode(typeCode, "utf-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (url != null) {
			requestHelper.sendPlain(handler, url, 1284);
		}
	}

	/**
	 * Redraws only the field the picker changed, as HH:mm, then recomputes the day count.
	 */
	private void refreshTimeText(int timePartType) {
        Map<String, String> workTime = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.PREFS_NAME,
				new String[] { CookieTool.WorkTimeKeys.START_TIME, CookieTool.WorkTimeKeys.END_TIME });
		if (!TextUtils.isEmpty(workTime.get(CookieTool.WorkTimeKeys.START_TIME))) {
			String minTime = workTime.get(CookieTool.WorkTimeKeys.START_TIME);
		}
		if (!TextUtils.isEmpty(workTime.get(CookieTool.WorkTimeKeys.START_TIME))) {
			String maxTime = workTime.get(CookieTool.WorkTimeKeys.END_TIME);
		}
		if (timePartType == 0)// refresh btime
			btimeText.setText(btime.substring(0, 2) + ":" + btime.substring(2, 4));
		if (timePartType == 1)// refresh etime
			etimeText.setText(etime.substring(0, 2) + ":" + etime.substring(2, 4));
		if (timePartType == 2)
			ebtimeText.setText(ebtime.substring(0, 2) + ":" + ebtime.substring(2, 4));
		if (timePartType == 3)
			eetimeText.setText(eetime.substring(0, 2) + ":" + eetime.substring(2, 4));
		calculateDays();
	}

	/**
	 * 补0操作
	 */
	private String formatTwoDigits(int n) {
		// Pads to two digits, e.g. 7 becomes "07" and 12 stays "12".
		return String.format("%02d", Integer.valueOf(n));
	}

		private void parseTime(String tetime) {
		// A null or empty time leaves the picker at its previous hour and minute.
		if (tetime!=null&&!TextUtils.isEmpty(tetime)) {
			pickerHour = Integer.parseInt(tetime.substring(0, 2));
			pickerMinute = Integer.parseInt(tetime.substring(2, 4));
		}
	}

	/** 显示列表 **/
	private void bindDetail(List<Leave_holiday_edit_detailBean> list) {
		// Copies the first row into the shared fields first, so later recalculation and saves use
		// the server's values.
		loadFromDetail();
		
		repeat = detailList.get(0).getRepeat();
		proj = detailList.get(0).getProj();
		relateProj = detailList.get(0).getRelateproj();
		wbs = detailList.get(0).getWbs();
		projText.setText(detailList.get(0).getProjdesc());
		wbsText.setText(detailList.get(0).getWbsdesc());
		
		halfDayEnable = detailList.get(0).getLvhalfdayenable();
		startTimeKey = detailList.get(0).getStarttime();
		endTimeKey = detailList.get(0).getEndtime();
		// Half-day requests show the key pickers and hide the clock-time rows; the end key stays
		// hidden until the range is known to span several days.
		if(TextUtils.equals("1", halfDayEnable)){
			halfDayBeginLayout.setVisibility(View.GONE);
			halfDayEndLayout.setVisibility(View.GONE);
			startTimeLayout.setVisibility(View.VISIBLE);
			endTimeLayout.setVisibility(View.VISIBLE);
			endTimeText.setVisibility(View.GONE);
		}else{
			halfDayBeginLayout.setVisibility(View.VISIBLE);
			halfDayEndLayout.setVisibility(View.VISIBLE);
			startTimeLayout.setVisibility(View.GONE);
			endTimeLayout.setVisibility(View.GONE);
		}
		// Maps a stored key to its label: "1" all day, "2" forenoon, "3" afternoon, anything else
		// empty.
		if(TextUtils.equals("1", startTimeKey)){
			startTimeText.setText(allDayLabel);
		}else if(TextUtils.equals("2", startTimeKey)){
			startTimeText.setText(forenoonLabel);
		}else if(TextUtils.equals("3", startTimeKey)){
			startTimeText.setText(afternoonLabel);
		}else{
			startTimeText.setText("");
		}

		if(TextUtils.equals("1", endTimeKey)){
			endTimeText.setText(allDayLabel);
		}else if(TextUtils.equals("2", endTimeKey)){
			endTimeText.setText(forenoonLabel);
		}else if(TextUtils.equals("3", endTimeKey)){
			endTimeText.setText(afternoonLabel);
		}else{
			endTimeText.setText("");
		}
		
		// With linkage on, the project row is shown; the task row keeps whatever visibility it
		// already has.
		if (TextUtils.equals("1", relateProj)) {
			relateProjSwitch.setBackgroundResource(R.drawable.switchbutton_on);
			projLayout.setVisibility(View.VISIBLE);
		} else {
			relateProjSwitch.setBackgroundResource(R.drawable.switchbutton_off);
			projLayout.setVisibility(View.GONE);
			wbsLayout.setVisibility(View.GONE);
		}
		
		navBar.setTitle(list.get(0).getTypedesc());
		typeResText.setText(list.get(0).getLvnotes());
		substituteEdit.setText(list.get(0).getSubstitutename());
		substituteId = list.get(0).getSubstituteid();

		// The separator starts hidden and the end-day fields appear only when the server dates
		// differ.
		singalText.setVisibility(View.INVISIBLE);
		if (!list.get(0).getBdate().equals(list.get(0).getEdate())) {
			ebtimeText.setVisibility(View.VISIBLE);
			eetimeText.setVisibility(View.VISIBLE);
			singalText.setVisibility(View.VISIBLE);
			if(TextUtils.equals("1", halfDayEnable)){
				endTimeText.setVisibility(View.VISIBLE);
			}else{
				endTimeText.setVisibility(View.GONE);
			}
		}
		status = list.get(0).getStatus();
		// When opened from a news entry, a request whose owner this user is not allowed to act for
		// gets status "101", which matches no button branch and keeps the fields locked.
		if (getIntent() != null && getIntent().getBooleanExtra("isPsaNews", false)) {
			if (!UserInfoHelper.getInstance().isAllowedEmp(list.get(0).getDocemp())) {
				status = "101";
			}
		}
		updateButtonsState();
		
		bottomButtons.removeAllViews();
		bottomButtons.setVisibility(View.VISIBLE);

		// In approval mode (leave_approve or leave_cancel) only approve (5) and reject (6) are
		// offered, with the applicant's name; any non-empty leaveType shows the name.
		if(!TextUtils.isEmpty(leaveType)){
			if("leave_approve".equals(leaveType) || "leave_cancel".equals(leaveType)){
				itemRowBuilder.addItem(R.string.to_approve, 5, 0,R.color.White, 0);
				itemRowBuilder.addItem(R.string.to_Reject, 6, 0,R.color.White, 0);
			}
			empNameLayout.setVisibility(View.VISIBLE);
			empNameText.setText(list.get(0).getEmpname());
		}else {
			// For the owner's view, status picks the buttons: "0"/"3" submit and delete, "1"
			// unsubmit, "2" cancel, "5" async unsubmit, any other status none.
			if ("0".equals(status) || "3".equals(status)) {
				itemRowBuilder.addItem(R.string.submit, 1, 0, R.color.White, 0);
				itemRowBuilder.addItem(R.string.delete, 2, 0, R.color.White, 0);
			} else if ("1".equals(status)) {
				itemRowBuilder.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
			} else if ("2".equals(status)) {
				itemRowBuilder.addItem(R.string.cancel, 10, 0, R.color.White, 0);
			} else if ("5".equals(status)) {
				itemRowBuilder.addItem(R.string.unsubmit, 22, 0, R.color.White, 0);
			}
		}
		setDoneButton(list.get(0).getShowflow());
		typeText.setText(desc);
		notesText.setText(detailList.get(0).getLvnotes());
		commentsEdit.setText(detailList.get(0).getNotes());
		Log.i("GRT", "date_flag:" + dateFormat);
		bdateText.setText(DateFormatter.formatDate(this, list.get(0).getBdate(), dateFormat));
		edateText.setText(DateFormatter.formatDate(this, list.get(0).getEdate(), dateFormat));

		// For repeat "0" each time is shown separately, and each field is parsed in its own try so
		// a short or missing value leaves only that text unchanged; a single-day range hides the
		// end-day fields.
		if (!TextUtils.isEmpty((detailList.get(0).getRepeat()))
				&& detailList.get(0).getRepeat().equals("0")) {
			isRepeat = false;
			repeatSwitch.setImageResource(R.drawable.switchbutton_off);
			try {
				btimeText.setText(detailList.get(0).getBtime().substring(0, 2) + ":"
						+ detailList.get(0).getBtime().substring(2, 4));
			} catch (Exception e2) {
			}
			try {
				etimeText.setText(detailList.get(0).getEtime().substring(0, 2) + ":"
						+ detailList.get(0).getEtime().substring(2, 4));
			} catch (Exception e1) {
			}
			try {
				ebtimeText.setText(detailList.get(0).getEbtime().substring(0, 2) + ":"
						+ detailList.get(0).getEbtime().substring(2, 4));
			} catch (Exception e) {
			}
			try {
				eetimeText.setText(detailList.get(0).getEetime().substring(0, 2) + ":"
						+ detailList.get(0).getEetime().substring(2, 4));
			} catch (Exception e) {
			}

			singalText.setVisibility(View.VISIBLE);
			if (bdate.equals(edate)) {
				ebtimeText.setVisibility(View.INVISIBLE);
				eetimeText.setVisibility(View.INVISIBLE);
				singalText.setVisibility(View.INVISIBLE);
				endTimeText.setVisibility(View.GONE);
			} else if(TextUtils.equals("1", halfDayEnable)){
				endTimeText.setVisibility(View.VISIBLE);
			}
		} else if (!TextUtils.isEmpty((detailList.get(0).getRepeat()))
				&& detailList.get(0).getRepeat().equals("1")) {
			isRepeat = true;
			repeatSwitch.setImageResource(R.drawable.switchbutton_on);

			ebtimeText.setVisibility(View.INVISIBLE);
			eetimeText.setVisibility(View.INVISIBLE);
			
			try {
				btimeText.setText(detailList.get(0).getBtime().substring(0, 2) + ":"
						+ detailList.get(0).getBtime().substring(2, 4));
			} catch (Exception e2) {
			}
			
			try {
				etimeText.setText(detailList.get(0).getEtime().substring(0, 2) + ":"
						+ detailList.get(0).getEtime().substring(2, 4));
			} catch (Exception e1) {
			}
			
			singalText.setVisibility(View.INVISIBLE);
			endTimeText.setVisibility(View.GONE);
		}
		
		// The stored day count is shown as-is; no recalculation runs on load.
		daysText.setText(list.get(0).getDtaken() + " "
				+ ResourceCache.getInstance(this).getLabel(R.string.day));
		if (!TextUtils.isEmpty(list.get(0).getType())) {
			typeText.setText(list.get(0).getTypedesc());
			typeCode = list.get(0).getType();
		}

		// The attachment block takes the request status as its mode, so editing follows the same
		// status as the fields.
		attachLayout.setAttachList(status, list.get(0).getAttach());

		// Opened from the time-sheet path, the request is read-only and the buttons are hidden
		// whatever the status.
		if(TextUtils.equals("fromts", fromTs)){
			setFieldsEnabled(false);
			bottomButtons.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the employee finder with a search sign and the current selection; the pick returns
	 * under the given request code.
	 */
	public void openFinder(String sign, String select, int id) {
		Intent i = new Intent(this, FinderActivity.class);
		i.putExtra("sign", sign);
		i.putExtra("select", select);
		startActivityForResult(i, id);
	}

	/**
	 * A new form has nothing to delete, so only submit is offered; dates show today (or strDate)
	 * and the day count is fetched at once.
	 */
	private void fillNewForm() {
		bottomButtons.removeAllViews();
		bottomButtons.setVisibility(View.VISIBLE);
		itemRowBuilder.addItem(R.string.submit, 1, 0, R.color.White, 0);
		typeText.setText(desc);
		notesText.setText(notes);
		bdateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, bdate), dateFormat));
		edateText.setText(DateFormatter.formatDate(this, DateFormatter.parseDate(this, edate), dateFormat));
		this.calculateDays();
	}

	/**
	 * Identity and request id shared by the delete post.
	 */
	private RequestParams buildParams() {
		RequestParams params = new RequestParams();
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.PREFS_NAME,
				new String[] { CookieTool.LoginKeys.TOKEN, CookieTool.LoginKeys.DOCEMP });
		params.put("docemp", strings.get("docemp"));
		params.put("reqid", reqId);
		params.put("token", strings.get("token"));
		return params;
	}

	/** Set button caption according to workflow definition **/
	private void setDoneButton(String trailDefiend) {
		// Without a nav bar (before initTitle) there is no trail button to set.
		if (navBar == null) {
			return;
		} else if ("0".equals(trailDefiend)) {
			navBar.setDoneTextView(0, null);
		} else {
			navBar.setDoneTextView(R.string.trail_title, new OnClickListener() {
				@Override
				public void onClick(View v) {
					pDialog.show();
					parseData.requestTrailData(handler, reqId, Leav_holidayActivity.this);
				}
			});
		}

	}
	
	/***
	 * 发送待办请求
	 * 
	 * @param info
	 * @param intent
	 */
	private void sendApproveRequest(ApproverInfo info, Intent intent) {
		// Posts to /app/tdl/applv with the memo from the picker result. leaveType must be
		// non-null: "leave_approve" sends type LEAVE, "leave_cancel" sends CLEAVE, and any other
		// value sends no type.
		pDialog.show();

		String nonTokenUrl = CookieTool.getString(this, CookieTool.LoginKeys.SERVER_URL,
				CookieTool.LoginKeys.SERVER_URL, Activity.MODE_MULTI_PROCESS);
		Map<String, String> strings = CookieTool.getStrings(this,
				CookieTool.LoginKeys.PREFS_NAME, new String[] { CookieTool.LoginKeys.TOKEN,
						CookieTool.LoginKeys.DOCEMP });
		Approve_leave_SummaryParseData approve_leave_SummaryParseData = Approve_leave_SummaryParseData
				.getInstance();
		String url = nonTokenUrl + "/app/tdl/applv";
		RequestParams params = new RequestParams();
		params.put("token", strings.get("token"));
		params.put("memo", intent.getExtras().getString("contents"));
		params.put("reqid", reqId); // the picker gives back no "reqid" extra
		if (leaveType.equals("leave_approve"))
			params.put("type", "LEAVE");
		else if (leaveType.equals("leave_cancel"))
			params.put("type", "CLEAVE");
		params.put("nextapp", nextApp);
		approve_leave_SummaryParseData.parseApprovePost(handler, params, url);
	}
	
	
	/**
	 * 提交审批流程
	 */
	private void submitApprove(String reqid, String nextUser, String type, String memo){
		// The third parameter is the full URL posted to, and the reply arrives under code 1329.
		RequestParams params = new RequestParams();
		Map<String, String> strings = CookieTool.getStrings(this,
				CookieTool.LoginKeys.PREFS_NAME, new String[] { CookieTool.LoginKeys.TOKEN,
						CookieTool.LoginKeys.DOCEMP });
		params.put("docemp", strings.get("docemp"));
		params.put("reqid", reqid);
		params.put("nextapp", nextUser);
		params.put("token", strings.get("token"));
		params.put("memo", memo);
		httpRequest.post(handler, params, type, 1329);
	}

	/**
	 * okhttp成功回调
	 */
	@Override
	public void onSuccess(String type, Object object) {
		// Type "2" carries approver groups: the first entry's reqid is kept and its groups go to
		// SelectApproveActivity, whose pick returns under 274.
		if(TextUtils.equals("2", type)){
			DataModel<ApproveInfo> o = (DataModel<ApproveInfo>)object;
			List<ApproveInfo> datas = o.getDatas();
			if (datas != null && datas.size() > 0) {
				reqId = datas.get(0).getReqid();
				ArrayList<AppgrousModel> list = datas.get(0).getAppgroups();
				Intent intent = new Intent(this,SelectApproveActivity.class);
				Bundle bunbdle = new Bundle();
				bunbdle.putSerializable("data", list);
				intent.putExtras(bunbdle);
				startActivityForResult(intent, 274);
			}
		}else if(TextUtils.equals("0", type)){
			
			Message msg = Message.obtain();
			msg.what = 1296;
			handler.sendMessage(msg);
		}else if(TextUtils.equals("6", type)){
			DataModel<LoanDocListModel> o = (DataModel<LoanDocListModel>)object;
			List<LoanDocListModel> datas = o.getDatas();
			Message msg2 = Message.obtain();
			msg2.what = 1043;
			msg2.obj = datas.get(0);
			handler.sendMessage(msg2);
		}

	}
	
	
	/**
	 * Locks or unlocks every editable control together; the substitute text box is always
	 * disabled, so a substitute changes only through the picker.
	 */
	private void setFieldsEnabled(boolean enabled) {
		repeatSwitch.setEnabled(enabled);
		bdateText.setEnabled(enabled);
		edateText.setEnabled(enabled);
		btimeText.setEnabled(enabled);
		ebtimeText.setEnabled(enabled);
		eetimeText.setEnabled(enabled);
		etimeText.setEnabled(enabled);
		commentsEdit.setEnabled(enabled);
		substituteImage.setEnabled(enabled);
		substituteEdit.setEnabled(false);
		relateProjLayout.setEnabled(enabled);
		projLayout.setEnabled(enabled);
		wbsLayout.setEnabled(enabled);
		startTimeText.setEnabled(enabled);
		endTimeText.setEnabled(enabled);
	}

	/**
	 * okhttp成功回调(带多余参数)
	 */
	@Override
	public void onFailure(String type, String extra, Object object) {
		// Type "3" still carries the saved request: its id is kept and the detail is reloaded to
		// show the server's state.
		if(TextUtils.equals("3", type)){
			DataModel<LoanDocListModel> o = (DataModel<LoanDocListModel>)object;
			List<LoanDocListModel> datas = o.getDatas();
			reqId = datas.get(0).getReqid();
			loadDetail();
		}
	}
	
}
