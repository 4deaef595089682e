/*
 * Shows one overtime application document and lets its owner edit the request date and
 * description, add or delete overtime lines and attachments, and submit, unsubmit or delete the
 * document on the server. fetchDocument loads the document by docId, and its parsed reply reaches
 * the Handler as message 1176. bindDocument then fills the views and calls applyStatus, which
 * picks the bottom buttons and what can be edited from the status string. Delete, submit and
 * unsubmit are posted through the Overtime_Application_ParseData parser, which is handed the same
 * Handler; that Handler reacts to numeric what codes by changing status and buttons or by showing
 * an error. Broadcasts from other screens start a refetch that keeps the date and description
 * typed locally.
 */
package com.dorrafen.psa.activity.overtime_application;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.journal.MyListView;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.client.parser.JsonParser2;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.DocumentDetails_Bean;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.OverTimeDatasModel;
import com.dorrafen.psa.model.OverTimeDocListModel;
import com.dorrafen.psa.model.parsedata.Overtime_Application_ParseData;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.Logger;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click, long-click, item-click and date-picked listener. The single
 * lastClickTime field debounces the date field, the insert button, list taps, the submit and
 * unsubmit buttons and the trail button together, so any two of these taps within 1000 ms count as
 * one.
 */
public class OvertimeAppliDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,
        CalendarDialog.DateSelectedListener {

    private String logTag = OvertimeAppliDetailActivity.class.getSimpleName();
    /**
     * status holds the document status as a string: "0" and "3" make the document editable, "1"
     * offers only unsubmit, and "2" hides the bottom bar. It starts from the launching intent and
     * is replaced by each server reply. approverId is cleared at the top of every Handler message.
     */
    private String status = "", docId = "", approverId = "";
    private TextView dateText;
    private EditText descEdit;
    private MyListView listView;
    private List<OverTimeDatasModel> datas;
    private OvertimeDatasAdapter adapter;

    private Overtime_Application_ParseData parser = new Overtime_Application_ParseData();
    /**
     * The line last long-pressed or tapped. The context-menu delete reads its reqid, so
     * onItemLongClick must set it before the menu opens.
     */
    private OverTimeDatasModel selectedData;
    private List<OverTimeDocListModel> docList;
    private DocumentDetails_Bean docDetails;
    protected AsyncHttpController httpRequest;
    private MoreAttachLayoutUtils moreAttachUtils;
    private List<ApproverInfo> approvers;
    private String docEmp;
    /**
     * Request code for the approver picker started on message 1128. onActivityResult compares
     * against this field, not against its parameter of the same name.
     */
    private int requestCode = 5;
    protected LinearLayout bottomButtonLayout;
    protected ItemRowBuilder bottomBar;
    private LinearLayout insertButton;
    /**
     * Set to "1" before deleting the whole document and to "2" before deleting one line. Message
     * 1137 reads it to choose between closing the screen and refetching.
     */
    private String action = "";
    /**
     * Any value other than "0" shows the trail button in the nav bar.
     */
    private String showFlow = "";
    private Overtime_Application_ParseData parseData;
    /**
     * Display date pattern read from the "config" preferences in bindDocument. It is empty until
     * the first document is bound, and it is used both to show dates and to convert them back for
     * the server.
     */
    private String dateFormat = "";
    /**
     * Becomes "1" before every refetch started locally or by broadcast and is never set back in
     * this class. From then on, every bindDocument keeps savedDesc and savedDate over the server's
     * values.
     */
    private String refreshFlag = "0";
    private String savedDesc, savedDate;
    /**
     * True when the launching intent's "MqttMsg" extra is set. Back, home and the whole-document
     * delete then leave through mqttBackBtn instead of finish.
     */
    private boolean fromMqtt = false;
    //记录上一次点击的时间,对按键做双击处理
    protected int lastClickTime = 0;

    /**
     * Comes from the "isEditor" extra and defaults to true. When false, applyStatus forces the
     * read-only layout whatever the status.
     */
    private boolean editable = true;

    /**
     * Receives the parsed results of the server calls on the main thread, keyed by msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops late replies once the screen is closing, so no dialog or view update runs on a
            // finishing activity.
            if (isFinishing()) {
                return;
            }
            // Because of this, an approver chosen in the picker is normally used only by the
            // submit that onActivityResult sends right away. Once any reply arrives, the next
            // bottom-bar submit sends an empty approver again.
            approverId = "";
            switch (msg.what) {
                // Takes the first entry of the returned list as the new state: its status, its
                // docid when that is non-empty, and its showflow. It then locks the date,
                // description and attachments. Only statuses "1" and "2" add a button or hide the
                // bar; any other status leaves the bar cleared and empty. An empty or null list
                // changes nothing, but the refresh broadcast is still sent.
                case 1157:
                    dismissDialog();
                    docList = (List<OverTimeDocListModel>) msg.obj;
                    sendRefreshBroadcast();
                    if (docList != null && docList.size() != 0) {
                        OverTimeDocListModel docListModel = docList.get(0);
                        status = docListModel.getStatus();

                        if (!TextUtils.isEmpty(docListModel.getDocid())) {
                            docId = docListModel.getDocid();
                        }

                        showFlow = docListModel.getShowflow();
                        bottomButtonLayout.removeAllViews();
                        bottomButtonLayout.setVisibility(View.VISIBLE);
                        if (status.equals("1")) {
                            insertButton.setVisibility(View.GONE);
                            bottomBar.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
                            if (!showFlow.equals("0")) {
                                setTrailButton(true);
                            } else {
                                setTrailButton(false);
                            }
                        } else if (status.equals("2")) {
                            insertButton.setVisibility(View.GONE);
                            bottomButtonLayout.setVisibility(View.GONE);
                            if (!showFlow.equals("0")) {
                                setTrailButton(true);
                            } else {
                                setTrailButton(false);
                            }
                        }
                        descEdit.setCursorVisible(false);
                        dateText.setEnabled(false);
                        descEdit.setEnabled(false);
                        moreAttachUtils.setAttachMode("2");
                        refreshList();

                    }
                    break;
                // Replies 1158, 1138, 1140 and 1156 carry a FailureMsgBean, and its desc is shown.
                // A null bean or one of another type is swallowed by the catch, so nothing is
                // shown then.
                case 1158:
                    dismissDialog();
                    try {
                        FailureMsgBean msgBean = (FailureMsgBean) msg.obj;
                        String desc = msgBean.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(OvertimeAppliDetailActivity.this, R.string.error, desc, R.string.ok, null, false);
                    } catch (Exception e) {
                    }
                    break;
                // Depends on action, which the callers of deleteDoc set. With "1" the whole
                // document is gone, so the screen closes. With "2" a single line is gone, so the
                // typed description and date are saved and the document is fetched again.
                case 1137:
                    dismissDialog();
                    if (action.equals("1")) {
                        if (fromMqtt) {
                            mqttBackBtn(OvertimeAppliDetailActivity.this);
                        } else {
                            sendRefreshBroadcast();
                            finish();
                        }
                    } else if (action.equals("2")) {
                        sendRefreshBroadcast();
                        refreshFlag = "1";
                        savedDesc = descEdit.getText().toString();
                        savedDate = dateText.getText().toString();
                        fetchDocument();
                    }
                    break;
                case 1138:
                    dismissDialog();
                    try {
                        if (msg.obj != null) {
                            FailureMsgBean msgBean = (FailureMsgBean) msg.obj;
                            String desc = msgBean.getDesc();
                            DialogHelper.getInstance().showNumberedMessage(OvertimeAppliDetailActivity.this, R.string.error, desc, R.string.ok, null, false);
                        }
                    } catch (Exception ex) {
                    }
                    break;

                // Puts the document back to status "0": insert, submit and delete return, and the
                // date, description and attachments become editable again. The list is redrawn
                // from the current datas, not fetched again.
                case 1139:
                    dismissDialog();
                    sendRefreshBroadcast();
                    approverId = "";
                    status = "0";
                    insertButton.setVisibility(View.VISIBLE);
                    bottomButtonLayout.removeAllViews();
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
                    bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
                    if (!showFlow.equals("0")) {
                        setTrailButton(true);
                    } else {
                        setTrailButton(false);
                    }
                    descEdit.setCursorVisible(true);
                    dateText.setEnabled(true);
                    descEdit.setEnabled(true);
                    moreAttachUtils.setAttachMode("0");
                    refreshList();

                    break;
                case 1140:
                    dismissDialog();
                    try {
                        if (msg.obj != null) {
                            FailureMsgBean msgBean = (FailureMsgBean) msg.obj;
                            String desc = msgBean.getDesc();
                            DialogHelper.getInstance().showNumberedMessage(OvertimeAppliDetailActivity.this, R.string.error, desc, R.string.ok, null, false);
                        }
                    } catch (Exception ex) {
                    }
                    break;
                // Shows the approval trail list that the nav bar's trail button asked for.
                case 1028:
                    dismissDialog();
                    if (msg.obj != null) {
                        List list = (List) msg.obj;
                        DialogHelper.getInstance().showApproveTrail(list, OvertimeAppliDetailActivity.this);
                    }
                    break;
                // arg1 carries a string resource id, which is passed on to showResultErrorDialog.
                case 1285:
                    dismissDialog();
                    try {
                        int err_msg = msg.arg1;
                        DialogHelper.getInstance().showResultErrorDialog(OvertimeAppliDetailActivity.this, R.string.error, err_msg, R.string.ok);
                    } catch (Exception e) {
                        Logger.with(logTag).log(e.getMessage());
                    }
                    break;
                case 1156:
                    dismissDialog();
                    try {
                        FailureMsgBean msgBean = (FailureMsgBean) msg.obj;
                        String desc = msgBean.getDesc();
                        DialogHelper.getInstance().showNumberedMessage(OvertimeAppliDetailActivity.this, R.string.error, desc, R.string.ok, null, false);
                    } catch (Exception ex) {
                    }
                    break;
                // Carries the DocumentDetails_Bean parsed in fetchDocument. A null bean leaves the
                // screen unchanged.
                case 1176:
                    docDetails = (DocumentDetails_Bean) msg.obj;
                    Logger.with(logTag).log("bean=" + String.valueOf(docDetails));
                    if (docDetails != null) {
                        bindDocument(docDetails);
                    }
                    break;
                // Opens the approver picker with the returned ApproverInfo list as the "data"
                // extra. The cast requires that list to be an ArrayList at run time. The pick
                // comes back through onActivityResult under requestCode.
                case 1128:
                    dismissDialog();
                    if (msg.obj != null) {
                        approvers = (List<ApproverInfo>) msg.obj;

                        Intent intent = new Intent(OvertimeAppliDetailActivity.this, SelectApproverActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) approvers);
                        intent.putExtras(mBundle);
                        startActivityForResult(intent, requestCode);
                    }
                    break;
                // The error text arrives here as a plain String instead of a FailureMsgBean.
                case 1029:
                    dismissDialog();
                    try {
                        if (msg.obj != null) {
                            String desc = (String) msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(OvertimeAppliDetailActivity.this, R.string.error, desc, R.string.ok, null, false);
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Shows the generic system-exception label from the resource cache.
                case 905:
                    try {
                        DialogHelper.getInstance().showNumberedMessage(OvertimeAppliDetailActivity.this, R.string.error, ResourceCache.getInstance(OvertimeAppliDetailActivity.this).getLabel(R.string.systen_exception), R.string.ok, null, false);
                    } catch (Exception e) {
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void findViewById() {
        // Builds the progress dialog first, then looks up the views, then sets their labels.
        // initResCache uses descEdit, so initViews must run before it.
        createProgressDialog(this);
        initViews();
        initResCache();
    }

    /**
     * Fills the date and time labels and the description hint from ResourceCache.
     */
    private void initResCache() {
        TextView dateResText = (TextView) findViewById(R.id.tv_overtime_date);
        dateResText.setText(ResourceCache.getInstance(this).getLabel(R.string.overtimeshenqingdate));
        descEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.description));

        TextView notesTextView = (TextView) findViewById(R.id.tv_notesres);
        TextView timeTextView = (TextView) findViewById(R.id.tv_timeres);
        notesTextView.setText(ResourceCache.getInstance(this).getLabel(R.string.Comments));
        timeTextView.setText(ResourceCache.getInstance(this).getLabel(R.string.attendance_time));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.overtimelist_layout;
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        navBarLayout.setTitle(R.string.overtime_title);
        setupHomeButton(navBarLayout);
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Uses bottomButtonLayout and insertButton as set in initViews. The insert button stays
        // hidden until applyStatus shows it for an editable status, and the first fetch uses the
        // docid from the intent.
        bottomBar = new ItemRowBuilder(this, bottomButtonLayout);
        bottomBar.setItemClickListener(bottomBarListener);
        hideInsertButton();

        fetchDocument();
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("NEW_VIEW");
        intentFilter.addAction("NEW_VIEW_L");
        intentFilter.addAction("OvertimeApplicationActivity");
    }

    @Override
    protected void oonReceive(String arg0, int arg1, Bundle arg2) {
        // Each of the three actions refetches the document after saving the typed description and
        // date. bindDocument then puts them back because refreshFlag is "1".
        if (arg0.equals("NEW_VIEW")) {
            // A line saved in a new document brings the document's id.
            if (arg2 != null && !TextUtils.isEmpty(arg2.getString("docid"))) {
                docId = arg2.getString("docid");
            }
            refreshFlag = "1";
            savedDesc = descEdit.getText().toString();
            savedDate = dateText.getText().toString();
            fetchDocument();
        } else if (arg0.equals("NEW_VIEW_L")) {
            refreshFlag = "1";
            savedDesc = descEdit.getText().toString();
            savedDate = dateText.getText().toString();
            fetchDocument();
        } else if (arg0.equals("OvertimeApplicationActivity")) {
            refreshFlag = "1";
            savedDesc = descEdit.getText().toString();
            savedDate = dateText.getText().toString();
            fetchDocument();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After an approver is picked, the document is submitted again with that approver, under
        // the docid the approver reply gave. A cancelled pick returns null data and sends nothing.
        if (requestCode == this.requestCode) {
            if (data == null) {
                return;
            }
            // The picker returns an ApproverInfo under "approverInfo". Its docid replaces docId,
            // so later calls use the document id that came with the approver list.
            ApproverInfo approverInfo = data.getExtras().getParcelable("approverInfo");

            approverId = approverInfo.getApprover();
            docId = approverInfo.getDocid();
            submitDoc(docId, approverId);

        } else if (requestCode == 160) {

            moreAttachUtils.addAttachFromIntent(data);
        }
        // The base class still receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        // Reads status, docid, MqttMsg and isEditor from the launching extras; without extras the
        // fields keep their defaults. The date and description start disabled and attachments
        // start in mode "2" until applyStatus decides otherwise.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            status = bundle.getString("status");
            docId = bundle.getString("docid");
            fromMqtt = bundle.getBoolean("MqttMsg");
            editable = bundle.getBoolean("isEditor",true);
        }
        parseData = Overtime_Application_ParseData.getInstance();
        dateText = (TextView) findViewById(R.id.tv_appli_date);
        descEdit = (EditText) findViewById(R.id.expesne_doc_describess);
        listView = (MyListView) findViewById(R.id.lv_documentdetails);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        insertButton = (LinearLayout) findViewById(R.id.expense_insert1);
        moreAttachUtils = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
        moreAttachUtils.setAttachList("0", (List) null);
        dateText.setEnabled(false);
        descEdit.setEnabled(false);
        insertButton.setOnClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        dateText.setOnClickListener(this);
        moreAttachUtils.setAttachMode("2");
    }

    private void hideInsertButton() {
        insertButton.setVisibility(View.GONE);
    }

    private void refreshList() {
        // Builds a new adapter over the current datas list on every call, so the list shows
        // whatever the last bound document held.
        adapter = new OvertimeDatasAdapter(this, datas);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        String date = null;
        int viewId = v.getId();
        switch (viewId) {
            case R.id.tv_appli_date:
                // The displayed date is turned back into server form so that the calendar opens on
                // it. The chosen date returns through onDateSelected.
                date = DateFormatter.toServerDate(this, dateText.getText().toString(), dateFormat);
                // The cast keeps the low 32 bits of the millisecond clock. Both sides are cut the
                // same way and int subtraction wraps, so short differences stay correct for the
                // 1000 ms check.
                int time = (int) System.currentTimeMillis();
                if (Math.abs(time - lastClickTime) > 1000) {
                    lastClickTime = time;
                    CalendarDialog dialog = new CalendarDialog(this, this, false);
                    dialog.selectDay(date);
                    dialog.show();
                }
                break;
            case R.id.expense_insert1:
                int clickTime = (int) System.currentTimeMillis();
                if (Math.abs(clickTime - lastClickTime) > 1000) {
                    lastClickTime = clickTime;
                    // Opens the line editor for a new line, with SHOW_VIEW "500" and an empty
                    // reqid, passing the current status and docId.
                    Intent intent = new Intent(OvertimeAppliDetailActivity.this, OvertimeAppliDetailListActivity.class);
                    intent.putExtra("status", status);
                    intent.putExtra("SHOW_VIEW", "500");
                    intent.putExtra("reqid", "");
                    intent.putExtra("docid", docId);
                    intent.putExtra("showsave", true);
                    intent.putExtra("noattach", true);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The delete item (id 6) is offered only while status is "0" or "3". For any other status
        // the menu gets no items from here.
        if (status.equals("0") || status.equals("3")) {
            menu.add(0, 6, 2, ResourceCache.getInstance(this).getLabel(R.string.delete));
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info is read, but the delete uses selectedData, which the preceding long press set.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 6:
                // "2" marks a line delete, so message 1137 refetches instead of closing the
                // screen.
                action = "2";
                int position = info.position;
                deleteDoc(action, docId, selectedData.getReqid());
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {

        // Stores the pressed line for the menu and registers the list on each long press.
        // Returning false leaves the event unconsumed, so the list goes on to open its context
        // menu.
        selectedData = (OverTimeDatasModel) listView.getAdapter().getItem(position);
        registerForContextMenu(listView);
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedData is updated even when the debounce ignores the tap.
        selectedData = (OverTimeDatasModel) listView.getAdapter().getItem(position);
        int clickTime = (int) System.currentTimeMillis();
        if (Math.abs(clickTime - lastClickTime) > 1000) {
            lastClickTime = clickTime;
            // Opens the existing line with SHOW_VIEW "300" and its reqid, and passes MqttMsg as
            // false.
            Intent intent = new Intent(this, OvertimeAppliDetailListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("status", status);
            bundle.putString("SHOW_VIEW", "300");
            bundle.putString("reqid", selectedData.getReqid());
            bundle.putString("docid", docId);
            bundle.putBoolean("MqttMsg",false);
            intent.putExtra("noattach", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void fetchDocument() {
        // Builds a GET to the stored login URL plus /app/ot/finddoc, with the token, the logged-in
        // employee id as docemp, docId and type=0, each URL-encoded. Only a reply whose "code" is
        // "2" is parsed and posted as message 1176. Any other code, or a parse error, is only
        // printed and leaves the screen as it was.
        String loinUrlKey = CookieTool.LoginKeys.loginUrlKey;
        String url = CookieTool.getString(this, loinUrlKey, loinUrlKey, 4);
        url += "/app/ot/finddoc";

        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey,
                CookieTool.LoginKeys.tokenKey, 4);
        Map<String,String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,new String[]{CookieTool.LoginKeys.empIdKey});

        try {
            url += "?" + "token=" + URLEncoder.encode(token, "utf-8")
                    + "&docemp=" + URLEncoder.encode(map.get("empid"), "utf-8")
                    + "&docid=" + URLEncoder.encode(docId, "utf-8")
                    + "&type=0";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpRequest = AsyncHttpController.getInstance(this);
        HaiResponseHandler mHttpResponseHandler = new HaiResponseHandler() {
            @Override
            public void onHaiSuccessOther(Object obj) {
            }

            @Override
            public void onHaiSuccess(Object obj) {

                try {
                    JSONObject json = (JSONObject) obj;
                    String code = json.getString("code");
                    if ("2".equals(code)) {
                        DocumentDetails_Bean docDetailsBean = (DocumentDetails_Bean) JsonParser2.fromJson(obj.toString(), new TypeToken<DocumentDetails_Bean>() {
                        }.getType());
                        Message msg = Message.obtain();
                        msg.what = 1176;
                        msg.obj = docDetailsBean;
                        handler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        httpRequest.doGet(this, url, 1, true, false, mHttpResponseHandler);
    }

    private void bindDocument(DocumentDetails_Bean details_bean) {
        // A null status is treated as "2" (read-only). When the screen is opened with isPsaNews
        // for a document whose docemp is not the current user, status is also forced to "2", so
        // such a viewer gets no edit buttons.
        docEmp = details_bean.getDocemp();
        if (details_bean.getStatus() == null) {
            status = "2";
        } else {
            status = details_bean.getStatus();
        }
        if (getIntent() != null && getIntent().getBooleanExtra("isPsaNews", false)) {
            if (!UserInfoHelper.getInstance().isCurrentUser(docEmp)) {
                status = "2";
            }

        }

        // The display date pattern is read here, before any date is formatted.
        SharedPreferences configshare = getSharedPreferences("config", 4);
        dateFormat = configshare.getString("dateformat", "");
        // An empty reqdate leaves whatever date text was shown before.
        if (!TextUtils.isEmpty(details_bean.getReqdate())) {
            dateText.setText(DateFormatter.toDisplayDate(this, details_bean.getReqdate(), dateFormat));
        }
        descEdit.setText(details_bean.getDesc());

        // Read-only statuses get an ellipsis on long descriptions.
        if (!status.equals("0") && !status.equals("3")) {
            Logger.with(logTag).log(".........................");
            descEdit.setEllipsize(TextUtils.TruncateAt.END);
        }
        // After a local or broadcast refetch, the typed description and date replace the server's,
        // so unsaved edits survive the reload.
        if (refreshFlag.equals("1")) {
            dateText.setText(savedDate);
            descEdit.setText(savedDesc);
        }
        showFlow = details_bean.getShowflow();
        // Attachments are set with the same status string; then the lines are redrawn and the
        // buttons chosen.
        moreAttachUtils.setAttachList(status, details_bean.getAttach());
        datas = details_bean.getDatas();
        refreshList();
        applyStatus(status);
    }

    private void applyStatus(String status) {
        // Rebuilds the bottom bar from scratch each time. "0" or "3" adds submit (mark 1) and
        // delete (mark 2), "1" adds unsubmit (mark 4), and "2" hides the bar; any other value
        // leaves a visible empty bar. These mark numbers must match the cases in
        // bottomBarListener.
        bottomButtonLayout.removeAllViews();
        bottomButtonLayout.setVisibility(View.VISIBLE);
        if ("0".equals(status) || "3".equals(status)) {
            dateText.setEnabled(true);
            descEdit.setEnabled(true);
            moreAttachUtils.setAttachMode("0");
            insertButton.setVisibility(View.VISIBLE);
            bottomBar.addItem(R.string.submit, 1, 0, R.color.White, 0);
            bottomBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
            if (!showFlow.equals("0")) {
                setTrailButton(true);
            } else {
                setTrailButton(false);
            }
        } else if (status.equals("1")) {
            insertButton.setVisibility(View.GONE);
            bottomBar.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
            if (!showFlow.equals("0")) {
                setTrailButton(true);
            } else {
                setTrailButton(false);
            }
            descEdit.setCursorVisible(false);
            dateText.setEnabled(false);
            descEdit.setEnabled(false);
            moreAttachUtils.setAttachMode("2");
        } else if (status.equals("2")) {
            insertButton.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
            if (!showFlow.equals("0")) {
                setTrailButton(true);
            } else {
                setTrailButton(false);
            }
            descEdit.setCursorVisible(false);
            dateText.setEnabled(false);
            descEdit.setEnabled(false);
            moreAttachUtils.setAttachMode("2");
        }

        // Runs after the status branch and overrides it, so a screen opened with isEditor false is
        // read-only even for status "0".
        if (!editable){
            insertButton.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
            if (!showFlow.equals("0")) {
                setTrailButton(true);
            } else {
                setTrailButton(false);
            }
            descEdit.setCursorVisible(false);
            dateText.setEnabled(false);
            descEdit.setEnabled(false);
            moreAttachUtils.setAttachMode("2");
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Request 100 opens the attachment picker once permission is granted. If it is denied and
        // the first permission is external storage write, a toast asks for storage access. An
        // empty result array does nothing.
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        String permission = null;
        switch (permsRequestCode) {
            case 100:
                if (grantResults.length == 0) {
                    break;
                }
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        moreAttachUtils.openAttach(this);
                        break;
                    default:
                        // Falls back to an empty string when permissions is null, empty or starts
                        // with null, so the equals call below has a non-null receiver.
                        permission = permissions == null || permissions.length <= 0 ? "" : permissions[0] == null ? "" : permissions[0];
                        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }
    }

    //删除document
    private void deleteDoc(String action, String docid, String reqid) {
        // With action "1" it posts to deletedoc with an empty reqid to remove the whole document;
        // with "2" it posts to deletedetail with the line's reqid. The token goes in the query
        // string and the other fields go as POST params. The progress dialog is closed by the
        // Handler when the reply message arrives.
        String loinUrlKey = CookieTool.LoginKeys.loginUrlKey;
        String url = CookieTool.getString(this, loinUrlKey, loinUrlKey, 4);
        if (action.equals("1")) {
            url = url + "/app/ot/deletedoc";
        } else if (action.equals("2")) {
            url = url + "/app/ot/deletedetail";
        }

        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey,
                CookieTool.LoginKeys.tokenKey, 4);
        Map<String,String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,new String[]{CookieTool.LoginKeys.empIdKey});

        try {
            url += "?" + "token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.add("docemp", map.get("empid"));
        if (action.equals("1")) {
            params.add("reqid", "");
        } else if (action.equals("2")) {
            params.add("reqid", reqid);
        }
        params.add("docid", docid);
        pDialog.show();
        Logger.with(logTag).log("requestParams=" + params);
        parser.parseDeletePost(handler, params, url);
    }

    //提交document
    private void submitDoc(String docid, String appid) {
        // An empty description blocks the request with a toast, and no progress dialog is shown.
        // Otherwise it posts docid, the approver as nextapp, the description, and the date
        // converted back to server form with dateFormat. A submit without a chosen approver sends
        // an empty nextapp.
        String loinUrlKey = CookieTool.LoginKeys.loginUrlKey;
        String url = CookieTool.getString(this, loinUrlKey, loinUrlKey, 4) + "/app/ot/submitdoc";

        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey,
                CookieTool.LoginKeys.tokenKey, 4);
        Map<String,String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,new String[]{CookieTool.LoginKeys.empIdKey});

        try {
            url += "?" + "token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(descEdit.getText().toString())) {
            Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.expense_desc), Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.add("docemp", map.get("empid"));
            params.add("nextapp", appid);
            params.add("docid", docid);
            params.add("reqid", "");
            params.add("docdesc", descEdit.getText().toString());
            String reqdate = DateFormatter.toServerDate(this, dateText.getText().toString(), dateFormat);
            params.add("reqdate", reqdate);
            pDialog.show();
            parser.postOverTimeList(handler, params, url);
        }
    }

    //撤回
    private void revokeDoc(String docId) {
        // The docId parameter shadows the field, and the only caller passes the field, so both
        // hold the same value. reqid and nextapp are sent empty.
        String loinUrlKey = CookieTool.LoginKeys.loginUrlKey;
        String url = CookieTool.getString(this, loinUrlKey, loinUrlKey, 4) + "/app/ot/unsubmit";

        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey,
                CookieTool.LoginKeys.tokenKey, 4);
        Map<String,String> map = CookieTool.getStrings(this, CookieTool.WorkTimeKeys.loginTimeKey,new String[]{CookieTool.LoginKeys.empIdKey});

        try {
            url += "?" + "token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.add("docemp", map.get("empid"));
        params.add("reqid", "");
        params.add("nextapp", "");
        params.add("docid", docId);
        pDialog.show();
        parser.parseRevokePost(handler, params, url);
    }


    //发送广播
    private void sendRefreshBroadcast() {
        // The action "OvertimeAppliDetailActivity" is not one of the three this screen listens
        // for, so it notifies other receivers without starting a refetch here.
        Intent refreshIntent = new Intent();
        refreshIntent.setAction("OvertimeAppliDetailActivity");
        sendBroadcast(refreshIntent);
    }

    //底部按钮监听事件
    public ItemRowBuilder.ItemClickListener bottomBarListener = new ItemRowBuilder.ItemClickListener() {

        @Override
        public void onItemClick(View v) {
            SpinnerPopTypeBean popTypeBean = (SpinnerPopTypeBean) v.getTag();
            switch (popTypeBean.getMarkId()) {
                case 1://提交
                    int clickTime = (int) System.currentTimeMillis();
                    if (Math.abs(clickTime - lastClickTime) > 1000) {
                        lastClickTime = clickTime;
                        submitDoc(docId, approverId);
                    }
                    break;

                case 2://删除

                    // action must be set before the confirm dialog because message 1137 reads it
                    // to close the screen. The request is sent only when the user confirms.
                    action = "1";
                    DialogHelper.getInstance().showResConfirmDialog(OvertimeAppliDetailActivity.this, R.string.overtime_delete_doc, R.string.Message, 0, 0, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteDoc(action, docId, "");
                                }
                            }, false);
                    break;
                case 4://取消提交
                    clickTime = (int) System.currentTimeMillis();
                    if (Math.abs(clickTime - lastClickTime) > 1000) {
                        lastClickTime = clickTime;
                        revokeDoc(docId);
                    }
                    break;
            }
        }
    };

    private void setTrailButton(boolean b) {
        // With true, the trail label goes into the nav bar's done slot, and a tap asks the parser
        // for the trail of docId, which the 1028 case later shows. With false, the slot is
        // cleared.
        if (b) {
            navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int clickTime = (int) System.currentTimeMillis();
                    if (Math.abs(clickTime - lastClickTime) > 1000) {
                        lastClickTime = clickTime;
                        parser.requestTrailData(handler, docId, OvertimeAppliDetailActivity.this);
                    }
                }
            });
        } else {
            navBarLayout.setDoneTextView(0, null);
        }
    }

    private void setupHomeButton(NavBarLayout layout) {
        // Home leaves the same way as the back key: through mqttBackBtn when opened from an MQTT
        // message, and through finish otherwise.
        layout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (fromMqtt) {
                    mqttBackBtn(OvertimeAppliDetailActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key after the back key is handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromMqtt){
                mqttBackBtn(this);
            }else{
                finish();
            }

        }
        return false;
    }

    @Override
    public void onDateSelected(String s, String s1, int i) {
        // s is the picked date in server form; it is shown using the display pattern in
        // dateFormat.
        dateText.setText(DateFormatter.toDisplayDate(this, s, dateFormat));
    }

}
