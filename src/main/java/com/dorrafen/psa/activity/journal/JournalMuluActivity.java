/*
 * Lets the user walk a server-side tree of journal folders and confirm one as a target, then moves
 * a journal entry there, moves a folder there, or hands the chosen path back to the caller,
 * depending on the "move" intent extra. Each listing is fetched by loadMuluList, which records the
 * request URL together with the current parentId, currentId and path on parallel stacks so the
 * back arrow can replay an earlier level. Replies arrive on the handler, which refreshes the list,
 * shows errors, reloads after a folder is created, or broadcasts and finishes after a move.
 * readIntentExtras must run before the first loadMuluList, because the mode and ids it reads feed
 * the first URL and the move requests.
 */
package com.dorrafen.psa.activity.journal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dialog.ContentDialog;
import com.dorrafen.psa.dialog.LoadingDialog;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.expense.slideViewUtil.ListViewCompat;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 日志目录界面
 */
public class JournalMuluActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private String logTag = "JournalMuluActivity";
    private LoadingDialog loadingDialog;
    protected LinearLayout deleteLayout;
    private TextView folderView;
    private ListViewCompat listView;
    private JournalMuluAdapter adapter;
    private JournalCompanyRequest requestManager; // 请求返回数据

    /**
     * 文件夹描述dialog
     */
    private ContentDialog docDescDialog = null;
    private EditText descEdit;

    /**
     * allMuluList is replaced by each loaded result; displayedMuluList is the instance handed to
     * the adapter, so it is only cleared and refilled, never reassigned.
     */
    private List<JournalAllMulu> allMuluList = new ArrayList<JournalAllMulu>(); // 所有目录的集合
    private List<JournalAllMulu> displayedMuluList = new ArrayList<JournalAllMulu>(); // 当前页面显示的目录集合
    private JournalAllMulu selectedMulu;

    /**
     * In file mode this holds the reqids extra; it is sent as currentid on every listing request
     * and becomes the single element of reqids when moving.
     */
    private String currentId = "";
    private String moveType = ""; // 移动的类型
    private String uuid = "";
    private String parentId = ""; // 当前页面 是新目录的id，相当于当前增加的目录
    private String orgParentId = "";// 原有的parentId 移动文件的时候需要该字段
    /**
     * Path of the most recently entered folder; in path-picking mode it is returned to the caller
     * as the lujing extra.
     */
    private String path = "";
    /**
     * Each entry is the full listing URL of one level, with the top being the current one;
     * parentIdStack, currentIdStack and pathStack are pushed and popped together with it, so all
     * four keep the same size.
     */
    private List<String> idStack = new ArrayList<String>();
    private List<String> parentIdStack = new ArrayList<String>();
    private List<String> currentIdStack = new ArrayList<String>();
    /**
     * titleStack is kept apart from the other stacks: it grows on every folder click, not for the
     * root listing, so its size is one smaller than idStack.
     */
    private List<String> titleStack = new ArrayList<String>();
    private List<String> pathStack = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.journal_mulu_layout;
    }

    @Override
    protected boolean registerReceiver() {
        // 是否动态注册广播
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // 动态注册广播时设置intentFilter

    }

    @Override
    protected void oonReceive(String action, int what, Bundle data) {
        // 接收到广播后的操作
    }

    @Override
    protected void Destroy() {
        // 释放资源
    }

    @Override
    protected void findViewById() {
        // 初始化组件
        listView = (ListViewCompat) findViewById(R.id.approve_lv_slv_ht);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete_only);
        deleteLayout.setVisibility(View.VISIBLE);

        adapter = new JournalMuluAdapter(this, displayedMuluList);
        listView.setOnItemClickListener(this);
        deleteLayout.setOnClickListener(this);
        listView.setAdapter(adapter);

        TextView deleteOnly = (TextView) findViewById(R.id.tv_delete_only);
        deleteOnly.setText(ResourceCache.getInstance(this).getLabel(R.string.ok));
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // 初始化数据
        createProgressDialog(this);
        // requestManager must be set and the intent extras read before loadMuluList, which uses
        // both to build and send the first request.
        requestManager = JournalCompanyRequest.getInstance();
        readIntentExtras();
        loadMuluList();
    }

    @Override
    protected void initTitle(NavBarLayout layout) {
        // 标题
        this.navBarLayout = layout;
        // navBarLayout is stored first because setupNavBar, navigateBack and onItemClick all
        // change the title through it.
        setupNavBar();
    }

    private void setupNavBar() {
        navBarLayout.setTitle(R.string.journal_allmulu);
        navBarLayout.setHomeAsUp(this);
        navBarLayout.setDoneTextView(0, null);
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One entry means only the first listing was loaded, so back leaves the screen; at
                // deeper levels back goes up one level instead.
                if (idStack.size() < 2) {
                    finish();
                } else {
                    navigateBack();
                }
            }
        });
    }

    /**
     * Goes up one level by reissuing the URL stored just below the top of idStack and restoring
     * parentId, currentId and path from that same depth, then popping each stack once. Example:
     * after opening folder A from the first listing, idStack is [rootUrl, urlA] and titleStack is
     * [A]; back requests rootUrl, leaves idStack as [rootUrl] and titleStack empty, and the title
     * returns to the root label.
     */
    private void navigateBack() {
        if (idStack.size() > 1) {
            String lastuuid = idStack.get(idStack.size() - 2);
            parentId = parentIdStack.get(parentIdStack.size() - 2);
            currentId = currentIdStack.get(currentIdStack.size() - 2);
            path = pathStack.get(pathStack.size() - 2);
            idStack.remove(idStack.size() - 1);
            parentIdStack.remove(parentIdStack.size() - 1);
            currentIdStack.remove(currentIdStack.size() - 1);
            pathStack.remove(pathStack.size() - 1);
            titleStack.remove(titleStack.size() - 1);
            Log.i("tag", "pop0o0:" + titleStack);
            // An empty stack means the root listing, so it falls back to the root label.
            if (titleStack.size() < 1) {
                navBarLayout.setTitle(getResources().getString(R.string.journal_allmulu));
            } else {
                navBarLayout.setTitle(titleStack.get(titleStack.size() - 1));
            }
            pDialog.show();
            // loadMulu is called directly rather than through loadMuluList, so the reissued URL is
            // not pushed again and the stacks stay one level shorter.
            requestManager.loadMulu(handler, lastuuid);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Replies can arrive after finish(); returning early keeps them from showing dialogs
            // or updating views on a closing screen.
            if (isFinishing()) { // 如果界面销毁，则不作处理
                return;
            }
            dismissDialog();
            switch (msg.what) {
            case JournalCompanyRequest.LOADED: // 目录加载成功
                if (msg.obj != null) {
                    // clear() empties the previous result list before the field is pointed at the
                    // new list from msg.obj.
                    allMuluList.clear();
                    allMuluList = ((List<JournalAllMulu>) msg.obj);
                    for (int i = 0; i < allMuluList.size(); i++) {
                    }
                    // The adapter holds displayedMuluList, so the new entries are copied into that
                    // same list before notifyDataSetChanged redraws it.
                    displayedMuluList.clear();
                    displayedMuluList.addAll(allMuluList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case JournalCompanyRequest.FAILED: // 请求失败
                try {
                    // A FAILED reply carries a FailureMsgBean, and its description is shown as it
                    // stands.
                    String errorStr = ((FailureMsgBean) msg.obj).getDesc();
                    DialogHelper.getInstance().showNumberedMessage(JournalMuluActivity.this, R.string.error, errorStr, R.string.ok, null, false); // 显示错误信息
                } catch (Exception e) {

                }
                break;
            case JournalCompanyRequest.NO_REPLY: // 错误信息为资源id
                try {
                    // A NO_REPLY reply carries a string resource id in arg1 instead of an object.
                    int errorid = msg.arg1;
                    DialogHelper.getInstance().showResultErrorDialog(JournalMuluActivity.this, R.string.error, errorid, R.string.ok);
                } catch (Exception e) {
                    Logger.getLogger(logTag).debug(e.getMessage());
                }
                break;
            case 905: // 系统异常
                try {
                    DialogHelper.getInstance().showNumberedMessage(JournalMuluActivity.this, R.string.error, ResourceCache.getInstance(JournalMuluActivity.this).getLabel(R.string.systen_exception), R.string.ok, null, false);
                } catch (Exception e) {

                }
                break;
            case JournalCompanyRequest.FOLDER_ADDED: // 新建文件夹完成，重新加载
                dismissLoadingDialog();
                // loadMuluList pushes a new entry, so the top one is popped first; the current
                // level reloads with the new folder and the stack depth stays the same. titleStack
                // is left alone because loadMuluList never touches it.
                idStack.remove(idStack.size() - 1);
                parentIdStack.remove(parentIdStack.size() - 1);
                currentIdStack.remove(currentIdStack.size() - 1);
                pathStack.remove(pathStack.size() - 1);
                loadMuluList();
                break;
            case JournalCompanyRequest.MOVED: // 移动完成
                // sendResultBroadcast also finishes the screen, so nothing is reloaded after a
                // move.
                sendResultBroadcast();
                break;
            default:
                break;
            }
        };
    };

    private synchronized void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stores the given listing URL with the current parentId, currentId and path at one shared
     * index; loadMuluList is its only caller here.
     */
    public void pushState(String uuid) {
        idStack.add(uuid);
        parentIdStack.add(parentId);
        currentIdStack.add(currentId);
        pathStack.add(path);
    }

    public void readIntentExtras() {
        Intent intent = this.getIntent();
        if (null != intent) {
            // The "move" extra selects the mode: "file" takes currentId from reqids, "lujing"
            // reads no id, and any other value takes the folder uuid to move.
            moveType = intent.getStringExtra("move");
            if (moveType.equals("file")) {
                currentId = intent.getStringExtra("reqids");
            } else if(moveType.equals("lujing")){

            }else {
                uuid = intent.getStringExtra("uuid");
            }
            // An absent orgparentid becomes an empty string, so the move requests always send the
            // parameter.
            orgParentId = (intent.getStringExtra("orgparentid") == null ? "" : intent.getStringExtra("orgparentid"));
        }
    }

    /**
     * Requests the folders under parentId and pushes the URL as a new level before sending, so
     * every listing, including the first, adds one stack entry.
     */
    public void loadMuluList() {
        //http://host:port/app/log/persondir?token=key&parentid=目录id&currentid=文件当前目录id
        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        String url = loginUrl + "/app/log/persondir";
        try {
            url += "?token=" + URLEncoder.encode(token, "utf-8");
            // Only the token is URL-encoded; the ids are appended as they are. Example: token T,
            // parentId p1 and currentId c1 give loginUrl +
            // "/app/log/persondir?token=T&parentid=p1&currentid=c1".
            url = url + "&parentid=" + parentId + "&currentid=" + currentId;
            pushState(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The regex masks the token value up to the next "&", so "token=T&parentid=p1" is logged
        // as "token=***&parentid=p1".
        Logger.getLogger(logTag).debug("来到....." + url.replaceAll("token=[^&]*", "token=***"));
        pDialog.show();
        requestManager.loadMulu(handler, url);
    }

    /**
     * Asks the server to create a folder named by the text in descEdit, with type "1", an empty
     * uuid and the folder now shown as parent; a FOLDER_ADDED reply reloads the current level.
     */
    public void createFolder() {
        //http://host:port/app/log/dir?token=key
        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        String url = loginUrl + "/app/log/dir";
        try {
            url += "?token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.getLogger(logTag).debug("来到....." + url.replaceAll("token=[^&]*", "token=***"));
        RequestParams params = new RequestParams();
        params.put("dir",descEdit.getText().toString() );
        params.put("type","1" );
        params.put("uuid","" );
        params.put("parentid",parentId);

        // An empty name sends nothing and switches the field to the read_stroke background
        // instead.
        if(TextUtils.isEmpty(descEdit.getText().toString())){
            new EditTextBackgroundUtil().resetBackground(descEdit, 0);
            descEdit.setBackgroundResource(R.drawable.read_stroke);
        }else {
            pDialog.show();
            requestManager.addFolder(handler, params, url);
        }
    }

    /**
     * Moves the single entry in currentId from orgParentId to the folder now shown; reqids is sent
     * as a JSON array, so currentId c1 goes out as ["c1"]. A MOVED reply triggers
     * sendResultBroadcast.
     */
    public void moveItems() {
        //http://host:port/app/log/move?token=key
        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        String url = loginUrl + "/app/log/move";
        try {
            url += "?token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.getLogger(logTag).debug("来到....." + url.replaceAll("token=[^&]*", "token=***"));
        pDialog.show();

        RequestParams params = new RequestParams();
        JSONArray jarray = new JSONArray();
        jarray.put(currentId);
        params.add("reqids", jarray.toString());
        params.add("orgparentid", orgParentId);
        params.add("newparentid", parentId);
        Log.i("tag", "7878:" + params);
        requestManager.moveItems(handler, params, url);
    }

    /**
     * Moves the folder whose uuid came from the intent from orgParentId into the folder now shown;
     * the reply is handled like a file move.
     */
    public void moveFolder() {
        //http://host:port/app/log/movefolder?token=key
        String token = CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4);
        String loginUrl = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
        String url = loginUrl + "/app/log/movefolder";
        try {
            url += "?token=" + URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.getLogger(logTag).debug("来到....." + url.replaceAll("token=[^&]*", "token=***"));
        pDialog.show();
        RequestParams params = new RequestParams();
        params.add("orgparentid", orgParentId);
        params.add("newparentid", parentId);
        params.add("uuid", uuid);
        requestManager.moveFolder(handler, params, url);
    }

    /**
     * Entering a folder makes it the new parentId and path. Every folder pushes onto titleStack,
     * untitled ones with the root label, which keeps titleStack aligned with what navigateBack pops.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedMulu = (JournalAllMulu) listView.getAdapter().getItem(position);
        path = selectedMulu.getPath();
        parentId = selectedMulu.getUuid();
        if (TextUtils.isEmpty(selectedMulu.getTitle())) {
            navBarLayout.setTitle(getResources().getString(R.string.journal_allmulu));
            titleStack.add(getResources().getString(R.string.journal_allmulu));
        } else {
            navBarLayout.setTitle(selectedMulu.getTitle());
            titleStack.add(selectedMulu.getTitle());
        }
        // The clicked folder is now parentId, so this both lists its contents and pushes it as a
        // new level.
        loadMuluList();
    }

    public void sendResultBroadcast() {
        // The "jump" extra picks the broadcast action: "100" sends JournalAddActivity100 and any
        // other value sends JournalAddActivity200; both branches finish the screen.
        if (getIntent().getStringExtra("jump").equals("100")) {
            Intent intent = new Intent();
            intent.setAction("JournalAddActivity100");
            this.sendBroadcast(intent);
            finish();
        }else{
            Intent intent = new Intent();
            intent.setAction("JournalAddActivity200");
            this.sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delete_only:
                // The confirm row acts on the mode read from the intent, and only the file and
                // folder modes send a request.
                if(moveType.equals("file")){
                    moveItems();
                }else if(moveType.equals("lujing")){
                    Intent intent = new Intent();
                    intent.putExtra("lujing",path);
                    intent.putExtra("service","yes");
                    // In path-picking mode the chosen folder id is kept in the static
                    // JournalCompanyRequest.parentId, and the path is returned in the result with
                    // service set to "yes".
                    JournalCompanyRequest.parentId = parentId;
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    moveFolder();
                }
                break;
            case R.id.btn_docdescCancle:
                dismissDocDescDialog();
                break;
            case R.id.btn_docdescOk:
                folderView.setText(ResourceCache.getInstance(this).getLabel(R.string.journal_folder));
                createFolder();
                dismissDocDescDialog();
                break;
        }
    }

    private synchronized void dismissDocDescDialog() {
        if(docDescDialog != null && docDescDialog.isShowing()) {
            docDescDialog.dismiss();
        }
    }
}
