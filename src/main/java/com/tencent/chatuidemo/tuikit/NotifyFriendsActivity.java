/*
 * Shows a paged list of notification items fetched from the server, loading further pages on
 * pull-up and reloading from the first item on a broadcast or on certain handler messages.
 * findViewById sizes a page from the screen height and sends the first request. requestData builds
 * a GET URL from the stored host, token, start and limit, and passes it with the handler to
 * parseData. Handler case 1429 reads msg.obj as the item list and msg.arg1 as the total, then runs
 * AsyncRefushTask. That task adds date flags and phone-book names and photos off the UI thread,
 * then appends to or replaces the shared data list and updates the adapter.
 */
package com.tencent.chatuidemo.tuikit;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.hyphenate.easemodel.SortModel;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.adapter.telephone.TelephoneMessageAdapter;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.NewCountsCookie;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.TelephoneMessageItem;
import com.dorrafen.psa.model.parsedata.TelephoneParseData;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.widget.customer.PullableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Historical notification list page
 */
public class NotifyFriendsActivity extends BaseActivity implements
        PullToRefreshLayout.OnRefreshListener{
    private String TAG = "TelephoneMessageListActivity";
    private PullableListView lv_message_list;
    /**
     * Offset of the next page to request; it is advanced by onLoadMore and reset to 0 by setLimit.
     */
    private int start = 0;
    private int limit;
    /**
     * One-screen page size computed once in calculateLimit, so limit can always be reset to it.
     */
    private int nochange;
    private List<TelephoneMessageItem> data = new ArrayList<>();
    private TelephoneMessageAdapter adapter;
    private TelephoneParseData parseData;
    private PullToRefreshLayout refresh_view;
    /**
     * Set from msg.arg1 in handler case 1429 before the task that reads it is started;
     * onPostExecute compares it with data.size() to stop further loading.
     */
    private Integer total;
    private PhoneBookDao dao;
    private String host;
    /**
     * When true, the next onPostExecute replaces data instead of appending to it. setLimit sets it
     * for a reload, and both onLoadMore and onPostExecute clear it.
     */
    private boolean send_board = false;
    @Override
    protected int getLayoutId() {
        return R.layout.telephonemessagelist_item;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // oonReceive checks for this same action string before reloading.
        intentFilter.addAction("update_TelephoneMessageListActivity");
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        navBarLayout.setTitle(R.string.Chat_Friend_Notice);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void findViewById() {
        intiView();
        // parseData and limit must exist before requestData runs below, because the URL uses limit
        // and the request goes through parseData; dao is used later by the background task.
        parseData = new TelephoneParseData();
        calculateLimit();
        dao = new PhoneBookDao(this);
        requestData();; //发送请求
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
    }

    private void calculateLimit() { // 应付一屏幕的个数。
        // Integer division truncates. For example, a 1920 px screen at density 3 gives 45dp = 135
        // px and 130dp = 390 px, so (1920 - 135) / 390 = 4 items per page.
        int screemHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        // 个数=（屏幕高度-标题高度）/每个view的高度。
        limit = (screemHeight - DialogHelper.getInstance().dpToPx(this, 45.0F)) /
                DialogHelper.getInstance().dpToPx(this, 130.0F);
        nochange = limit;
    }

    @Override
    protected void Destroy() {
    }

    private void intiView() {
        lv_message_list = findViewById(R.id.lv_message_list);
        lv_message_list.setOnItemClickListener(itemClickListener);
        refresh_view = findViewById(R.id.refresh_view);
        // Only pull-up loading is enabled, which matches the empty onRefresh.
        refresh_view.setIscanPullDown(false);
        refresh_view.setIscanPullUp(true);
        refresh_view.setOnRefreshListener(this);
    }

    private void requestData() {
        // The host is read from storage only on the first request and reused afterwards.
        if (host == null) {
            host = CookieTool.getString(this, CookieTool.LoginKeys.loginUrlKey,
                    CookieTool.LoginKeys.loginUrlKey, 4);
        }

        Map<String, String> loginMap = CookieTool.getStrings(this, CookieTool
                .LoginKeys.loginKey, new String[]{CookieTool.LoginKeys.tokenKey,
                CookieTool.LoginKeys.docEmpKey});

        try{
            // With start 0 and limit 4 the query ends in "&start=0&limit=4"; encoding leaves the
            // digits unchanged. If UTF-8 encoding throws, no request is sent.
            String action = host + "/app/comm/findeventslist?token=" + URLEncoder.encode(loginMap.get
                    ("token"), "utf-8")+"&start=" + URLEncoder.encode(start + "",
                    "utf-8")+"&limit=" + URLEncoder.encode(limit + "","utf-8");
            parseData.parseGet_phoneMsgs(handler, action);
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The offset advances by the size of the last request before limit falls back to one
        // screen. For example, after a reload that fetched 9 items, the next page asks for start 9
        // and limit 4. Clearing send_board makes this page append.
        start = start + limit;
        limit = nochange;
        send_board = false;
        requestData();
    }

    @Override
    protected void oonReceive(String action, int code, Bundle bundle) {
        if ("update_TelephoneMessageListActivity".equals(action)) {
            // Takes the same reload path as handler messages 1288, 1639 and 1641.
            setLimit();
            upDataView();
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages can arrive after the activity has begun finishing; returning early keeps
            // its views untouched.
            if (isFinishing()) { // 判断Activity 是否还存在
                return;
            }
            switch (msg.what) {
                case 1429: // 集合
                    // The pull-up indicator is finished before the null check, so it stops even
                    // when no list arrives.
                    refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    total = msg.arg1;
                    List<TelephoneMessageItem> models = (List<TelephoneMessageItem>) msg
                            .obj;
                    if (models == null) { // 没有数据。
                        return;
                    }
                    // Name and photo lookups run in the background, and data changes only in
                    // onPostExecute on the UI thread.
                    new AsyncRefushTask().execute(models);
                    break;
                case 1430:
                    try {
                        // A null or non-FailureMsgBean obj throws, and the catch skips the dialog.
                        String desc = ((FailureMsgBean) msg.obj).getDesc();
                        DialogHelper.getInstance().showNumberedMessage(
                                NotifyFriendsActivity.this,
                                R.string.error, desc,
                                R.string.ok, null, false);
                    } catch (Exception e) {

                    }
                    break;
                case 1648:
                    Object toasT = msg.obj;
                    if (toasT != null) { // 判断是不是空的，是空的就不去弹框了。
                        try {
                            FailureMsgBean fail = (FailureMsgBean) toasT;
                            DialogHelper.getInstance().showNumberedMessage(
                                    NotifyFriendsActivity.this,
                                    R.string.error, fail.getDesc(),
                                    R.string.ok, null, false);
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 1285: // 只弹框不吐丝。
                    int code = msg.arg1;
                    try {
                        DialogHelper.getInstance().showResultErrorDialog(
                                NotifyFriendsActivity.this, R.string.error, code,
                                R.string.ok);
                    } catch (Exception e) {

                    }
                    break;
                case 1288:
                case 1639:
                case 1641:
                    // Restarts from offset 0 with a limit large enough to cover the rows already
                    // shown, lowers the unread counter, then requests again.
                    setLimit();
                    upDataView();
                    break;

            }
        }
    };

    /**
     * Prepares a reload that replaces data. If data.size() is at least limit and greater than
     * nochange, limit becomes data.size() - 1; otherwise it becomes nochange. For example, with
     * nochange 4: 10 shown rows give limit 9, 4 rows give limit 4, and 3 rows give limit 4.
     */
    private void setLimit() {
        send_board = true;
        start = 0;
        if (data.size() >= limit) {
            limit = data.size() - 1;
        } else {
            limit = nochange;
        }
        if (data.size() <= nochange) { // 确保有一屏幕的条目。里面递归的
            // limit都是小于这个数的
            limit = nochange;
        }
    }

    /**
     * 发送广播，刷新左侧滑动栏，然后网络请求
     */
    private void upDataView() {
        // The "friendsmsg" counter is lowered by one, with a floor of 0, then saved and announced
        // with a "chatmainactivity" broadcast. This happens only when the counter is non-empty and
        // not "0"; for example, "3" becomes "2". The request below is sent in every case.
        Map<String, String> infoMap = NewCountsCookie.getNewCounts(this);
        boolean isNeedUpdateNewCounts = false;
        if (infoMap != null && !TextUtils.isEmpty(infoMap.get("friendsmsg")) && !"0".equals(infoMap
                .get("friendsmsg"))) {
            isNeedUpdateNewCounts = true;
        }
        if (isNeedUpdateNewCounts) {
            int countsNow = Integer.parseInt(infoMap.get("friendsmsg"));
            countsNow--;
            if (countsNow < 0) {
                countsNow = 0;
            }
            infoMap.put("friendsmsg", String.valueOf(countsNow));
            NewCountsCookie.saveNewCountsMap(this, infoMap);
            Intent intent = new Intent();
            intent.setAction("chatmainactivity");
            sendBroadcast(intent);
        }
        requestData();
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter field is normally set in onPostExecute; otherwise it is read back from
            // the list view.
            if (adapter == null) { // 从这里跳转其实对象不会是空，因为都有数据了！
                adapter = (TelephoneMessageAdapter) lv_message_list.getAdapter();
            }
            TelephoneMessageItem message = adapter.getItem(position);
            String type = message.getType();
            // Items with an empty type or type "20" do nothing when tapped. Any other item opens
            // the class returned by getCls, and any exception while building or starting that
            // intent is swallowed.
            if (!TextUtils.isEmpty(type) && !"20".equals(type)) {
                Intent intent = new Intent();
                try {
                    intent.setClass(NotifyFriendsActivity.this, message.getCls());
                    intent.putExtra("reqid", message.getUuid());
                    intent.putExtra("comeFrom", "TelephoneMessage");
                    intent.putExtra("isShowStatus", true);
                    intent.putExtra("MqttMsg", false);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Enriches one page of items on a background thread, then merges them into data and refreshes
     * the list on the UI thread.
     */
    public class AsyncRefushTask extends
            AsyncTask<List<TelephoneMessageItem>, Void, List<TelephoneMessageItem>> {
        //前是抽象方法执行任务的时候要传入的参数:
        //后是抽象方法执行任务的返回值类型:
        @Override
        protected List<TelephoneMessageItem> doInBackground(List<TelephoneMessageItem>... params) {
            // 异步执行 后台线程要完成的任务，
            // 耗时操作将在此方法中完成。
            List<TelephoneMessageItem> messages = params[0];
            Date date = new Date();
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
            // Today is formatted as yyyyMMdd and parsed to an int, so days can be compared
            // numerically.
            int currentDay = Integer.parseInt(dayFormat.format(date));
            for (int i = 0; i < messages.size(); i++) {//这里的messages.size（） 只是拿到了结果List的长度
                TelephoneMessageItem message = messages.get(i);
                try {
                    // The first three dash-separated parts of the created time are joined and
                    // parsed. If the split or the parse fails, the catch leaves dateShow
                    // unchanged. Items from the day before get -1, older items get -2, and all
                    // others keep their value.
                    int someDay = Integer.parseInt(message.getCreatedt().split
                            ("-")[0] + message.getCreatedt().split("-")[1] + message
                            .getCreatedt().split("-")[2]);
                    if (someDay == currentDay - 1) {
                        message.setDateShow(-1);//处理跨天显示设置为-1
                    } else if (someDay < currentDay - 1) {
                        message.setDateShow(-2);
                    }
                } catch (Exception e) {
                }
                // Each item runs one local phone-book query by employee id on this background
                // thread.
                SortModel model = dao.queryByEmployee(message.getEmpid());//根据empid查询返回表里的数据
                message.setName(model.getEmpname());
                message.setPhotoUrl(model.getPhotopath());
            }
            return messages;//doInBackground方法执行完后传递数据给onPostExecute
        }

        @Override
//onPostExecute用于UI操作,接收doInBackground(Params…  params)的返回值作为参数并在UI线程中使用。
        protected void onPostExecute(List<TelephoneMessageItem> detail) {
            // A reload replaces the whole list, while a load-more page is appended.
            if (send_board) {
                send_board = false;
                data.clear();
                data.addAll(detail);
            } else {
                data.addAll(detail);
            }
            // Pull-up is disabled once every item is loaded. For example, with total 10, pages of
            // 4, 4 and 2 bring data.size() to 10.
            if (total != 0) {
                if (data.size() == total) {
                    refresh_view.setIscanPullUp(false);
                }
            }
            if (adapter == null) {
                // The adapter receives the data list itself; later pages are pushed to it through
                // updateData.
                adapter = new TelephoneMessageAdapter(NotifyFriendsActivity.this,
                        data, host, handler);
                lv_message_list.setAdapter(adapter);
            } else {
                adapter.updateData(data);
            }
            super.onPostExecute(detail);
        }
    }
}
