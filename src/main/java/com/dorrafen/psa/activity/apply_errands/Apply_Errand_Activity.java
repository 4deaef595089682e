/*
 * Lists the user's requests fetched from the server's "/app/ow" endpoints and lets the user open,
 * create, copy, submit, delete, unsubmit or cancel them. initDate wires the list, binds an adapter
 * to an empty list and starts loadList; each server call goes through Apply_Errand_ParseData with
 * the shared handler, whose message cases either refill the adapter, reload the list or show an
 * error dialog. A long press stores the row's status, which decides the context menu items built
 * in onCreateContextMenu, and onContextItemSelected then runs the chosen action for that row.
 * Fields such as reqId, memo, validBudget and nextApprover carry state between the menu actions,
 * the handler and the approver-selection result in onActivityResult.
 */
package com.dorrafen.psa.activity.apply_errands;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.clans.fab.FloatingActionMenu;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.adapter.errand.ApplyErrandAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.model.Apply_ErrandBean;
import com.dorrafen.psa.model.Apply_Errand_ShowFlowBean;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.parsedata.Apply_Errand_ParseData;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Apply_Errand_Activity extends BaseActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {


    /**
     * Tag handed to Logger when the error dialog for a failed response cannot be shown.
     */
    private String logTag = "Apply_Errand_Activity";


    private ListView listView;
    /**
     * Starts empty so bindAdapter has a list to wrap; the handler replaces it with the fetched
     * list and buildCancelParams reads request ids from it.
     */
    private List<Apply_ErrandBean> errands = new ArrayList<>();

    private ApplyErrandAdapter adapter;

    /**
     * Paging values sent as "start" and "limit" by loadList; nothing in this class changes them,
     * so each load asks for records 0 to 199.
     */
    private int pageSize = 200;
    private int pageStart = 0;
    /**
     * Comment typed in the cancel dialog; buildCancelParams sends it as "memo", so it must be set
     * before cancel runs.
     */
    private String memo = "";
    /**
     * Request id of the row last acted on from the context menu, or of the flow returned in
     * handler case 912; it is passed to the approver picker and to the copy action.
     */
    private String reqId = "";

    /**
     * Row index of the last context-menu action, kept so the "continue" button in handler case 902
     * can resubmit the same row.
     */
    private int selectedPosition = 0;

    private Apply_Errand_ParseData parseData;

    private FloatingActionMenu actionMenu;
    private List<ApproverInfo> approvers;
    /**
     * Approver chosen in SelectApproverActivity; buildApproverParams sends it as "nextapp".
     */
    private String nextApprover;
    /**
     * Status of the long-pressed row, read in onItemLongClick and compared with "0" to "3" in
     * onCreateContextMenu to pick which actions appear.
     */
    private String status;

    /**
     * Sent as "validbudget" on submit. The submit menu item resets it to "1", and the continue
     * button of handler case 902 sets it to "0" and submits again.
     */
    private String validBudget = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.apply_errand_item_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void findViewById() {
        // The floating menu is made visible here, and its main button opens the detail page in
        // "newCreate" mode, then closes the menu with animation.
        listView = (ListView) findViewById(R.id.apply_lv);
        actionMenu = (FloatingActionMenu) findViewById(R.id.fam_menu);
        actionMenu.setVisibility(View.VISIBLE);
        actionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳转到新建页面
                Intent intent = new Intent(Apply_Errand_Activity.this, Apply_Errand_DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("load", "newCreate");
                intent.putExtras(bundle);
                startActivity(intent);
                actionMenu.close(true);

            }
        });

    }

    private void setListener() {
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Listeners and the adapter are set up before loadList, so the list result in handler case
        // 904 always finds an adapter to fill.
        createProgressDialog(this);
        DialogHelper.getInstance();
        parseData = Apply_Errand_ParseData.getInstance();
        setListener();
        bindAdapter(errands);
        loadList();
    }

    @Override
    protected void Destroy() {

    }


    @Override
    protected void initTitle(NavBarLayout layout) {
        navBarLayout = layout;
        layout.setTitle(R.string.workOutsideTitle);
        layout.setHomeAsUp(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the startActivityForResult call in handler case 904's sibling
        // case 913, which opens the approver picker; a null result means the picker returned no
        // data and nothing is submitted.
        switch (requestCode) {
            case 3:
                if (data == null) {
                    return;
                }
                // The picked approver comes back as the parcelable "approverInfo"; its name is
                // stored before submitWithApprover so buildApproverParams can send it.
                ApproverInfo approver = data.getExtras().getParcelable("approverInfo");
                nextApprover = approver.getApprover();
                submitWithApprover(approver, data);
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info gives the row that was long-pressed; its position is stored in
        // selectedPosition for a possible budget-override resubmit.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        selectedPosition = info.position;
        switch (item.getItemId()) {
            // Item ids match those added in onCreateContextMenu: 0 submit, 1 delete, 2 unsubmit, 3
            // cancel, 4 copy. Each branch first copies the row's request id into reqId.
            case 0:
                // Each fresh submit starts with budget validation on; only the continue button in
                // handler case 902 turns it off.
                validBudget = "1";
                int position = info.position;
                if (adapter != null) {
                    reqId = adapter.getItem(position).getReqid();
                }
                submit(position);
                break;

            case 1:
                int position1 = info.position;
                if (adapter != null) {
                    reqId = adapter.getItem(position1).getReqid();
                }
                delete(position1);
                break;
            case 2:
                int position2 = info.position;
                if (adapter != null) {
                    reqId = adapter.getItem(position2).getReqid();
                }
                unsubmit(position2);
                break;
            case 3:
                int position3 = info.position;
                if (adapter != null) {
                    reqId = adapter.getItem(position3).getReqid();
                }
                // Cancel asks for a comment first; the click handler stores the text in memo
                // before cancel reads it, then closes the dialog.
                final DialogHelper dialog = DialogHelper.getInstance();
                dialog.showCommentDialog(this, null, null, null, new View.OnClickListener() {

                    public void onClick(View v) {
                        memo = dialog.getInputText();
                        cancel(info.position);
                        dialog.dismissContentDialog();
                    }
                }, true, false);
                break;
            // Copy opens the detail page in "load" mode for this request id with "listcopy" set to
            // true.
            case 4:
                int position4 = info.position;
                if (adapter != null) {
                    reqId = adapter.getItem(position4).getReqid();
                }
                Intent intent = new Intent(this, Apply_Errand_DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("load", "load");
                bundle.putString("reqid", reqId);
                bundle.putBoolean("listcopy", true);
                intent.putExtras(bundle);
                startActivity(intent);
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * 取消
     */
    private void cancel(int position) {

        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        Map<String, String> map = CookieTool.getStrings(this,
                CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        // Request id and memo go in the posted parameters, while the token goes in the URL query.
        RequestParams params = buildCancelParams(map, position);
        try {
            loginUrl += "/app/ow/cancel?token="
                    + URLEncoder.encode(map.get("token"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "取消:" + params);
        // The logged URL has the token value masked, e.g. "…/cancel?token=abc" is logged as
        // "…/cancel?token=***".
        Log.i("TAG", "取消url:" + loginUrl.replaceAll("token=[^&]*", "token=***"));
        parseData.parseCancelPost(handler, params, loginUrl);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {


        // Status "0" and "3" get submit and delete, "1" gets unsubmit, "2" gets only cancel. The
        // third argument is the order, so delete (1) is listed above submit (2).
        if (status.equals("0")) {
            menu.add(Menu.NONE, 0, 2, ResourceCache.getInstance(this).getLabel(R.string.submit));
            menu.add(Menu.NONE, 1, 1, ResourceCache.getInstance(this).getLabel(R.string.delete));

        }
        if (status.equals("1")) {
            menu.add(Menu.NONE, 2, 0, ResourceCache.getInstance(this).getLabel(R.string.unsubmit));
        }
        if (status.equals("2")) {
            // 只有取消按钮
            menu.add(Menu.NONE, 3, 0, ResourceCache.getInstance(this).getLabel(R.string.cancel));
        }
        if (status.equals("3")) {
            menu.add(Menu.NONE, 0, 2, ResourceCache.getInstance(this).getLabel(R.string.submit));
            menu.add(Menu.NONE, 1, 1, ResourceCache.getInstance(this).getLabel(R.string.delete));
        }
        // Copy is added for every status and, with order 3, is listed last.
        menu.add(Menu.NONE, 4, 3, ResourceCache.getInstance(this).getLabel(R.string.copy));
        if (status.equals("4")) {

        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }


    /**
     * 列表数据加载
     */
    private void loadList() {
        // The progress dialog shown here is dismissed in handler case 904 only when a non-null
        // list arrives; other outcomes dismiss it in their own cases.
        pDialog.show();
        String loginUrl = CookieTool.getString(this,
                CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        CookieTool.getString(this, CookieTool.EntityKeys.entityNameKey, CookieTool.EntityKeys.entityNameKey, 4);

        Map<String, String> map = CookieTool.getStrings(this,
                CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        try {
            // With default paging the URL ends like
            // "/app/ow/list?token=T&docemp=D&start=0&limit=200", each value URL-encoded as UTF-8.
            loginUrl += "/app/ow/list?token="
                    + URLEncoder.encode(map.get("token"), "utf-8")
                    + "&docemp="
                    + URLEncoder.encode(map.get("docemp"), "utf-8")
                    + "&start=" + URLEncoder.encode(pageStart + "", "utf-8")
                    + "&limit=" + URLEncoder.encode(pageSize + "", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The request runs through parseData; its outcome reaches handleMessage below rather than
        // returning here.
        parseData.parseSummaryGet(handler, loginUrl);
        Log.i("TAG", "外勤url:" + loginUrl.replaceAll("token=[^&]*", "token=***"));

    }


    /**
     * 适配器
     */
    private void bindAdapter(List<Apply_ErrandBean> errand) {
        // A new adapter is created over the given list; later data arrives through adapter.setData
        // instead of rebinding.
        adapter = new ApplyErrandAdapter(Apply_Errand_Activity.this, errand);
        listView.setAdapter(adapter);

    }


    /**
     * 刷新
     */
    private void reload() {
        // Re-runs loadList from the first page, used after actions that change the server's
        // records.
        loadList();
    }


    /**
     * 提交
     */

    private void submit(int position) {
        // Posts the row's request id with "nextapp" left empty and the current validBudget. The
        // server's reply can lead to handler case 913 (pick an approver) or 902 (budget prompt).
        pDialog.show();
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        CookieTool.getString(this, CookieTool.EntityKeys.entityNameKey, CookieTool.EntityKeys.entityNameKey, 4);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        try {
            loginUrl += "/app/ow/submit?token=" + URLEncoder.encode(map.get("token"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = buildSubmitParams(map, position);
        Log.i("TAG", "提交:" + params);
        Log.i("TAG", "提交url:" + loginUrl.replaceAll("token=[^&]*", "token=***"));
        parseData.parseApprovePost(handler, params, loginUrl);

    }

    /**
     * 带审批人的提交
     */
    private void submitWithApprover(ApproverInfo approver, Intent intent) {
        // Second submit step after an approver is picked: the request id comes from the picker's
        // result extras, not from the adapter row, and no progress dialog is shown.
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        RequestParams params = buildApproverParams(map, intent);
        // Unlike the other actions, the token is not appended to the URL here; buildApproverParams
        // puts it in the posted parameters.
        loginUrl += "/app/ow/submit";
        parseData.parseApprovePost(handler, params, loginUrl);
    }


    /**
     * 删除
     */

    private void delete(int position) {
        // Posts the docemp and the row's request id; the server's reply arrives in the handler.
        pDialog.show();
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        CookieTool.getString(this, CookieTool.EntityKeys.entityNameKey, CookieTool.EntityKeys.entityNameKey, 4);
        Map<String, String> map = CookieTool.getStrings(this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        try {
            loginUrl += "/app/ow/delete?token=" + URLEncoder.encode(map.get("token"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = buildDeleteParams(position, map);
        Log.i("TAG", "删除:" + params);
        Log.i("TAG", "删除url:" + loginUrl.replaceAll("token=[^&]*", "token=***"));
        parseData.parseDeletePost(handler, params, loginUrl);

    }


    /**
     * 撤销提交
     */
    private void unsubmit(int position) {
        // Withdraws a submitted request (status "1") by posting the docemp and the row's request
        // id.
        pDialog.show();
        String loginUrl = CookieTool.getString(Apply_Errand_Activity.this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        CookieTool.getString(this, CookieTool.EntityKeys.entityNameKey, CookieTool.EntityKeys.entityNameKey, 4);
        Map<String, String> map = CookieTool.getStrings(Apply_Errand_Activity.this, CookieTool.LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey});
        try {
            loginUrl += "/app/ow/unsubmit?token=" + URLEncoder.encode(map.get("token"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = buildReqParams(position, map);
        Log.i("TAG", "撤销:" + params);
        Log.i("TAG", "撤销url:" + loginUrl.replaceAll("token=[^&]*", "token=***"));
        parseData.detailToUnsubmit(handler, params, loginUrl);

    }


    /**
     * Adds "nextapp" as empty, so the server chooses or asks for the next approver, and the
     * current budget flag.
     */
    private RequestParams buildSubmitParams(Map<String, String> map, int position) {
        RequestParams params = buildReqParams(position, map);
        params.put("nextapp", "");
        params.put("validbudget", validBudget);
        return params;
    }

    /**
     * Builds the full approval post from the stored token and docemp, the "reqid" extra of the
     * picker's result and the chosen approver.
     */
    private RequestParams buildApproverParams(Map<String, String> map, Intent intent) {
        RequestParams params = new RequestParams();
        params.put("token", map.get("token"));
        params.put("docemp", map.get("docemp"));
        params.put("reqid", intent.getStringExtra("reqid"));
        params.put("nextapp", nextApprover);
        params.put("validbudget", validBudget);
        return params;

    }

    /**
     * Shared by submit, delete and unsubmit: the request id is read from the adapter's item at the
     * given row.
     */
    private RequestParams buildReqParams(int position, Map<String, String> map) {
        RequestParams params = new RequestParams();
        params.put("docemp", map.get("docemp"));
        params.put("reqid", adapter.getItem(position).getReqid());
        return params;
    }

    private RequestParams buildDeleteParams(int position, Map<String, String> map) {

        return buildReqParams(position, map);
    }

    /**
     * Reads the request id from the errands list, which holds the same list the handler passed to
     * adapter.setData.
     */
    private RequestParams buildCancelParams(Map<String, String> map, int position) {
        RequestParams params = new RequestParams();
        params.put("docemp", map.get("docemp"));
        params.put("reqid", errands.get(position).getReqid());
        params.put("memo", memo);
        return params;
    }


    /**
     * Created on the thread that builds the activity, so each message from parseData is handled on
     * the UI thread, where views and dialogs may be touched.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Results that arrive after the activity starts finishing are dropped, so no dialog or
            // adapter is touched on a closing screen.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {

                // The fetched list replaces errands and is pushed into the adapter; a null payload
                // leaves the progress dialog open and the list unchanged.
                case 904:
                    if (msg.obj != null) {
                        pDialog.dismiss();
                        errands = (List<Apply_ErrandBean>) msg.obj;
                        if (errands == null) {
                            return;
                        }
                        adapter.setData(errands);

                    }
                    break;

                case 1285:
                    //响应失败
                    dismissDialog();
                    // Here the payload is a string resource id carried in arg1, shown as the error
                    // dialog's message.
                    int strId = msg.arg1;
                    try {
                        DialogHelper.getInstance().showResultErrorDialog(Apply_Errand_Activity.this, R.string.error, strId, R.string.ok);
                    } catch (Exception e) {
                        Logger.forTag(logTag).log(e.getMessage());
                    }
                    break;

                case 905:
                    //请求失败
                    dismissDialog();
                    if (msg.obj != null) {
                        try {
                            // The payload is a ready error text; any failure while showing the
                            // dialog is ignored.
                            String failureMsg = (String) msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(Apply_Errand_Activity.this,
                                    R.string.error, failureMsg, R.string.ok, null, false);
                        } catch (Exception e) {
                        }
                    }

                    break;

                case 914:
                    //请求失败
                    dismissDialog();
                    if (msg.obj != null) {
                        try {
                            String failureMsg = (String) msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(Apply_Errand_Activity.this,
                                    R.string.error, failureMsg, R.string.ok, null, false);
                        } catch (Exception e) {
                        }
                    }
                    break;

                case 918:
                    //请求失败
                    dismissDialog();
                    if (msg.obj != null) {
                        try {
                            String failureMsg = (String) msg.obj;
                            // Same as the case above, but passes 0 instead of a string resource
                            // for the button.
                            DialogHelper.getInstance().showNumberedMessage(Apply_Errand_Activity.this,
                                    R.string.error, failureMsg, 0, null, false);
                        } catch (Exception e) {
                        }
                    }
                    break;

                case 916:
                    dismissDialog();
                    if (msg.obj != null) {
                        try {
                            String failureMsg = (String) msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(Apply_Errand_Activity.this,
                                    R.string.error, failureMsg, 0, null, false);
                        } catch (Exception e) {
                        }
                    }
                    break;
                // These results reload the list from the server and close the progress dialog.
                case 915:
                    reload();
                    dismissDialog();
                    break;
                case 917:
                    loadList();
                    dismissDialog();
                    break;
                case 1369:
                    loadList();
                    dismissDialog();
                    break;

                // Reloads the list, resets the adapter, then keeps the returned flow's request id
                // and status in reqId and status.
                case 912:
                    reload();
                    dismissDialog();
                    if (adapter != null) {
                        adapter.reset();
                    }
                    if (msg.obj != null) {
                        Apply_Errand_ShowFlowBean showFlow = (Apply_Errand_ShowFlowBean) msg.obj;
                        reqId = showFlow.getReqid();
                        showFlow.getShowflow();
                        status = showFlow.getStatus();

                    }
                    break;

                // The server sent a list of possible approvers; it is passed with reqId to
                // SelectApproverActivity, whose choice returns through onActivityResult with
                // request code 3.
                case 913:
                    if (msg.obj != null) {
                        approvers = (List<ApproverInfo>) msg.obj;
                        Intent intent = new Intent(Apply_Errand_Activity.this, SelectApproverActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) approvers);
                        bundle.putString("reqid", reqId);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 3);
                    }
                    break;

                // Shows the server's description (or "null" if missing) with a continue button;
                // continuing turns off budget validation and submits the row at selectedPosition
                // again.
                case 902:
                    dismissDialog();
                    FailureMsgBean failureMsg = (FailureMsgBean) msg.obj;
                    DialogHelper.getInstance().showNumberedMessageWithButtons(Apply_Errand_Activity.this, R.string.PromptMessage,
                            failureMsg.getDesc() == null ? "null" : failureMsg.getDesc(),
                            R.string.Public_Continue,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    validBudget = "0";
                                    submit(selectedPosition);
                                }
                            }, null, false);
                    break;
                // Shows the failure list carried by the payload bean; any error while casting or
                // showing is ignored.
                case 1666:
                    if (msg.obj != null){
                        try {
                            FailureMsgBean failureBean = (FailureMsgBean) msg.obj;
                            if (failureBean != null) {
                                DialogHelper.getInstance().showFailureList(Apply_Errand_Activity.this, failureBean.getList(), null, false, true);
                            }
                        }catch (Exception e){

                        }
                    }
                    break;

                // The payload is a list whose first element's description becomes the error
                // message.
                case 1376:
                    dismissDialog();
                    if (msg.obj != null) {
                        try {
                            List list = (List) msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(Apply_Errand_Activity.this,
                                    R.string.error, ((FailureMsgBean) list.get(0)).getDesc(), R.string.ok, null, false);
                        } catch (Exception e) {
                        }
                    }
                    break;

                // Shows a fixed system-error text from resources, ignoring the payload.
                case 1426:
                    dismissDialog();
                    try {
                        DialogHelper.getInstance().showNumberedMessage(Apply_Errand_Activity.this, R.string.error,
                                getResources().getString(R.string.systen_exception), R.string.ok, null, false);
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * The "apply_errAdapter" broadcast, registered in setBroadcaseFilter, triggers a fresh load so
     * the list reflects changes made on other screens.
     */
    @Override
    protected void oonReceive(String action, int resultCode, Bundle bundle) {
        if (action.equals("apply_errAdapter")) {
            loadList();
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("apply_errAdapter");
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        // Falls back to the list view's adapter if the field is not set yet.
        if (adapter == null) {
            adapter = (ApplyErrandAdapter) listView.getAdapter();

        }
        // Opens the tapped request in "load" mode with its request id.
        Intent intent = new Intent(this, Apply_Errand_DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load", "load");
        bundle.putString("reqid", adapter.getItem(position).getReqid());
        intent.putExtras(bundle);
        startActivity(intent);
        // Removes this request id from the values stored under the errands key, then asks the list
        // to redraw its rows.
        DialogHelper.removeFromPrefs(this, CookieTool.AppModuleKeys.errandsKey, adapter.getItem(position).getReqid());
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                   int position, long arg3) {
        // The row's status is stored before the context menu is built, because onCreateContextMenu
        // reads it to choose the items.
        Apply_ErrandBean bean = (Apply_ErrandBean) listView.getAdapter().getItem(position);
        status = bean.getStatus();
        registerForContextMenu(listView);
        // Returning false leaves the long press unconsumed, so the list view then shows the
        // context menu registered just above.
        return false;
    }
}
