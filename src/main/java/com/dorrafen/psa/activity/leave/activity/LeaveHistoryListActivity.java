/*
 * Shows the user's leave requests, filtered by leave type and a comment search, with
 * `LeaveHistoryPresenter` loading the data into the pull-to-refresh list that this activity hands
 * it. The activity owns the filter controls. The type picker, the search key and the clear button
 * each write the filter into the presenter's fields (`selectedType`, `selectedTypeDesc`,
 * `searchText`) and then call `refresh`. `LeaveEvent`s and submit broadcasts also lead back to the
 * presenter, and a chosen approver is submitted for the presenter's `pendingReqId`.
 */
package com.dorrafen.psa.activity.leave.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.leave.event.LeaveEvent;
import com.dorrafen.psa.activity.leave.popup.LeavePopup;
import com.dorrafen.psa.activity.leave.presenter.LeaveHistoryPresenter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * leave history列表页面
 */
public class LeaveHistoryListActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.leave_history_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    protected LeaveHistoryPresenter presenter;
    protected EditText searchInput;
    protected LinearLayout clearLayout;

    protected TextView typeText;
    protected ImageView statusIcon;

    protected int selectedIndex;

    /**
     * Shows the approval trail dialog when the presenter, which is given this handler, posts
     * message 1028 with a non-null list.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1028){
                if(msg.obj != null){
                    List trail = (List) msg.obj;
                    DialogHelper.getInstance().showApproveTrail(trail, LeaveHistoryListActivity.this);
                }
            }
        }
    };

    @Override
    protected void findViewById() {
        EventBus.getDefault().register(this);
        // The presenter is created before its view fields are set. `initDate` then calls
        // `presenter.init()`, which therefore runs with the list and refresh views already in
        // place.
        presenter = new LeaveHistoryPresenter(this,handler);
        presenter.recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);
        presenter.refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshView);
        searchInput = findViewById(R.id.et_search);
        clearLayout = findViewById(R.id.ll_imgClear);
        typeText = findViewById(R.id.tv_type);
        statusIcon = findViewById(R.id.iv_status);

        String leaveType = ResourceCache.getInstance(LeaveHistoryListActivity.this).getLabel(R.string.Leave_LeaveType)+"    ";
        searchInput.setHint(ResourceCache.getInstance(LeaveHistoryListActivity.this).getLabel(R.string.Comments));

        bindListeners();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter.init();
        // Assumes `init` left at least one type description. `selectedIndex` starts at 0, so the
        // label and the picker's initial choice agree.
        typeText.setText(presenter.typeDescList.get(0));
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;

        navBarLayout.setHomeAsUp(this);
        navBarLayout.setTitle(R.string.Leave);
    }

    private void bindListeners() {
        typeText.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
        clearLayout.setOnClickListener(this);

        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Text is trimmed, so "  sick "
                // searches for "sick". Returning false leaves the action unconsumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    presenter.searchText = searchInput.getText().toString().trim();
                    presenter.refresh();
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 18){
            // A null result, as when the approver screen is closed without a choice, submits
            // nothing.
            if(data == null) return;
            AppgrousModel approver = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
            // Submits the request id that the presenter stored as pending, using the approver
            // taken from the "approverInfo" extra.
            presenter.submit(this,presenter.pendingReqId, "submit", approver.getApprover(), true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_type:
            case R.id.iv_status:
                showTypePicker();
                break;
            case R.id.ll_imgClear:
                // Clearing the field also resets the presenter's search text to "" and reloads, so
                // the list is no longer filtered by comment.
                searchInput.getText().clear();
                clearLayout.setVisibility(View.INVISIBLE);
                presenter.searchText = searchInput.getText().toString().trim();
                presenter.refresh();
                break;
            default:
                break;
        }
    }

    private void showTypePicker(){
        final LeavePopup popup = new LeavePopup(this,statusIcon);
        popup.populateList(presenter.typeDescList,selectedIndex);
        popup.setItemSelectListener(new LeavePopup.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // `typeList` and `typeDescList` are read at the same position, so the two lists
                // must stay parallel and of equal length.
                selectedIndex = position;
                //更改selectedType和 selectedTypeDesc
                presenter.selectedType = presenter.typeList.get(position);
                presenter.selectedTypeDesc = presenter.typeDescList.get(position);
                typeText.setText(presenter.typeDescList.get(position));
                //刷新数据
                presenter.refresh();
            }
        });
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty and hides the clear button, which matches the
            // trimmed text used for searching.
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                clearLayout.setVisibility(View.INVISIBLE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(LeaveEvent event) {
        presenter.handleEvent(event);
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("leav_holiday_submit");
        intentFilter.addAction("LEAVEENTRYACTIVITY");
        intentFilter.addAction("LEAVECREATEFRAGMENT");
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle bundle) {
        // Each of these broadcasts means leave data may have changed, so the list is refreshed
        // with the current filters.
        if(action.equals("leav_holiday_submit") || TextUtils.equals("LEAVEENTRYACTIVITY", action) || TextUtils.equals("LEAVECREATEFRAGMENT",action)) {
            presenter.refresh();
        }
    }

    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the parallel type and description lists under the "typeList" and "typedescList" keys.
     */
    public static void start(Context context, ArrayList<String> typeList,ArrayList<String> typeDescList) {
        Intent intent = new Intent(context, com.dorrafen.psa.activity.leave.activity.LeaveHistoryListActivity.class);
        intent.putStringArrayListExtra("typeList",typeList);
        intent.putStringArrayListExtra("typedescList",typeDescList);
        context.startActivity(intent);
    }
}
