/*
 * Shows one sign-application request in detail, lets the user approve, reject or transfer it, and
 * then moves on to the next request from the list the screen was opened with. initDate reads the
 * intent and loads the detail by reqid. The response fills the header views through showDetail
 * and, via the handler, builds a two-page pager of file and seal lists. Approval results arrive in
 * onResult, and transfer broadcasts in oonReceive. Either way the handled item is removed from
 * mainList, and the screen then offers a next button, fetches another page of the list, or
 * finishes with a refresh broadcast. When it was opened from a push message, the screen instead
 * leaves through mqttBackBtn.
 */
package com.dorrafen.psa.activity.signapps.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.expenses.MyViewPager;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.signfile.fragment.FileListFragment;
import com.dorrafen.psa.activity.signfile.fragment.SealListFragment;
import com.dorrafen.psa.activity.signapps.model.SignAppsDetailModel;
import com.dorrafen.psa.activity.signapps.model.SignAppsMainModel;
import com.dorrafen.psa.activity.signapps.model.SignFileListModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.Approve_TrailBean;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for BatchApproveHelper results and as the pager's page listener, so that
 * swiping between pages keeps the tab buttons in step.
 */
public class SignAppsDetailActivity extends BaseActivity implements BatchApproveHelper.ApproveCallback, ViewPager.OnPageChangeListener {

    /*基础*/
    protected BatchApproveHelper approveManager;
    /**
     * The comment dialogs read their typed text back from this shared helper with getInputText.
     */
    protected DialogHelper dialogManager = DialogHelper.getInstance();
    protected AsyncHttpController requestManager;
    /**
     * Loads the approval trail when the nav bar's done text is tapped, and reports to handler.
     */
    protected Loan_ParseData parseData = new Loan_ParseData();

    /**
     * Path of the detail request; loadDetail has UrlBuilder add reqid to it.
     */
    private String detailUrl = "/app/tdl/signdetail";

    /*底部按钮*/
    protected ItemRowBuilder buttonBar;
    /**
     * Container that buttonBar fills with action buttons; it is cleared each time the buttons are
     * rebuilt.
     */
    protected LinearLayout bottomButtons;
    /*审批通过时的审批意见*/
    protected String approverName;
    /*Viewpager*/
    protected MyViewPager viewPager;
    protected RadioGroup tabMenu;
    protected RadioButton fileTab, sealTab;

    /**
     * reqid names the request on screen and changes when loadNextDetail moves on. tid comes from
     * the loaded detail and is handed to the transfer chooser; a tid of "0" hides the approve,
     * reject and transfer buttons.
     */
    protected String reqid, tid;
    /**
     * Holds exactly one item, the request on screen, rebuilt in showDetail; approval and rejection
     * are submitted for this list.
     */
    protected List<SignAppsMainModel> approveList = new ArrayList<>();
    protected EditText notesEdit;

    protected TextView gainsNumResView, gainsNameResView, empNameView, reqDateView, useTypeView, gainsNumView, gainsNameView, signDateView, signCountView;

    /**
     * Header labels that showDetail picks by usetype: the gains labels when usetype is "0", the
     * contract labels otherwise.
     */
    protected String useTypeGainsLabel, contractDetailLabel, gainsNumLabel, contractNumberLabel, gainsNameLabel, contactNameLabel;

    /*审批通过是否是Mqtt推送消息*/
    protected boolean fromMqtt;

