/*
 * Shows one timesheet entry to its approver, lets them approve, reject, transfer, or edit and save
 * it, and can move on to the next entry of a list the caller passes in. initDate reads intent
 * extras and stored settings, then requestDetail sends the detail request through RequestHelper
 * with the handler. When the handler receives a TimeSheetDetail (what 837), setData fills the form
 * and, through updateEditMode, decides which fields are editable and which bottom buttons exist.
 * rowClickListener routes button taps by mark id: plain approve and reject go through
 * BatchApproveHelper and come back in onResult, while approve-with-edit uploads the form in
 * saveDetail and comes back in onSuccess or onFailure. Twelve optional custom fields (txtop1-6,
 * amttop4-6, dateop4-6) are shown, required or locked according to stored flags and lookup
 * definitions, and are skipped entirely when optFld is "-1".
 */
package com.dorrafen.psa.activity.timesheet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.timesheet.model.TimeSheetEmpDocListModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.OverTimeCookie;
import com.dorrafen.psa.config.TsProjCookie;
import com.dorrafen.psa.dao.TsLookupDao;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectCustomResActivity;
import com.dorrafen.psa.dialog.SelectProjectActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.RequestHelper;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.ApproveTimeSheet;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.model.TsProj;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.model.tslookup.Lookup;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.InputLimiter;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The activity is its own listener for form taps (onClick), CalendarDialog picks (onDateSelected),
 * upload results (onSuccess, onFailure) and BatchApproveHelper outcomes (onResult). All of these
 * read and write the shared fields below, so each callback depends on the state the earlier steps
 * left, above all docIndex, pendingAction, memo, nextApprover and validBudget.
 */
