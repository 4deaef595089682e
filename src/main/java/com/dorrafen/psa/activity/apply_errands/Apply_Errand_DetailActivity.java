/*
 * Screen for one out-of-office request: it creates a new request, edits or copies one, or shows a
 * stored one by its request id, then saves, submits, withdraws, cancels, deletes or approves it
 * against the server's /app/ow and /app/tdl endpoints. Network helpers get the activity's handler,
 * and their replies come back as Message codes. The handler then updates views and shared fields
 * such as reqId, status, projectId and wbsId on the main thread. Save and submit go through a
 * multipart upload whose outcome arrives in onSuccess/onFailure keyed by task id. That code then
 * decides whether to reload the detail, pick an approver or close. Dates are held as compact
 * yyyyMMdd strings and times as eight-digit HHmm0000 strings. Both are converted only when drawn
 * or sent.
 */
package com.dorrafen.psa.activity.apply_errands;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.tc.activity.TcAttendancePoiCityActvity;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.app.StringCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.dialog.SelectProjectActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.Apply_Errand_DetailBean;
import com.dorrafen.psa.model.Apply_Errand_ShowFlowBean;
import com.dorrafen.psa.model.Apply_Errand_SwDetails;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.AttendancePlace;
import com.dorrafen.psa.model.AttendancePlaceRecordsModel;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.model.OverTimeProjTaskModel;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.PwtModel;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.parsedata.Apply_Errand_ParseData;
import com.dorrafen.psa.model.parsedata.ApproveAttendanceParseData;
import com.dorrafen.psa.model.parsedata.Work_attendanceParseData;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.FlowHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CalendarDialog reports picked dates through onDateSelected, FlowHelper delivers a default
 * project through onProjectLoaded, and the attachment upload reports back through
 * onSuccess/onFailure.
 */