    /*动态主界面数据*/
    protected List<SignAppsMainModel> mainList = new ArrayList<SignAppsMainModel>();
    /**
     * position indexes the current request in mainList and is only set from the intent. Once the
     * handled item is removed, the next one slides into that index. total is the server-side count
     * and is decremented on each removal. start and pageSize page the requests made by
     * loadMainList.
     */
    protected int position, total, start = 0, pageSize = 12;

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_detail_layout;
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected void findViewById() {
        empNameView = (TextView) this.findViewById(R.id.tv_empname);
        reqDateView = (TextView) this.findViewById(R.id.tv_reqdate);
        useTypeView = (TextView) this.findViewById(R.id.tv_usetype);
        gainsNumView = (TextView) this.findViewById(R.id.tv_gainsnum);
        gainsNameView = (TextView) this.findViewById(R.id.tv_gainsname);
        signDateView = (TextView) this.findViewById(R.id.tv_signdate);
        signCountView = (TextView) this.findViewById(R.id.tv_signcount);
        notesEdit = (EditText) this.findViewById(R.id.et_notes);
        // The notes field only displays text and is never edited here.
        notesEdit.setEnabled(false);
        /*可变动Title*/
        gainsNumResView = (TextView) this.findViewById(R.id.tv_gainsnumres);
        gainsNameResView = (TextView) this.findViewById(R.id.tv_gainsnameres);
        bottomButtons = (LinearLayout) this.findViewById(R.id.ll_bottombutton);
        /*viewpager*/
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        tabMenu = (RadioGroup) findViewById(R.id.tab_menu);
        fileTab = (RadioButton) findViewById(R.id.rbFile);
        sealTab = (RadioButton) findViewById(R.id.rbYinZhang);

        // The file tab starts checked, matching pager page 0.
        fileTab.setChecked(true);

        // Page swipes report to onPageSelected, which keeps the tabs in step with the page.
        viewPager.setOnPageChangeListener(this);

        tabMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab taps jump straight to the page without the scroll animation; the file list
                // is page 0 and the seal list page 1.
                switch (checkedId) {
                    case R.id.rbFile:
                        updateTabs(checkedId);
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rbYinZhang:
                        updateTabs(checkedId);
                        viewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
        // Labels are bound here because fileTab and sealTab must already have been found.
        bindLabels();
    }

    private String dateFormat;

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // readIntent must run first, since it creates requestManager and sets reqid, and
        // loadDetail uses both.
        readIntent();
        loadDetail();
    }

    private void readIntent() {
        // Reads the preferred date format, empty by default, which showDetail passes to
        // DateFormatter for both dates.
        SharedPreferences sharefrence = this.getSharedPreferences("config", MODE_MULTI_PROCESS);
        dateFormat = sharefrence.getString("dateformat", "");

        // Needs bottomButtons, so this relies on findViewById having run before initDate.
        buttonBar = new ItemRowBuilder(this, bottomButtons);
        requestManager = AsyncHttpController.getInstance(this);
        approveManager = new BatchApproveHelper(this, requestManager, BatchApproveHelper.signAppsType);
        // Approval and rejection outcomes come back through onResult.
        approveManager.setCallback(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            reqid = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");
            String useTypeNow = intent.getStringExtra("usetype") == null ? "" : intent.getStringExtra("usetype");
            fromMqtt = intent.getBooleanExtra("MqttMsg", false);

            // Replaces the empty default list with the caller's list. Without the extra this
            // becomes null, which updateBottomButtons and loadNextDetail check for.
            mainList = (List<SignAppsMainModel>) intent.getSerializableExtra("listmain");
            position = intent.getIntExtra("positionmain", 0);
            total = intent.getIntExtra("totalmain", 0);

            // usetype "1" swaps in the simpler title; any other value keeps the title set in
            // initTitle.
            if (TextUtils.equals("1", useTypeNow)) {
                navBarLayout.setTitle(ResourceCache.getInstance(this).getLabel(R.string.Contract_SignNavTitleSimple));
            }
        }
    }