public class ApproveTsDetailActivity extends BaseActivity implements View.OnClickListener, CalendarDialog.DateSelectedListener, RequestCallback, BatchApproveHelper.ApproveCallback {
    private TextView timeHourEnd;
    private TextView tcrLabel5;
    protected LinearLayout isotLayout;
    private TextView tcrLabel6;
    protected ImageView isotSwitch;
    private TextView tcrLabel7;
    protected ImageView settlementSwitch;
    private TextView tcrLabel8;
    protected QianFenWeiEditText amt4Edit;
    protected LinearLayout hoursLayout;
    private TextView tcrLabel9;
    protected QianFenWeiEditText amt5Edit;
    protected LinearLayout notesLayout;
    private TextView tcrLabel10;
    protected QianFenWeiEditText amt6Edit;
    private TextView tcrLabel11;
    private TextView tcrLabel12;
    private TextView cr1View;
    private TextView cr2View;
    /**
     * Date handed in as the "dateStr" extra, or the "date" result of request 853. DateFormatter
     * turns it into display text using dateFormat.
     */
    private String dateStr;
    private TextView cr3View;
    public LinearLayout bottomLayout;
    private TextView cr10View;
    public ItemRowBuilder rowBuilder;
    private TextView cr11View;
    protected ImageView noteIcon;
    private TextView cr12View;
    /**
     * Stored budget switch. When it is "1", setEditable keeps the task (WBS) row disabled even
     * when the rest of the entry is editable.
     */
    protected String budgetSwitch;
    private EditText cr4Edit;
    protected TextView taskLabel;
    private EditText cr5Edit;
    /**
     * Settlement flag sent as "issettlement". toggleSettlement treats exactly "0" as off and every
     * other value, null included, as on.
     */
    protected String isSettlement;
    private EditText cr6Edit;
    protected BatchApproveHelper approveHelper;
    private String cr1Key;
    /**
     * Document mode. When it is "1", a successful save closes the screen and no approve/reject row
     * is built. Any other value turns on list mode, which uses docList, docIndex and
     * approveSheets.
     */
    protected String docEnabled;
    private String cr2Key;
    protected String showTransfer;
    private LoadingDialog loadingDialog;
    /**
     * Entries the caller was browsing, read from the "list" extra in list mode. docIndex points
     * into it, and the next-document button loads the entry after it.
     */
    protected List<TimeSheetEmpDocListModel> docList;
    private Dialog pickerDialog;
    private String cr1Value;
    private String cr2Value;
    /**
     * Start time as "HH:mm" for display. beginTime holds the same time in the eight-character form
     * sent to the server.
     */
    private String startTimeText;
    /**
     * Comment typed in the approve dialog. saveDetail sends it as "memo" and submitApprove
     * receives it. rowClickListener clears it before every button action.
     */
    protected String memo;
    private String endTimeText;
    private boolean cr1Enabled;
    /**
     * Approver chosen in SelectApproveActivity (result 121) or the approver picker (result 6). It
     * is passed on with the approval and cleared before every button action.
     */
    protected String nextApprover;
    /**
     * Lunch window in the same "HHmm..." form as beginTime. It is filled only when tmFormat is
     * "1", and recalculateHours subtracts it only when both ends are set.
     */
    private String lunchStart;
    private boolean cr2Enabled;
    /**
     * Entry identifier from the loaded detail. saveDetail sends it as "uuid" and the trail request
     * uses it.
     */
    protected String app_uuid;
    private String lunchEnd;
    private boolean cr3Enabled;
    private NavBarLayout navBar;
    private boolean cr4Enabled;
    /**
     * Entry id from the loaded detail. It is handed to the transfer name chooser.
     */
    protected String tid;
    protected TextView dateView;
    private boolean cr5Enabled;
    /**
     * Scan flag from the detail. When it is "1", recalculateHours skips the lunch deduction and
     * setData forces the hours row visible.
     */
    protected String isScan;
    protected TextView projectView;
    private SharedPreferences prefs;
    private boolean cr6Enabled;
    protected TextView wbsView;
    /**
     * Date pattern from the "config" preferences. DateFormatter uses it both to show dates and, in
     * buildParams, to turn the shown date back into the stored form.
     */
    private String dateFormat;
    private boolean amt4Enabled;
    protected TextView clockInView;
    private boolean amt5Enabled;
    protected TextView clockOutView;
    private boolean amt6Enabled;
    protected TextView clockTimeView;
    private TextView notesLabel;
    private boolean date4Enabled;
    protected TextView totalHoursView;
    private TextView dateLabel;
    private boolean date5Enabled;
    protected TextView clockTimeres;
    private TextView isotLabel;
    protected EditText hourEdit;
    private LinearLayout cr1Layout;
    protected EditText noteEdit;
    private LinearLayout cr2Layout;
    private List<Lookup> cr1Lookups;
    protected MoreAttachLayoutUtils attachLayout;
    private LinearLayout cr3Layout;
    private List<Lookup> cr2Lookups;
    protected LinearLayout yearLayout;
    private LinearLayout cr4Layout;
    protected LinearLayout wbsLayout;
    private LinearLayout cr5Layout;
    private Lookup cr4Lookup;
    protected LinearLayout ll_issettlement;
    private LinearLayout cr6Layout;
    private Lookup cr5Lookup;
    protected View customerView;
    private LinearLayout amt4Layout;
    private Lookup cr6Lookup;
    protected LinearLayout clockTimeLayout;
    private LinearLayout amt5Layout;
    private Lookup date4Lookup;
    protected LinearLayout clockInLayout;
    private LinearLayout amt6Layout;
    private Lookup date5Lookup;
    protected LinearLayout clockOutLayout;
    private LinearLayout date4Layout;
    private Lookup date6Lookup;
    protected TextView startTimeView;
    private LinearLayout date5Layout;
    private String date4Value;
    protected TextView endTimeView;
    private LinearLayout date6Layout;
    private String date5Value;
    protected LinearLayout clockWageLayout;
    private TextView tcrLabel1;
    protected TextView clockInhtv;
    private TextView tcrLabel2;
    protected TextView clockOuthtv;
    private TextView tcrLabel3;
    /**
     * Stored notes-required setting. When it is "1", the notes label gets a star and saving stops
     * with a red outline if notes are blank.
     */
    private String notesRequired;
    protected TextView issettlementres;
    private TextView tcrLabel4;
    private String tag = "TimeSheetActivity2";
    private String reqId = "";
    protected String projId = "";
    private String wbsId = "";
    /**
     * Server base URL, read from the login cookie on the first requestDetail call and reused after
     * that.
     */
    private String serverUrl = null;
    private Wbs wbs = null;
    /**
     * Start time as eight characters "HHmm0000", for example "08300000" for 08:30. The time
     * pickers and recalculateHours parse characters 0-1 as hours and 2-3 as minutes, so the value
     * must always hold at least four digits.
     */
    private String beginTime = "00000000";
    private String endTime = "00000000";
    /**
     * Work hours as text. recalculateHours sets it, and buildParams sends it instead of the hours
     * field when tmFormat is "3".
     */
    private String workTime = "";
    private RequestHelper requestHelper = null;
    private TimeSheetDetail detail = null;
    /**
     * Time format of the entry. "0" hides the start/end row, "1" shows it and seeds default times,
     * and "3" makes buildParams send workTime rather than the typed hours.
     */
    private String tmFormat = "";
    private String comeFrom = "";
    int pickHour = 0;
    int pickMinute = 0;
    /**
     * Which time the shared TimePickerDialog listener writes: 1 means start and 2 means end.
     * onClick sets it just before showing the picker.
     */
    private int pickField = 1;
    /**
     * Overtime flag sent as "isot". The overtime switch only flips it between "1" and "0"; any
     * other value leaves it unchanged.
     */
    private String isOt = "0";
    private String docId = "";
    private String docEmp = "";
    private String cr3Key = "";
    private String cr3Value = "";
    /**
     * Custom-field switch read in initFieldConfig. When it is "-1", none of the custom-field views
     * are looked up, so every method that touches them checks this value first.
     */
    private String optFld = "";
    private boolean date6Enabled = false;
    /**
     * Custom-field definitions from TsLookupDao, with many entries per mark for pick-list fields.
     * It stays null when setupLookupFields returns early, and fillLookups and hasEmptyRequired
     * then do nothing.
     */
    private List<Lookup> lookups = null;
    private List<Lookup> cr3Lookups = null;
    private String date6Value = null;
    /**
     * Which custom date field the calendar is open for (1, 2 or 3 for dateop4, dateop5 or
     * dateop6). It is set before the CalendarDialog is shown.
     */
    private int dateTarget = -1;
    /**
     * Time of the last accepted tap, truncated to int. All debounced taps and both save paths
     * share it, so one accepted tap blocks the others for a second.
     */
    private int lastClickTime = 0;
    /**
     * Value sent as "source" on the detail request.
     */
    private String sourceType = "1";
    private String showOt = "0";
    /**
     * Whether the approver may edit the entry, from the "aprmodify" extra and later the detail.
     * "1" makes fields editable and sends approve through saveDetail; "0" approves unchanged
     * through BatchApproveHelper.
     */
    protected String isModify = "0";
    /**
     * Approver flag. When it is "0", the screen is read-only and approve, reject and transfer
     * buttons are not added.
     */
    protected String isApprover = "";
    private String showPunchCard = "";
    private String clockIn = "";
    private String clockOut = "";
    /**
     * Sheets handed to BatchApproveHelper for approve or reject. In list mode it holds exactly the
     * current entry, rebuilt on each next-document step.
     */
    protected List<ApproveTimeSheet> approveSheets = new ArrayList<>();
    /**
     * Position of the current entry in docList. It is -1 until a match is found, and the code
     * compares docIndex + 1 with docList.size() to tell whether this is the last entry.
     */
    protected int docIndex = -1;
    /**
     * Action in progress: 5 for approve and 28 for save. onSuccess and onFailure read it to decide
     * whether to leave a push-message screen or to retry a budget failure.
     */
    protected int pendingAction = -1;
    /**
     * Budget check flag sent as "validbudget". It is "1" normally and set to "0" by onFailure for
     * the retry after a status "8" response; every button action resets it to "1".
     */
    protected String validBudget = "1";
    /**
     * Helper that fetches the approval trail. Its list result is shown by the handler branch that
     * calls showApproveTrail.
     */
    private Loan_ParseData trailData = new Loan_ParseData();
    /**
     * Receives request results by message code and updates the screen. It ignores messages once
     * the activity is finishing, so no dialog is shown on a closing window.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (ApproveTsDetailActivity.this.isFinishing()) {
                return;
            }
            int i = message.what;
            if (i != 807) {
                if (i != 809) {
                    if (i != 886) {
                        // Request error. The numeric code in arg1 is shown in an error dialog;
                        // failures while showing the dialog are swallowed so a dialog problem
                        // cannot crash the screen.
                        if (i == 1285) {
                            ApproveTsDetailActivity.this.hideLoading();
                            int errorCode = message.arg1;
                            try {
                                DialogHelper.getInstance().showResultErrorDialog(ApproveTsDetailActivity.this, R.string.error, errorCode, R.string.ok);
                            } catch (Exception ignored) {
                            }
                        } else if (i != 837) {
                            // Server refusal carrying a FailureMsgBean. Pressing OK closes the
                            // screen because there is no loaded entry to stay on.
                            if (i == 838) {
                                ApproveTsDetailActivity.this.hideLoading();
                                DialogHelper.getInstance().showNumberedMessage(ApproveTsDetailActivity.this, R.string.error, ((FailureMsgBean) message.obj).getDesc(), R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ApproveTsDetailActivity.this.finish();
                                    }
                                }, false);
                            } else if (i != 1028) {
                                // Trail request error. The text in obj is shown only when present.
                                if (i == 1029) {
                                    ApproveTsDetailActivity.this.dismissDialog();
                                    try {
                                        if (message.obj != null) {
                                            DialogHelper.getInstance().showNumberedMessage(ApproveTsDetailActivity.this, R.string.error, (String) message.obj, R.string.ok, null, false);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            } else {
                                // Trail loaded. The list in obj is shown as the approval history.
                                ApproveTsDetailActivity.this.dismissDialog();
                                if (message.obj != null) {
                                    DialogHelper.getInstance().showApproveTrail((List) message.obj, ApproveTsDetailActivity.this);
                                }
                            }
                        } else {
                            // Detail loaded. It becomes the current detail and setData copies it
                            // into the form and state.
                            ApproveTsDetailActivity.this.hideLoading();
                            ApproveTsDetailActivity.this.detail = (TimeSheetDetail) message.obj;
                            ApproveTsDetailActivity.this.setData();
                        }
                    } else {
                        // Project/WBS pair received. It is written to the TsProj cookie with the
                        // update flag "1", and loadProjectWbs reads it back from there, so both
                        // must use the same keys.
                        TsProj tsProj = (TsProj) message.obj;
                        CookieTool.putMap(ApproveTsDetailActivity.this, TsProjCookie.tsProjSpName, CookieTool.toMap(TsProjCookie.projKey, tsProj.getProj(), TsProjCookie.projDescKey, tsProj.getProjdesc(), TsProjCookie.wbsKey, tsProj.getWbs(), TsProjCookie.wbsDescKey, tsProj.getWbsdesc(), TsProjCookie.isUpdateKey, "1"));
                        ApproveTsDetailActivity.this.loadProjectWbs();
                    }
                } else {
                    // Project list received. The picker opens with it and its result comes back as
                    // request 833.
                    ApproveTsDetailActivity.this.hideLoading();
                    ApproveTsDetailActivity.this.openProjectPicker((List) message.obj);
                }
            } else if (TextUtils.equals("1", ApproveTsDetailActivity.this.docEnabled)) {
                ApproveTsDetailActivity.this.hideLoading();
                ApproveTsDetailActivity.this.mySendBroadcast("ApproveTsDetailActivity", 0, null);
                ApproveTsDetailActivity.this.finish();
            } else {
                // List mode: the caller is told by broadcast, then the screen either closes after
                // the last entry or switches to a single next-document button (mark 7) with every
                // field locked.
                ApproveTsDetailActivity.this.mySendBroadcast("ApproveTsDetailActivity", 0, null);
                // With docList of size 3 and docIndex 2, 2 + 1 == 3 means the last entry was
                // handled, so the screen closes.
                if (ApproveTsDetailActivity.this.docIndex + 1 == ApproveTsDetailActivity.this.docList.size()) {
                    ApproveTsDetailActivity.this.finish();
                } else {
                    ApproveTsDetailActivity.this.bottomLayout.removeAllViews();
                    ApproveTsDetailActivity.this.rowBuilder.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
                    ApproveTsDetailActivity.this.setEditable(false);
                    ApproveTsDetailActivity.this.setCustomFieldsEnabled(false);
                }
            }
            // The base Handler implementation does nothing, so this only keeps the default chain.
            super.handleMessage(message);
        }
    };
    /**
     * Shared time picker result. It writes the start or end time according to pickField, then
     * recomputes the hours.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            ApproveTsDetailActivity.this.pickHour = hour;
            ApproveTsDetailActivity.this.pickMinute = minute;
            if (ApproveTsDetailActivity.this.pickField == 1) {
                // Hour and minute are padded to two digits, so 9 and 5 give "09:05" for display
                // and "09050000" for beginTime.
                ApproveTsDetailActivity.this.startTimeText = (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute));
                ApproveTsDetailActivity.this.beginTime = "" + (hour < 10 ? "0" + hour : String.valueOf(hour)) + (minute < 10 ? "0" + minute : String.valueOf(minute)) + "0000";
                ApproveTsDetailActivity.this.startTimeView.setText(ApproveTsDetailActivity.this.startTimeText);
            } else if (ApproveTsDetailActivity.this.pickField == 2) {
                ApproveTsDetailActivity.this.endTimeText = (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute));
                ApproveTsDetailActivity.this.endTime = "" + (hour < 10 ? "0" + hour : String.valueOf(hour)) + (minute < 10 ? "0" + minute : String.valueOf(minute)) + "0000";
                ApproveTsDetailActivity.this.endTimeView.setText(ApproveTsDetailActivity.this.endTimeText);
            }
            // Recomputing after each pick keeps the hours field in step with the start and end
            // times, overwriting any hours typed earlier.
            ApproveTsDetailActivity.this.recalculateHours();
        }
    };
    /**
     * Attached to the loading dialog: the back key pressed while loading closes the dialog and the
     * screen, since the form is not usable until the detail arrives.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Key code 4 with action 0 is the platform back key going down. Returning false lets
            // the dialog keep its own handling.
            if (keyCode == 4 && event.getAction() == 0) {
                ApproveTsDetailActivity.this.dismissDialog();
                ApproveTsDetailActivity.this.finish();
            }
            return false;
        }
    };
    /**
     * Attached to both hourEdit and noteEdit, but it only tests hourEdit: once hourEdit holds
     * text, its red outline from a failed save is cleared back to white.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(ApproveTsDetailActivity.this.hourEdit.getText().toString())) {
                ApproveTsDetailActivity.this.hourEdit.setBackgroundResource(R.color.White);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Click handler for the custom fields: the three pick-list fields open a chooser and the three
     * date fields open a calendar.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.timesheet_ll_cr1: {
                    // Shared debounce: a tap within 1000 ms of the last accepted one is dropped,
                    // and each accepted tap moves lastClickTime forward. For example, after an
                    // accepted tap at 4500 a tap at 5000 is ignored and one at 5600 is accepted.
                    int currentTimeMillis = (int) System.currentTimeMillis();
                    if (Math.abs(currentTimeMillis - ApproveTsDetailActivity.this.lastClickTime) > 1000) {
                        ApproveTsDetailActivity.this.lastClickTime = currentTimeMillis;
                        // The mark selects the definitions of txtop1 and the number 1 maps to
                        // request code 10, whose result onActivityResult writes to cr1.
                        ApproveTsDetailActivity.this.openLookupPicker("txtop1", 1);
                    }
                    break;
                }
                case R.id.timesheet_ll_cr10: {
                    int currentTimeMillis = (int) System.currentTimeMillis();
                    if (Math.abs(currentTimeMillis - ApproveTsDetailActivity.this.lastClickTime) > 1000) {
                        ApproveTsDetailActivity.this.lastClickTime = currentTimeMillis;
                        // dateTarget records which field the calendar serves; CalendarDialog also
                        // gets 1 and reports it back to onDateSelected as the result code.
                        ApproveTsDetailActivity.this.dateTarget = 1;
                        // An empty field opens the calendar on today, stored as yyyy-MM-dd so it
                        // matches the value later sent as "dateop4".
                        if (TextUtils.isEmpty(ApproveTsDetailActivity.this.date4Value)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            ApproveTsDetailActivity.this.date4Value = format.format(new Date());
                        }
                        CalendarDialog calendarDialog = new CalendarDialog(ApproveTsDetailActivity.this, ApproveTsDetailActivity.this, 1, false);
                        calendarDialog.selectDay(ApproveTsDetailActivity.this.date4Value);
                        calendarDialog.show();
                    }
                    break;
                }
                case R.id.timesheet_ll_cr11: {
                    int currentTimeMillis = (int) System.currentTimeMillis();
                    if (Math.abs(currentTimeMillis - ApproveTsDetailActivity.this.lastClickTime) > 1000) {
                        ApproveTsDetailActivity.this.lastClickTime = currentTimeMillis;
                        ApproveTsDetailActivity.this.dateTarget = 2;
                        if (TextUtils.isEmpty(ApproveTsDetailActivity.this.date5Value)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            ApproveTsDetailActivity.this.date5Value = format.format(new Date());
                        }
                        CalendarDialog calendarDialog = new CalendarDialog(ApproveTsDetailActivity.this, ApproveTsDetailActivity.this, 2, false);
                        calendarDialog.selectDay(ApproveTsDetailActivity.this.date5Value);
                        calendarDialog.show();
                    }
                    break;
                }
                case R.id.timesheet_ll_cr12: {
                    int currentTimeMillis = (int) System.currentTimeMillis();
                    if (Math.abs(currentTimeMillis - ApproveTsDetailActivity.this.lastClickTime) > 1000) {
                        ApproveTsDetailActivity.this.lastClickTime = currentTimeMillis;
                        ApproveTsDetailActivity.this.dateTarget = 3;
                        if (TextUtils.isEmpty(ApproveTsDetailActivity.this.date6Value)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            ApproveTsDetailActivity.this.date6Value = format.format(new Date());
                        }
                        CalendarDialog calendarDialog = new CalendarDialog(ApproveTsDetailActivity.this, ApproveTsDetailActivity.this, 3, false);
                        calendarDialog.selectDay(ApproveTsDetailActivity.this.date6Value);
                        calendarDialog.show();
                    }
                    break;
                }
                case R.id.timesheet_ll_cr2: {
                    int currentTimeMillis = (int) System.currentTimeMillis();
                    if (Math.abs(currentTimeMillis - ApproveTsDetailActivity.this.lastClickTime) > 1000) {
                        ApproveTsDetailActivity.this.lastClickTime = currentTimeMillis;
                        ApproveTsDetailActivity.this.openLookupPicker("txtop2", 2);
                    }
                    break;
                }
                case R.id.timesheet_ll_cr3: {
                    int currentTimeMillis = (int) System.currentTimeMillis();
                    if (Math.abs(currentTimeMillis - ApproveTsDetailActivity.this.lastClickTime) > 1000) {
                        ApproveTsDetailActivity.this.lastClickTime = currentTimeMillis;
                        ApproveTsDetailActivity.this.openLookupPicker("txtop3", 3);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    public ItemRowBuilder.ItemClickListener rowClickListener;

    /**
     * Builds the bottom-row click handler here, so rowClickListener exists before findViewById
     * attaches it to ItemRowBuilder.
     */
    public ApproveTsDetailActivity() {
        new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (ApproveTsDetailActivity.this.dateTarget == 1) {
                    ApproveTsDetailActivity.this.date4Value = year + "-" + AmountUtils.padTwoDigits("" + (month + 1)) + "-" + AmountUtils.padTwoDigits("" + day);
                    Logger.getInstance(ApproveTsDetailActivity.this.tag).log(ApproveTsDetailActivity.this.date4Value);
                    ApproveTsDetailActivity.this.cr10View.setText(DateFormatter.toDisplayDate(ApproveTsDetailActivity.this, ApproveTsDetailActivity.this.date4Value, ApproveTsDetailActivity.this.dateFormat));
                    ApproveTsDetailActivity.this.cr10View.setBackgroundResource(R.color.White);
                } else if (ApproveTsDetailActivity.this.dateTarget == 2) {
                    ApproveTsDetailActivity.this.date5Value = year + "-" + AmountUtils.padTwoDigits("" + (month + 1)) + "-" + AmountUtils.padTwoDigits("" + day);
                    Logger.getInstance(ApproveTsDetailActivity.this.tag).log(ApproveTsDetailActivity.this.date5Value);
                    ApproveTsDetailActivity.this.cr11View.setText(DateFormatter.toDisplayDate(ApproveTsDetailActivity.this, ApproveTsDetailActivity.this.date5Value, ApproveTsDetailActivity.this.dateFormat));
                    ApproveTsDetailActivity.this.cr11View.setBackgroundResource(R.color.White);
                } else if (ApproveTsDetailActivity.this.dateTarget == 3) {
                    ApproveTsDetailActivity.this.date6Value = year + "-" + AmountUtils.padTwoDigits("" + (month + 1)) + "-" + AmountUtils.padTwoDigits("" + day);
                    Logger.getInstance(ApproveTsDetailActivity.this.tag).log(ApproveTsDetailActivity.this.date6Value);
                    ApproveTsDetailActivity.this.cr12View.setText(DateFormatter.toDisplayDate(ApproveTsDetailActivity.this, ApproveTsDetailActivity.this.date6Value, ApproveTsDetailActivity.this.dateFormat));
                    ApproveTsDetailActivity.this.cr12View.setBackgroundResource(R.color.White);
                }
            }
        };
        // Handles the bottom-row buttons. Each button carries a SpinnerPopTypeBean tag whose mark
        // id picks the action.
        rowClickListener = new ItemRowBuilder.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Every action starts from a clean state, so a memo, approver or budget override
                // left by an earlier action is not sent with this one.
                ApproveTsDetailActivity.this.pendingAction = -1;
                ApproveTsDetailActivity.this.memo = "";
                ApproveTsDetailActivity.this.nextApprover = "";
                ApproveTsDetailActivity.this.validBudget = "1";
                // mark ids: 3 trail, 5 approve, 6 reject, 7 next document, 8 transfer, 28 save
                switch (((SpinnerPopTypeBean) view.getTag()).getMarkId()) {
                    case 3:
                        // The trail request needs app_uuid, so it only works once setData has
                        // loaded the entry.
                        ApproveTsDetailActivity.this.trailData.requestTrailData(ApproveTsDetailActivity.this.handler, ApproveTsDetailActivity.this.app_uuid, ApproveTsDetailActivity.this);
                        return;
                    case 5:
                        approve();
                        return;
                    case 6:
                        // Reject asks for a comment first; a null input becomes "" before the
                        // rejection of the current sheets is sent. The outcome arrives in
                        // onResult.
                        DialogHelper.getInstance().showCommentDialog(ApproveTsDetailActivity.this, null, null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String rejectMemo = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                                ApproveTsDetailActivity.this.approveHelper.submitReject(rejectMemo, ApproveTsDetailActivity.this.approveSheets);
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false, true);
                        return;
                    case 7:
                        // Next-document button. It is only added when docIndex + 1 is below
                        // docList.size(), so the get below stays in range.
                        ApproveTsDetailActivity.this.docIndex++;
                        ApproveTsDetailActivity.this.reqId = ApproveTsDetailActivity.this.docList.get(ApproveTsDetailActivity.this.docIndex).getReqid();
                        // approveSheets is rebuilt to hold only the new entry, so the next approve
                        // or reject cannot act on the previous one. docEmp is reused from the last
                        // loaded detail.
                        ApproveTsDetailActivity.this.approveSheets.clear();
                        ApproveTimeSheet approveTimeSheet = new ApproveTimeSheet();
                        approveTimeSheet.setEmpname(ApproveTsDetailActivity.this.docEmp);
                        approveTimeSheet.setTid(ApproveTsDetailActivity.this.docList.get(ApproveTsDetailActivity.this.docIndex).getTid());
                        ApproveTsDetailActivity.this.approveSheets.add(approveTimeSheet);
                        ApproveTsDetailActivity.this.requestDetail(ApproveTsDetailActivity.this.reqId, ApproveTsDetailActivity.this.docEmp);
                        return;
                    case 8:
                        // Transfer hands the entry's tid to the name chooser. Completion is
                        // reported back through the transfer broadcast handled in oonReceive.
                        TransferChooseNameActivity.start(ApproveTsDetailActivity.this, ApproveTsDetailActivity.this.tid, "");
                        return;
                    case 28:
                        // Plain save of an edited entry. It checks, in this order: required custom
                        // fields, notes, project, task, hours, then date. Each check outlines the
                        // first offending field in red and stops.
                        ApproveTsDetailActivity.this.pendingAction = 28;
                        // hasEmptyRequired outlines every empty required custom field in one pass
                        // before the save is refused.
                        if (ApproveTsDetailActivity.this.hasEmptyRequired()) {
                            return;
                        }
                        // The notes background is reset first, so a red outline from an earlier
                        // attempt disappears once notes are filled.
                        if (!TextUtils.isEmpty(ApproveTsDetailActivity.this.notesRequired) && "1".equals(ApproveTsDetailActivity.this.notesRequired)) {
                            new EditTextBackgroundUtil().resetBackground(ApproveTsDetailActivity.this.noteEdit, 0);
                            if (TextUtils.isEmpty(ApproveTsDetailActivity.this.noteEdit.getText().toString().trim())) {
                                ApproveTsDetailActivity.this.noteEdit.setBackgroundResource(R.drawable.read_stroke);
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(ApproveTsDetailActivity.this.projId)) {
                            ApproveTsDetailActivity.this.projectView.setBackgroundResource(R.drawable.read_stroke);
                            return;
                        }
                        if (TextUtils.isEmpty(ApproveTsDetailActivity.this.wbsId)) {
                            ApproveTsDetailActivity.this.wbsView.setBackgroundResource(R.drawable.read_stroke);
                            return;
                        }
                        String hours = ApproveTsDetailActivity.this.hourEdit.getText().toString();
                        if (TextUtils.isEmpty(hours)) {
                            ApproveTsDetailActivity.this.hourEdit.setBackgroundResource(R.drawable.read_stroke);
                            return;
                        }
                        // More than 24 hours in one entry is refused with a message. For example,
                        // "24" passes and "24.5" does not.
                        if (Double.parseDouble(hours) > 24.0d) {
                            DialogHelper.getInstance().showNumberedMessage(ApproveTsDetailActivity.this, R.string.error, ResourceCache.getInstance(ApproveTsDetailActivity.this).getLabel(R.string.ts_hour_input), R.string.ok, null, false);
                            return;
                        }
                        // buildParams reads the shown date and all enabled custom fields; the date
                        // check after it still stops the save if the date is blank.
                        LinkedHashMap<String, String> buildParams = ApproveTsDetailActivity.this.buildParams();
                        if (TextUtils.isEmpty(ApproveTsDetailActivity.this.dateView.getText().toString().trim())) {
                            ApproveTsDetailActivity.this.dateView.setBackgroundResource(R.drawable.read_stroke);
                            return;
                        }
                        // Debounced so a double tap cannot upload twice. The form is sent as
                        // request headers with any newly added attachments under "photo", and the
                        // result arrives in onSuccess or onFailure.
                        int currentTimeMillis = (int) System.currentTimeMillis();
                        if (Math.abs(currentTimeMillis - ApproveTsDetailActivity.this.lastClickTime) > 1000) {
                            ApproveTsDetailActivity.this.lastClickTime = currentTimeMillis;
                            ArrayList<File> addAttachList = ApproveTsDetailActivity.this.attachLayout.getAddAttachList();
                            DownloadManager downloadManager = DownloadManager.getInstance();
                            RequestOptions2 options = RequestOptions2.create();
                            options.setHeaders(buildParams);
                            options.setTag("POST_SUCCESS");
                            downloadManager.upload("/app/ts/detailsave", options, ApproveTsDetailActivity.this, new TypeToken<DataModel<LoanDocListModel>>() {
                            }.getType(), "photo", addAttachList);
                        }
                        return;
                    default:
                        return;
                }
            }

            // Approve. Without edit rights it sends the entry unchanged through
            // BatchApproveHelper; with edit rights it saves the edited form together with the
            // approval.
            private void approve() {
                ApproveTsDetailActivity.this.pendingAction = 5;
                // isModify "0" means the approver cannot edit, so only the comment and the current
                // sheets are submitted; the outcome arrives in onResult.
                if (TextUtils.equals("0", ApproveTsDetailActivity.this.isModify)) {
                    DialogHelper.getInstance().showCommentDialog(ApproveTsDetailActivity.this, null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApproveTsDetailActivity.this.memo = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                            ApproveTsDetailActivity.this.approveHelper.submitApprove(ApproveTsDetailActivity.this.memo, ApproveTsDetailActivity.this.approveSheets, ApproveTsDetailActivity.this.nextApprover);
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false, true);
                } else {
                    // An editable entry is saved with its memo through saveDetail, which posts to
                    // the approve-save endpoint. Status "2" from that call can ask for a next
                    // approver, and status "8" triggers the budget retry.
                    DialogHelper.getInstance().showCommentDialog(ApproveTsDetailActivity.this, null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApproveTsDetailActivity.this.memo = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                            ApproveTsDetailActivity.this.saveDetail();
                            DialogHelper.getInstance().dismissContentDialog();
                        }
                    }, false, true);
                }
            }
        };
    }

    /**
     * Copies the loaded detail into the screen state and views. Because it also resets isModify,
     * isApprover and showOt, it must run before any button action that reads them.
     */
    private void setData() {
        this.showPunchCard = this.detail.getShowpunchcard();
        this.docEmp = this.detail.getDocemp();
        this.isModify = this.detail.getIsmodify();
        this.isApprover = this.detail.getIsapprover();
        this.showTransfer = this.detail.getShowtransfer();
        this.app_uuid = this.detail.getUuid();
        this.docId = this.detail.getDocid();
        this.showOt = this.detail.getShowot();
        this.tmFormat = this.detail.getTmformat();
        this.tid = this.detail.getTid();
        this.isScan = this.detail.getIsscan();
        this.totalHoursView.setText(ResourceCache.getInstance(this).getLabel(R.string.TS_TotalHours));
        // initDate builds no approve sheet for push-message opens, so in list mode the single
        // sheet is made here from the loaded entry.
        if (!TextUtils.equals("1", this.docEnabled) && getIntent().getBooleanExtra("MqttMsg", false)) {
            ApproveTimeSheet approveTimeSheet = new ApproveTimeSheet();
            approveTimeSheet.setEmpname(this.docEmp);
            approveTimeSheet.setTid(this.detail.getTid());
            this.approveSheets.add(approveTimeSheet);
        }
        // Runs before the fields are filled because its return value is the attachment mode: "0"
        // when isModify is "1" for an approver, and "2" for read-only entries.
        String attachMode = updateEditMode();
        this.projectView.setText(this.detail.getProjdesc());
        this.wbsView.setText(this.detail.getWbsdesc());
        this.hourEdit.setText(DialogHelper.getInstance().formatAmount(this.detail.getWorktime()));
        this.noteEdit.setText(this.detail.getNotes());
        this.attachLayout.setAttachList(attachMode, this.detail.getAttach());
        // A null overtime flag becomes "", which the overtime switch does not flip and which
        // updateEditMode shows as off.
        this.isOt = this.detail.getIsot() == null ? "" : this.detail.getIsot();
        this.projId = this.detail.getProj();
        this.wbsId = this.detail.getWbs();
        this.beginTime = this.detail.getBtime();
        this.endTime = this.detail.getEtime();
        this.workTime = this.detail.getWorktime();
        this.isSettlement = this.detail.getIssettlement();
        try {
            this.dateView.setText(DateFormatter.toDisplayDate(this, this.detail.getDate(), this.dateFormat));
        } catch (Exception ignored) {
        }
        // A server start time such as "08300000" shows as "08:30". Any non-empty value must have
        // at least four characters.
        if (!TextUtils.isEmpty(this.beginTime)) {
            this.startTimeText = this.beginTime.substring(0, 2) + ":" + this.beginTime.substring(2, 4);
            this.startTimeView.setText(this.startTimeText);
        }
        if (!TextUtils.isEmpty(this.endTime)) {
            this.endTimeText = this.endTime.substring(0, 2) + ":" + this.endTime.substring(2, 4);
            this.endTimeView.setText(this.endTimeText);
        }
        if (this.detail.getNewphotoid() != null) {
            this.detail.getNewphotoid();
        }
        if (this.detail.getDeletephotoid() != null) {
            this.detail.getDeletephotoid();
        }
        this.clockIn = this.detail.getClockin();
        this.clockOut = this.detail.getClockout();
        // Punch-card rows are shown unless showPunchCard or the detail's istscheckat is exactly
        // "0"; a null for either counts as shown.
        if (!"0".equals(this.showPunchCard) && !TextUtils.equals("0", this.detail.getIstscheckat())) {
            this.clockTimeLayout.setVisibility(0);
            this.clockInLayout.setVisibility(0);
            this.clockOutLayout.setVisibility(0);
            this.clockTimeView.setText(this.detail.getClocktime());
            if (TextUtils.isEmpty(this.clockIn)) {
                this.clockInView.setText(ResourceCache.getInstance(this).getLabel(R.string.unClock));
            } else {
                // A clock-in such as "0915..." shows as "09:15", and an empty one shows the
                // not-clocked label.
                this.clockInView.setText(this.clockIn.substring(0, 2) + ":" + this.clockIn.substring(2, 4));
            }
            if (TextUtils.isEmpty(this.clockOut)) {
                this.clockOutView.setText(ResourceCache.getInstance(this).getLabel(R.string.unClock));
            } else {
                this.clockOutView.setText(this.clockOut.substring(0, 2) + ":" + this.clockOut.substring(2, 4));
            }
        } else {
            this.clockTimeLayout.setVisibility(8);
            this.clockInLayout.setVisibility(8);
            this.clockOutLayout.setVisibility(8);
        }
        if (TextUtils.equals("1", this.detail.getIsshowsettl())) {
            this.ll_issettlement.setVisibility(0);
        } else {
            this.ll_issettlement.setVisibility(8);
        }
        // Only exactly "0" shows the switch off; null or any other value shows it on, matching
        // toggleSettlement.
        if (TextUtils.equals("0", this.detail.getIssettlement())) {
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        } else {
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        }
        // Custom values are filled only when custom fields exist. Read-only entries also get black
        // labels, undoing the grey that applyFieldState gave disabled fields.
        if (!this.optFld.equals("-1")) {
            fillLookups(this.detail.getLpDatas());
            if ("0".equals(this.isModify) || "0".equals(this.isApprover)) {
                resetLabelColors();
            }
        }
        // A scanned entry always shows the hours row, even where updateHoursLabel hid it for
        // tmFormat "0".
        if (TextUtils.equals("1", this.detail.getIsscan())) {
            this.hoursLayout.setVisibility(0);
        }
    }

    /**
     * Registers the activity's onClick for the task row, the overtime and settlement switches and
     * both time fields; the custom fields use clickListener instead.
     */
    private void setListener() {
        this.yearLayout.setOnClickListener(this);
        this.wbsLayout.setOnClickListener(this);
        this.isotSwitch.setOnClickListener(this);
        this.startTimeView.setOnClickListener(this);
        this.endTimeView.setOnClickListener(this);
        this.settlementSwitch.setOnClickListener(this);
    }

    @Override
    protected void findViewById() {
        // The loading dialog is built first so initDate can show it before the detail request goes
        // out.
        initLoadingDialog();
        this.yearLayout = (LinearLayout) findViewById(R.id.timesheet_Layout_year);
        this.wbsLayout = (LinearLayout) findViewById(R.id.timesheet_Layout_Wbs);
        this.hoursLayout = (LinearLayout) findViewById(R.id.timesheet_Layout_hours);
        this.notesLayout = (LinearLayout) findViewById(R.id.timesheet_Layout_notes);
        this.dateView = (TextView) findViewById(R.id.timesheet_add_tvdate);
        this.projectView = (TextView) findViewById(R.id.timesheet_add_tvproject);
        this.wbsView = (TextView) findViewById(R.id.timesheet_add_tvWbs);
        this.hourEdit = (EditText) findViewById(R.id.timesheet_add_tvhour);
        this.startTimeView = (TextView) findViewById(R.id.timesheet_add_startTime);
        this.endTimeView = (TextView) findViewById(R.id.timesheet_add_tvendTime);
        this.noteEdit = (EditText) findViewById(R.id.timesheet_add_tvNote);
        this.clockWageLayout = (LinearLayout) findViewById(R.id.timesheet_layout_clockWageTimer);
        this.timeHourEnd = (TextView) findViewById(R.id.time_hour_end);
        this.isotLayout = (LinearLayout) findViewById(R.id.timesheet_Layout_isot);
        this.isotSwitch = (ImageView) findViewById(R.id.timesheet_sign_isot);
        this.isotSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        this.issettlementres = (TextView) findViewById(R.id.tv_issettlementres);
        this.settlementSwitch = (ImageView) findViewById(R.id.iv_issettlement);
        this.ll_issettlement = (LinearLayout) findViewById(R.id.ll_issettlement);
        this.taskLabel = (TextView) findViewById(R.id.timesheet_wbs_rsCache);
        this.notesLabel = (TextView) findViewById(R.id.tv_timesheet_main_notes);
        this.attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
        // The attachment list starts empty in mode "0" until setData passes the entry's
        // attachments and the real mode.
        this.attachLayout.setAttachList("0", (List) null);
        this.noteIcon = (ImageView) findViewById(R.id.iv_note);
        this.bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        // The row starts with a single save button (mark 28); updateEditMode replaces it with the
        // approval buttons in list mode.
        this.rowBuilder = new ItemRowBuilder(this, this.bottomLayout);
        ItemRowBuilder itemRowBuilder = this.rowBuilder;
        itemRowBuilder.addItem(R.string.save, 28, 0, R.color.White, 0);
        this.rowBuilder.setItemClickListener(this.rowClickListener);
        this.clockTimeLayout = (LinearLayout) findViewById(R.id.ll_clocktime);
        this.clockInLayout = (LinearLayout) findViewById(R.id.ll_clockin);
        this.clockOutLayout = (LinearLayout) findViewById(R.id.ll_clockout);
        this.clockInView = (TextView) findViewById(R.id.tv_clockin);
        this.clockOutView = (TextView) findViewById(R.id.tv_clockout);
        this.clockTimeView = (TextView) findViewById(R.id.tv_clocktime);
        // The hours field gets its input filter here, before any text is set.
        UserInfoHelper.getInstance().applyFilter(this.hourEdit);
        setListener();
        new InputLimiter(this).limitLength(this.noteEdit, 255);
        this.hourEdit.addTextChangedListener(this.textWatcher);
        this.noteEdit.addTextChangedListener(this.textWatcher);
        // initFieldConfig must run before setLabels and before setupLookupFields in initDate,
        // because it reads optFld and binds the custom-field views they use.
        initFieldConfig();
        setTaskLabel();
        // The date view is made focusable and takes focus.
        this.dateView.requestFocus();
        this.dateView.setFocusableInTouchMode(true);
        setLabels();
    }

    @Override
    protected void initDate(Bundle bundle) {
        // The approval helper reports approve and reject outcomes back to onResult through
        // setCallback.
        this.approveHelper = new BatchApproveHelper(this, AsyncHttpController.getInstance(this), BatchApproveHelper.timesheetType);
        this.approveHelper.setCallback(this);
        this.budgetSwitch = CookieTool.getStrings(this, CookieTool.LoginDataKeys.loginDataKey, new String[]{CookieTool.LoginDataKeys.swBudgetKey}).get(CookieTool.LoginDataKeys.swBudgetKey);
        // The date pattern loaded here is used both for display and by buildParams to turn the
        // shown date back into the stored form.
        this.prefs = getSharedPreferences("config", 4);
        String tidExtra = "";
        this.dateFormat = this.prefs.getString("dateformat", "");
        CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.tmFormatKeyLogin, null).get("docemp");
        Map<String, String> overTimeSettings = CookieTool.getStrings(this, OverTimeCookie.overTimeSpName, new String[]{OverTimeCookie.isShowOtKey, OverTimeCookie.isEditOtKey});
        overTimeSettings.get(OverTimeCookie.isShowOtKey);
        overTimeSettings.get(OverTimeCookie.isEditOtKey);
        this.requestHelper = new RequestHelper(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.isApprover = intent.getStringExtra("isapprover") == null ? "" : intent.getStringExtra("isapprover");
            intent.getIntExtra("position", 0);
            getIntent().getExtras();
            this.dateStr = intent.getStringExtra("dateStr");
            Logger.getInstance(this.tag).log(this.dateStr);
            this.reqId = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");
            this.docId = intent.getStringExtra("docid") == null ? "" : intent.getStringExtra("docid");
            this.isOt = intent.getStringExtra("isot") == null ? "0" : intent.getStringExtra("isot");
            this.showOt = intent.getStringExtra("showot") == null ? "0" : intent.getStringExtra("showot");
            this.tmFormat = intent.getStringExtra("tmformat");
            this.comeFrom = intent.getStringExtra("comeFrom");
            this.showTransfer = intent.getStringExtra("showtransfer") == null ? "" : intent.getStringExtra("showtransfer");
            this.docEnabled = intent.getStringExtra("isenabledoc") == null ? "1" : intent.getStringExtra("isenabledoc");
            // The stored isEnableDoc setting replaces the intent extra read just above, so the
            // extra's value does not take effect.
            this.docEnabled = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.WorkTimeKeys.isEnableDocKey}).get(CookieTool.WorkTimeKeys.isEnableDocKey);
            if (intent.getStringExtra("tid") != null) {
                tidExtra = intent.getStringExtra("tid");
            }
            // In list mode for normal (non-push) opens, the approve sheet comes from the intent's
            // docemp and tid. The "list" extra must be present here, because its size is read
            // right away.
            if (!TextUtils.equals("1", this.docEnabled) && !getIntent().getBooleanExtra("MqttMsg", false)) {
                ApproveTimeSheet approveTimeSheet = new ApproveTimeSheet();
                approveTimeSheet.setEmpname(intent.getStringExtra("docemp"));
                approveTimeSheet.setTid(tidExtra);
                this.approveSheets.add(approveTimeSheet);
                this.docList = (List) intent.getSerializableExtra("list");
                // docIndex becomes the position whose reqid equals reqId. With duplicates the last
                // match wins; with none it stays -1, and the next-document step then starts from
                // index 0.
                for (int i = 0; i < this.docList.size(); i++) {
                    if (TextUtils.equals(this.reqId, this.docList.get(i).getReqid())) {
                        this.docIndex = i;
                    }
                }
            }
            // Any non-null comeFrom extra becomes "ts_docInfo" and a missing one becomes "0", so
            // the actual text of the extra is not kept.
            this.comeFrom = this.comeFrom == null ? "0" : "ts_docInfo";
            if (this.dateStr != null) {
                Logger.getInstance(this.tag).log("comeFrom:" + this.comeFrom);
                // For "ts_docInfo" the date shows a single space until setData fills it. Saving
                // trims the text, so a still-blank date is caught and outlined.
                if (this.comeFrom.equals("ts_docInfo")) {
                    this.dateView.setText(" ");
                } else {
                    this.dateView.setText(DateFormatter.toDisplayDate(this, this.dateStr, this.dateFormat));
                }
            }
            this.docEmp = intent.getStringExtra("docemp");
            Map<String, String> workTimeSettings = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, CookieTool.WorkTimeKeys.beginTimeKey, CookieTool.WorkTimeKeys.endTimeKey, CookieTool.WorkTimeKeys.beginLunchKey, CookieTool.WorkTimeKeys.endLunchKey, CookieTool.WorkTimeKeys.workTimeKey);
            String defaultWorkTime = workTimeSettings.get("worktime");
            // Only format "1" seeds start and end from the stored work hours (for example btime
            // "0830..." shows "08:30") and keeps the lunch window. Every other format uses zero
            // times.
            if (TextUtils.equals(this.tmFormat, "1")) {
                this.beginTime = workTimeSettings.get("btime");
                this.endTime = workTimeSettings.get("etime");
                this.lunchStart = workTimeSettings.get("blunch");
                this.lunchEnd = workTimeSettings.get("elunch");
                this.startTimeText = this.beginTime.substring(0, 2) + ":" + this.beginTime.substring(2, 4);
                this.endTimeText = this.endTime.substring(0, 2) + ":" + this.endTime.substring(2, 4);
                this.startTimeView.setText(this.startTimeText);
                this.endTimeView.setText(this.endTimeText);
                Logger.getInstance(this.tag).log(".." + this.startTimeText + ".." + this.endTimeText);
            } else {
                this.beginTime = "00000000";
                this.endTime = "00000000";
            }
            // The stored default work time is shown as the hours; setData replaces it with the
            // entry's own value once loaded.
            this.hourEdit.setText(DialogHelper.getInstance().formatAmount(defaultWorkTime));
        }
        // Custom fields are configured before the request, so fillLookups in setData has
        // definitions to match against.
        setupLookupFields();
        this.bottomLayout.setVisibility(8);
        // The form stays locked and the bottom row hidden until setData has decided the edit mode
        // from the loaded entry.
        setEditable(false);
        if (!this.optFld.equals("-1") && ("0".equals(this.isModify) || "0".equals(this.isApprover))) {
            setCustomFieldsEnabled(false);
        }
        // The dialog stays up until a handler branch hides it; back while it shows closes the
        // screen through keyListener.
        this.loadingDialog.show();
        requestDetail(this.reqId, this.docEmp);
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBar = navBarLayout;
        navBarLayout.setTitle(R.string.TS_NewTimesheetDetail);
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A screen opened from a push message leaves through mqttBackBtn rather than
                // finish.
                if (ApproveTsDetailActivity.this.getIntent() != null && ApproveTsDetailActivity.this.getIntent().getBooleanExtra("MqttMsg", false)) {
                    BaseActivity baseActivity = ApproveTsDetailActivity.this;
                    baseActivity.mqttBackBtn(baseActivity);
                } else {
                    ApproveTsDetailActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 853) {
            if (intent == null) {
                return;
            }
            this.dateStr = (String) intent.getExtras().getSerializable("date");
            this.dateView.setText(DateFormatter.toDisplayDate(this, this.dateStr, this.dateFormat));
        } else if (requestCode == 833 && resultCode == -1) {
            String previousProjectDesc = this.projectView.getText().toString();
            if (intent == null) {
                return;
            }
            Project project = (Project) intent.getExtras().getSerializable("project");
            this.projectView.setText(project.getProjdesc());
            this.projId = project.getProj();
            // Changing the project clears the task, since a task belongs to one project.
            // Re-picking the same description keeps it.
            if (!previousProjectDesc.equals(project.getProjdesc())) {
                this.wbsView.setText("");
                this.wbsId = "";
            }
            this.projectView.setBackgroundResource(R.color.White);
        } else if (requestCode == 839 && resultCode == -1) {
            String previousWbsDesc = this.wbsView.getText().toString();
            if (intent == null) {
                return;
            }
            try {
                this.wbs = (Wbs) intent.getExtras().getSerializable("data");
                this.wbsView.setText(this.wbs.getWbsdesc());
                this.wbsId = this.wbs.getWbs();
                previousWbsDesc.equals(this.wbs.getWbsdesc());
            } catch (Exception ignored) {
            }
            this.wbsView.setBackgroundResource(R.color.White);
        } else if (requestCode == 10) {
            if (intent == null) {
                return;
            }
            Lookup lookup = (Lookup) intent.getExtras().getSerializable("lookup");
            this.cr1Key = lookup.getKey();
            this.cr1Value = lookup.getValue();
            this.cr1View.setText(this.cr1Value);
            this.cr1View.setBackgroundResource(R.color.White);
        } else if (requestCode == 11) {
            if (intent == null) {
                return;
            }
            Lookup lookup = (Lookup) intent.getExtras().getSerializable("lookup");
            this.cr2Key = lookup.getKey();
            this.cr2Value = lookup.getValue();
            this.cr2View.setText(this.cr2Value);
            this.cr2View.setBackgroundResource(R.color.White);
        } else if (requestCode == 12) {
            if (intent == null) {
                return;
            }
            Lookup lookup = (Lookup) intent.getExtras().getSerializable("lookup");
            this.cr3Key = lookup.getKey();
            this.cr3Value = lookup.getValue();
            this.cr3View.setText(this.cr3Value);
            this.cr3View.setBackgroundResource(R.color.White);
        } else if (requestCode == 160) {
            this.attachLayout.addAttachFromIntent(intent);
        } else if (requestCode == 6) {
            if (intent == null) {
                return;
            }
            this.nextApprover = ((ApproverInfo) intent.getExtras().getParcelable("approverInfo")).getApprover();
            this.approveHelper.submitApprove(this.memo, this.approveSheets, this.nextApprover);
        } else if (requestCode == 121) {
            if (intent == null) {
                return;
            }
            this.nextApprover = ((AppgrousModel) intent.getExtras().getSerializable("approverInfo")).getApprover();
            saveDetail();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_issettlement:
                toggleSettlement();
                break;
            // A task can only be picked inside a project, so without a project the project field
            // is outlined instead.
            case R.id.timesheet_Layout_Wbs: {
                if (TextUtils.isEmpty(this.projId)) {
                    this.projectView.setBackgroundResource(R.drawable.read_stroke);
                    return;
                }
                int currentTimeMillis = (int) System.currentTimeMillis();
                if (Math.abs(currentTimeMillis - this.lastClickTime) > 1000) {
                    this.lastClickTime = currentTimeMillis;
                    FindTaskActvitiy.start(this, FindTaskActvitiy.TYPE_TIMESHEET, this.wbsId, this.projId, 839);
                }
                break;
            }
            case R.id.timesheet_Layout_project: {
                int currentTimeMillis = (int) System.currentTimeMillis();
                if (Math.abs(currentTimeMillis - this.lastClickTime) > 1000) {
                    this.lastClickTime = currentTimeMillis;
                    Intent intent = new Intent(this, ProjectSearchActivity.class);
                    intent.putExtra("UriType", "ts");
                    startActivityForResult(intent, 833);
                }
                break;
            }
            // The picker opens on the current start time parsed from beginTime, for example
            // "08300000" opens at 08:30; pickField tells the shared listener to write the start.
            case R.id.timesheet_add_startTime:
                this.pickField = 1;
                this.pickHour = Integer.parseInt(this.beginTime.substring(0, 2));
                this.pickMinute = Integer.parseInt(this.beginTime.substring(2, 4));
                this.pickerDialog = new TimePickerDialog(this, 5, this.timeSetListener, this.pickHour, this.pickMinute, true);
                this.pickerDialog.show();
                break;
            case R.id.timesheet_add_tvendTime:
                this.pickField = 2;
                this.pickHour = Integer.parseInt(this.endTime.substring(0, 2));
                this.pickMinute = Integer.parseInt(this.endTime.substring(2, 4));
                this.pickerDialog = new TimePickerDialog(this, 5, this.timeSetListener, this.pickHour, this.pickMinute, true);
                this.pickerDialog.show();
                break;
            // Overtime switch, debounced. It flips "1" to "0" and "0" to "1"; any other stored
            // value leaves the switch as it is.
            case R.id.timesheet_sign_isot: {
                int currentTimeMillis = (int) System.currentTimeMillis();
                if (Math.abs(currentTimeMillis - this.lastClickTime) > 1000) {
                    this.lastClickTime = currentTimeMillis;
                    if ("1".equals(this.isOt)) {
                        this.isotSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                        this.isOt = "0";
                        break;
                    }
                    if ("0".equals(this.isOt)) {
                        this.isotSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                        this.isOt = "1";
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                mqttBackBtn(this);
            } else {
                finish();
            }
        }
        // Returning false for every key lets the default handling run as well.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == 0) {
                this.attachLayout.openAttach(this);
            } else if (permissions != null && permissions.length > 0
                    && (permissions[0] == null ? "" : permissions[0]).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), 0).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        if (TransferActivity.ACTION_TRANSFER.equals(action)) {
            this.isRequestNetWork = true;
            if (getIntent().getBooleanExtra("MqttMsg", false)) {
                mqttBackBtn(this);
            } else if (this.docIndex + 1 == this.docList.size()) {
                mySendBroadcast("ApproveTsDetailActivity", 0, null);
                finish();
            } else {
                this.bottomLayout.removeAllViews();
                this.rowBuilder.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
                setEditable(false);
                setCustomFieldsEnabled(false);
            }
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("approve_timesheet_timestprojActivity");
        intentFilter.addAction(TransferActivity.ACTION_TRANSFER);
    }

    /**
     * Shows each custom field whose stored flag is "1" and hides the rest, then loads the
     * definitions. bindLookupLabels may hide fields again by their security value.
     */
    private void setupLookupFields() {
        // The flags are read from the "TsLookup" cookie under the same mark names that buildParams
        // later sends.
        Map<String, String> strings = CookieTool.getStrings(this, "TsLookup", "txtop1", "txtop2", "txtop3", "txtop4", "txtop5", "txtop6", "amttop4", "amttop5", "amttop6", "dateop4", "dateop5", "dateop6");
        // With custom fields switched off or no stored flags, no listeners or definitions are set
        // up, and lookups stays null.
        if (this.optFld.equals("-1") || strings.isEmpty()) {
            return;
        }
        boolean anyVisible = false;
        if (strings.get("txtop1").equals("1")) {
            anyVisible = true;
            this.cr1Enabled = true;
            this.cr1Layout.setVisibility(0);
        } else {
            this.cr1Layout.setVisibility(8);
        }
        if (strings.get("txtop2").equals("1")) {
            anyVisible = true;
            this.cr2Enabled = true;
            this.cr2Layout.setVisibility(0);
        } else {
            this.cr2Layout.setVisibility(8);
        }
        if (strings.get("txtop3").equals("1")) {
            anyVisible = true;
            this.cr3Enabled = true;
            this.cr3Layout.setVisibility(0);
        } else {
            this.cr3Layout.setVisibility(8);
        }
        if (strings.get("txtop4").equals("1")) {
            anyVisible = true;
            this.cr4Enabled = true;
            this.cr4Layout.setVisibility(0);
        } else {
            this.cr4Layout.setVisibility(8);
        }
        if (strings.get("txtop5").equals("1")) {
            anyVisible = true;
            this.cr5Enabled = true;
            this.cr5Layout.setVisibility(0);
        } else {
            this.cr5Layout.setVisibility(8);
        }
        if (strings.get("txtop6").equals("1")) {
            anyVisible = true;
            this.cr6Enabled = true;
            this.cr6Layout.setVisibility(0);
        } else {
            this.cr6Layout.setVisibility(8);
        }
        if (strings.get("amttop4").equals("1")) {
            anyVisible = true;
            this.amt4Enabled = true;
            this.amt4Layout.setVisibility(0);
        } else {
            this.amt4Layout.setVisibility(8);
        }
        if (strings.get("amttop5").equals("1")) {
            anyVisible = true;
            this.amt5Enabled = true;
            this.amt5Layout.setVisibility(0);
        } else {
            this.amt5Layout.setVisibility(8);
        }
        if (strings.get("amttop6").equals("1")) {
            anyVisible = true;
            this.amt6Enabled = true;
            this.amt6Layout.setVisibility(0);
        } else {
            this.amt6Layout.setVisibility(8);
        }
        if (strings.get("dateop4").equals("1")) {
            anyVisible = true;
            this.date4Enabled = true;
            this.date4Layout.setVisibility(0);
        } else {
            this.date4Layout.setVisibility(8);
        }
        if (strings.get("dateop5").equals("1")) {
            anyVisible = true;
            this.date5Enabled = true;
            this.date5Layout.setVisibility(0);
        } else {
            this.date5Layout.setVisibility(8);
        }
        if (strings.get("dateop6").equals("1")) {
            anyVisible = true;
            this.date6Enabled = true;
            this.date6Layout.setVisibility(0);
        } else {
            this.date6Layout.setVisibility(8);
        }
        // Only the three pick-list fields and the three date fields need taps; text and amount
        // fields are edited directly.
        this.cr1Layout.setOnClickListener(this.clickListener);
        this.cr2Layout.setOnClickListener(this.clickListener);
        this.cr3Layout.setOnClickListener(this.clickListener);
        this.date4Layout.setOnClickListener(this.clickListener);
        this.date5Layout.setOnClickListener(this.clickListener);
        this.date6Layout.setOnClickListener(this.clickListener);
        // Definitions are loaded before bindLookupLabels, which walks them to set labels, defaults
        // and field states.
        this.lookups = new TsLookupDao(this).getTsLookups();
        bindLookupLabels();
        // The divider above the custom fields is shown only if at least one field flag was "1".
        if (anyVisible) {
            this.customerView.setVisibility(0);
        } else {
            this.customerView.setVisibility(8);
        }
    }

    private void initFieldConfig() {
        // optFld is read before anything else, because it decides whether the custom-field views
        // exist at all.
        this.optFld = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.optFldKey).get("optfld");
        this.notesRequired = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.notesReqKey}).get("notesreq");
        Log.i("GRT", "notesreq:" + this.notesRequired);
        if ("1".equals(this.notesRequired)) {
            this.noteIcon.setBackgroundResource(R.drawable.starthao);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty "aprmodify" extra counts as "0", not editable, until setData
            // replaces it with the entry's own value.
            this.isModify = TextUtils.isEmpty(intent.getStringExtra("aprmodify")) ? "0" : intent.getStringExtra("aprmodify");
        }
        // Custom-field views are looked up only when optFld is not "-1"; with "-1" they stay null.
        if (!this.optFld.equals("-1")) {
            this.cr1Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr1);
            this.cr2Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr2);
            this.cr3Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr3);
            this.cr4Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr4);
            this.cr5Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr5);
            this.cr6Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr6);
            this.amt4Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr7);
            this.amt5Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr8);
            this.amt6Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr9);
            this.date4Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr10);
            this.date5Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr11);
            this.date6Layout = (LinearLayout) findViewById(R.id.timesheet_ll_cr12);
            this.cr1View = (TextView) findViewById(R.id.timesheet_tv_cr1);
            this.cr2View = (TextView) findViewById(R.id.timesheet_tv_cr2);
            this.cr3View = (TextView) findViewById(R.id.timesheet_tv_cr3);
            this.cr10View = (TextView) findViewById(R.id.timesheet_tv_cr10);
            this.cr11View = (TextView) findViewById(R.id.timesheet_tv_cr11);
            this.cr12View = (TextView) findViewById(R.id.timesheet_tv_cr12);
            this.cr4Edit = (EditText) findViewById(R.id.timesheet_et_cr4);
            this.cr5Edit = (EditText) findViewById(R.id.timesheet_et_cr5);
            this.cr6Edit = (EditText) findViewById(R.id.timesheet_et_cr6);
            this.amt4Edit = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr7);
            this.amt5Edit = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr8);
            this.amt6Edit = (QianFenWeiEditText) findViewById(R.id.timesheet_et_cr9);
            this.customerView = findViewById(R.id.view_customer);
            this.tcrLabel1 = (TextView) findViewById(R.id.tv_tcr1);
            this.tcrLabel2 = (TextView) findViewById(R.id.tv_tcr2);
            this.tcrLabel3 = (TextView) findViewById(R.id.tv_tcr3);
            this.tcrLabel4 = (TextView) findViewById(R.id.tv_tcr4);
            this.tcrLabel5 = (TextView) findViewById(R.id.tv_tcr5);
            this.tcrLabel6 = (TextView) findViewById(R.id.tv_tcr6);
            this.tcrLabel7 = (TextView) findViewById(R.id.tv_tcr7);
            this.tcrLabel8 = (TextView) findViewById(R.id.tv_tcr8);
            this.tcrLabel9 = (TextView) findViewById(R.id.tv_tcr9);
            this.tcrLabel10 = (TextView) findViewById(R.id.tv_tcr10);
            this.tcrLabel11 = (TextView) findViewById(R.id.tv_tcr11);
            this.tcrLabel12 = (TextView) findViewById(R.id.tv_tcr12);
        }
        // Required notes get a star on their label, matching the check that blocks saving with
        // blank notes.
        if (!TextUtils.isEmpty(this.notesRequired) && "1".equals(this.notesRequired)) {
            Drawable drawable = getResources().getDrawable(R.drawable.starthao);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.notesLabel.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Puts localized label text from ResourceCache on the fixed form rows and keeps references to
     * the labels that setEditable recolors.
     */
    private void setLabels() {
        this.dateLabel = (TextView) findViewById(R.id.tv_timesheet_main_date);
        this.isotLabel = (TextView) findViewById(R.id.tv_timesheet_main_ts_isot);
        TextView startLabel = (TextView) findViewById(R.id.tv_ts2_start);
        TextView endLabel = (TextView) findViewById(R.id.tv_ts2_end);
        this.totalHoursView = (TextView) findViewById(R.id.tv_timesheet_main_hours);
        TextView notesTitle = (TextView) findViewById(R.id.tv_timesheet_main_notes);
        this.clockTimeres = (TextView) findViewById(R.id.tv_clocktimeres);
        TextView attendanceDateLabel = (TextView) findViewById(R.id.tv_timeres);
        this.clockInhtv = (TextView) findViewById(R.id.tv_clockinres);
        this.clockOuthtv = (TextView) findViewById(R.id.tv_clockoutres);
        this.dateLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Date));
        this.taskLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Task));
        this.isotLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.overTime));
        startLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Start) + ":");
        endLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.End) + ":");
        notesTitle.setText(ResourceCache.getInstance(this).getLabel(R.string.Notes));
        this.noteEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.Notes));
        this.clockTimeres.setText(ResourceCache.getInstance(this).getLabel(R.string.TS_AttendanceTime));
        this.clockInhtv.setText(ResourceCache.getInstance(this).getLabel(R.string.Timesheet_ClockIn));
        this.clockOuthtv.setText(ResourceCache.getInstance(this).getLabel(R.string.Timesheet_ClockOut));
        attendanceDateLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.attendance_date));
        this.issettlementres.setText(ResourceCache.getInstance(this).getLabel(R.string.TeamS_IsSettlement));
    }

    /**
     * Sets the task label again; a failure to read the label is ignored.
     */
    private void setTaskLabel() {
        try {
            this.taskLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Task));
        } catch (Exception ignored) {
        }
    }

    /**
     * Decides edit mode from isModify and isApprover and returns the attachment mode. Read-only
     * when either is "0", editable when isModify is "1", and left as is (mode "2") for any other
     * isModify value.
     */
    private String updateEditMode() {
        String attachMode = "0";
        if (!"0".equals(this.isModify) && !"0".equals(this.isApprover)) {
            // Editable case: the bottom row shows, hours follow tmFormat, fields unlock, and the
            // overtime row appears only when showOt is "1".
            if ("1".equals(this.isModify) && !"0".equals(this.isApprover)) {
                this.bottomLayout.setVisibility(0);
                updateHoursLabel();
                setEditable(true);
                if (this.showOt.equals("1")) {
                    this.isotLayout.setVisibility(0);
                    if (this.isOt.equals("1")) {
                        this.isotSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                    } else {
                        this.isotSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                    }
                } else if (this.showOt.equals("0")) {
                    this.isotLayout.setVisibility(8);
                }
            } else {
                attachMode = "2";
            }
        } else {
            // Read-only case: everything is locked and the bottom row hidden; list mode below may
            // still show the approval buttons.
            this.bottomLayout.setVisibility(8);
            updateHoursLabel();
            setEditable(false);
            if (!this.optFld.equals("-1")) {
                setCustomFieldsEnabled(false);
            }
            if (this.showOt.equals("1")) {
                this.isotLayout.setVisibility(0);
                if (this.isOt.equals("1")) {
                    this.isotSwitch.setBackgroundResource(R.drawable.switchbutton_on);
                } else {
                    this.isotSwitch.setBackgroundResource(R.drawable.switchbutton_off);
                }
            } else if (this.showOt.equals("0")) {
                this.isotLayout.setVisibility(8);
            }
            attachMode = "2";
        }
        // In list mode the save button is replaced by the approval row, so approvers act on the
        // entry rather than save it.
        if (!TextUtils.equals("1", this.docEnabled)) {
            this.bottomLayout.removeAllViews();
            setupBottomButtons("", true);
        }
        return attachMode;
    }

    /**
     * Rebuilds the bottom row. The title argument is not used.
     */
    public void setupBottomButtons(String title, boolean needButton) {
        this.bottomLayout.removeAllViews();
        this.bottomLayout.setVisibility(0);
        if (needButton) {
            // Approve, reject and (unless showTransfer is "0") transfer appear only for approvers;
            // the trail button is always added.
            if (!"0".equals(this.isApprover)) {
                this.rowBuilder.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
                this.rowBuilder.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
                if (!"0".equals(this.showTransfer)) {
                    this.rowBuilder.addItem(R.string.transfer, 8, 0, R.color.White, 0);
                }
            }
            this.rowBuilder.addItem(R.string.trail_title, 3, 0, R.color.White, 0);
        } else if (this.docList == null || this.docList.size() == 0) {
            finish();
        }
    }

    /**
     * Checks every enabled custom field whose definition security is "2" or "6" and outlines each
     * empty one. It returns true if any was empty and false when custom fields are off or not
     * loaded.
     */
    private boolean hasEmptyRequired() {
        if (this.lookups == null || this.optFld.equals("-1")) {
            return false;
        }
        boolean anyEmpty = false;
        // The loop does not stop at the first empty field, so one save attempt marks all missing
        // fields together.
        for (Lookup lookup : this.lookups) {
            String mark = lookup.getMark();
            String security = lookup.getSecurity();
            if (mark.equals("txtop1") && this.cr1Enabled && checkTextRequired(this.cr1View, security)) {
                anyEmpty = true;
            }
            if (mark.equals("txtop2") && this.cr2Enabled && checkTextRequired(this.cr2View, security)) {
                anyEmpty = true;
            }
            if (mark.equals("txtop3") && this.cr3Enabled && checkTextRequired(this.cr3View, security)) {
                anyEmpty = true;
            }
            if (mark.equals("txtop4") && this.cr4Enabled && checkEditRequired(this.cr4Edit, security)) {
                anyEmpty = true;
            }
            if (mark.equals("txtop5") && this.cr5Enabled && checkEditRequired(this.cr5Edit, security)) {
                anyEmpty = true;
            }
            if (mark.equals("txtop6") && this.cr6Enabled && checkEditRequired(this.cr6Edit, security)) {
                anyEmpty = true;
            }
            if (mark.equals("amttop4") && this.amt4Enabled && checkAmountRequired(this.amt4Edit, security)) {
                anyEmpty = true;
            }
            if (mark.equals("amttop5") && this.amt5Enabled && checkAmountRequired(this.amt5Edit, security)) {
                anyEmpty = true;
            }
            if (mark.equals("amttop6") && this.amt6Enabled && checkAmountRequired(this.amt6Edit, security)) {
                anyEmpty = true;
            }
            if (mark.equals("dateop4") && this.date4Enabled && checkTextRequired(this.cr10View, security)) {
                anyEmpty = true;
            }
            if (mark.equals("dateop5") && this.date5Enabled && checkTextRequired(this.cr11View, security)) {
                anyEmpty = true;
            }
            if (mark.equals("dateop6") && this.date6Enabled && checkTextRequired(this.cr12View, security)) {
                anyEmpty = true;
            }
        }
        return anyEmpty;
    }

    /**
     * Sets all twelve custom-field labels back to black.
     */
    private void resetLabelColors() {
        this.tcrLabel1.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel2.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel3.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel4.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel5.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel6.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel7.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel8.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel9.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel10.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel11.setTextColor(getResources().getColor(R.color.black));
        this.tcrLabel12.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Approve-save: validates like the plain save, then posts the form to /app/ts/detailsaveapp
     * together with the approval fields. onSuccess and onFailure handle the reply according to
     * pendingAction.
     */
    private void saveDetail() {
        if (hasEmptyRequired()) {
            return;
        }
        if (!TextUtils.isEmpty(this.notesRequired) && "1".equals(this.notesRequired)) {
            new EditTextBackgroundUtil().resetBackground(this.noteEdit, 0);
            if (TextUtils.isEmpty(this.noteEdit.getText().toString().trim())) {
                this.noteEdit.setBackgroundResource(R.drawable.read_stroke);
                return;
            }
        }
        if (TextUtils.isEmpty(this.projId)) {
            this.projectView.setBackgroundResource(R.drawable.read_stroke);
            return;
        }
        if (TextUtils.isEmpty(this.wbsId)) {
            this.wbsView.setBackgroundResource(R.drawable.read_stroke);
            return;
        }
        String hoursText = this.hourEdit.getText().toString();
        if (TextUtils.isEmpty(hoursText)) {
            this.hourEdit.setBackgroundResource(R.drawable.read_stroke);
            return;
        }
        if (Double.parseDouble(hoursText) > 24.0d) {
            DialogHelper dialogHelper = DialogHelper.getInstance();
            dialogHelper.showNumberedMessage(this, R.string.error, ResourceCache.getInstance(this).getLabel(R.string.ts_hour_input), R.string.ok, null, false);
            return;
        }
        // On top of the form, the approval fields are sent: uuid, validbudget (which a budget
        // retry sets to "0"), memo, next approver and a docid that is never null.
        LinkedHashMap<String, String> buildParams = buildParams();
        buildParams.put("uuid", this.app_uuid);
        buildParams.put("validbudget", this.validBudget);
        buildParams.put("memo", this.memo);
        buildParams.put("nextapp", this.nextApprover);
        String docIdOrEmpty = this.docId;
        if (docIdOrEmpty == null) {
            docIdOrEmpty = "";
        }
        buildParams.put("docid", docIdOrEmpty);
        if (TextUtils.isEmpty(this.dateView.getText().toString().trim())) {
            this.dateView.setBackgroundResource(R.drawable.read_stroke);
            return;
        }
        // The tap debounce also guards this path; onFailure moves lastClickTime back two seconds
        // so its retry passes.
        int currentTimeMillis = (int) System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - this.lastClickTime) > 1000) {
            this.lastClickTime = currentTimeMillis;
            ArrayList<File> addAttachList = this.attachLayout.getAddAttachList();
            DownloadManager downloadManager = DownloadManager.getInstance();
            RequestOptions2 options = RequestOptions2.create();
            options.setHeaders(buildParams);
            options.setTag("POST_SUCCESS");
            downloadManager.upload("/app/ts/detailsaveapp", options, this, new TypeToken<DataModel<LoanDocListModel>>() {
            }.getType(), "photo", addAttachList);
        }
    }

    /**
     * tmFormat "0" hides the start/end row and labels the hours as total hours; "1" shows the row
     * and labels them as working hours. Other values change nothing.
     */
    private void updateHoursLabel() {
        if (this.tmFormat.equals("0")) {
            this.hoursLayout.setVisibility(8);
            this.totalHoursView.setText(ResourceCache.getInstance(this).getLabel(R.string.TS_TotalHours));
        } else if (this.tmFormat.equals("1")) {
            this.hoursLayout.setVisibility(0);
            this.totalHoursView.setText(ResourceCache.getInstance(this).getLabel(R.string.TS_Workinghours));
        }
    }

    /**
     * Builds the save parameters, sent as request headers by both save paths. Keys follow the
     * server names, and custom fields are added only when enabled.
     */
    private LinkedHashMap<String, String> buildParams() {
        // The shown date is converted back with the same dateFormat used to display it.
        String storedDate = DateFormatter.toStoredDate(this, this.dateView.getText().toString(), this.dateFormat);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Map<String, String> strings = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.tmFormatKeyLogin, null);
        params.put("token", strings.get("token"));
        params.put("docemp", strings.get("docemp"));
        params.put("date", storedDate);
        params.put("reqid", this.reqId);
        params.put("proj", this.projId);
        // An empty task falls back to the project id, and the field itself is updated, so later
        // saves send the same value.
        if (TextUtils.isEmpty(this.wbsId)) {
            this.wbsId = this.projId;
        }
        params.put("wbs", this.wbsId);
        params.put("btime", this.beginTime);
        params.put("etime", this.endTime);
        // Format "3" sends the computed workTime; all others send whatever the hours field shows.
        if (this.tmFormat.equals("3")) {
            params.put("worktime", this.workTime);
        } else {
            params.put("worktime", this.hourEdit.getText().toString());
        }
        params.put("notes", this.noteEdit.getText().toString());
        params.put("docid", this.docId);
        params.put("isot", this.isOt);
        params.put("issettlement", this.isSettlement);
        // Pick-list fields send the chosen key, not the displayed value.
        if (this.cr1Enabled) {
            params.put("txtop1", this.cr1Key);
        }
        if (this.cr2Enabled) {
            params.put("txtop2", this.cr2Key);
        }
        if (this.cr3Enabled) {
            params.put("txtop3", this.cr3Key);
        }
        if (this.cr4Enabled) {
            params.put("txtop4", this.cr4Edit.getText().toString().trim());
        }
        if (this.cr5Enabled) {
            params.put("txtop5", this.cr5Edit.getText().toString().trim());
        }
        if (this.cr6Enabled) {
            params.put("txtop6", this.cr6Edit.getText().toString().trim());
        }
        // Amount fields send the raw form produced by AmountUtils.toRawAmount from the formatted
        // text on screen.
        if (this.amt4Enabled) {
            params.put("amttop4", AmountUtils.toRawAmount(this.amt4Edit.getText().toString().trim()));
        }
        if (this.amt5Enabled) {
            params.put("amttop5", AmountUtils.toRawAmount(this.amt5Edit.getText().toString().trim()));
        }
        if (this.amt6Enabled) {
            params.put("amttop6", AmountUtils.toRawAmount(this.amt6Edit.getText().toString().trim()));
        }
        if (this.date4Enabled) {
            params.put("dateop4", this.date4Value);
        }
        if (this.date5Enabled) {
            params.put("dateop5", this.date5Value);
        }
        if (this.date6Enabled) {
            params.put("dateop6", this.date6Value);
        }
        this.attachLayout.getAddAttachList();
        List<String> deleteAttachList = this.attachLayout.getDeleteAttachList();
        // "photoid" is a JSON array of the attachment ids marked for deletion, or "[]" when there
        // are none.
        JSONArray jSONArray = new JSONArray();
        if (deleteAttachList != null && deleteAttachList.size() > 0) {
            for (int i = 0; i < deleteAttachList.size(); i++) {
                jSONArray.put(deleteAttachList.get(i));
            }
        }
        params.put("photoid", jSONArray.toString());
        return params;
    }

    /**
     * Loads project and task from the TsProj cookie written by the handler. Missing values become
     * "", which leaves the save checks to outline them.
     */
    private void loadProjectWbs() {
        Map<String, String> strings = CookieTool.getStrings(this, TsProjCookie.tsProjSpName, TsProjCookie.projKey, TsProjCookie.projDescKey, TsProjCookie.wbsKey, TsProjCookie.wbsDescKey);
        String projectDesc = strings.get("projdesc") == null ? "" : strings.get("projdesc");
        String wbsDesc = strings.get("wbsdesc") == null ? "" : strings.get("wbsdesc");
        this.projId = strings.get("proj") == null ? "" : strings.get("proj");
        this.wbsId = strings.get("wbs") == null ? "" : strings.get("wbs");
        this.projectView.setText(projectDesc);
        this.wbsView.setText(wbsDesc);
    }

    /**
     * Writes the entry's custom-field values into the form, matching each server value to its
     * definition by mark.
     */
    private void fillLookups(List<Lookup> list) {
        if (this.lookups == null) {
            return;
        }
        // Each server value is compared with every definition; pick-list marks have one definition
        // per option, so the labels are set many times with the same name.
        for (int i = 0; i < list.size(); i++) {
            Lookup lookup = list.get(i);
            String value = lookup.getValue();
            for (int j = 0; j < this.lookups.size(); j++) {
                Lookup definition = this.lookups.get(j);
                if (definition.getMark().equals("txtop1") && lookup.getMark().equals("txtop1")) {
                    this.tcrLabel1.setText(definition.getName());
                    // The key is taken from the server value whether or not an option matches, so
                    // it is sent back unchanged on save.
                    this.cr1Key = lookup.getKey();
                    // The matching option's own value is shown. For example, key "A" matching
                    // option "A"/"Alpha" shows "Alpha", and an empty option value falls back to
                    // the server's text.
                    if (lookup.getKey().equals(definition.getKey())) {
                        String definitionValue = definition.getValue();
                        this.cr1Value = definitionValue;
                        if (TextUtils.isEmpty(definitionValue)) {
                            this.cr1Value = value;
                        }
                        this.cr1View.setText(this.cr1Value);
                    }
                }
                if (definition.getMark().equals("txtop2") && lookup.getMark().equals("txtop2")) {
                    this.tcrLabel2.setText(definition.getName());
                    this.cr2Key = lookup.getKey();
                    if (lookup.getKey().equals(definition.getKey())) {
                        String definitionValue = definition.getValue();
                        this.cr2Value = definitionValue;
                        if (TextUtils.isEmpty(definitionValue)) {
                            this.cr2Value = value;
                        }
                        this.cr2View.setText(this.cr2Value);
                    }
                }
                if (definition.getMark().equals("txtop3") && lookup.getMark().equals("txtop3")) {
                    this.tcrLabel3.setText(definition.getName());
                    this.cr3Key = lookup.getKey();
                    if (lookup.getKey().equals(definition.getKey())) {
                        String definitionValue = definition.getValue();
                        this.cr3Value = definitionValue;
                        if (TextUtils.isEmpty(definitionValue)) {
                            this.cr3Value = value;
                        }
                        this.cr3View.setText(this.cr3Value);
                    }
                }
                // Text fields keep a Lookup with the definition's name and security but the
                // entry's value, and show that value directly.
                if (definition.getMark().equals("txtop4") && lookup.getMark().equals("txtop4")) {
                    this.cr4Lookup = new Lookup("txtop4", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel4.setText(this.cr4Lookup.getName());
                    this.cr4Edit.setText(this.cr4Lookup.getValue());
                }
                if (definition.getMark().equals("txtop5") && lookup.getMark().equals("txtop5")) {
                    this.cr5Lookup = new Lookup("txtop5", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel5.setText(this.cr5Lookup.getName());
                    this.cr5Edit.setText(this.cr5Lookup.getValue());
                }
                if (definition.getMark().equals("txtop6") && lookup.getMark().equals("txtop6")) {
                    this.cr6Lookup = new Lookup("txtop6", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel6.setText(this.cr6Lookup.getName());
                    this.cr6Edit.setText(this.cr6Lookup.getValue());
                }
                if (definition.getMark().equals("amttop4") && lookup.getMark().equals("amttop4")) {
                    new Lookup("amttop4", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel7.setText(definition.getName());
                    this.amt4Edit.setText(AmountUtils.formatAmount(this, lookup.getValue()));
                }
                if (definition.getMark().equals("amttop5") && lookup.getMark().equals("amttop5")) {
                    new Lookup("amttop5", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel8.setText(definition.getName());
                    this.amt5Edit.setText(AmountUtils.formatAmount(this, lookup.getValue()));
                }
                if (definition.getMark().equals("amttop6") && lookup.getMark().equals("amttop6")) {
                    new Lookup("amttop6", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel9.setText(definition.getName());
                    this.amt6Edit.setText(AmountUtils.formatAmount(this, lookup.getValue()));
                }
                // Date fields keep the stored yyyy-MM-dd value for saving and show it through
                // dateFormat; an empty value clears the view and keeps the earlier stored date.
                if (definition.getMark().equals("dateop4") && lookup.getMark().equals("dateop4")) {
                    this.date4Lookup = new Lookup("dateop4", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel10.setText(this.date4Lookup.getName());
                    if (TextUtils.isEmpty(this.date4Lookup.getValue())) {
                        this.cr10View.setText("");
                    } else {
                        this.date4Value = lookup.getValue();
                        this.cr10View.setText(DateFormatter.toDisplayDate(this, this.date4Lookup.getValue(), this.dateFormat));
                    }
                }
                if (definition.getMark().equals("dateop5") && lookup.getMark().equals("dateop5")) {
                    this.date5Lookup = new Lookup("dateop5", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel11.setText(this.date5Lookup.getName());
                    if (TextUtils.isEmpty(this.date5Lookup.getValue())) {
                        this.cr11View.setText("");
                    } else {
                        this.date5Value = lookup.getValue();
                        this.cr11View.setText(DateFormatter.toDisplayDate(this, this.date5Lookup.getValue(), this.dateFormat));
                    }
                }
                if (definition.getMark().equals("dateop6") && lookup.getMark().equals("dateop6")) {
                    this.date6Lookup = new Lookup("dateop6", definition.getName(), definition.getSecurity(), null, lookup.getValue(), definition.getClassify(), "");
                    this.tcrLabel12.setText(this.date6Lookup.getName());
                    if (TextUtils.isEmpty(this.date6Lookup.getValue())) {
                        this.cr12View.setText("");
                    } else {
                        this.date6Value = lookup.getValue();
                        this.cr12View.setText(DateFormatter.toDisplayDate(this, this.date6Lookup.getValue(), this.dateFormat));
                    }
                }
            }
        }
    }

    /**
     * true unlocks times, hours and notes for an editing approver while keeping both switches
     * disabled and greying their labels. false locks all fixed fields and shows the labels in
     * black.
     */
    private void setEditable(boolean editable) {
        if (editable) {
            this.startTimeView.setEnabled(true);
            this.endTimeView.setEnabled(true);
            this.hourEdit.setEnabled(true);
            this.noteEdit.setEnabled(true);
            this.settlementSwitch.setEnabled(false);
            this.issettlementres.setTextColor(getResources().getColor(R.color.greay));
            this.isotLabel.setTextColor(getResources().getColor(R.color.greay));
            this.clockTimeres.setTextColor(getResources().getColor(R.color.greay));
            this.isotSwitch.setEnabled(false);
            if ("1".equals(this.showPunchCard)) {
                this.clockInhtv.setTextColor(getResources().getColor(R.color.greay));
                this.clockOuthtv.setTextColor(getResources().getColor(R.color.greay));
            }
            // With the budget switch on, the task cannot be changed even while editing.
            if ("1".equals(this.budgetSwitch)) {
                this.wbsLayout.setEnabled(false);
                this.taskLabel.setTextColor(getResources().getColor(R.color.greay));
            } else {
                this.wbsLayout.setEnabled(true);
            }
            this.taskLabel.setTextColor(getResources().getColor(R.color.greay));
            this.dateLabel.setTextColor(getResources().getColor(R.color.greay));
            return;
        }
        // The task row is locked in this branch too, so a read-only entry cannot open the task
        // picker.
        this.wbsLayout.setEnabled(false);
        this.startTimeView.setEnabled(false);
        this.endTimeView.setEnabled(false);
        this.hourEdit.setEnabled(false);
        this.noteEdit.setEnabled(false);
        this.settlementSwitch.setEnabled(false);
        this.isotSwitch.setEnabled(false);
        this.issettlementres.setTextColor(getResources().getColor(R.color.black));
        this.isotLabel.setTextColor(getResources().getColor(R.color.black));
        this.clockTimeres.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Enables or disables all twelve custom-field inputs; does nothing when custom fields are off.
     */
    private void setCustomFieldsEnabled(boolean enabled) {
        if (!this.optFld.equals("-1")) {
            this.cr1Layout.setEnabled(enabled);
            this.cr2Layout.setEnabled(enabled);
            this.cr3Layout.setEnabled(enabled);
            this.date4Layout.setEnabled(enabled);
            this.date5Layout.setEnabled(enabled);
            this.date6Layout.setEnabled(enabled);
            this.cr4Edit.setEnabled(enabled);
            this.cr5Edit.setEnabled(enabled);
            this.cr6Edit.setEnabled(enabled);
            this.amt4Edit.setEnabled(enabled);
            this.amt5Edit.setEnabled(enabled);
            this.amt6Edit.setEnabled(enabled);
            // On disabling, each label is set to black with the R.drawable.starthao_touming
            // drawable in place of any required star.
            if (!enabled) {
                markRequired(this.tcrLabel1);
                markRequired(this.tcrLabel2);
                markRequired(this.tcrLabel3);
                markRequired(this.tcrLabel4);
                markRequired(this.tcrLabel5);
                markRequired(this.tcrLabel6);
                markRequired(this.tcrLabel7);
                markRequired(this.tcrLabel8);
                markRequired(this.tcrLabel9);
                markRequired(this.tcrLabel10);
                markRequired(this.tcrLabel11);
                markRequired(this.tcrLabel12);
            }
        }
    }

    /**
     * Builds the loading dialog, which cannot be dismissed by touching outside it and which closes
     * the screen on back through keyListener.
     */
    private void initLoadingDialog() {
        this.loadingDialog = new LoadingDialog(this, R.layout.progress_dialog);
        this.loadingDialog.setTipText(R.string.loading);
        this.loadingDialog.setRotateViewId(R.id.progress);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setOnKeyListener(this.keyListener);
    }

    /**
     * Dismisses the loading dialog only if it exists and is showing, so repeated handler branches
     * can call it safely.
     */
    private synchronized void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Walks the definitions once: fills the option lists for the three pick-list fields, sets all
     * labels, applies default picks, and hides or locks each field by its security value.
     */
    private void bindLookupLabels() {
        this.cr1Lookups = new ArrayList<>();
        this.cr2Lookups = new ArrayList<>();
        this.cr3Lookups = new ArrayList<>();
        int i = 0;
        // Only the first option marked deftxt "1" becomes a field's default; later ones are
        // skipped.
        boolean cr1DefaultPending = true;
        boolean cr2DefaultPending = true;
        boolean cr3DefaultPending = true;
        while (i < this.lookups.size()) {
            Lookup lookup = this.lookups.get(i);
            String value = lookup.getValue();
            String security = lookup.getSecurity();
            String deftxt = lookup.getDeftxt();
            if (lookup.getMark().equals("txtop1")) {
                this.cr1Lookups.add(lookup);
                this.tcrLabel1.setText(lookup.getName());
                if (TextUtils.equals("1", deftxt) && cr1DefaultPending) {
                    this.cr1Key = lookup.getKey();
                    this.cr1Value = value;
                    this.cr1View.setText(value);
                    cr1DefaultPending = false;
                }
                // Empty or "0" security hides and disables the field. Pick-list fields have one
                // entry per option, so the last option read decides the field's state.
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.cr1Layout.setVisibility(8);
                    this.cr1Enabled = false;
                } else {
                    this.cr1Layout.setVisibility(0);
                    applyFieldState(security, this.cr1Layout, this.tcrLabel1);
                }
            }
            if (lookup.getMark().equals("txtop2")) {
                this.cr2Lookups.add(lookup);
                this.tcrLabel2.setText(lookup.getName());
                if (TextUtils.equals("1", deftxt) && cr2DefaultPending) {
                    this.cr2Key = lookup.getKey();
                    this.cr2Value = value;
                    this.cr2View.setText(value);
                    cr2DefaultPending = false;
                }
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.cr2Layout.setVisibility(8);
                    this.cr2Enabled = false;
                } else {
                    this.cr2Layout.setVisibility(0);
                    applyFieldState(security, this.cr2Layout, this.tcrLabel2);
                }
            }
            if (lookup.getMark().equals("txtop3")) {
                this.cr3Lookups.add(lookup);
                this.tcrLabel3.setText(lookup.getName());
                if (TextUtils.equals("1", deftxt) && cr3DefaultPending) {
                    this.cr3Key = lookup.getKey();
                    this.cr3Value = value;
                    this.cr3View.setText(value);
                    cr3DefaultPending = false;
                }
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.cr3Layout.setVisibility(8);
                    this.cr3Enabled = false;
                } else {
                    this.cr3Layout.setVisibility(0);
                    applyFieldState(security, this.cr3Layout, this.tcrLabel3);
                }
            }
            // Text, amount and date fields have one definition each; the Lookup kept here has no
            // value until fillLookups supplies the entry's.
            if (lookup.getMark().equals("txtop4")) {
                this.cr4Lookup = new Lookup("txtop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel4.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.cr4Layout.setVisibility(8);
                    this.cr4Enabled = false;
                } else {
                    this.cr4Layout.setVisibility(0);
                    applyFieldState(security, this.cr4Edit, this.tcrLabel4);
                }
            }
            if (lookup.getMark().equals("txtop5")) {
                this.cr5Lookup = new Lookup("txtop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel5.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.cr5Layout.setVisibility(8);
                    this.cr5Enabled = false;
                } else {
                    this.cr5Layout.setVisibility(0);
                    applyFieldState(security, this.cr5Edit, this.tcrLabel5);
                }
            }
            if (lookup.getMark().equals("txtop6")) {
                this.cr6Lookup = new Lookup("txtop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel6.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.cr6Layout.setVisibility(8);
                    this.cr6Enabled = false;
                } else {
                    this.cr6Layout.setVisibility(0);
                    applyFieldState(security, this.cr6Edit, this.tcrLabel6);
                }
            }
            if (lookup.getMark().equals("amttop4")) {
                new Lookup("amttop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel7.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.amt4Layout.setVisibility(8);
                    this.amt4Enabled = false;
                } else {
                    this.amt4Layout.setVisibility(0);
                    applyFieldState(security, this.amt4Edit, this.tcrLabel7);
                }
            }
            if (lookup.getMark().equals("amttop5")) {
                new Lookup("amttop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel8.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.amt5Layout.setVisibility(8);
                    this.amt5Enabled = false;
                } else {
                    this.amt5Layout.setVisibility(0);
                    applyFieldState(security, this.amt5Edit, this.tcrLabel8);
                }
            }
            if (lookup.getMark().equals("amttop6")) {
                new Lookup("amttop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel9.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.amt6Layout.setVisibility(8);
                    this.amt6Enabled = false;
                } else {
                    this.amt6Layout.setVisibility(0);
                    applyFieldState(security, this.amt6Edit, this.tcrLabel9);
                }
            }
            if (lookup.getMark().equals("dateop4")) {
                this.date4Lookup = new Lookup("dateop4", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel10.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.date4Layout.setVisibility(8);
                    this.date4Enabled = false;
                } else {
                    this.date4Layout.setVisibility(0);
                    applyFieldState(security, this.date4Layout, this.tcrLabel10);
                }
            }
            if (lookup.getMark().equals("dateop5")) {
                this.date5Lookup = new Lookup("dateop5", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel11.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.date5Layout.setVisibility(8);
                    this.date5Enabled = false;
                } else {
                    this.date5Layout.setVisibility(0);
                    applyFieldState(security, this.date5Layout, this.tcrLabel11);
                }
            }
            if (lookup.getMark().equals("dateop6")) {
                this.date6Lookup = new Lookup("dateop6", lookup.getName(), lookup.getSecurity(), null, null, lookup.getClassify(), "");
                this.tcrLabel12.setText(lookup.getName());
                if (TextUtils.isEmpty(security) || "0".equals(security)) {
                    this.date6Layout.setVisibility(8);
                    this.date6Enabled = false;
                } else {
                    this.date6Layout.setVisibility(0);
                    applyFieldState(security, this.date6Layout, this.tcrLabel12);
                }
            }
            i++;
        }
    }

    /**
     * Opens SelectCustomResActivity with the options of one pick-list field and its current value.
     * Fields 1, 2 and 3 map to request codes 10, 11 and 12; any other number opens nothing.
     */
    private void openLookupPicker(String mark, int field) {
        ArrayList<Lookup> choices = new ArrayList<>();
        for (int i = 0; i < this.lookups.size(); i++) {
            Lookup lookup = this.lookups.get(i);
            String value = lookup.getValue();
            // Options with an empty value are left out of the choice list.
            if (lookup.getMark().equals(mark) && !TextUtils.isEmpty(value)) {
                choices.add(lookup);
            }
        }
        Intent intent = new Intent(this, SelectCustomResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", choices);
        if (field == 1) {
            bundle.putString("lookvalue", this.cr1Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
        } else if (field == 2) {
            bundle.putString("lookvalue", this.cr2Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 11);
        } else if (field == 3) {
            bundle.putString("lookvalue", this.cr3Value);
            intent.putExtras(bundle);
            startActivityForResult(intent, 12);
        }
    }

    /**
     * Sets one custom field's state from its security value. Only an editable entry (isModify "1")
     * enables it: "1" and "5" plainly, "2" and "6" with a required star. Everything else is
     * disabled with a grey label.
     */
    private void applyFieldState(String security, LinearLayout linearLayout, TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.starthao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if ("1".equals(this.isModify)) {
            // security is a non-empty value here. The caller only reaches here after
            // excluding empty and "0".
            if (security.equals("1")) {
                linearLayout.setEnabled(true);
            } else if (security.equals("2")) {
                linearLayout.setEnabled(true);
                textView.setCompoundDrawables(drawable, null, null, null);
            } else if (security.equals("5")) {
                linearLayout.setEnabled(true);
            } else if (security.equals("6")) {
                linearLayout.setEnabled(true);
                textView.setCompoundDrawables(drawable, null, null, null);
            } else {
                linearLayout.setEnabled(false);
                textView.setTextColor(getResources().getColor(R.color.greay));
            }
        } else {
            linearLayout.setEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.greay));
        }
    }

    /**
     * Status "0" after approve (pendingAction 5) from a push message leaves. Otherwise, approve or
     * save, it posts 807 to move on or close.
     */
    @Override
    public void onSuccess(String tag, Object result) {
        if (TextUtils.equals("0", tag)) {
            if (this.pendingAction == 5 && getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                mqttBackBtn(this);
            } else {
                Message obtainMessage = Message.obtain();
                obtainMessage.what = 807;
                this.handler.sendMessage(obtainMessage);
            }
        } else if (TextUtils.equals("2", tag)) {
            if (TextUtils.equals("1", this.docEnabled)) {
                Message obtainMessage = Message.obtain();
                obtainMessage.what = 807;
                this.handler.sendMessage(obtainMessage);
            } else {
                // The first element of datas is expected to be an ApproveInfo. An empty datas list
                // leaves the screen as it is.
                List datas = ((DataModel) result).getDatas();
                ArrayList<AppgrousModel> appgroups = datas != null && datas.size() > 0 ? ((ApproveInfo) datas.get(0)).getAppgroups() : null;
                if (appgroups != null && appgroups.size() > 0) {
                    Intent intent = new Intent(this, SelectApproveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", appgroups);
                    intent.putExtras(bundle);
                    // The chosen group returns as request 121, where nextApprover is set and
                    // saveDetail sends the approval again.
                    startActivityForResult(intent, 121);
                }
            }
        }
    }

    /**
     * Same security rules as the layout version, applied to a free-text field.
     */
    private void applyFieldState(String security, EditText editText, TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.starthao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if ("1".equals(this.isModify)) {
            if (security.equals("1")) {
                editText.setEnabled(true);
            } else if (security.equals("2")) {
                editText.setEnabled(true);
                textView.setCompoundDrawables(drawable, null, null, null);
            } else if (security.equals("5")) {
                editText.setEnabled(true);
            } else if (security.equals("6")) {
                editText.setEnabled(true);
                textView.setCompoundDrawables(drawable, null, null, null);
            } else {
                editText.setEnabled(false);
                textView.setTextColor(getResources().getColor(R.color.greay));
            }
        } else {
            editText.setEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.greay));
        }
    }

    // Work hours between start and end, leaving out the part that overlaps the lunch break.
    private void recalculateHours() {
        // Times become seconds since midnight: "08300000" gives 8*3600 + 30*60 = 30600.
        long start = Integer.parseInt(this.beginTime.substring(0, 2)) * 3600 + Integer.parseInt(this.beginTime.substring(2, 4)) * 60;
        long end = Integer.parseInt(this.endTime.substring(0, 2)) * 3600 + Integer.parseInt(this.endTime.substring(2, 4)) * 60;
        // Scanned entries count the full span from start to end; the lunch break is not
        // subtracted.
        if (TextUtils.equals("1", this.isScan)) {
            this.workTime = computeWorkTime(start, end);
        } else if (!TextUtils.isEmpty(this.lunchStart) && !TextUtils.isEmpty(this.lunchEnd)) {
            long lunchBegin = Integer.parseInt(this.lunchStart.substring(0, 2)) * 3600 + Integer.parseInt(this.lunchStart.substring(2, 4)) * 60;
            long lunchFinish = Integer.parseInt(this.lunchEnd.substring(0, 2)) * 3600 + Integer.parseInt(this.lunchEnd.substring(2, 4)) * 60;
            // The lunch window is considered only if it overlaps the work span. With lunch
            // 12:00-13:00 (43200-46800), a 13:30-17:00 span skips straight to the full count.
            if (end > lunchBegin && lunchFinish > start) {
                // Work ends during lunch: 09:00-12:30 counts 09:00-12:00, that is 10800 s or
                // "3.000".
                if (start <= lunchBegin && end > lunchBegin && end <= lunchFinish) {
                    this.workTime = computeWorkTime(start, lunchBegin);
                } else if (start >= lunchBegin && end <= lunchFinish) {
                    this.workTime = computeWorkTime(0L, 0L);
                } else if (start >= lunchBegin && start < lunchFinish && end > lunchFinish) {
                    this.workTime = computeWorkTime(lunchFinish, end);
                } else if (start < lunchBegin && end > lunchFinish) {
                    this.workTime = computeWorkTime(start, end - lunchFinish + lunchBegin);
                }
            } else {
                this.workTime = computeWorkTime(start, end);
            }
        } else {
            this.workTime = computeWorkTime(start, end);
        }
        this.hourEdit.setText(DialogHelper.getInstance().formatAmount(this.workTime));
    }

    /**
     * Flips settlement between "0" and "1"; any value other than "0", null included, becomes "0".
     */
    private void toggleSettlement() {
        if (TextUtils.equals("0", this.isSettlement)) {
            this.isSettlement = "1";
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_on);
        } else {
            this.isSettlement = "0";
            this.settlementSwitch.setBackgroundResource(R.drawable.switchbutton_off);
        }
    }

    /**
     * Opens the project chooser with the received list and the current project; the choice returns
     * as request 833, the same code as the project search.
     */
    private void openProjectPicker(List<Project> list) {
        Intent intent = new Intent(this, SelectProjectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putString("projs", this.projId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 833);
    }

    @Override
    public void onResult(Object response) {
        String result = response.toString();
        // This failure code only sets isRequestNetWork and leaves the screen as it is.
        if (BatchApproveHelper.appDocsFailedCode5.equals(result)) {
            this.isRequestNetWork = true;
        } else if (BatchApproveHelper.appDocsSuccess.equals(result)) {
            if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                mqttBackBtn(this);
            } else {
                mySendBroadcast("ApproveTsDetailActivity", 0, null);
                this.isRequestNetWork = true;
                if (this.docIndex + 1 == this.docList.size()) {
                    finish();
                } else {
                    this.bottomLayout.removeAllViews();
                    this.rowBuilder.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
                    setEditable(false);
                    setCustomFieldsEnabled(false);
                }
            }
        } else if (BatchApproveHelper.rejectDocsSuccess.equals(result)) {
            if (getIntent() != null && getIntent().getBooleanExtra("MqttMsg", false)) {
                mqttBackBtn(this);
            } else {
                mySendBroadcast("ApproveTsDetailActivity", 0, null);
                this.isRequestNetWork = true;
                setEditable(false);
                setCustomFieldsEnabled(false);
                if (this.docIndex + 1 == this.docList.size()) {
                    finish();
                } else {
                    this.bottomLayout.removeAllViews();
                    this.rowBuilder.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
                }
            }
        }
    }

    /**
     * Same security rules as the layout version, applied to an amount field.
     */
    private void applyFieldState(String security, QianFenWeiEditText qianFenWeiEditText, TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.starthao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if ("1".equals(this.isModify)) {
            if (security.equals("1")) {
                qianFenWeiEditText.setEnabled(true);
            } else if (security.equals("2")) {
                qianFenWeiEditText.setEnabled(true);
                textView.setCompoundDrawables(drawable, null, null, null);
            } else if (security.equals("5")) {
                qianFenWeiEditText.setEnabled(true);
            } else if (security.equals("6")) {
                qianFenWeiEditText.setEnabled(true);
                textView.setCompoundDrawables(drawable, null, null, null);
            } else {
                qianFenWeiEditText.setEnabled(false);
                textView.setTextColor(getResources().getColor(R.color.greay));
            }
        } else {
            qianFenWeiEditText.setEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.greay));
        }
    }

    /**
     * Sets a label to black with the R.drawable.starthao_touming drawable on its left.
     */
    private void markRequired(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.starthao_touming);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Converts a span in seconds to hours as text with three decimals; the callers pass seconds
     * since midnight.
     */
    private String computeWorkTime(long start, long end) {
        // An end before the start, for example start 17:00 and end 09:00, gives an empty string
        // rather than a negative number.
        if (end < start) {
            return "";
        }
        double seconds = end - start;
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        Logger logger = Logger.getInstance(this.tag);
        // 5400 s gives 1.5 hours, formatted as "1.500"; the value passes through float before
        // formatting.
        double hours = (float) (seconds / 3600.0);
        logger.log(decimalFormat.format(hours));
        return decimalFormat.format(hours);
    }

    /**
     * Sends the detail request as a GET URL with token, employee, document id, request id and
     * source, each URL-encoded; the result returns to the handler.
     */
    private void requestDetail(String reqid, String docemp) {
        // The server URL is read from the login cookie once and cached for later calls such as the
        // next-document step.
        if (this.serverUrl == null) {
            String urlKey = CookieTool.LoginKeys.loginUrlKey;
            this.serverUrl = CookieTool.getString(this, urlKey, urlKey, 4);
        }
        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        try {
            // docId comes from the intent at first and from the loaded detail after that, while
            // reqid selects the entry. UTF-8 is always supported by Java, so the catch is not
            // reached in practice.
            String url = this.serverUrl + "/app/ts/detail?token=" + URLEncoder.encode(token, "utf-8") + "&docemp=" + URLEncoder.encode(docemp, "utf-8") + "&docid=" + URLEncoder.encode(this.docId, "utf-8") + "&reqid=" + URLEncoder.encode(reqid, "utf-8") + "&source=" + URLEncoder.encode(this.sourceType, "utf-8");
            this.requestHelper.sendRaw(this.handler, url, 836);
        } catch (UnsupportedEncodingException ignored) {
        }
    }

    @Override
    public void onDateSelected(String startDate, String endDate, int resultCode) {
        if (resultCode != 1) {
            if (resultCode != 2) {
                if (resultCode == 3) {
                    this.date6Value = startDate;
                    this.cr12View.setText(DateFormatter.toDisplayDate(this, startDate, this.dateFormat));
                }
            } else {
                this.date5Value = startDate;
                this.cr11View.setText(DateFormatter.toDisplayDate(this, startDate, this.dateFormat));
            }
        } else {
            this.date4Value = startDate;
            this.cr10View.setText(DateFormatter.toDisplayDate(this, startDate, this.dateFormat));
        }
    }

    /**
     * A display-only field is required when security is "2" or "6"; an empty one gets a red
     * outline. Its earlier outline is not reset here, only by a new pick.
     */
    private boolean checkTextRequired(TextView view, String security) {
        if (("2".equals(security) || "6".equals(security)) && TextUtils.isEmpty(view.getText().toString())) {
            view.setBackgroundResource(R.drawable.read_stroke);
            return true;
        }
        return false;
    }

    /**
     * Required text field check; the background is reset first, so an outline left from an earlier
     * attempt clears once the field is filled.
     */
    private boolean checkEditRequired(EditText editText, String security) {
        if ("2".equals(security) || "6".equals(security)) {
            new EditTextBackgroundUtil().resetBackground(editText, 0);
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.setBackgroundResource(R.drawable.read_stroke);
                return true;
            }
        }
        return false;
    }

    /**
     * Required amount field check; same reset-then-outline order as the text field check.
     */
    private boolean checkAmountRequired(QianFenWeiEditText qianFenWeiEditText, String security) {
        if ("2".equals(security) || "6".equals(security)) {
            new EditTextBackgroundUtil().resetBackground(qianFenWeiEditText, 0);
            if (TextUtils.isEmpty(qianFenWeiEditText.getText().toString())) {
                qianFenWeiEditText.setBackgroundResource(R.drawable.read_stroke);
                return true;
            }
        }
        return false;
    }

    /**
     * Status "8" after an approve save resubmits it with validbudget "0", so the server accepts it
     * despite the budget check. Other failure codes are not handled here.
     */
    @Override
    public void onFailure(String tag, String code, Object result) {
        if (TextUtils.equals(tag, "8") && this.pendingAction == 5) {
            DataModel model = (DataModel) result;
            this.validBudget = "0";
            // The resubmit is not a tap, so the shared tap debounce must not swallow it.
            this.lastClickTime = (int) System.currentTimeMillis() - 2000;
            // saveDetail runs the whole validation again and resends with the same memo and next
            // approver, since pendingAction stays 5 and nothing else was reset.
            saveDetail();
        }
    }

    @Override
    protected void Destroy() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timesheet_main_layout3;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }
}