public class Apply_Errand_DetailActivity extends BaseActivity implements OnClickListener, OnTouchListener,
		com.dorrafen.psa.tool.CalendarDialog.DateSelectedListener, FlowHelper.FlowListener,
		RequestCallback {

	private String logTag = "Apply_Errand_DetailActivity";
	private DialogHelper dialogHelper;
	/**
	 * Ids are what gets sent; the desc strings are only shown. Empty string, not null, means
	 * nothing chosen.
	 */
	private String projectId = "", projectDesc = "";
	private String wbsId = "", wbsDesc = "";
	/**
	 * Lookup key of the request type, shown through typeList; replaced by the first lookup entry
	 * or by a copied or loaded value.
	 */
	private String typeCode = "0";
	/**
	 * Set when the user asks for a begin address; cleared by the first location fix that fills the
	 * from field, so later fixes don't overwrite it.
	 */
	private boolean beginLocating;
	private boolean endLocating;

	/**
	 * Document status from the server: "0"/"3" editable, "1" submitted, "2" cancellable, "4"
	 * closed, and "101" is forced locally for a read-only view of someone else's document.
	 */
	private String status;
	private LinearLayout detailLayout, projectRow, wbsRow, empRow, sixLayout, weekendLayout, holidayLayout;
	protected LinearLayout bottomButtons;
	protected LinearLayout relateRow;

	protected RelativeLayout timeRow;
	/**
	 * Non-null only on a copied screen; the default-location reply checks it so it does not
	 * overwrite the copied from-address.
	 */
	private Apply_Errand_DetailBean copyBean;
	private ImageView beginAddressIcon, endAddressIcon, sixCheck, weekendCheck, holidayCheck;
	protected ImageView relateSwitch;
	private EditText fromAddressEdit, toAddressEdit, reasonEdit;

	protected ItemRowBuilder bottomBar;
	/**
	 * One shared timestamp for every debounced tap, so a tap on any guarded control within a
	 * second of another guarded tap is ignored.
	 */
	private int lastClickTime = 0;
	/**
	 * Parsed reply of finddetail; every reader uses only element 0.
	 */
	private List<Apply_Errand_DetailBean> detailList;
	/**
	 * Last address from a location fix or the POI picker; the handler copies it into the from or
	 * to field.
	 */
	private String address = "";
	private Apply_Errand_ParseData parseData;
	private List<ApproverInfo> approvers;
	/**
	 * Next approver chosen in a picker; cleared before each save/submit and after a successful
	 * submit so it doesn't leak into the next request.
	 */
	private String approver = "";
	private FlowHelper flowHelper;
	private EditText expectCostEdit;
	private TextView daysView, typeView, applyDateView;
	private TextView empNameView;
	private TextView projectView, wbsView;
	private TextView fromDateLabel, toDateLabel, daysLabel, expectCostLabel, sixLabel, weekendLabel, holidayLabel;
	private TextView beginDateView, beginTimeView, endDateView, endTimeView;
	private TextView beginSecondTimeView, endSecondTimeView;
	private String latitude = "";
	private String longitude = "";
	/**
	 * True when opened from a push message; back navigation then goes through mqttBackBtn instead
	 * of finish.
	 */
	private boolean fromMqtt;
	/**
	 * loadMode comes from the intent; when it equals loadAction ("load") and the screen isn't a
	 * copy, an existing document is fetched by reqId.
	 */
	private String loadMode, loadAction = "load", reqId = "";
	/**
	 * Scratch values for the pickers: readTime fills startHour/startMinute from a view, and
	 * timeTarget/dateTarget say which field the picked value belongs to.
	 */
	private int startYear = 0, startMonth = 0, startDay = 0, startHour = 0, startMinute = 0, dateTarget = 0, timeTarget = 0;
	/**
	 * Cleared by buildSaveParams when validation fails; save and submit skip the upload then and
	 * set it back to true so the next tap validates again.
	 */
	private boolean submitReady = true;
	/**
	 * Sent as validbudget; reset to "1" for each save/submit and set to "0" when the upload fails
	 * with task "8" before resubmitting.
	 */
	private String validBudget = "1";
	private ApproveAttendanceParseData approveParseData = new ApproveAttendanceParseData();
	/**
	 * False after buildSaveParams found an empty reason; the 1285 error dialog is suppressed then,
	 * since the empty field is already marked.
	 */
	private boolean reasonFilled = true;
	/**
	 * touched makes the cost field's comma stripping happen only on the first touch;
	 * dateSetPending arms dateSetListener for a single pick.
	 */
	private boolean touched = false, dateSetPending = false;
	/**
	 * Digit counts read from login data: currencyDecimal limits typed cost decimals, costDecimal
	 * picks the zero placeholder; showExpenseUnit "0" or empty hides the currency unit.
	 */
	private String currencyDecimal = "", costDecimal, showExpenseUnit;
	/**
	 * "copy" when this screen was started by copyDocument with a copyBean extra.
	 */
	private String copyFlag;
	/**
	 * beginDate/endDate as yyyyMMdd; times as HHmm0000 like "09000000". The second pair holds the
	 * times for the other end of a multi-day request and equals the first pair for a single day.
	 */
	private String beginDate = "", endDate = "", beginTime = "", endTime = "", beginSecondTime, endSecondTime;
	/**
	 * "1" means the weekend or holiday is counted; sent to calculatedays and save. An empty value
	 * acts as unchecked when toggled.
	 */
	private String weekendFlag = "0", holidayFlag = "0";

	/**
	 * addressKind tells the POI broadcast and permission callback which field to fill: it matches
	 * beginAddressKind ("2") for the from address, endAddressKind ("3") for the to address.
	 */
	protected String addressKind = "2", beginAddressKind = "2", endAddressKind = "3";
	/**
	 * Comment typed in the last cancel or approve dialog, reused when the approver picker returns
	 * to approveDocument.
	 */
	private String selectedValue = "";
	private String expenseUnit;
	/**
	 * "1" shows and requires project and task; "0" hides them and sends them blank.
	 */
	protected String relateProj = "1";
	/**
	 * Display setting psaTypeKey: "1" hides the whole project section, "0" shows the
	 * relate-project switch.
	 */
	private String projFlag;
	/**
	 * Date from the intent's strDate extra in yyyyMMdd form; when present it replaces today for
	 * new documents.
	 */
	protected String initialDate = "";
	protected List<LookupModel> typeList = new ArrayList<>();
	protected String outTypeSetting;
	/**
	 * True when a list item is opened as a copy: the loaded detail is shown as a new unsaved
	 * document with today's dates and no reqId.
	 */
	protected boolean copyListFlag = false;
	/**
	 * Which button started the upload (1 submit, 28 save), so onSuccess task "0" knows whether to
	 * send 1025 or 921.
	 */
	private int pendingAction = -1;
	private Map<String, String> prefMap;
	/**
	 * Request (apply) date in yyyyMMdd.
	 */
	private String reqDate;
	private TextView showDateView;
	private TextView expenseUnitView;
	/**
	 * Display pattern from the config preferences; empty when unset and passed as-is to
	 * DateFormatter.formatDate.
	 */
	private String dateFormat;
	private MoreAttachLayoutUtils attachLayout;

	private TextView typeLabel;
	private TextView projectLabel;
	private TextView taskLabel;
	private TextView fromAddressLabel;
	private TextView toAddressLabel;

	/**
	 * Receives every network reply as a Message and applies it on the main thread; replies
	 * arriving after finish() are dropped by the check below.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()){
				return;
			}
			switch (msg.what) {
				// Fills the from field with the address from the location listener.
				case 123:
					fromAddressEdit.setText(address);
					break;
				// Fills the to field with the address from the location listener.
				case 456:
					toAddressEdit.setText(address);
					break;
				// Refreshes the list screen through mySendBroadcast and closes this one.
				case 915:
					mySendBroadcast("apply_errAdapter", 0, null);
					finish();
					break;
				// Default project/task reply: only the first entry is used, and an empty list
				// leaves the current project untouched.
				case 1177:
					dismissDialog();
					if (msg.obj != null) {
						List<OverTimeProjTaskModel> listprojList = (List<OverTimeProjTaskModel>) msg.obj;
						Logger.getInstance(logTag).log("listprojList=" + listprojList);
						if (listprojList.size() > 0) {
							projectId = listprojList.get(0).getProj() == null ? "" : listprojList
									.get(0).getProj();
							projectDesc = listprojList.get(0)
									.getProjdesc();
							wbsId = listprojList.get(0).getWbs() == null ? "" : listprojList
									.get(0).getWbs();
							wbsDesc = listprojList.get(0)
									.getWbsdesc();

							// Stores the default in the "projecttask" preferences with
							// outwork_proj "1" so other screens can read the same pick.
							SharedPreferences.Editor editor = getSharedPreferences("projecttask", 4).edit();
							editor.putString("outwork_proj", "1");
							editor.putString("proj", projectId);
							editor.putString("projdesc", projectDesc);
							editor.putString("wbs", wbsId);
							editor.putString("wbsdesc", wbsDesc);
							editor.commit();
							// The fields are set either way, but only a relateProj of "1" shows
							// them; other values leave row visibility alone.
							if ("0".equals(relateProj)) {
								projectRow.setVisibility(View.GONE);
								wbsRow.setVisibility(View.GONE);
							} else if ("1".equals(relateProj)) {
								projectRow.setVisibility(View.VISIBLE);
								wbsRow.setVisibility(View.VISIBLE);
								projectView.setText(projectDesc);
								wbsView.setText(wbsDesc);
							}
						}
					}
					break;
				// arg1 carries a string resource or code for showResultErrorDialog; skipped while
				// reasonFilled is false.
				case 1285:
					dismissDialog();
					int HTTPRequest = msg.arg1;
					if (reasonFilled) {
						try {
							DialogHelper.getInstance().showResultErrorDialog(
									Apply_Errand_DetailActivity.this,
									R.string.error, HTTPRequest,
									R.string.ok);
						} catch (Exception e) {
							Logger.getInstance(logTag).log(e.getMessage());
						}
					}
					break;
				// Project list reply: opens the project picker with the current projectId
				// preselected; the pick comes back in onActivityResult 259.
				case 1351:
					dismissDialog();
					if (msg.obj != null) {
						List list = (List) msg.obj;
						Intent intent = new Intent(Apply_Errand_DetailActivity.this, SelectProjectActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", (Serializable) list);
						bundle.putString("projs", projectId);
						intent.putExtras(bundle);
						startActivityForResult(intent, 259);
					}
					break;
				// Error replies carrying a FailureMsgBean; a wrong type is caught and silently
				// ignored.
				case 1430:
				case 1364:
					dismissDialog();
					try {
						FailureMsgBean flist = (FailureMsgBean) msg.obj;
						String desc = flist.getDesc();
						DialogHelper.getInstance().showNumberedMessage(
								Apply_Errand_DetailActivity.this,
								R.string.error, desc,
								R.string.ok, null, false);
					} catch (Exception e) {
					}
					break;
				// Default place reply: fills the from address with the first record of the first
				// place, but only on a fresh document, so a copy keeps its own address.
				case 1941:
					dismissDialog();
					if (msg.obj != null) {
						List<AttendancePlace> places = (List<AttendancePlace>) msg.obj;
						if (copyBean == null && places != null && places.size() != 0) {
							if (places.get(0).getListRecords() != null && places.get(0).getListRecords().size() != 0) {
								fromAddressEdit.setText(places.get(0).getListRecords().get(0)
										.getLocation());
							}
						}
					}
					break;
				// Approval trail reply, shown as a list dialog.
				case 1028:
					dismissDialog();
					if (msg.obj != null) {
						List list = (List) msg.obj;
						dialogHelper.showApproveTrail(list, Apply_Errand_DetailActivity.this);
					}
					break;
				// Error replies carrying a plain message string.
				case 1029:
				case 918:
				case 916:
					dismissDialog();
					if (msg.obj != null) {
						try {
							String desc = (String) msg.obj;
							DialogHelper.getInstance().showNumberedMessage(
									Apply_Errand_DetailActivity.this,
									R.string.error, desc,
									R.string.ok, null, false);
						} catch (Exception e) {
						}
					}
					break;
				// Approver list for approving: the chosen approver returns with request code 6 and
				// triggers approveDocument.
				case 1064:
					dismissDialog();
					if (msg.obj != null) {
						approvers = (List<ApproverInfo>) msg.obj;
						Intent intent = new Intent(Apply_Errand_DetailActivity.this, SelectApproverActivity.class);
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("data", (ArrayList) approvers);
						intent.putExtras(bundle);
						intent.putExtra("NNUM", 1);
						startActivityForResult(intent, 6);
					}
					break;
				// Notifies the approval list and closes.
				case 1065: {
					Intent intent = new Intent();
					intent.setAction("Approve_Outer_Attendance_adapter");
					sendBroadcast(intent);
					finish();
					break;
				}
				// Day count from calculateDays written as received.
				case 1363:
					dismissDialog();
					if (msg.obj != null) {
						final String days = (String) msg.obj;
						daysView.setText(days);
					}
					break;
				// Leaves the document read-only with only trail and Copy actions, after telling
				// the list to refresh.
				case 917:
					sendRefreshBroadcast();
					setEditable(false);
					dismissDialog();
					bottomButtons.removeAllViews();
					bottomButtons.setVisibility(View.VISIBLE);
					showTrailButton(true);
					bottomBar.addItem(R.string.copy, 9, 0, R.color.White, 0);
					break;
				// Detail loaded by loadDetail; showDetail redraws the whole form from it.
				case 919:
					if (msg.obj != null) {
						dismissDialog();
						detailList = (List<Apply_Errand_DetailBean>) msg.obj;
						showDetail();
					}
					break;
				// Generic failure shown with the system-exception text.
				case 920:
					dismissDialog();
					try {
						DialogHelper.getInstance().showNumberedMessage(
								Apply_Errand_DetailActivity.this,
								R.string.error, getResources().getString(R.string.systen_exception),
								R.string.ok, null, false);
					} catch (Exception e) {
					}
					break;
				// Save finished: remembers the project/task as recent for type "7" when the flow
				// helper is on, then leaves the screen.
				case 921:
					dismissDialog();
					if (flowHelper.isEnabled()) {
						flowHelper.saveRecent("7", projectId, wbsId);
					}
					if (fromMqtt) {
						mqttBackBtn(Apply_Errand_DetailActivity.this);
					} else {
						sendRefreshBroadcast();
						finish();
					}
					break;
				// Server errors with a FailureMsgBean description.
				case 1024:
				case 1072:
				case 1074:
					dismissDialog();
					if (msg.obj != null) {
						try {
							FailureMsgBean flist = (FailureMsgBean) msg.obj;
							String desc = flist.getDesc();
							DialogHelper.getInstance().showNumberedMessage(
									Apply_Errand_DetailActivity.this,
									R.string.error, desc,
									R.string.ok, null, false);
						} catch (Exception e) {
						}
					}
					break;
				// Submit finished with no approver needed: same recent-project bookkeeping as a
				// save, then refresh the list and close.
				case 1025:
					if (flowHelper.isEnabled()) {
						flowHelper.saveRecent("7", projectId, wbsId);
					}
					sendRefreshBroadcast();
					dismissDialog();
					finish();
					break;
				// Several approvers possible on submit: the pick returns with request code 16 and
				// goes to submitToApprover.
				case 1026:
					if (msg.obj != null) {
						List list = (List) msg.obj;
						Intent intent = new Intent(Apply_Errand_DetailActivity.this, SelectApproverActivity.class);
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("data", (ArrayList) list);
						intent.putExtras(bundle);
						startActivityForResult(intent, 16);
					}
					break;
				// Notifies the rejection list and closes.
				case 1073: {
					Intent intent = new Intent();
					intent.setAction("Approve_Outer_Attendance_reject_adapter");
					sendBroadcast(intent);
					finish();
					break;
				}
				// Closes after an action, going back the push way when opened from a message.
				case 1367:
					dismissDialog();
					if (fromMqtt) {
						mqttBackBtn(Apply_Errand_DetailActivity.this);
					} else {
						sendRefreshBroadcast();
						finish();
					}
					break;
				// Submitted and waiting: takes status, reqId and showflow from the first reply
				// entry and redraws read-only buttons for that status.
				case 1368: {
					sendRefreshBroadcast();
					String showFlow = null;
					if (msg.obj != null) {
						List<Apply_Errand_ShowFlowBean> listBean = (List<Apply_Errand_ShowFlowBean>) msg.obj;
						// A null obj leaves status unchanged, so showButtonsByStatus uses the last
						// known status.
						status = listBean.get(0).getStatus();
						reqId = listBean.get(0).getReqid();
						showFlow = listBean.get(0).getShowflow();
					}
					dismissDialog();
					setEditable(false);
					showButtonsByStatus(status, showFlow);
					approver = "";
					break;
				}
				// Back to draft: status "0", editable, draft buttons, then a reload so the form
				// matches the server.
				case 1369:
					status = "0";
					sendRefreshBroadcast();
					setEditable(true);
					dismissDialog();
					copyListFlag = false;
					showEditableButtons();
					loadDetail();
					break;
				// Error list reply; only the first description is shown.
				case 1376:
					dismissDialog();
					if (msg.obj != null) {
						try {
							List<FailureMsgBean> list = (List<FailureMsgBean>) msg.obj;
							String desc = list.get(0).getDesc();
							DialogHelper.getInstance().showNumberedMessage(
									Apply_Errand_DetailActivity.this,
									R.string.error, desc,
									R.string.ok, null, false);
						} catch (Exception e) {
						}
					}
					break;
				// Takes the new reqId from the reply and reloads the detail as a normal document,
				// not a copy.
				case 1377:
					dismissDialog();
					if (msg.obj != null) {
						List<Apply_Errand_ShowFlowBean> list = (List<Apply_Errand_ShowFlowBean>) msg.obj;
						list.get(0).getStatus();
						reqId = list.get(0).getReqid();
						list.get(0).getReqid();
					}
					copyListFlag = false;
					loadDetail();
					break;
				// Shows a list of failures from the reply's nested list.
				case 1378:
					sendRefreshBroadcast();
					if (msg.obj != null) {
						try {
							FailureMsgBean flist = (FailureMsgBean) msg.obj;
							if (flist != null) {
								List<FailureMsgBean> slist = flist.getList();
								DialogHelper.getInstance().showFailureList(Apply_Errand_DetailActivity.this, slist, null, false, true);
							}
						} catch (Exception e) {
						}
					}
					dismissDialog();
					break;
			}
		}
	};

	/**
	 * Stores the picked time as HHmm0000 in the field chosen by timeTarget, e.g. 9:05 becomes
	 * "09050000", then redraws it and recalculates days.
	 */
	TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay,
							  int minute) {

			startHour = hourOfDay;
			startMinute = minute;

			if (timeTarget == 0) {
				beginTime = twoDigits(startHour) + twoDigits(startMinute) + "0000";
			} else if (timeTarget == 1) {
				endTime = twoDigits(startHour) + twoDigits(startMinute) + "0000";
			}else if (timeTarget == 2){
				beginSecondTime = twoDigits(startHour) + twoDigits(startMinute) + "0000";
				// The second-day time rows reset the time row's background to white after a pick.
				timeRow.setBackgroundResource(R.color.white);
			}else if (timeTarget == 3){
				endSecondTime = twoDigits(startHour) + twoDigits(startMinute) + "0000";
				timeRow.setBackgroundResource(R.color.white);
			}

			// Errors from the redraw are swallowed so a malformed time doesn't crash the picker
			// callback.
			try {
				onTimeChanged(timeTarget);
			} catch (Exception e) {

			}
		}
	};

	/**
	 * Bottom bar buttons are told apart by the markId given to bottomBar.addItem: 1 submit, 28
	 * save, 9 copy, 2 delete, 4 unsubmit, 10 cancel, 5 approve.
	 */
	public ItemRowBuilder.ItemClickListener buttonListener = new ItemRowBuilder.ItemClickListener() {

		@Override
		public void onItemClick(View view) {
			SpinnerPopTypeBean btn = (SpinnerPopTypeBean) view.getTag();
			switch (btn.getMarkId()) {
				case 1:
					// Each save/submit starts with budget validation on and no chosen approver; a
					// failed upload may change both later.
					validBudget = "1";
					approver = "";
					pendingAction = 1;
					// 确认提交
					int currentTime = (int) System.currentTimeMillis();
					if (Math.abs(currentTime - lastClickTime) > 1000) {
						lastClickTime = currentTime;
						submitDocument();
					}
					break;
				// Save is not debounced, unlike submit.
				case 28:
					validBudget = "1";
					approver = "";
					pendingAction = 28;
					saveDocument();
					break;
				// Copy opens a new copy of this screen and closes this one.
				case 9:
					int currentTime2 = (int) System.currentTimeMillis();
					if (Math.abs(currentTime2 - lastClickTime) > 1000) {
						lastClickTime = currentTime2;
						copyDocument();
					}
					break;
				// Delete asks for confirmation first; deleteDocument runs only from the confirm
				// button.
				case 2:
					// 删除
					DialogHelper.getInstance().showResConfirmDialog(Apply_Errand_DetailActivity.this,
							R.string.overtime_delete_doc, R.string.Message, 0, 0,
							null, new OnClickListener() {

								@Override
								public void onClick(View v) {
									deleteDocument();
								}
							}, false);
					break;
				// Unsubmit withdraws a submitted document; debounced like submit.
				case 4:
					// 取消提交
					int currentTime3 = (int) System.currentTimeMillis();
					if (Math.abs(currentTime3 - lastClickTime) > 1000) {
						lastClickTime = currentTime3;
						unsubmitDocument();
					}
					break;

				// Cancel asks for a comment and sends it as the memo of the cancel request.
				case 10:
					// 取消
					final DialogHelper dialog = DialogHelper.getInstance();
					dialog.showCommentDialog(Apply_Errand_DetailActivity.this, null, null, null, new OnClickListener() {
						@Override
						public void onClick(View v) {
							selectedValue = dialog.getInputText();
							cancelDocument(selectedValue);
							dialog.dismissContentDialog();
						}
					}, true, false);
					break;
				// The comment typed here is also kept in selectedValue so a later approver pick
				// can send it again.
				case 5:
					// The approver's approve, with a comment
					final DialogHelper comment = DialogHelper.getInstance();
					comment.showCommentDialog(Apply_Errand_DetailActivity.this, null, null, null, new OnClickListener() {
						@Override
						public void onClick(View v) {
							selectedValue = comment.getInputText();
							approveDocument(selectedValue, "");
							comment.dismissContentDialog();
						}
					}, false, true);
					break;
			}
		}
	};

	/** Fills the from/to address with the next location fix while one of them is being located. */
	private final LocationListener locationListener = new LocationListener();

	/** Sets the date picked for dateTarget (0 begin, 1 end, 2 request date). */
	private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Acts only when dateSetPending was set before the dialog, then disarms it so a
				// repeated callback does nothing.
				if (dateSetPending) {
					dateSetPending = false;
					startYear = year;
					startMonth = monthOfYear;
					startDay = dayOfMonth;
					if (dateTarget == 0) {
						// Picker months start at 0, so month index 2 is written as "03" in the
						// yyyyMMdd string.
						beginDate = String.valueOf(startYear) + twoDigits(startMonth + 1) + twoDigits(startDay);
					} else if (dateTarget == 1) {
						endDate = String.valueOf(startYear) + twoDigits(startMonth + 1) + twoDigits(startDay);
					} else if (dateTarget == 2) {
						reqDate = String.valueOf(startYear) + twoDigits(startMonth + 1) + twoDigits(startDay);
					}
					try {
						onDateChanged(dateTarget);
					} catch (Exception e) {
					}
				}
			}
		};

	/**
	 * Reads the request type lookups and setting, then the launch extras; the intent must carry
	 * extras or this throws.
	 */
	private void getIntentData() {
		typeList = LookupCache.getInstance(this).getLookups("ATOUTTYPE");
		outTypeSetting = StringCache.getValue(this, "ATOUTTYPE");

		Bundle bundle = this.getIntent().getExtras();
		// load and reqid pick between fetching an existing document and starting a new one in
		// initDate.
		loadMode = bundle.getString("load");
		reqId = bundle.getString("reqid");
		initialDate = bundle.getString("strDate") == null ? "" : bundle.getString("strDate");
		fromMqtt = bundle.getBoolean("MqttMsg");
		copyListFlag = bundle.getBoolean("listcopy");
		// A push-message launch always loads the document, whatever load says.
		if (fromMqtt) {
			loadMode = "load";
		}
		copyFlag = bundle.getString("copy");

	}

	/**
	 * Labels come from ResourceCache rather than the layout so server-side label names are used;
	 * the views must already be found.
	 */
	private void initResCache() {
		showDateView.setText(ResourceCache.getInstance(this).getLabel(R.string.requestDate));
		projectLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Project));
		taskLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Task));
		fromAddressLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.fromaddre));
		toAddressLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.toaddre));
		fromDateLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.from_date));
		toDateLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.To_date));
		daysLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.days));
		expectCostLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.excepted_cost));
		typeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.type));
		reasonEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.Outwork_Purpose));
		sixLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.ap_insat));
		holidayLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.ap_inholi));
		((TextView)findViewById(R.id.tv_relateprojres)).setText(ResourceCache.getInstance(this).getLabel(R.string.Outwork_ProjRelated));

	}

	/**
	 * Wires every tappable field to onClick; must run after loadSettings because the cost limit
	 * parses currencyDecimal.
	 */
	private void setListener() {
		beginSecondTimeView.setOnClickListener(this);
		beginDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		endSecondTimeView.setOnClickListener(this);
		beginTimeView.setOnClickListener(this);
		// A non-numeric or missing currencyDecimal makes Integer.valueOf throw here.
		limitDecimals(expectCostEdit, Integer.valueOf(currencyDecimal));
		expectCostEdit.setOnTouchListener(this);
		wbsView.setOnClickListener(this);
		daysView.setOnClickListener(this);
		typeView.setOnClickListener(this);
		applyDateView.setOnClickListener(this);

		beginAddressIcon.setOnClickListener(this);
		endAddressIcon.setOnClickListener(this);
		projectRow.setOnClickListener(this);

		sixCheck.setOnClickListener(this);
		weekendCheck.setOnClickListener(this);
		holidayCheck.setOnClickListener(this);

		relateRow.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.apply_errand_layout;
	}

	/**
	 * Binds all views, gives the attachment area an empty editable list and applies the cached
	 * labels last, since they need the views found above.
	 */
	@Override
	protected void findViewById() {
		beginDateView = (TextView) findViewById(R.id.lv_bdate);
		endDateView = (TextView) findViewById(R.id.lv_edate);
		endTimeView = (TextView) findViewById(R.id.lv_etime);
		beginTimeView = (TextView) findViewById(R.id.lv_btime);
		beginSecondTimeView = (TextView) findViewById(R.id.lv_Bbtime);
		endSecondTimeView = (TextView) findViewById(R.id.lv_Eetime);
		expectCostEdit = (EditText) findViewById(R.id.ed_expect_content);
		detailLayout = (LinearLayout) findViewById(R.id.lv_linearchildsthirsty);
		expenseUnitView = (TextView) findViewById(R.id.expense_unit);
		applyDateView = (TextView) findViewById(R.id.tv_apply_date);
		projectView = (TextView) findViewById(R.id.tv_project);
		wbsView = (TextView) findViewById(R.id.tv_wbs);
		fromAddressEdit = (EditText) findViewById(R.id.et_fromaddress);
		toAddressEdit = (EditText) findViewById(R.id.et_toaddress);
		daysView = (TextView) findViewById(R.id.tv_days);
		typeView = (TextView) findViewById(R.id.tv_type);
		reasonEdit = (EditText) findViewById(R.id.et_nt_content);
		projectRow = (LinearLayout) findViewById(R.id.lv_linearchildseight);
		wbsRow = (LinearLayout) findViewById(R.id.lv_linearchildsnine);
		beginAddressIcon = (ImageView) findViewById(R.id.ig_address_begin);
		endAddressIcon = (ImageView) findViewById(R.id.ig_address_end);
		empRow = (LinearLayout) findViewById(R.id.lv_empname);
		empNameView = (TextView) findViewById(R.id.tv_empname);
		sixLayout = (LinearLayout) findViewById(R.id.linear_hsix);
		sixLabel = (TextView) findViewById(R.id.tv_six);
		sixCheck = (ImageView) findViewById(R.id.ig_check_six);
		weekendLayout = (LinearLayout) findViewById(R.id.linear_hweekend);
		weekendLabel = (TextView) findViewById(R.id.tv_weekend);
		weekendCheck = (ImageView) findViewById(R.id.ig_check_weekend);
		holidayLayout = (LinearLayout) findViewById(R.id.linear_hholiday);
		holidayLabel = (TextView) findViewById(R.id.tv_holiday);
		holidayCheck = (ImageView) findViewById(R.id.ig_check_holiday);
		bottomButtons = (LinearLayout) findViewById(R.id.ll_bottombutton);
		projectRow = (LinearLayout) findViewById(R.id.lv_linearchildseight);
		timeRow = (RelativeLayout) findViewById(R.id.lv_linearchildfour);
		relateSwitch = (ImageView) findViewById(R.id.iv_relateproj);
		relateRow = (LinearLayout) findViewById(R.id.ll_relateproj);

		// Mode "0" with no list starts the attachment area empty and editable; showDetail later
		// replaces it with the stored attachments.
		attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
		attachLayout.setAttachList("0",(List<MoreAttachModel>) null);

		showDateView = (TextView) findViewById(R.id.tv_showdate_apply);
		fromDateLabel = (TextView) findViewById(R.id.tv_from_apply);
		toDateLabel = (TextView) findViewById(R.id.tv_to_apply);
		daysLabel = (TextView) findViewById(R.id.tv_show_days_apply);
		expectCostLabel = (TextView) findViewById(R.id.tv_expect_apply);
		typeLabel = (TextView) findViewById(R.id.tv_show_type_apply);
		projectLabel = (TextView) findViewById(R.id.tv_show_project);
		taskLabel = (TextView) findViewById(R.id.tv_show_wbs);
		fromAddressLabel = (TextView) findViewById(R.id.tv_show_fromaddress);
		toAddressLabel = (TextView) findViewById(R.id.tv_show_toaddress);
		// Label texts need the label views found just above, so this call has to stay after them.
		initResCache();

		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,
				new String[]{CookieTool.WorkTimeKeys.beginTimeKey, CookieTool.WorkTimeKeys.endTimeKey});
		if (!TextUtils.isEmpty(strings.get(CookieTool.WorkTimeKeys.beginTimeKey))) {
			String beginTime = strings.get(CookieTool.WorkTimeKeys.beginTimeKey);
		}
		if (!TextUtils.isEmpty(strings.get(CookieTool.WorkTimeKeys.endTimeKey))) {
			String endTime = strings.get(CookieTool.WorkTimeKeys.endTimeKey);
		}
	}

	/**
	 * Startup order matters: listener registration, bottom bar, settings, then listeners, then
	 * intent data, which decides how the form is filled.
	 */
	@Override
	protected void initDate(Bundle savedInstanceState) {
		// The location listener is registered for the activity's lifetime and removed in Destroy.
		if (PSAApplication.getInstance().locationClient != null) {
			PSAApplication.getInstance().locationClient.registerLocationListener(locationListener);
		}
		// The bottom bar wraps bottomButtons; every later addItem call goes through it.
		bottomBar = new ItemRowBuilder(this, bottomButtons);
		bottomBar.setItemClickListener(buttonListener);
		flowHelper = new FlowHelper(this);
		initHomeIcon();
		initProjectLabels();
		// loadSettings must precede setListener, which reads currencyDecimal, and initNewDocument,
		// which reads projFlag and costDecimal.
		loadSettings();
		createProgressDialog(this);
		dialogHelper = DialogHelper.getInstance();
		parseData = Apply_Errand_ParseData.getInstance();
		// Intent data is read after the listeners are set, and before the branch below uses
		// loadMode and copyFlag.
		setListener();
		getIntentData();
		// Existing document to load, a copy to prefill, or otherwise a blank new document with the
		// project section related by default.
		if (loadAction.equals(loadMode) && !"copy".equals(copyFlag)) {
			loadDetail();
		} else if("copy".equals(copyFlag)){
			initCopyData();
		}else {
			relateProj = "1";
			initNewDocument();
		}

	}

	/**
	 * Fills a blank document: default dates and times, Save and Submit buttons, a default
	 * from-place and project, a zero cost placeholder and the first request type.
	 */
	private void initNewDocument() {
		// Sets reqDate through initDates, which the apply date line below needs.
		initDefaultTimes();
		bottomButtons.removeAllViews();
		bottomButtons.setVisibility(View.VISIBLE);
		bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
		bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
		// Asynchronous; the reply lands in handler case 1941.
		loadDefaultLocation();
		// reqDate is yyyyMMdd, converted to the standard form and then to the user's display
		// pattern.
		applyDateView.setText(DateFormatter.formatDate(this, DateFormatter.toStandardDate(this, reqDate), dateFormat));
		// projFlag "1" turns the project section off completely and forces relateProj to "0" so
		// nothing is sent.
		if (!TextUtils.isEmpty(projFlag) && projFlag.equals("1")) {
			relateProj = "0";
			relateRow.setVisibility(View.GONE);
			projectRow.setVisibility(View.GONE);
			wbsRow.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(projFlag) && projFlag.equals("0")) {
			updateRelateProjSwitch();
			if ("1".equals(relateProj) && (TextUtils.isEmpty(copyFlag) || !"copy".equals(copyFlag))) {
				// With the flow helper on, the default arrives through onProjectLoaded; otherwise
				// loadDefaultProject sends its reply to the handler.
				if (flowHelper.isEnabled()) {
					flowHelper.requestDefault("7");
				} else {
					loadDefaultProject();
				}
			}
		}
		toAddressEdit.setText("");
		daysView.setText("");
		// Placeholder with costDecimal places, e.g. "2" gives "0.00"; other values leave the field
		// as it is.
		if ("0".equals(costDecimal)) {
			expectCostEdit.setText("0");
		} else if ("1".equals(costDecimal)) {
			expectCostEdit.setText("0.0");
		} else if ("2".equals(costDecimal)) {
			expectCostEdit.setText("0.00");
		} else if ("3".equals(costDecimal)) {
			expectCostEdit.setText("0.000");
		}
		// Grey text marks the placeholder; the text watcher turns it darker once the user types.
		expectCostEdit.setTextColor(getResources().getColor(R.color.greay_lightgray));
		if (!TextUtils.isEmpty(showExpenseUnit) && !showExpenseUnit.equals("0")) {
			expenseUnitView.setVisibility(View.VISIBLE);
			expenseUnitView.setText(expenseUnit);
		}
		// Only when the type setting is "1" is the first lookup entry preselected; otherwise
		// typeCode stays "0" with no text.
		if (TextUtils.equals("1", outTypeSetting)) {
			List<LookupModel> list = typeList;
			if (list != null && list.size() > 0) {
				typeView.setText(typeList.get(0).getValue());
				typeCode = typeList.get(0).getKey();
			}
		}
		reasonEdit.setText("");
		// Day count starts at "1.000" for a one-day request; calculateDays replaces it after any
		// date or time change.
		daysView.setText("1.000");
	}

	/**
	 * A copy first gets the blank-document defaults, then the copied fields on top; dates and
	 * times are not copied, so they stay the defaults.
	 */
	private void initCopyData() {
		// Must run first so the copied values below overwrite its defaults rather than the
		// reverse.
		initNewDocument();
		// Setting copyBean here, before the default-place reply arrives, stops handler case 1941
		// from replacing the copied from-address.
		copyBean = getIntent().getExtras().getParcelable("copyBean");
		if (copyBean != null) {
			// The copied relate setting drives the switch only when projFlag is "0"; with projFlag
			// "1" the section stays hidden.
			relateProj = copyBean.getRelateproj();
			if (TextUtils.isEmpty(projFlag) || !projFlag.equals("1")){
				if (!TextUtils.isEmpty(projFlag) && projFlag.equals("0")) {
					updateRelateProjSwitch();
				}
			}
			projectId = copyBean.getProj();
			wbsId = copyBean.getWbs();
			// An empty project description hides the project row even when the copy is related.
			if (TextUtils.isEmpty(copyBean.getProjdesc())) {
				projectRow.setVisibility(View.GONE);
			}
			projectView.setText(copyBean.getProjdesc());
			wbsView.setText(copyBean.getWbsdesc());
			fromAddressEdit.setText(copyBean.getFraddr());
			toAddressEdit.setText(copyBean.getToaddr());
			expectCostEdit.setText(copyBean.getExtcost());
			reasonEdit.setText(copyBean.getReason());

			typeCode = copyBean.getType();
			typeView.setText(LookupCache.getLookupValue(this, typeList, typeCode));

			weekendFlag = copyBean.getInweekend();
			holidayFlag = copyBean.getInhol();

			// The weekend flag is shown on sixCheck; an empty flag leaves the checkbox image as it
			// was.
			if (!TextUtils.isEmpty(weekendFlag)) {
				if ("1".equals(weekendFlag)) {
					sixCheck.setImageResource(R.drawable.check_box_selected);
				} else {
					sixCheck.setImageResource(R.drawable.check_box_unselected);
				}
			}
			if (!TextUtils.isEmpty(holidayFlag)) {
				if ("1".equals(holidayFlag)) {
					holidayCheck.setImageResource(R.drawable.check_box_selected);
				} else {
					holidayCheck.setImageResource(R.drawable.check_box_unselected);
				}
			}
		}

	}

	/**
	 * Shows the stored cost, formatted by AmountUtils for any document past draft; status must
	 * already be set from the detail.
	 */
	private void showExtCost() {
		String extcost = detailList.get(0).getExtcost();

		// 单据状态为0的时候不转换
		if (!status.equals("0")) {
			extcost = AmountUtils.formatAmount(this, extcost);
		}
		expectCostEdit.setText(extcost);
	}

	/**
	 * Redraws the form from detailList[0]: status and editability, dates and times, project,
	 * addresses, flags, cost, type, reason, attachments and the buttons allowed for that status.
	 */
	private void showDetail() {
		// A null or empty detail list leaves the form unchanged.
		if (detailList == null || detailList.size() == 0) {
			return;
		}

		// The switch follows the stored relate setting before anything else so the project rows
		// have the right visibility.
		relateProj = detailList.get(0).getRelateproj();
		updateRelateProjSwitch();

		status = detailList.get(0).getStatus();

		// 当前用户与单据员工不是同一人时，以查看状态(101)显示
		if (getIntent() != null
				&& getIntent().getBooleanExtra("isPsaNews", false)
				&& (!UserInfoHelper.getInstance().isCurrentUser(
				detailList.get(0).getDocemp()))) {
			status = "101";
		}
		// A list copy shows the loaded content as a new draft: today's date, default times, and an
		// empty reqId so saving creates a new document.
		if (copyListFlag) {
			applyDateView.setText(DateFormatter.formatDate(this, DateFormatter.toStandardDate(this, null),dateFormat));
			initDefaultTimes();
			// Clearing reqId is what makes buildSaveParams send an empty reqid for this copy.
			reqId = "";
		} else {
			// Copies the stored dates and times into the fields first, since the checks below
			// compare beginDate and endDate.
			loadDetailTimes();
			applyDateView.setText(DateFormatter.formatDate(this, detailList.get(0).getReqdate(),dateFormat));
			beginDateView.setText( DateFormatter.formatDate(this, detailList.get(0).getBdate(),dateFormat));
			Log.i("tag", "lv_bdate==4");
			endDateView.setText(DateFormatter.formatDate(this, detailList.get(0).getEdate(),dateFormat));
			// Different begin and end dates mean a multi-day request, which needs the second-day
			// time views.
			if (!beginDate.equals(endDate)) {
				beginSecondTimeView.setVisibility(View.VISIBLE);
				endSecondTimeView.setVisibility(View.VISIBLE);
			}
			// Times are HHmm..., so "0830" becomes "08:30"; btime must be at least four
			// characters.
			beginTimeView.setText(detailList.get(0).getBtime().substring(0, 2) + ":" + detailList.get(0).getBtime().substring(2, 4));
			if (detailList.get(0).getEtime() != null) {
				endTimeView.setText("~  " + detailList.get(0).getEtime().substring(0, 2) + ":"
						+ detailList.get(0).getEtime().substring(2, 4));
			}
			if (detailList.get(0).getEbtime() != null) {
				beginSecondTimeView.setText(detailList.get(0).getEbtime().substring(0, 2) + ":" + detailList.get(0).getEbtime().substring(2, 4));
			}
			if (detailList.get(0).getEetime() != null) {
				endSecondTimeView.setText("~  " + detailList.get(0).getEetime().substring(0, 2) + ":"
						+ detailList.get(0).getEetime().substring(2, 4));
			}
		}

		// Project and task text are shown even if the section ends up hidden below.
		projectView.setText(detailList.get(0).getProjdesc());
		wbsView.setText(detailList.get(0).getWbsdesc());


		fromAddressEdit.setText(detailList.get(0).getFraddr());
		toAddressEdit.setText(detailList.get(0).getToaddr());
		showDetailFlags(detailList);

		if (!TextUtils.isEmpty(showExpenseUnit) && !showExpenseUnit.equals("0")) {
			expenseUnitView.setVisibility(View.VISIBLE);
			expenseUnitView.setText(expenseUnit);
		}
		showExtCost();

		typeCode = detailList.get(0).getType();
		typeView.setText(LookupCache.getLookupValue(this, typeList, typeCode));

		reasonEdit.setText(detailList.get(0).getReason());
		// The attachment area uses the status to choose between editing and viewing.
		attachLayout.setAttachList(status,detailList.get(0).getAttach());

		// 按状态显示底部按钮
		bottomButtons.removeAllViews();
		bottomButtons.setVisibility(View.VISIBLE);

		if (copyListFlag) {
			setEditable(true);
			bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
			bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
		} else {
			if (!TextUtils.isEmpty(status)) {
				// Draft ("0") and returned ("3") documents can be edited, saved, submitted or
				// deleted.
				if (status.equals("0") || status.equals("3")) {
					setEditable(true);
					bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
					bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
					bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
				} else if (status.equals("1")) {
					bottomBar.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
					setEditable(false);
				} else if (status.equals("2")) {
					bottomBar.addItem(R.string.cancel, 10, 0, R.color.White, 0);
					setEditable(false);
				} else if (status.equals("4")) {
					setEditable(false);
				} else if ("101".equals(status)) {
					setEditable(false);
				}
			}
			// The trail button appears in the nav bar only when showflow is "1".
			if ("1".equals(detailList.get(0).getShowflow())) {
				showTrailButton(true);
			} else {
				showTrailButton(false);
			}

			// Only the document's own employee can copy it.
			if (UserInfoHelper.getInstance()
					.isCurrentUser(detailList.get(0).getDocemp())) {
				bottomBar.addItem(R.string.copy, 9, 0, R.color.White, 0);
			}
			// A tid in the reply: the document is the user's to approve.
			if (!TextUtils.isEmpty(detailList.get(0).getTid())) {
				bottomBar.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
			}
		}

		// projFlag为1时隐藏关联项目
		if (!TextUtils.isEmpty(projFlag) && projFlag.equals("1")) {
			relateRow.setVisibility(View.GONE);
			projectRow.setVisibility(View.GONE);
			wbsRow.setVisibility(View.GONE);
		} else {
			// Keeps the loaded project and task ids so a save sends them back.
			loadDetailProject();
		}
	}

	/**
	 * Draft buttons plus trail and Copy; also strips commas from the cost so the editable field
	 * holds a plain number.
	 */
	private void showEditableButtons() {
		bottomButtons.removeAllViews();
		bottomButtons.setVisibility(View.VISIBLE);
		bottomBar.addItem(R.string.save, 28, 0, R.color.White, 0);
		bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
		bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
		showTrailButton(true);
		bottomBar.addItem(R.string.copy, 9, 0,
				R.color.White, 0);
		// Without this a formatted cost like "1,200.00" would stay in the edit field after
		// becoming editable.
		expectCostEdit.setText(removeCommas(expectCostEdit.getText().toString()));
	}

	/**
	 * Default times come from attendance rules when the new attendance mode is on and rules exist;
	 * otherwise from login work times, falling back to 09:00 and 18:00.
	 */
	private void initDefaultTimes() {
		String AttendanceLicense_SpOnOff = CookieTool.getString(Apply_Errand_DetailActivity.this,
				"AttendanceLicense_Sp", "isenablenewattend", 4);

		String shasattendrules = CookieTool.getString(Apply_Errand_DetailActivity.this,
				"AttendanceLicense_Sp", "ishasattendrules", 4);

		// A value other than "0", even a missing one, counts as on for both settings.
		if (!TextUtils.equals("0", AttendanceLicense_SpOnOff) && !TextUtils.equals("0", shasattendrules)) {
			Map<String, String> strings = CookieTool.getStrings(this, CookieTool.AttendanceKeys.attendanceSpName, new String[]{
					CookieTool.AttendanceKeys.standardWorkingTimeKey,
					CookieTool.AttendanceKeys.standardClosingTimeKey
			});
			beginTime = strings.get(CookieTool.AttendanceKeys.standardWorkingTimeKey);
			endTime = strings.get(CookieTool.AttendanceKeys.standardClosingTimeKey);
			beginSecondTime = beginTime;
			endSecondTime = endTime;
		} else {
			Map<String, String> strings = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{
					CookieTool.WorkTimeKeys.beginTimeKey,
					CookieTool.WorkTimeKeys.endTimeKey
			});
			// Each login time falls back on its own when missing, so a stored begin with no stored
			// end gives the stored begin and "18000000".
			beginTime = !TextUtils.isEmpty(strings.get(CookieTool.WorkTimeKeys.beginTimeKey))
					? strings.get(CookieTool.WorkTimeKeys.beginTimeKey) : "09000000";
			endTime = !TextUtils.isEmpty(strings.get(CookieTool.WorkTimeKeys.endTimeKey))
					? strings.get(CookieTool.WorkTimeKeys.endTimeKey) : "18000000";
			beginSecondTime = !TextUtils.isEmpty(strings.get(CookieTool.WorkTimeKeys.beginTimeKey))
					? strings.get(CookieTool.WorkTimeKeys.beginTimeKey) : "09000000";
			endSecondTime = !TextUtils.isEmpty(strings.get(CookieTool.WorkTimeKeys.endTimeKey))
					? strings.get(CookieTool.WorkTimeKeys.endTimeKey) : "18000000";
		}
		// Dates must be set before the date views are drawn just below.
		initDates();
		// Drawn as HH:mm from the first four characters, e.g. "09000000" shows "09:00".
		beginTimeView.setText(beginTime.substring(0, 2) + ":" + beginTime.substring(2, 4));
		endTimeView.setText("~  " + endTime.substring(0, 2) + ":" + endTime.substring(2, 4));
		beginSecondTimeView.setText(beginSecondTime.substring(0, 2) + ":" + beginSecondTime.substring(2, 4));
		endSecondTimeView.setText("~  " + endSecondTime.substring(0, 2) + ":" + endSecondTime.substring(2, 4));
		beginDateView.setText( DateFormatter.formatDate(Apply_Errand_DetailActivity.this, DateFormatter.toStandardDate(this, beginDate), dateFormat));
		endDateView.setText( DateFormatter.formatDate(Apply_Errand_DetailActivity.this, DateFormatter.toStandardDate(this, endDate), dateFormat));
		Log.i("tag", "lv_bdate==1");

	}

	/**
	 * Copies the stored times and converts the stored dates to the compact yyyyMMdd form used by
	 * the pickers and comparisons.
	 */
	private void loadDetailTimes() {
			beginTime = detailList.get(0).getBtime();
			endTime = detailList.get(0).getEtime();
			beginSecondTime = detailList.get(0).getEbtime();
			endSecondTime = detailList.get(0).getEetime();
			beginDate = DateFormatter.toCompactDate(this, detailList.get(0).getBdate());
			endDate = DateFormatter.toCompactDate(this, detailList.get(0).getEdate());
			reqDate = DateFormatter.toCompactDate(this, detailList.get(0).getReqdate());
	}

	/**
	 * Project and task labels; failures are ignored so a missing label view doesn't stop the
	 * screen.
	 */
	private void initProjectLabels() {

		try {

			((TextView) findViewById(R.id.tv_show_project)).setText(ResourceCache.getInstance(this).getProjectLabel());
		} catch (Exception e) {
		}
		try {
			((TextView) findViewById(R.id.tv_show_wbs)).setText(ResourceCache.getInstance(this).getLabel(R.string.Task));
		} catch (Exception e) {
		}
	}

	/**
	 * Tells the request list to reload.
	 */
	private void sendRefreshBroadcast() {
		Intent intent = new Intent();
		intent.setAction("apply_errAdapter");
		sendBroadcast(intent);
	}

	/**
	 * Deletes the document by reqId with a POST; the reply is delivered to the handler, whose case
	 * closes the dialog shown here.
	 */
	private void deleteDocument() {

		pDialog.show();
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String url = CookieTool.getString(this,loginUrlKey, loginUrlKey, 4);
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey
		});
		// The token goes into the URL query; withoutQuery keeps it out of the log lines below.
		try {
			url += "/app/ow/delete?token="
					+ URLEncoder.encode(strings.get("token"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Body holds docemp and reqid only.
		RequestParams params = getDeleteParams(strings);
		Log.i("TAG", "删除:" + params);
		Log.i("TAG", "删除url:" + withoutQuery(url));
		parseData.parseDeletePost(handler, params, url);
	}

	/**
	 * Validates cost and reason, builds the parameters, then uploads the form with new attachments
	 * to submitdetail; the result comes back through onSuccess/onFailure.
	 */
	private void submitDocument() {
		// Earlier red borders are cleared first so only the fields failing now are marked.
		new EditTextBackgroundUtil().resetBackground(expectCostEdit, 0);
		if (TextUtils.isEmpty(expectCostEdit.getText().toString().trim())) {
			expectCostEdit.setBackgroundResource(R.drawable.read_stroke);
			return;
		}
		new EditTextBackgroundUtil().resetBackground(reasonEdit, R.drawable.shape2);
		if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
			reasonEdit.setBackgroundResource(R.drawable.read_stroke);
			return;
		}
		// Sets submitReady false and marks fields when project, task or reason are missing.
		LinkedHashMap<String, String> map = buildSaveParams();
		// On failure the flag is reset so the next tap checks again instead of staying blocked.
		if (submitReady) {
			ArrayList<File> addAttachList = attachLayout.getAddAttachList();
			// The parameters go as headers of the multipart request, and the added files go under
			// the "photo" part name.
			DownloadManager.getInstance().upload("/app/ow/submitdetail", RequestOptions2.create().setHeaders(map).setTag("POST_SUCCESS"),
					this, new TypeToken<DataModel<LoanDocListModel>>() {
					}.getType(), "photo", addAttachList);
		} else {
			submitReady = true;
		}
	}

	/**
	 * Withdraws the submitted document by reqId; the reply goes to the handler.
	 */
	private void unsubmitDocument() {
		pDialog.show();
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String url = CookieTool.getString(this,loginUrlKey, loginUrlKey, 4);

		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey
		});
		try {
			url += "/app/ow/unsubmit?token="
					+ URLEncoder.encode(strings.get("token"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("docemp", strings.get("docemp"));
		requestParams.put("reqid", reqId);
		Log.i("TAG", "requestParams:" + requestParams);
		Log.i("TAG", "url:" + withoutQuery(url));
		// docemp here is the logged-in document employee from the login preferences.
		parseData.detailToUnsubmit(handler, requestParams, url);
	}

	/**
	 * Reads display and currency settings once at startup; later code reads these fields, not the
	 * preferences.
	 */
	private void loadSettings() {

		SharedPreferences share = getSharedPreferences("config", 4);
		dateFormat = share.getString("dateformat", "");


		SharedPreferences shareproject = getSharedPreferences("outwork_proj", 4);

		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginDataKeys.loginDataKey, new String[]{
				CookieTool.LoginDataKeys.funcCurrKey
		});
		expenseUnit = strings.get(CookieTool.LoginDataKeys.funcCurrKey);
		Map<String, String> strings1 = CookieTool.getStrings(this, CookieTool.LoginDataKeys.loginDataKey, new String[]{
				CookieTool.LoginDataKeys.funcDecimalKey
		});
		// Used by limitDecimals to cap typed decimals.
		currencyDecimal = strings1.get(CookieTool.LoginDataKeys.funcDecimalKey);
		Logger.getInstance(logTag).log("currdec=" + currencyDecimal);
		Map<String, String> strings2 = CookieTool.getStrings(this, CookieTool.LoginDataKeys.loginDataKey, new String[]{
				CookieTool.LoginDataKeys.funcDecimalKey
		});
		// Read from the same key as currencyDecimal, but used for the zero placeholder text.
		costDecimal = strings2.get(CookieTool.LoginDataKeys.funcDecimalKey);

		// Anything other than "0" or empty shows the currency unit next to the cost.
		showExpenseUnit = CookieTool.getString(this, CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.swMultCurrKey, 4);


		Map<String, String> prefStrings = CookieTool.getStrings(this, DisplaySettingKeys.displaySettingSpName, new String[]{
				DisplaySettingKeys.bkTypeKey,
				DisplaySettingKeys.caTypeKey,
				DisplaySettingKeys.comTypeKey,
				DisplaySettingKeys.otTypeKey,
				DisplaySettingKeys.lvTypeKey,
				DisplaySettingKeys.owTypeKey,
				DisplaySettingKeys.psaTypeKey,
				DisplaySettingKeys.tcTypeKey,
				DisplaySettingKeys.expTypeKey,
				DisplaySettingKeys.tdlTypeKey,
				DisplaySettingKeys.tsTypeKey
		});
		prefMap = prefStrings;
		// Only psaTypeKey is used from the display settings here.
		projFlag = prefStrings.get(DisplaySettingKeys.psaTypeKey);
	}

	/**
	 * Asks the attendance service for the user's default places; the first recorded location
	 * becomes the from address in handler case 1941.
	 */
	private void loadDefaultLocation() {

		Work_attendanceParseData work_attendanceParseData = Work_attendanceParseData.getInstance();
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String submitUrl = CookieTool.getString(this,loginUrlKey, loginUrlKey, 4)
				+ "/app/tc/finddefloc";
		String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{
				CookieTool.LoginKeys.empIdKey
		});
		// token, docemp and source are URL-encoded; a missing empid or token makes encode throw
		// and stops the request.
		try {
			submitUrl += "?token=" + URLEncoder.encode(token, "utf-8") + "&docemp="
					+ URLEncoder.encode(strings.get("empid"), "utf-8")
					+ "&source=" + URLEncoder.encode("1", "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Logger.getInstance(logTag).log("submit_url=" + withoutQuery(submitUrl));
		pDialog.show();
		// The progress dialog shown above is closed by the 1941 handler case.
		work_attendanceParseData.getAttendancePlace(handler, submitUrl);
	}

	/**
	 * Fetches the document by reqId, parses the reply into detail beans off the main thread and
	 * posts them to the handler as 919.
	 */
	private void loadDetail() {
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String url = CookieTool.getString(this,loginUrlKey, loginUrlKey, 4);
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey
		});
		// type=0 is sent fixed with each detail request.
		try {
			url += "/app/ow/finddetail?token="
					+ URLEncoder
					.encode(strings.get("token"), "utf-8")
					+ "&reqid="
					+ URLEncoder.encode(reqId, "utf-8") + "&type=" + "0";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		asyncAndroidHttpUtil = AsyncHttpController.getInstance(this);
		// Replies come back in the HaiResponseHandler below; only code "2" is parsed.
		asyncAndroidHttpUtil.request(this, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object object) {
				try {
					String code = ((JSONObject) object).getString("code");
					// Any other code sends nothing, so the form keeps its current content.
					if ("2".equals(code)) {
						List<Apply_Errand_DetailBean> list = new ArrayList<>();
						List<Apply_Errand_SwDetails> details = new ArrayList<>();
						JSONArray jsonArray = ((JSONObject) object).getJSONArray("datas");
						for (int i = 0; i < jsonArray.length(); i++) {
							Apply_Errand_DetailBean bean = new Apply_Errand_DetailBean();
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							// reason, bdate, edate, btime and attach are read strictly: a missing
							// one throws and aborts the whole parse before any message is sent.
							String reason = jsonObject.getString("reason");
							String bdate = jsonObject.getString("bdate");
							String edate = jsonObject.getString("edate");
							String btime = jsonObject.getString("btime");
							//明细
							try {
								// Per-day details are parsed tolerantly; a missing array just
								// stops this loop.
								JSONArray detailsList = jsonObject.getJSONArray("details");
								for (int j = 0; j < detailsList.length(); j++) {
									JSONObject detailjsonObj = detailsList.getJSONObject(j);
									Apply_Errand_SwDetails swDetails = new Apply_Errand_SwDetails();
									swDetails.setUuid(detailjsonObj.optString("uuid"));
									swDetails.setFraddr(detailjsonObj.optString("fraddr"));
									swDetails.setToaddr(detailjsonObj.optString("toaddr"));
									swDetails.setBdate(detailjsonObj.optString("bdate"));
									swDetails.setEdate(detailjsonObj.optString("edate"));
									swDetails.setClassify(detailjsonObj.optString("classify"));
									swDetails.setNotes(detailjsonObj.optString("notes"));
									details.add(swDetails);
								}
							} catch (Exception e) {
							}
							// Each optional field has its own try so a missing key leaves only
							// that bean field null.
							String showflow = null;
							try {
								showflow = jsonObject.getString("showflow");
							} catch (Exception e) {
							}
							String etime = null;
							try {
								etime = jsonObject.getString("etime");
							} catch (Exception e) {
							}
							String dtaken = null;
							try {
								dtaken = jsonObject.getString("dtaken");
							} catch (Exception e) {
							}
							String extcost = null;
							try {
								extcost = jsonObject.getString("extcost");
							} catch (Exception e) {
							}
							String notes = null;
							try {
								notes = jsonObject.getString("notes");
							} catch (Exception e) {
							}
							String bstatus = null;
							try {
								bstatus = jsonObject.getString("status");
							} catch (Exception e) {
							}

							// ebtime/eetime are the times for the other end of a multi-day
							// request; left null when absent.
							try {
								String ebtime = jsonObject.getString("ebtime");
								bean.setEbtime(ebtime);
							} catch (Exception e) {
							}
							try {
								String eetime = jsonObject.getString("eetime");
								bean.setEetime(eetime);
							} catch (Exception e) {
							}
							try {
								String fraddr = jsonObject.getString("fraddr");
								bean.setFraddr(fraddr);
							} catch (Exception e) {
							}
							try {
								String toaddr = jsonObject.getString("toaddr");
								bean.setToaddr(toaddr);
							} catch (Exception e) {
							}

							try {
								String proj = jsonObject.getString("proj");
								bean.setProj(proj);
							} catch (Exception e) {
							}
							try {
								String projdesc = jsonObject.getString("projdesc");
								bean.setProjdesc(projdesc);
							} catch (Exception e) {
							}
							try {
								String wbs = jsonObject.getString("wbs");
								bean.setWbs(wbs);
							} catch (Exception e) {
							}
							try {
								String wbsdesc = jsonObject.getString("wbsdesc");
								bean.setWbsdesc(wbsdesc);
							} catch (Exception e) {
							}
							try {
								String type = jsonObject.getString("type");
								bean.setType(type);
							} catch (Exception e) {
							}

							try {
								String reqdate = jsonObject.getString("reqdate");
								bean.setReqdate(reqdate);
							} catch (Exception e) {
							}
							try {
								String empname = jsonObject.getString("empname");
								bean.setEmpname(empname);
							} catch (Exception e) {
							}
							try {
								String inweekend = jsonObject.getString("inweekend");
								bean.setInweekend(inweekend);
							} catch (Exception e) {
							}
							try {
								String inhol = jsonObject.getString("inhol");
								bean.setInhol(inhol);
							} catch (Exception e) {
							}

							// optString yields "" rather than null for missing docemp, tid and
							// showtransfer.
							String docemp = jsonObject.optString("docemp");
							bean.setTid(jsonObject.optString("tid"));
							bean.setShowtransfer(jsonObject.optString("showtransfer"));

							List<MoreAttachModel> attachList = new ArrayList<MoreAttachModel>();
							// Attachments are read with optString, so missing keys become empty
							// strings.
							JSONArray jsonArray2 = jsonObject.getJSONArray("attach");
							if (jsonArray2 != null && jsonArray2.length() > 0) {
								for (int k = 0; k < jsonArray2.length(); k++) {
									MoreAttachModel bean2 = new MoreAttachModel();
									JSONObject jsonObject2 = jsonArray2.getJSONObject(k);
									String attachname = jsonObject2.optString("attachname");
									String attachpath = jsonObject2.optString("attachpath");
									String attachorgpath = jsonObject2.optString("attachorgpath");
									String attachid = jsonObject2.optString("attachid");
									String attachformat = jsonObject2.optString("attachformat");
									String isnetworklink = jsonObject2.optString("isnetworklink");
									String attachsize = jsonObject2.optString("attachsize");

									bean2.setAttachname(attachname);
									bean2.setAttachpath(attachpath);
									bean2.setAttachorgpath(attachorgpath);
									bean2.setAttachid(attachid);
									bean2.setAttachformat(attachformat);
									bean2.setIsnetworklink(isnetworklink);
									bean2.setAttachsize(attachsize);
									attachList.add(bean2);
								}
							}

							bean.setShowflow(showflow);
							bean.setReason(reason);
							bean.setBdate(bdate);
							bean.setEdate(edate);
							bean.setBtime(btime);
							bean.setEtime(etime);
							bean.setDtaken(dtaken);
							bean.setExtcost(extcost);
							bean.setNotes(notes);
							bean.setStatus(bstatus);
							// A missing relateproj becomes "", which updateRelateProjSwitch treats
							// as related.
							String relateproj = jsonObject.optString("relateproj");
							bean.setRelateproj(relateproj);
							bean.setDocemp(docemp);
							bean.setAttach(attachList);
							list.add(bean);
						}
						// Message.obtain reuses pooled messages; 919 hands the list to showDetail
						// on the main thread.
						Message message = Message.obtain();
						message.what = 919;
						message.obj = list;
						Apply_Errand_DetailActivity.this.handler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHaiSuccessOther(Object object) {
			}
		});
	}

	/**
	 * Turns every input and picker on or off together, including the project row, flags and relate
	 * switch.
	 */
	private void setEditable(boolean isEnable) {
		beginDateView.setEnabled(isEnable);
		endDateView.setEnabled(isEnable);
		beginTimeView.setEnabled(isEnable);
		endTimeView.setEnabled(isEnable);
		reasonEdit.setEnabled(isEnable);
		expectCostEdit.setEnabled(isEnable);
		projectView.setEnabled(isEnable);
		wbsView.setEnabled(isEnable);
		fromAddressEdit.setEnabled(isEnable);
		toAddressEdit.setEnabled(isEnable);

		beginSecondTimeView.setEnabled(isEnable);
		endSecondTimeView.setEnabled(isEnable);
		beginAddressIcon.setEnabled(isEnable);
		endAddressIcon.setEnabled(isEnable);

		applyDateView.setEnabled(isEnable);
		daysView.setEnabled(isEnable);
		typeView.setEnabled(isEnable);
		projectRow.setEnabled(isEnable);

		sixCheck.setEnabled(isEnable);
		weekendCheck.setEnabled(isEnable);
		holidayCheck.setEnabled(isEnable);
		relateRow.setEnabled(isEnable);

		// Attachment mode "0" allows adding and removing; "2" only shows them.
		if (isEnable) {
			attachLayout.setAttachMode("0");
		} else {
			attachLayout.setAttachMode("2");
		}
	}

	/**
	 * Routes taps: date fields open a range calendar, time fields a 24-hour picker seeded from the
	 * current text, address icons the place picker, and checkboxes toggle flags and recalculate
	 * days.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// 开始日期
			case R.id.lv_bdate:
				// The begin field's false and the end field's true are passed to highlightRange,
				// which receives the begin/end range to highlight.
				showDateRangeDialog(false);
				break;
			// 结束日期
			case R.id.lv_edate:
				showDateRangeDialog(true);
				break;
			// 开始时间
			case R.id.lv_btime: {
				// timeTarget decides which time the picked value replaces: 0 begin, 1 end, 2
				// second-day begin, 3 second-day end.
				timeTarget = 0;
				// Seeds the picker with the shown time so it opens at the current value.
				readTime(beginTimeView);
				// Debounced through the shared lastClickTime so a double tap doesn't open two
				// pickers.
				int currentTime5 = (int) System.currentTimeMillis();
				if (Math.abs(currentTime5 - lastClickTime) > 1000) {
					lastClickTime = currentTime5;
					new TimePickerDialog(this, 5, timeSetListener,
							startHour, startMinute, true).show();
				}
				break;
			}
			// 开始时间
			case R.id.lv_Bbtime: {
				timeTarget = 2;
				readTime(beginSecondTimeView);
				int currentTime5 = (int) System.currentTimeMillis();
				if (Math.abs(currentTime5 - lastClickTime) > 1000) {
					lastClickTime = currentTime5;
					new TimePickerDialog(this, 5, timeSetListener,
							startHour, startMinute, true).show();
				}
				break;
			}
			// 结束时间
			case R.id.lv_etime: {
				timeTarget = 1;
				readTime(endTimeView);
				int currentTime6 = (int) System.currentTimeMillis();
				if (Math.abs(currentTime6 - lastClickTime) > 1000) {
					lastClickTime = currentTime6;
					new TimePickerDialog(this, 5, timeSetListener,
							startHour, startMinute, true).show();
				}
				break;
			}
			// 结束时间
			case R.id.lv_Eetime: {
				timeTarget = 3;
				readTime(endSecondTimeView);
				int currentTime6 = (int) System.currentTimeMillis();
				if (Math.abs(currentTime6 - lastClickTime) > 1000) {
					lastClickTime = currentTime6;
					new TimePickerDialog(this, 5, timeSetListener,
							startHour, startMinute, true).show();
				}
				break;
			}
			// The project search result returns as request 259.
			case R.id.lv_linearchildseight:
				Intent projIntent = new Intent(Apply_Errand_DetailActivity.this, ProjectSearchActivity.class);
				projIntent.putExtra("UriType", "outw");
				Apply_Errand_DetailActivity.this.startActivityForResult(projIntent, 259);
				break;
			case R.id.ig_address_begin:
				// Remembers which field the later place broadcast or permission result must fill.
				addressKind = beginAddressKind;
				// If either permission check returns false the click ends here; the permission
				// result may restart the pick.
				if (!processingAuthorityNotification(Manifest.permission.READ_PHONE_STATE) ||
						!processingAuthorityNotification(Manifest.permission.ACCESS_FINE_LOCATION)) {
					return;
				}
				int currentTime = (int) System.currentTimeMillis();
				if (Math.abs(currentTime - lastClickTime) > 1000) {
					lastClickTime = currentTime;
					// The picked place comes back as the POICITYACTVITY broadcast handled in
					// oonReceive.
					beginLocating = true;
					TcAttendancePoiCityActvity.start(this, "outwork");
				}
				break;

			case R.id.ig_address_end:
				addressKind = endAddressKind;
				if (!processingAuthorityNotification(Manifest.permission.READ_PHONE_STATE) ||
						!processingAuthorityNotification(Manifest.permission.ACCESS_FINE_LOCATION)) {
					return;
				}
				int currentTimeFour = (int) System.currentTimeMillis();
				if (Math.abs(currentTimeFour - lastClickTime) > 1000) {
					lastClickTime = currentTimeFour;
					endLocating = true;
					TcAttendancePoiCityActvity.start(this, "outwork");
				}
				break;
			// sixCheck drives weekendFlag; empty counts as unchecked, so one tap on "" or "0"
			// gives "1" and any other value gives "0".
			case R.id.ig_check_six:
				if ("0".equals(weekendFlag)) {
					weekendFlag = "1";
					sixCheck.setImageResource(R.drawable.check_box_selected);
				} else if (TextUtils.isEmpty(weekendFlag)) { //为空
					weekendFlag = "1";
					sixCheck.setImageResource(R.drawable.check_box_selected);
				} else {
					weekendFlag = "0";
					sixCheck.setImageResource(R.drawable.check_box_unselected);
				}
				// The day count depends on these flags, so it is asked for again right away.
				calculateDays();
				break;

			case R.id.ig_check_holiday:
				if ("0".equals(holidayFlag)) {
					holidayFlag = "1";
					holidayCheck.setImageResource(R.drawable.check_box_selected);
				} else if (TextUtils.isEmpty(holidayFlag)) { //为空
					holidayFlag = "1";
					holidayCheck.setImageResource(R.drawable.check_box_selected);
				} else {
					holidayFlag = "0";
					holidayCheck.setImageResource(R.drawable.check_box_unselected);
				}
				calculateDays();
				break;
			case R.id.tv_apply_date:
				int currentTimeClick = (int) System.currentTimeMillis();
				if (Math.abs(currentTimeClick - lastClickTime) > 1000) {
					lastClickTime = currentTimeClick;
					// Mode 3 is a single-day calendar; its pick returns through onDateSelected
					// with target 3.
					CalendarDialog dialog = new CalendarDialog(this, this, 3, false);
					dialog.selectDay(DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, reqDate));
					dialog.show();
				}
				break;
			case R.id.tv_type:
				// 0x106 is request code 262, handled in onActivityResult.
				selectLookup(typeList, typeCode, 0x106);
				break;
			// 任务
			case R.id.tv_wbs:
				// The task list is filtered by the chosen project; the pick returns as request
				// 0x104 (260).
				FindTaskActvitiy.start(Apply_Errand_DetailActivity.this, FindTaskActvitiy.TYPE_ERRAND, wbsId, projectId, 0x104);
				break;
			case R.id.ll_relateproj:
				// Flips between "0" and "1"; any other value becomes "0".
				if("0".equals(relateProj))
				{
					relateProj="1";
				}
				else
				{
					relateProj="0";
				}
				updateRelateProjSwitch();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * "0" hides the project and task rows; any other value, including null or "", shows them.
	 */
	private void updateRelateProjSwitch()
	{
		if("0".equals(relateProj))
		{
			relateSwitch.setBackgroundResource(R.drawable.switchbutton_off);
			projectRow.setVisibility(View.GONE);
			wbsRow.setVisibility(View.GONE);
		}
		else
		{
			relateSwitch.setBackgroundResource(R.drawable.switchbutton_on);
			projectRow.setVisibility(View.VISIBLE);
			wbsRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The home icon follows the same back rule as the back key.
	 */
	private void initHomeIcon() {
		navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fromMqtt) {
					mqttBackBtn(Apply_Errand_DetailActivity.this);
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Delete and unsubmit both identify the document by docemp and reqid.
	 */
	private RequestParams buildDeleteParams(Map<String, String> strings) {
		RequestParams params = new RequestParams();
		params.put("docemp", strings.get("docemp"));
		params.put("reqid", reqId);
		return params;
	}

	/**
	 * FlowHelper's default project: replaces ids and texts when one is given, ignores null.
	 */
	@Override
	public void onProjectLoaded(PwtModel pwtModel) {
		if (pwtModel != null) {
			projectId = pwtModel.getProj();
			wbsId = pwtModel.getWbs();
			projectView.setText(pwtModel.getProjdesc());
			wbsView.setText(pwtModel.getWbsdesc());
		}
	}

	/**
	 * Cancels an approved document with the user's comment as memo; the reply goes to the handler.
	 */
	private void cancelDocument(String text1) {
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String url = CookieTool.getString(this, loginUrlKey, loginUrlKey, 4);

		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey
		});
		RequestParams requestParams = buildCancelParams(strings, text1);
		try {
			url += "/app/ow/cancel?token="
					+ URLEncoder.encode(
					strings.get("token"),
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The comment dialog was closed by the caller, so no progress dialog is shown here.
		parseData.parseCancelPost(handler, requestParams, url);
	}

	/**
	 * memo carries the text typed in the cancel dialog; it may be empty.
	 */
	private RequestParams buildCancelParams(Map<String, String> strings, String memo) {
		RequestParams params = new RequestParams();
		params.put("docemp", strings.get("docemp"));
		params.put("reqid", reqId);
		params.put("memo", memo);
		return params;
	}

	/**
	 * Redraws buttons after a submit: Unsubmit for status "1", Cancel for "2", each with trail and
	 * Copy; other statuses get no buttons.
	 */
	private void showButtonsByStatus(String status, String showFlow) {
		bottomButtons.removeAllViews();
		bottomButtons.setVisibility(View.VISIBLE);
		// status and showFlow must not be null here; they come from the submit reply or the
		// earlier detail.
		if (status
				.equals("1")) {
			bottomBar.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
			if (showFlow.equals("1")) {
				showTrailButton(true);
			} else {
				showTrailButton(false);
			}
			bottomBar.addItem(R.string.copy, 9, 0,
					R.color.White, 0);
		} else if (status
				.equals(
						"2")) {
			bottomBar.addItem(R.string.cancel, 10, 0,
					R.color.White, 0);
			if (showFlow.equals("1")) {
				showTrailButton(true);
			} else {
				showTrailButton(false);
			}
			bottomBar.addItem(R.string.copy, 9, 0,
					R.color.White, 0);
		}

		// Past draft, the cost is shown grouped, e.g. "12345.6" becomes "12,345.6"; already
		// grouped text is left alone.
		if(!status.equals("0"))
		{
			if(!expectCostEdit.getText().toString().contains(","))
			{
				expectCostEdit.setText(formatThousands(expectCostEdit.getText().toString(), true));
			}
		}

		// Darker text shows the field holds a real value, not the placeholder.
		expectCostEdit.setTextColor(getResources().getColor(R.color.greay));
	}

	/**
	 * Validates the form and builds the save/submit parameter map; failures mark fields red and
	 * clear submitReady, and the callers check that flag before uploading.
	 */
	private LinkedHashMap<String, String> buildSaveParams() {
		// With the project related, both project and task ids are required.
		if(TextUtils.equals("1",relateProj))
		{
			if(TextUtils.isEmpty(projectId))
			{
				submitReady = false;
				projectView.setBackgroundResource(R.drawable.read_stroke);
			}
			if(TextUtils.isEmpty(wbsId))
			{
				submitReady = false;
				wbsView.setBackgroundResource(R.drawable.read_stroke);
			}
		}

		List<String> dellist = attachLayout.getDeleteAttachList();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		String reqid;
		// Loaded documents keep their reqId; copies send their reqId only once a first upload has
		// assigned one, else "" so the server creates a new one.
		if (loadAction.equals(loadMode) && !"copy".equals(copyFlag)) {
			reqid = reqId;
		} else {
			//如果是复制过来
			if (!TextUtils.isEmpty(reqId)) {
				reqid = reqId;
			} else {
				reqid = "";
			}
		}

		// reasonFilled stops the generic error dialog in handler case 1285 for this case.
		if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
			reasonFilled = false;
			dismissDialog();
			reasonEdit.setBackgroundResource(R.drawable.read_stroke);
			submitReady = false;
		} else {
			reasonFilled = true;
		}
		String proj = "";
		if (!TextUtils.isEmpty(projectId)) {
			proj = projectId;
		} else if(!TextUtils.isEmpty(projectId) && !"1".equals(projFlag) && !"1".equals(relateProj)){
			submitReady = false;
			projectView.setBackgroundResource(R.drawable.read_stroke);
		}
		String wbs = "";
		if (!TextUtils.isEmpty(wbsId)) {
			wbs = wbsId;
		}else if(!TextUtils.isEmpty(wbsId) && !"1".equals(projFlag) &&!"1".equals(relateProj)){
			submitReady = false;
			wbsView.setBackgroundResource(R.drawable.read_stroke);
		}

		// Project and task are blanked when the section is off or not related, so stale ids are
		// not sent.
		if(!TextUtils.isEmpty(projFlag) && projFlag.equals("1")){
			proj = "";
			wbs = "";
		}else if (TextUtils.isEmpty(relateProj) || "0".equals(relateProj)){
			proj = "";
			wbs = "";
		}

		// Ids of attachments removed in the UI go as a JSON array string under photoid, "[]" when
		// none.
		JSONArray dellistArray = new JSONArray();
		if (dellist != null && dellist.size() > 0) {
			for (int i = 0; i < dellist.size(); i++) {
				dellistArray.put(dellist.get(i));
			}
		}
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{
				CookieTool.LoginKeys.empIdKey
		});

		// Dates are sent in the standard form, the cost without commas, and nextapp/validbudget
		// carry the approver and budget state.
		return AmountUtils.toParamMap("docemp", strings.get("empid"), "reqid",
				reqid, "reason", reasonEdit.getText().toString(), "bdate",
				DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, beginDate), "edate",
				DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, endDate), "btime", beginTime, "etime",
				endTime, "ebtime", beginSecondTime,
				"eetime", endSecondTime, "fraddr",
				fromAddressEdit.getText().toString(), "toaddr",
				toAddressEdit.getText().toString(), "relateproj",
				relateProj, "extcost", removeCommas(expectCostEdit
						.getText().toString()), "type", typeCode, "reqdate",
				DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, reqDate), "proj", proj,
				"wbs", wbs, "inweekend", weekendFlag,
				"inhol", holidayFlag, "nextapp",
				approver, "validbudget", validBudget, "photoid", dellistArray.toString());

	}

	/**
	 * Delete uses the same parameters as buildDeleteParams.
	 */
	private RequestParams getDeleteParams(Map<String, String> strings) {
		return buildDeleteParams(strings);
	}

	/**
	 * Adds thousands grouping to the integer part when isneed is true and keeps the decimals as
	 * typed, e.g. "1234.50" gives "1,234.50"; empty input is returned unchanged.
	 */
	private String formatThousands(String amount, boolean isneed) {
		if (!TextUtils.isEmpty(amount)) {
			String decimal_sperator = "";
			if (amount.contains(".")) {
				String[] split = amount.split("\\.");
				String newNumber1;
				String newNumber2;
				// 得到整数
				newNumber1 = split[0];
				// 判断是否有小数
				if (split.length > 1) {
					// 得到小数
					newNumber2 = split[1];
					decimal_sperator = ".";
				} else {
					newNumber2 = "";
				}
				// The integer part is parsed as a double, so non-numeric text throws
				// NumberFormatException.
				Double tns = Double.parseDouble(newNumber1);
				DecimalFormat df;
				if (isneed) {
					df = new DecimalFormat(",##0");
				} else {
					df = new DecimalFormat("0");
				}
				amount = df.format(tns) + decimal_sperator + newNumber2;
			} else {
				Double tns = Double.parseDouble(amount);
				DecimalFormat df;
				if (isneed) {
					df = new DecimalFormat(",##0");
				} else {
					df = new DecimalFormat("0");
				}
				amount = df.format(tns);
			}
		}
		return amount;
	}

	// 去除逗号及末尾的小数点
	private String removeCommas(String amount) {
		// Rejoins the pieces around each comma, e.g. "1,234,567" becomes "1234567".
		if (amount.contains(",")) {
			String[] split = amount.split(",");
			String oldAmount = "";
			for (int i = 0; i < split.length; i++) {
				oldAmount += split[i];
			}
			amount = oldAmount;
		}

		// split drops trailing empty parts, so "100." has one part and becomes "100", while
		// "100.5" is kept.
		if (amount.contains(".")) {
			String[] split = amount.split("\\.");
			if (split.length == 1) {
				amount = split[0];
			}
		}
		return amount;
	}

	// 日志中不输出带token的查询参数
	private String withoutQuery(String url) {
		// Cuts the URL at the first '?', e.g. "base/app/ow/delete?token=x" becomes
		// "base/app/ow/delete"; a URL without a query is returned as is.
		int index = url.indexOf('?');
		return index < 0 ? url : url.substring(0, index);
	}

	/**
	 * Zero-pads to two digits, e.g. 7 gives "07"; used for months, days, hours and minutes.
	 */
	private String twoDigits(int sred) {
		return String.format("%02d", sred);
	}

	// 判断金额保留位数
	private void limitDecimals(final EditText exchangeValueEditText, final int EDTLENGTH) {
		// Trims digits typed beyond the allowed decimals as the user types; setText re-enters this
		// watcher, but the second pass finds nothing to trim.
		exchangeValueEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
									  int count) {

				// With 0 decimals everything from the point on is removed, e.g. "12.5" becomes
				// "12".
				if (cs.toString().contains(".")) {
					if (EDTLENGTH == 0) {
						cs = cs.toString().subSequence(0, cs.toString().indexOf("."));
						exchangeValueEditText.setText(cs);
						exchangeValueEditText.setSelection(cs.length());
					} else if ((cs.length() - 1 - cs.toString().indexOf(".")) > EDTLENGTH) {
						cs = cs.toString().subSequence(
								0,
								cs.toString().indexOf(".")
										+ EDTLENGTH + 1);
						// The cursor moves to the end after trimming so typing continues there.
						exchangeValueEditText.setText(cs);
						exchangeValueEditText.setSelection(cs.length());
					}
				}

				// 内容不能只为"."
				if (cs.toString().trim().substring(0).equals(".")) {
					exchangeValueEditText.setText("");
				}
				// Any edit switches from the grey placeholder color to the normal one.
				expectCostEdit.setTextColor(getResources().getColor(R.color.greay));

			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start, int after,
										  int count) {

			}

			@Override
			public void afterTextChanged(Editable edt) {

			}
		});
	}

	/**
	 * Shows or hides the trail entry in the nav bar; its tap asks for the trail of the current
	 * reqId, answered in handler case 1028.
	 */
	private void showTrailButton(boolean b) {
		if (b) {
			navBarLayout.setDoneTextView(R.string.trail_title, new OnClickListener() {

				@Override
				public void onClick(View v) {
					int currentTime = (int) System.currentTimeMillis();
					if (Math.abs(currentTime - lastClickTime) > 1000) {
						lastClickTime = currentTime;
						// Uses reqId at tap time, so a reqId set by a later reply is the one sent.
						parseData.requestTrailData(handler, reqId, Apply_Errand_DetailActivity.this);
					}
				}
			});
		} else {
			// A zero resource and null listener clear the nav bar entry.
			navBarLayout.setDoneTextView(0, null);
		}
	}

	/**
	 * Each fix stores coordinates and address, stops the shared client and fills whichever address
	 * field asked for it.
	 */
	public class LocationListener extends BDAbstractLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			double radius = location.getRadius();
			// The activity's latitude/longitude fields are set, not the local doubles.
			Apply_Errand_DetailActivity.this.latitude = String.valueOf(latitude);
			Apply_Errand_DetailActivity.this.longitude = String.valueOf(longitude);
			address = location.getAddrStr();

			// One fix per request; a new pick must start the client again.
			PSAApplication.getInstance().locationClient.stop();
			Logger.getInstance(logTag).log("latitudes=" + Apply_Errand_DetailActivity.this.latitude + "longitudes"
					+ Apply_Errand_DetailActivity.this.longitude + "addrStr" + address);

			Logger.getInstance(logTag).log("addrStr=" + address + "....begin_flag=" + beginLocating);

			dismissDialog();

			// Flags are cleared once used, so a later fix doesn't overwrite the field.
			if (!TextUtils.isEmpty(address) && beginLocating) {
				beginLocating = false;
				handler.sendEmptyMessage(123);
			}

			if (!TextUtils.isEmpty(address) && endLocating) {
				endLocating = false;
				handler.sendEmptyMessage(456);
			}

			// A fix without an address shows an error instead of clearing the field.
			if (TextUtils.isEmpty(address)) {
				PSAApplication.getInstance().locationClient.stop();
				DialogHelper.getInstance().showNumberedMessage(Apply_Errand_DetailActivity.this,
						R.string.error, getResources().getString(R.string.unabletogetlocationinformation),
						R.string.ok, null, false);
			}
		}
	}


	/**
	 * Request 100 is the runtime permission prompt; only the first permission and result are
	 * looked at.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 100:
				// An empty result array, from a dismissed prompt, does nothing.
				if (grantResults.length == 0) {
					break;
				}
				// On grant, the action that needed the permission is retried.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (permissions != null && permissions.length > 0) {
						String permission = permissions[0] != null ? permissions[0] : "";
						// Phone state granted: location may still be missing, so both are checked
						// before opening the picker.
						if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
							if (!processingAuthorityNotification(Manifest.permission.READ_PHONE_STATE) ||
									!processingAuthorityNotification(Manifest.permission.ACCESS_FINE_LOCATION)) {
								return;
							}
							int currentTime = (int) System.currentTimeMillis();
							if (Math.abs(currentTime - lastClickTime) > 1000) {
								lastClickTime = currentTime;
								if (beginAddressKind.equals(addressKind)) {
									beginLocating = true;
								} else if (endAddressKind.equals(addressKind)) {
									endLocating = true;
								}
								TcAttendancePoiCityActvity.start(this,"outwork");
							}

						} else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
							// Location granted: the address flag is set from addressKind and the
							// picker opens.
							if (beginAddressKind.equals(addressKind)) {
								beginLocating = true;
							} else if (endAddressKind.equals(addressKind)) {
								endLocating = true;
							}

							TcAttendancePoiCityActvity.start(this, "outwork");
						} else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							attachLayout.openAttach(this);
						}
					}
				} else if (permissions != null && permissions.length > 0) {
					// Denial shows a storage hint for storage, and a location hint for anything
					// else.
					String permission = permissions[0] != null ? permissions[0] : "";
					if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						//控制访问手机存储权限不允许
						Toast.makeText(this, ResourceCache.getInstance(this)
								.getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
					} else {
						//定位服务没有开启
						Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.turnonlocationservice), Toast.LENGTH_SHORT).show();
					}
				}
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Starts a fresh instance with the current fields as copyBean and closes this one; the push
	 * flag is carried over.
	 */
	private void copyDocument() {
		Intent intent = new Intent(Apply_Errand_DetailActivity.this, Apply_Errand_DetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("copy", "copy");
		bundle.putBoolean("MqttMsg", fromMqtt);
		putCopyBean(bundle);
		intent.putExtras(bundle);
		startActivity(intent);
		// finish makes back from the copy go to the screen before this one.
		finish();
	}


	/**
	 * Takes the values straight from the views, so unsaved edits are copied too; dates, times and
	 * attachments are not.
	 */
	private void putCopyBean(Bundle bundle) {
		copyBean = new Apply_Errand_DetailBean();
		copyBean.setFraddr(fromAddressEdit.getText().toString());
		copyBean.setToaddr(toAddressEdit.getText().toString());
		copyBean.setExtcost(expectCostEdit.getText().toString());
		copyBean.setReason(reasonEdit.getText().toString());
		copyBean.setProj(projectId);
		copyBean.setProjdesc(projectView.getText().toString());
		copyBean.setWbs(wbsId);
		copyBean.setWbsdesc(wbsView.getText().toString());
		copyBean.setType(typeCode);
		// The copy starts as a draft.
		copyBean.setStatus("0");
		copyBean.setRelateproj(relateProj);
		copyBean.setInweekend(weekendFlag);
		copyBean.setInhol(holidayFlag);
		bundle.putParcelable("copyBean", copyBean);
	}


	/**
	 * Reads "HH:mm" from a time view into startHour/startMinute; end views show "~  HH:mm", so the
	 * part after "~" is used, e.g. "~  18:00" gives 18 and 0.
	 */
	private void readTime(TextView textview) {
		String text = textview.getText().toString();
		if (text.contains("~")) {
			String[] split = text.split("\\~");
			text = split[1].trim().toString();
		}

		// Empty text keeps the previous picker values.
		if (!TextUtils.isEmpty(text)) {
			startHour = Integer.parseInt(text.substring(0, 2));
			startMinute = Integer.parseInt(text.substring(3, 5));
		}
	}

	/**
	 * Same validation as submit, but uploads to /app/ow/save and leaves the document a draft.
	 */
	private void saveDocument() {
		new EditTextBackgroundUtil().resetBackground(expectCostEdit, 0);
		if (TextUtils.isEmpty(expectCostEdit.getText().toString().trim())) {
			expectCostEdit.setBackgroundResource(R.drawable.read_stroke);
			return;
		}
		new EditTextBackgroundUtil().resetBackground(reasonEdit, R.drawable.shape2);
		if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
			reasonEdit.setBackgroundResource(R.drawable.read_stroke);
			return;
		}

		LinkedHashMap<String, String> map = buildSaveParams();
		if (submitReady) {
			ArrayList<File> addAttachList = attachLayout.getAddAttachList();
			// The result returns through onSuccess task "0" with pendingAction 28, which sends
			// 921.
			DownloadManager.getInstance().upload("/app/ow/save", RequestOptions2.create().setHeaders(map).setTag("POST_SUCCESS"),
					this, new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", addAttachList);
		} else {
			submitReady = true;
		}
	}

	/**
	 * Opens the range calendar for begin/end dates; the pick returns through onDateSelected with
	 * target 1.
	 */
	private void showDateRangeDialog(boolean isReqDate) {
		int currentTime5 = (int) System.currentTimeMillis();
		if (Math.abs(currentTime5 - lastClickTime) > 1000) {
			lastClickTime = currentTime5;
			CalendarDialog dialog = new CalendarDialog(this, this,
					1, true);
			// The current range is highlighted; the flag says which end of the range is being
			// edited.
			dialog.highlightRange(DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, beginDate), DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, endDate), isReqDate);
			dialog.show();
		}
	}

	/**
	 * Redraws the time view chosen by the index, using the first four digits, then recalculates
	 * days.
	 */
	private void onTimeChanged(int i) {
		if (i == 0) {
			beginTimeView.setText(beginTime.substring(0, 2) + ":" + beginTime.substring(2, 4));
		} else if (i == 1) {
			endTimeView.setText("~  " + endTime.substring(0, 2) + ":" + endTime.substring(2, 4));
		}else if (i == 2){
			beginSecondTimeView.setText(beginSecondTime.substring(0, 2) + ":" + beginSecondTime.substring(2, 4));
		}else if (i == 3){
			endSecondTimeView.setText("~  " + endSecondTime.substring(0, 2) + ":" + endSecondTime.substring(2, 4));
		}
		calculateDays();
	}

	/**
	 * Applies a date change: toggles the second-day times by comparing dates, redraws changed date
	 * views and recalculates days except for the apply date.
	 */
	private void onDateChanged(int i) {
		// Both dates must be set before they can be compared.
		if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
			return;
		}
		// Equal-length yyyyMMdd strings compare correctly as integers, so a later end date means a
		// multi-day request.
		if (Integer.parseInt(beginDate) < Integer.parseInt(endDate)) {
			beginSecondTimeView.setVisibility(View.VISIBLE);
			endSecondTimeView.setVisibility(View.VISIBLE);
			beginSecondTimeView.setText(beginSecondTime.substring(0, 2) + ":" + beginSecondTime.substring(2, 4));
			endSecondTimeView.setText("~  " + endSecondTime.substring(0, 2) + ":" + endSecondTime.substring(2, 4));
		} else if(Integer.parseInt(beginDate) == Integer.parseInt(endDate)) {
			if (i != 3) {
				beginSecondTime = beginTime;
				endSecondTime = endTime;
				beginSecondTimeView.setVisibility(View.INVISIBLE);
				endSecondTimeView.setVisibility(View.INVISIBLE);
			}
		}

		// Target 1 updates both range fields; target 3 only the apply date.
		if (i == 1) {
			beginDateView.setText( DateFormatter.formatDate(Apply_Errand_DetailActivity.this, DateFormatter.toStandardDate(this, beginDate), dateFormat));
			Log.i("tag", "lv_bdate==3");
			endDateView.setText(DateFormatter.formatDate(Apply_Errand_DetailActivity.this, DateFormatter.toStandardDate(this, endDate),dateFormat));
		} else if (i == 3) {
			applyDateView.setText( DateFormatter.formatDate(Apply_Errand_DetailActivity.this, DateFormatter.toStandardDate(this, reqDate), dateFormat));
		}

		// The apply date doesn't change the day count, so no recalculation is asked for.
		if (i == 3) {
			return;
		} else {
			calculateDays();
		}
	}

	/**
	 * Opens the lookup picker with the current key preselected; the result returns to
	 * onActivityResult with requestCode.
	 */
	private void selectLookup(List<LookupModel> list, String cache, int requestCode) {
		Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable) list);
		bundle.putString("cache", cache);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Asks the server for the day count of the current range, times and flags; the reply goes to
	 * the handler and fills daysView.
	 */
	private void calculateDays() {
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String url = CookieTool.getString(this,loginUrlKey, loginUrlKey, 4);

		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey
		});
		try {
			// All values are URL-encoded; a null time or date makes encode throw and the request
			// goes out with a partial URL.
			url += "/app/ow/calculatedays?token="
					+ URLEncoder.encode(strings.get("token"), "utf-8") + "&docemp="
					+ URLEncoder.encode(strings.get("docemp"), "utf-8")
					+ "&bdate="
					+ URLEncoder.encode(DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, beginDate), "utf-8") + "&edate="
					+ URLEncoder.encode(DateFormatter.toStandardDate(Apply_Errand_DetailActivity.this, endDate), "utf-8") + "&btime="
					+ URLEncoder.encode(beginTime, "utf-8") + "&etime=" + URLEncoder.encode(endTime, "utf-8")
					+"&ebtime="+URLEncoder.encode(beginSecondTime,"utf-8")+"&eetime="+URLEncoder.encode(endSecondTime,"utf-8")+ "&inweekend="
					+ URLEncoder.encode(weekendFlag, "utf-8") + "&inhol=" + URLEncoder.encode(holidayFlag, "utf-8") + "&";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.i("TAG", "外勤days的url:" + withoutQuery(url));
		// The progress dialog is shown after the request starts and closed in the handler.
		parseData.parseGetDays(handler, url);
		pDialog.show();
	}

	//关联项目
	private void loadDefaultProject() {
		// Asks for the default project/task of type 4; the reply lands in handler case 1177.
		pDialog.show();
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String url = CookieTool.getString(this,loginUrlKey, loginUrlKey, 4);

		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{
				CookieTool.LoginKeys.tokenKey,
				CookieTool.LoginKeys.docEmpKey
		});
		try {
			url += "/app/comm/getdefprojtask?token="
					+ URLEncoder.encode(strings.get("token"), "utf-8")
					+ "&type=" + URLEncoder.encode("4", "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "外勤关联项目URL:" + withoutQuery(url));
		// The reply may also arrive as a project list or error message through the same handler.
		parseData.parseGetDefaultProj(handler, url);
	}

	/**
	 * Keeps the loaded project and task in the fields that buildSaveParams sends.
	 */
	private void loadDetailProject() {
		projectId = detailList.get(0).getProj();
		wbsId = detailList.get(0).getWbs();
		projectDesc = detailList.get(0).getProjdesc();
		wbsDesc = detailList.get(0).getWbsdesc();
	}

	/**
	 * Sets the weekend and holiday flags from the first bean, shows the detail section, and sets
	 * the day count: "1.000" for a list copy, the stored value otherwise.
	 */
	private void showDetailFlags(List<Apply_Errand_DetailBean> dialog) {

		// Null flags become "", which the checkbox toggles treat as unchecked.
		weekendFlag = dialog.get(0).getInweekend() == null ? "" : dialog.get(0).getInweekend();
		holidayFlag = dialog.get(0).getInhol() == null ? "" : dialog.get(0).getInhol();
		if (!TextUtils.isEmpty(weekendFlag)) {
			if ("1".equals(weekendFlag)) {
				sixCheck.setImageResource(R.drawable.check_box_selected);
			} else {
				sixCheck.setImageResource(R.drawable.check_box_unselected);
			}
		}
		if (!TextUtils.isEmpty(holidayFlag)) {
			if ("1".equals(holidayFlag)) {
				holidayCheck.setImageResource(R.drawable.check_box_selected);
			} else {
				holidayCheck.setImageResource(R.drawable.check_box_unselected);
			}
		}
		detailLayout.setVisibility(View.VISIBLE);
		// A list copy starts with a one-day default count rather than the source's.
		if (copyListFlag) {
			daysView.setText("1.000");
		} else {
			daysView.setText(dialog.get(0).getDtaken());
		}
	}

	/**
	 * Routes picker results; each case returns early when data is null, so a cancelled picker
	 * changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
			// A new project clears the task id and text because tasks depend on the project.
			case 259:
				if (data == null) {
					return;
				}
				String selectedProj = projectView.getText().toString();
				Bundle bundle = data.getExtras();
				Project projects = (Project) bundle.getSerializable("project");
				projectDesc = projects.getProjdesc();
				projectId = projects.getProj();
				// The task must be chosen again; buildSaveParams flags an empty task when related.
				wbsId = "";
				projectView.setText(projectDesc);
				if (TextUtils.isEmpty(projectId)) {
					projectView.setBackgroundResource(R.drawable.read_stroke);
				} else {
					projectView.setBackgroundResource(0);
				}
				wbsView.setText("");
				break;
			// Task pick: a chosen task clears the red border, an empty one sets it.
			case 0x104:
				if (data == null) {
					return;
				}
				String selectWbs = wbsView.getText().toString();
				Wbs wbsData = (Wbs) data.getExtras().getSerializable("data");
				wbsId = wbsData.getWbs();
				wbsDesc = wbsData.getWbsdesc();

				wbsView.setText(wbsDesc);
				if (TextUtils.isEmpty(wbsId)) {
					wbsView.setBackgroundResource(R.drawable.read_stroke);
				} else {
					wbsView.setBackgroundResource(0);
				}
				break;
			// Approver for an approval: sends the approval again with the earlier comment and the
			// chosen next approver.
			case 6:
				if (data == null) {
					return;
				}
				ApproverInfo info4 = (ApproverInfo) data.getExtras().getParcelable("approverInfo");
				approver = info4.getApprover();
				pDialog.show();
				approveDocument(selectedValue, approver);
				break;
			// Type lookup: key and display text come from the chosen model.
			case 0x106:
				if (data == null) {
					return;
				}
				if (data == null) {
					return;
				}
				LookupModel bus = (LookupModel) data.getExtras().getSerializable("model");
				String displayValue = bus.getValue();
				typeView.setText(displayValue);
				typeCode = bus.getKey();
				break;
			// 257 equals 0x0101, the code used in onSuccess task "2"; the chosen approver group
			// continues the submit.
			case 257:
				if (data == null) {
					return;
				}
				AppgrousModel dataModel = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
				approver = dataModel.getApprover() == null ? "" : dataModel.getApprover();
				submitToApprover(approver);
				break;
			// Approver from the 1026 list; continues the submit with that approver.
			case 16:
				if (data == null) {
					return;
				}
				ApproverInfo approverInfo = (ApproverInfo) data.getExtras().getParcelable("approverInfo");
				approver = approverInfo.getApprover();
				submitToApprover(approver);
				break;
		}
		// Attachment picker results are handled after the switch.
		if (requestCode == 160) {
			attachLayout.addAttachFromIntent(data);
		}
	}

	/**
	 * On the first touch of the cost field commas are stripped and select-all is turned on;
	 * returning false lets the touch continue as usual.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (false == touched) {
			touched = true;
			expectCostEdit.setSelectAllOnFocus(true);
			expectCostEdit.setText(removeCommas(expectCostEdit.getText().toString()));
		}
		return false;
	}

	/**
	 * CalendarDialog result: target 1 carries a begin/end range, target 3 a single apply date;
	 * values are turned into compact yyyyMMdd form.
	 */
	@Override
	public void onDateSelected(String beginValue, String endValue, int target) {

		if (target == 1) {
			beginDate = DateFormatter.toCompactDate(this, beginValue);
			endDate = DateFormatter.toCompactDate(this, endValue);
			onDateChanged(target);
		}
		else if(target == 3)
		{
			reqDate = DateFormatter.toCompactDate(this, beginValue);
			onDateChanged(target);
		}
	}

	/**
	 * Sets begin, end and apply dates to initialDate when given, else to today, with Calendar's
	 * 0-based month raised by one.
	 */
	private void initDates() {
		if (TextUtils.isEmpty(initialDate)) {
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH) + 1;
			int day = c.get(Calendar.DATE);
			beginDate = String.valueOf(year) + twoDigits(month) + twoDigits(day);
			endDate = String.valueOf(year) + twoDigits(month) + twoDigits(day);
			reqDate = String.valueOf(year) + twoDigits(month) + twoDigits(day);

		} else {
			beginDate = initialDate;
			endDate = initialDate;
			reqDate = initialDate;
		}

	}

	/**
	 * Returning true makes the base class register a receiver with the filter below.
	 */
	@Override
	protected boolean registerReceiver() {
		return true;
	}

	/**
	 * Listens for the place picker's result broadcast.
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		intentFilter.addAction("POICITYACTVITY");
	}

	/**
	 * A picked place fills the from field when addressKind is the begin kind, otherwise the to
	 * field.
	 */
	@Override
	protected void oonReceive(String action, int evenType, Bundle intent) {
		if (TextUtils.equals(action, "POICITYACTVITY")) {
			PoiInfo item = intent.getParcelable("data");
			address = item.getAddress();
			if (TextUtils.equals(addressKind, beginAddressKind)){
				fromAddressEdit.setText(address);
			}else {
				toAddressEdit.setText(address);
			}
		}
	}

	/**
	 * Keeps the nav bar in navBarLayout, which initHomeIcon and showTrailButton use later.
	 */
	@Override
	protected void initTitle(NavBarLayout navBarlayout) {
		navBarLayout = navBarlayout;
		navBarlayout.setTitle(R.string.workOutsideTitle);
		navBarlayout.setHomeAsUp(this);
		createProgressDialog(this);
	}

	/**
	 * Removes the listener added in initDate so the shared location client no longer calls this
	 * activity.
	 */
	@Override
	protected void Destroy() {
		if (PSAApplication.getInstance().locationClient != null) {
			PSAApplication.getInstance().locationClient.unRegisterLocationListener(locationListener);
		}
	}

	/**
	 * Back closes through the push path or finish; returning false leaves the default handling to
	 * the system.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromMqtt) {
				mqttBackBtn(Apply_Errand_DetailActivity.this);
			} else {
				finish();
			}
		}
		return false;
	}

	/**
	 * Approves the document with the current user as approver and an optional next approver; the
	 * result goes to the handler through ApproveAttendanceParseData.
	 */
	private void approveDocument(String memo, String nextApprover) {
		String loginUrlKey = CookieTool.LoginKeys.loginUrlKey;
		String baseUrl = CookieTool.getString(this, loginUrlKey, loginUrlKey, 4);
		Map<String, String> strings = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{
				CookieTool.LoginKeys.empIdKey
		});
		String submitUrl = baseUrl + "/app/tdl/appow";
		String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
		try {
			submitUrl += "?token=" + URLEncoder.encode(token, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.add("memo", memo);
		// approver is the logged-in employee; nextapp is "" on the first approve and the chosen
		// one after the picker.
		requestParams.add("approver", strings.get("empid"));
		requestParams.put("reqid", reqId);
		requestParams.add("nextapp", nextApprover);
		pDialog.show();
		Logger.getInstance(logTag).log("submit_url=" + withoutQuery(submitUrl) + "requestParams=" + requestParams);
		approveParseData.OutAttendanceApprovePost(handler, requestParams, submitUrl);
	}

	/**
	 * Finishes a submit with a chosen approver and the current validBudget: code "2" lists more
	 * approvers, "0" means done, and the other branch reads code "6" as a submitted status.
	 */
	private void submitToApprover(final String approver) {
		RequestParams params = new RequestParams();
		params.put("reqid", reqId);
		params.put("nextapp", approver);
		params.put("validbudget",validBudget);
		// UrlBuilder assembles the submit URL from the path alone, with no query values.
		String url = UrlBuilder.getInstance().buildUrl(this, "/app/ow/submit", new String[0]);
		asyncAndroidHttpUtil = AsyncHttpController.getInstance(this);
		Log.i("tag", "requestParams==" + params);
		asyncAndroidHttpUtil.requestWithParams(this, url, params, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object object) {
				try {
					// Only codes "2" and "0" are acted on here; other codes send nothing.
					String code = ((JSONObject) object).getString("code");
					if ("2".equals(code)) { // 提交审批界面 code=2
						List<ApproverInfo> list = new ArrayList<ApproverInfo>();
						JSONArray jsonArray = ((JSONObject) object).getJSONArray("datas");
						for (int i = 0; i < jsonArray.length(); i++) {
							// Approvers from all appgroups of all entries go into one flat list.
							JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("appgroups");
							for (int k = 0; k < jsonArray2.length(); k++) {
								ApproverInfo bean = new ApproverInfo();
								JSONObject jsonObject2 = jsonArray2.getJSONObject(k);
								String approver = jsonObject2.getString("approver");
								String name = jsonObject2.getString("name");
								bean.setApprover(approver);
								bean.setName(name);
								list.add(bean);
							}
						}
						Message msg = Message.obtain();
						msg.obj = list;
						msg.what = 1026;
						Apply_Errand_DetailActivity.this.handler.sendMessage(msg);
					} else if ("0".equals(code)) {
						Message msg = Message.obtain();
						msg.what = 1025;
						Apply_Errand_DetailActivity.this.handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Responses outside the success path are checked for code "6" only.
			@Override
			public void onHaiSuccessOther(Object object) {
				try {
					String code = ((JSONObject) object).getString("code");
					// Each entry gives reqid, showflow and status; handler case 1368 uses the
					// first.
					if ("6".equals(code)) {
						List<Apply_Errand_ShowFlowBean> list = new ArrayList<Apply_Errand_ShowFlowBean>();
						JSONArray jsonArray = ((JSONObject) object).getJSONArray("datas");
						for (int i = 0; i < jsonArray.length(); i++) {
							Apply_Errand_ShowFlowBean bean = new Apply_Errand_ShowFlowBean();
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String reqid = jsonObject.getString("reqid");
							String showflow = jsonObject.getString("showflow");
							String status = jsonObject.getString("status");
							bean.setReqid(reqid);
							bean.setShowflow(showflow);
							bean.setStatus(status);
							list.add(bean);
						}
						Message msg = Message.obtain();
						msg.obj = list;
						msg.what = 1368;
						Apply_Errand_DetailActivity.this.handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}


	/**
	 * Upload failures by task id: "3" reloads the detail by the returned reqId; "8" resubmits with
	 * budget checking off.
	 */
	@Override
	public void onFailure(String taskId, String date, Object object) {
		// The reply's first data item carries the reqId of the stored document.
		if (TextUtils.equals("3", taskId)) {
			reqId = ((LoanDocListModel) ((DataModel) object).getDatas().get(0)).getReqid();
			loadDetail();
		}else if (TextUtils.equals("8", taskId)){
			validBudget = "0";
			if (TextUtils.isEmpty(reqId)){
				reqId = ((LoanDocListModel) ((DataModel) object).getDatas().get(0)).getReqid();
			}
			submitToApprover(approver);
		}

	}

	/**
	 * Upload successes by task id: "0" finishes a save or submit, "2" asks for an approver group,
	 * "6" closes, "8" reloads with the returned reqId.
	 */
	@Override
	public void onSuccess(String taskId, Object object) {
		// pendingAction tells a save (921) from a submit (1025); other values send nothing.
		if (TextUtils.equals("0", taskId)) {
			if (this.pendingAction == 28) {
				Message msg = Message.obtain();
				msg.what = 921;
				handler.sendMessage(msg);
			} else if (this.pendingAction == 1) {
				Message msg = Message.obtain();
				msg.what = 1025;
				handler.sendMessage(msg);
			}
		} else if (TextUtils.equals("2", taskId)) {
			DataModel<ApproveInfo> dataModel = (DataModel<ApproveInfo>) object;
			List<ApproveInfo> list = dataModel.getDatas();
			if (list != null && list.size() > 0) {
				ArrayList<AppgrousModel> approvers = list.get(0).getAppgroups();
				reqId = list.get(0).getReqid();
				Intent intent = new Intent(this, SelectApproveActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", approvers);
				intent.putExtras(bundle);
				// The chosen group returns as request 257 (0x0101) and continues the submit.
				startActivityForResult(intent, 0x0101);
			}
		}else if (TextUtils.equals("6", taskId)){
			Message msg = Message.obtain();
			msg.what = 1367;
			handler.sendMessage(msg);
		}else if (TextUtils.equals("8",  taskId)){
			LoanDocListModel loanModel= ((DataModel<LoanDocListModel>) object).getDatas().get(0);
			reqId = loanModel.getReqid();
			loadDetail();
		}
	}
}