    private void bindLabels() {
        // These row titles are fixed; only the number and name rows change wording per request, in
        // showDetail.
        TextView empNameResView = (TextView) this.findViewById(R.id.tv_empnameres);
        TextView reqDateResView = (TextView) this.findViewById(R.id.tv_reqdateres);
        TextView useTypeResView = (TextView) this.findViewById(R.id.tv_usetyperes);
        TextView signDateResView = (TextView) this.findViewById(R.id.tv_signdateres);
        TextView signCountResView = (TextView) this.findViewById(R.id.tv_signcountres);
        TextView notesResView = (TextView) this.findViewById(R.id.tv_notesres);

        empNameResView.setText(ResourceCache.getInstance(this).getLabel(R.string.Employee));
        reqDateResView.setText(ResourceCache.getInstance(this).getLabel(R.string.requestDate));
        useTypeResView.setText(ResourceCache.getInstance(this).getLabel(R.string.Sign_UseType));
        signDateResView.setText(ResourceCache.getInstance(this).getLabel(R.string.Sign_WishSignDate));
        signCountResView.setText(ResourceCache.getInstance(this).getLabel(R.string.Sign_SignCount));
        notesResView.setText(ResourceCache.getInstance(this).getLabel(R.string.sc_xiangxi));

        useTypeGainsLabel = ResourceCache.getInstance(this).getLabel(R.string.Sign_UseTypeGains);
        contractDetailLabel = ResourceCache.getInstance(this).getLabel(R.string.contract_detail);
        gainsNumLabel = ResourceCache.getInstance(this).getLabel(R.string.Sign_GainsNum);
        contractNumberLabel = ResourceCache.getInstance(this).getLabel(R.string.contract_number);
        gainsNameLabel = ResourceCache.getInstance(this).getLabel(R.string.Sign_GainsName);
        contactNameLabel = ResourceCache.getInstance(this).getLabel(R.string.contact_name);

        fileTab.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_File));
        sealTab.setText(ResourceCache.getInstance(this).getLabel(R.string.Sign_Seal));
    }

    private void sendRefreshBroadcast() {
        // Sends a broadcast with action name SignAppsDetailActivity, type 0 and no bundle, so
        // listeners can reload their data.
        mySendBroadcast("SignAppsDetailActivity", 0, null);
    }

    @Override
    protected void initTitle(NavBarLayout nav) {
        this.navBarLayout = nav;
        nav.setTitle(R.string.Sign_NavTitleSingular);
        setupNavBar();
    }

    private void setupNavBar() {
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown. A screen opened from a push message leaves through
                // mqttBackBtn. Otherwise it finishes, first broadcasting a refresh if an approval,
                // rejection or transfer set isRequestNetWork.
                if (SignAppsDetailActivity.this.getIntent() != null && SignAppsDetailActivity.this.getIntent().getBooleanExtra("MqttMsg", false)) {
                    mqttBackBtn(SignAppsDetailActivity.this);
                } else {
                    if (isRequestNetWork) {
                        sendRefreshBroadcast();
                    }
                    finish();
                }
            }
        });
        navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler shows a trail list sent as what 1028, or an error text sent as what
                // 1029.
                parseData.requestTrailData(handler, reqid, SignAppsDetailActivity.this);
            }
        });
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // A transfer completes the current item the same way a successful approval does in
        // onResult.
        if (TransferActivity.ACTION_TRANSFER.equals(action)) {

            isRequestNetWork = true;

            if (fromMqtt) {
                mqttBackBtn(SignAppsDetailActivity.this);
            } else {
                updateBottomButtons("0", false);
            }
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // Only the transfer action is listened for; oonReceive ignores any other action.
        intentFilter.addAction(TransferActivity.ACTION_TRANSFER);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, and never calls the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (this.getIntent() != null && this.getIntent().getBooleanExtra("MqttMsg", false)) {
                mqttBackBtn(SignAppsDetailActivity.this);
            } else {
                if (isRequestNetWork) {
                    sendRefreshBroadcast();
                }
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 returns a chosen approver. The approval is submitted again for the same
        // approveList, with the comment still kept in approverName. Without an ApproverInfo the
        // approver is null; an ApproverInfo with no approver gives an empty string.
        if (requestCode == 6) {

            if (data == null) {
                return;
            }
            ApproverInfo info = (ApproverInfo) data.getExtras().getParcelable("approverInfo");
            String app = null;
            if(info != null){
                if(info != null && info.getApprover() == null){
                    app = "";
                }else{
                    app = info.getApprover();
                }
            }
            approveManager.submitApprove(approverName,approveList, app);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(Object result) {
        String resultStr = result.toString();
        // Approval and rejection end the same way. The comment is cleared, isRequestNetWork makes
        // the back path broadcast a refresh, and updateBottomButtons with flag false drops the
        // handled item. Any other result only logs.
        if (BatchApproveHelper.appDocsSuccess.equals(resultStr)) {
            approverName = "";

            isRequestNetWork = true;

            if (fromMqtt) {
                mqttBackBtn(SignAppsDetailActivity.this);
            } else {
                updateBottomButtons("0", false);
            }

        } else if (BatchApproveHelper.rejectDocsSuccess.equals(resultStr)) {
            approverName = "";

            isRequestNetWork = true;

            if (fromMqtt) {
                mqttBackBtn(SignAppsDetailActivity.this);
            } else {
                updateBottomButtons("0", false);
            }

        }

        Log.i("tag", "OnApproveDocsListener");
    }

    private void updateTabs(int selectId) {
        switch (selectId) {
            // Checks the matching tab and paints it white, and paints the other tab q_blue.
            case R.id.rb_doc:
                fileTab.setChecked(true);
                fileTab.setTextColor(Color.WHITE);
                sealTab.setTextColor(getResources().getColor(R.color.q_blue));
                break;
            case R.id.rb_attachement:
                sealTab.setChecked(true);
                sealTab.setTextColor(getResources().getColor(R.color.White));
                fileTab.setTextColor(getResources().getColor(R.color.q_blue));
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Page 0 is the file list and page 1 the seal list, in the order buildPages adds them.
        switch (index) {
            case 0: {
                updateTabs(R.id.rb_doc);
                break;
            }
            case 1: {
                updateTabs(R.id.rb_attachement);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Serves a fixed list of fragments; a new adapter is made for every loaded detail.
     */
    class FilePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public FilePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Do nothing
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }
    }

    private void buildPages(List<SignFileListModel> data) {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // The file page receives the parsed file rows directly, while the seal page receives only
        // reqid.
        FileListFragment fileListFragment = FileListFragment.newInstance(data);
        SealListFragment sealListFragment = SealListFragment.newInstance(reqid);
        fragments.add(fileListFragment);
        fragments.add(sealListFragment);
        setupPager(fragments);
    }

    private void setupPager(List<Fragment> fragments) {
        // Setting a new adapter on each load replaces the pages of the previous request. The
        // offscreen limit of 2 keeps both pages alive.
        FilePagerAdapter pagerAdapter = new FilePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
    }

    private void showDetail(SignAppsDetailModel detail) {
        ScrollView sll_contant_detail = (ScrollView) findViewById(R.id.sll_contant_detail);
        sll_contant_detail.fullScroll(ScrollView.FOCUS_UP);//每次重新加载 都重置滑动起始位置（避免每次从底部开始展示详情）
        // The scroll reset happens even when detail is null; a null detail leaves the previous
        // values on screen.
        if (detail == null) {
            return;
        }
        // approveList is rebuilt to hold only this request, carrying tid and employee name for the
        // approval helper.
        SignAppsMainModel approveItem = new SignAppsMainModel();
        approveItem.setTid(detail.getTid());
        approveItem.setEmpname(detail.getEmpname());
        tid = detail.getTid();
        approveList.clear();
        approveList.add(approveItem);

        String showtransfer = detail.getShowtransfer();

        empNameView.setText(detail.getEmpname());
        reqDateView.setText(DateFormatter.format(this, detail.getReqdate(), dateFormat));
        // usetype "0" shows the gains wording; any other value, including empty, shows the
        // contract wording.
        if ("0".equals(detail.getUsetype())) {
            useTypeView.setText(useTypeGainsLabel);
            gainsNumResView.setText(gainsNumLabel);
            gainsNameResView.setText(gainsNameLabel);
        } else {
            useTypeView.setText(contractDetailLabel);
            gainsNumResView.setText(contractNumberLabel);
            gainsNameResView.setText(contactNameLabel);
        }
        gainsNumView.setText(detail.getGainsnum());
        gainsNameView.setText(detail.getGainsname());
        signDateView.setText(DateFormatter.format(this, detail.getSigndate(), dateFormat));
        signCountView.setText(detail.getSigncount());
        // Empty notes show a placeholder label instead.
        notesEdit.setText(TextUtils.isEmpty(detail.getNotes()) ? ResourceCache.getInstance(this).getLabel(R.string.tc_denotes) : detail.getNotes());


        buttonBar.setItemClickListener(actionListener);
        // Passing true builds the action buttons rather than advancing through the list.
        updateBottomButtons(showtransfer, true);
    }

    private void loadDetail() {
        // Collects the files of every element in datas; it is final because the response callback
        // fills it.
        final ArrayList<SignFileListModel> fileList = new ArrayList<SignFileListModel>();
        String url = UrlBuilder.getInstance().buildUrl(this, detailUrl,
                "reqid", reqid);
        requestManager.doGet(this, url, 1,
                true, false, new HaiResponseHandler() {

                    @Override
                    public void onHaiSuccess(Object response) {

                        try {
                            JSONObject result = (JSONObject) response;
                            // Only code "2" is handled; any other code, or an empty datas, leaves
                            // the screen unchanged.
                            if ("2".equals(result.getString("code"))) {
                                JSONArray arr4Main = result.getJSONArray("datas");
                                if (arr4Main != null && arr4Main.length() > 0) {
                                    SignAppsDetailModel appsDetailModel = null;
                                    // Each element overwrites appsDetailModel. With several
                                    // elements the last one is shown, while the files of all of
                                    // them are kept.
                                    for (int i = 0; i < arr4Main.length(); i++) {
                                        JSONObject obj = arr4Main.getJSONObject(i);
                                        // This local reqid shadows the field, which is not changed
                                        // by the response.
                                        String reqid = obj.optString("reqid");
                                        String empname = obj.optString("empname");
                                        String reqdate = obj.optString("reqdate");
                                        String usetype = obj.optString("usetype");
                                        String gainsnum = obj.optString("gainsnum");
                                        String gainsname = obj.optString("gainsname");
                                        String reqsign = obj.optString("reqsign");
                                        String signtype = obj.optString("signtype");
                                        String signdate = obj.optString("signdate");
                                        String signcount = obj.optString("signcount");
                                        String notes = obj.optString("notes");
                                        String showtransfer = obj.optString("showtransfer");
                                        String tid = obj.optString("tid");
                                        appsDetailModel = new SignAppsDetailModel();
                                        appsDetailModel.setReqid(reqid);
                                        appsDetailModel.setEmpname(empname);
                                        appsDetailModel.setReqdate(reqdate);
                                        appsDetailModel.setUsetype(usetype);
                                        appsDetailModel.setGainsnum(gainsnum);
                                        appsDetailModel.setGainsname(gainsname);
                                        appsDetailModel.setReqsign(reqsign);
                                        appsDetailModel.setSigntype(signtype);
                                        appsDetailModel.setSigndate(signdate);
                                        appsDetailModel.setSigncount(signcount);
                                        appsDetailModel.setNotes(notes);
                                        appsDetailModel.setShowtransfer(showtransfer);
                                        appsDetailModel.setTid(tid);

                                        // a missing or malformed file list does not stop the detail from loading
                                        try {
                                            JSONArray files = obj.getJSONArray("files");
                                            if (files != null && files.length() > 0) {
                                                for (int j = 0; j < files.length(); j++) {
                                                    JSONObject obj1 = files.getJSONObject(j);
                                                    String name = obj1.optString("name");
                                                    String uploademp = obj1.optString("uploademp");
                                                    String uploaddate = obj1.optString("uploaddate");
                                                    String sourcefilepath = obj1.optString("sourcefilepath");
                                                    String signfilepath = obj1.optString("signfilepath");
                                                    String showsourcefile = obj1.optString("showsourcefile");
                                                    String showsignfile = obj1.optString("showsignfile");

                                                    SignFileListModel fileInfo = new SignFileListModel();
                                                    fileInfo.setName(name);
                                                    fileInfo.setUploademp(uploademp);
                                                    fileInfo.setUploaddate(uploaddate);
                                                    fileInfo.setSourcefilepath(sourcefilepath);
                                                    fileInfo.setSignfilepath(signfilepath);
                                                    fileInfo.setShowsourcefile(showsourcefile);
                                                    fileInfo.setShowsignfile(showsignfile);

                                                    fileList.add(fileInfo);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    // The header is filled directly, while the pages are built
                                    // later by the handler under what 1.
                                    showDetail(appsDetailModel);

                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = fileList;
                                    handler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object response) {

                    }
                });
    }

    /**
     * Fetches another page of the main list, pageSize rows from start, once the rows already
     * loaded have run out at position.
     */
    private void loadMainList() {
        String url = UrlBuilder.getInstance().buildUrl(this, SignAppsMainActivity.LIST_URL,
                "start", start + "", "limit", pageSize + "");
        requestManager.doGet(this, url, 1, true, false, new HaiResponseHandler() {

            @Override
            public void onHaiSuccess(Object response) {

                try {
                    JSONObject result = (JSONObject) response;
                    if ("2".equals((result.getString("code")))) {
                        String totalStr = result.optString("total");
                        // total is reset from the server's count rather than derived locally.
                        total = Integer.parseInt(totalStr);

                        JSONArray datas = result.getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {

                            String jsonstr = datas.toString();

                            // fastjson maps each row to SignAppsMainModel. The rows are appended,
                            // so position can now point at the first new row.
                            List<SignAppsMainModel> languageList = new ArrayList<SignAppsMainModel>(JSON.parseArray(jsonstr, SignAppsMainModel.class));
                            mainList.addAll(languageList);

                            // Example: mainList was cut to 2 items with position 2; a page of 12
                            // makes it 14 items, and index 2 becomes the next request.
                            if (position >= mainList.size()) return;
                            SignAppsMainModel approveItem = mainList.get(position);
                            String nextid = approveItem.getReqid();
                            if (TextUtils.isEmpty(nextid)) {
                                return;
                            }

                            // Only the next button is offered; the detail itself loads when that
                            // button is pressed.
                            bottomButtons.removeAllViews();
                            buttonBar.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object response) {

            }
        });
    }

    /**
     * With flag true, builds the action buttons for the request on screen. With flag false, drops
     * the just-handled item at position and decides where to go next.
     */
    private void updateBottomButtons(String showtransfer, boolean flag) {
        bottomButtons.removeAllViews();
        bottomButtons.setVisibility(View.VISIBLE);

        if (flag) {//底部审批按钮创建
            // A tid of "0" shows no action buttons at all.
            if (!"0".equals(tid)) {
                buttonBar.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
                buttonBar.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
                // Transfer appears unless showtransfer is "0". The mark ids given here (5 approve,
                // 6 reject, 8 transfer) are the ones actionListener switches on.
                if (!"0".equals(showtransfer)) {
                    buttonBar.addItem(R.string.transfer, 8, 0, R.color.White, 0);
                }
            }
        } else {
            // With no list to step through, the screen closes with a refresh broadcast.
            if (mainList == null) {
                sendRefreshBroadcast();
                finish();
                return;
            }
            // Example: size 3, position 2 and total 5 become size 2 and total 4. Position 2 is
            // then past the end while 2 < 4, so the next page is fetched from start 2. Had total
            // been 3, it would become 2 and the screen would finish.
            if (mainList.size() > position) {
                mainList.remove(position);
                total--;
            }
            if (position >= mainList.size() && mainList.size() < total) {
                start = mainList.size();
                loadMainList();
            } else if (position >= mainList.size() && mainList.size() >= total) {
                sendRefreshBroadcast();
                finish();
            } else if (position < mainList.size()) {
                buttonBar.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
            }
        }
    }

    public ItemRowBuilder.ItemClickListener actionListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            // Each button's tag carries the mark id it was added with in updateBottomButtons or
            // loadMainList.
            SpinnerPopTypeBean item = (SpinnerPopTypeBean) view.getTag();
            switch (item.getMarkId()) {
                case 5:
                    //批准.
                    dialogManager.showCommentDialog(SignAppsDetailActivity.this, null, null, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A missing comment is sent as an empty string. Approval from
                                    // the dialog passes an empty approver.
                                    approverName = dialogManager.getInputText() == null ? "" : dialogManager.getInputText();
                                    approveManager.submitApprove(approverName,
                                            approveList, "");

                                    dialogManager.dismissContentDialog();
                                }
                            }, false, true);
                    break;
                case 6:
                    //拒绝
                    dialogManager.showCommentDialog(SignAppsDetailActivity.this, null, null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            approverName = dialogManager.getInputText() == null ? "" : dialogManager.getInputText();

                            // Rejection takes no approver, only the comment and the current item.
                            approveManager.submitReject(approverName, approveList);

                            dialogManager.dismissContentDialog();
                        }
                    }, false, true);
                    break;
                case 7:
                    // Loads the item that now sits at position after the removal.
                    loadNextDetail();
                    break;
                case 8:
                    // Opens the name chooser for the current tid.
                    TransferChooseNameActivity.start(SignAppsDetailActivity.this, tid, "");
                    break;
            }
        }
    };

    public void loadNextDetail() {
        // Same guards as loadMainList: with no list, an index past the end, or an item without
        // reqid, the screen stays as it is.
        if (mainList == null) return;

        if (position >= mainList.size()) return;
        SignAppsMainModel approveItem = mainList.get(position);
        String nextid = approveItem.getReqid();
        if (TextUtils.isEmpty(nextid)) {
            return;
        }

        // Switching reqid before loadDetail also makes the rebuilt seal page use the new request.
        reqid = mainList.get(position).getReqid();
        loadDetail();
    }

    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // Messages arriving after finish are dropped, so the views of a closing screen are not
            // touched.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // what 1 carries the file list collected in loadDetail.
                    List<SignFileListModel> data = (List<SignFileListModel>) msg.obj;
                    buildPages(data);
                    break;
                case 1028:
                    // Hides the progress dialog before showing the trail.
                    dismissDialog();
                    if (msg.obj != null) {
                        List<Approve_TrailBean> trailList = (List<Approve_TrailBean>) msg.obj;
                        DialogHelper.getInstance().showApproveTrail(trailList, SignAppsDetailActivity.this);
                    }
                    break;
                case 1029:// 网络错误
                    // The error dialog is shown only when an error text came with the message.
                    dismissDialog();
                    try {
                        if (msg.obj != null) {
                            String errorBack = (String) msg.obj;
                            DialogHelper.getInstance().showNumberedMessage(SignAppsDetailActivity.this, R.string.error,
                                    errorBack, R.string.ok, null, false);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }

        ;
    };

    /**
     * 跳转到该界面
     **/
    public static void start(Context context, String reqid, List<SignAppsMainModel> list, int position, int total, String usetype) {
        // The extra keys match those read in readIntent. The list is cast to Serializable so it
        // can travel in the intent.
        Intent intent = new Intent(context, SignAppsDetailActivity.class);
        intent.putExtra("reqid", reqid);
        intent.putExtra("listmain", (Serializable) list);
        intent.putExtra("positionmain", position);
        intent.putExtra("totalmain", total);
        intent.putExtra("usetype", usetype);
        context.startActivity(intent);
    }

}
