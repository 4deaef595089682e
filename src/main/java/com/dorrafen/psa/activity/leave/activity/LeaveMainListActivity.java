/*
 * Shows the available leave types through `LeaveListPresenter` and links a bottom bar to the
 * history list. Views are given to the presenter in `findViewById`, and `initDate` then starts the
 * load. When a `LeaveEvent` reports that the main list loaded, the activity copies each type and
 * description from `leaveList` and wires the bottom bar to open `LeaveHistoryListActivity` with
 * them. Submit and status broadcasts make the presenter reload.
 */
package com.dorrafen.psa.activity.leave.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.leave.event.LeaveEvent;
import com.dorrafen.psa.activity.leave.presenter.LeaveListPresenter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.leave.LeaveCollectBean;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Leave类型列表页面，底部按钮进入history列表页面
 */
public class LeaveMainListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.leave_main_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    protected LeaveListPresenter listPresenter;
    protected LinearLayout bottomLayout;

    @Override
    protected void findViewById() {
        EventBus.getDefault().register(this);
        listPresenter = new LeaveListPresenter(this);
        listPresenter.recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);
        listPresenter.refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshView);
        TextView button = findViewById(R.id.tv_res);
        button.setText(ResourceCache.getInstance(LeaveMainListActivity.this).getLabel(R.string.Public_FindDoc));

        bottomLayout = findViewById(R.id.ll_bottom);
        // This is a static field, so the value is shared with every other user of
        // `LeaveListPresenter`, not just this screen's presenter.
        LeaveListPresenter.type = "TYPE_LEAVE_SIGN";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        listPresenter.load();
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.Leave);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("leav_holiday_submit");
        intentFilter.addAction("LeaveStatusController");
    }

    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(LeaveEvent event) {
        // The presenter handles the event first, so `leaveList` already reflects this event when
        // it is read below.
        listPresenter.handleEvent(event);
        if(LeaveEvent.mainListSuccess.equals(event.getAction())){
            // With no leave types loaded, the bottom bar gets no new listener. It keeps any
            // listener set by an earlier successful load.
            if(listPresenter.leaveList == null || listPresenter.leaveList.size() <= 0) return;
            ArrayList<String> typeList = new ArrayList<>();
            ArrayList<String> typeDescList = new ArrayList<>();
            ArrayList<String> qLvnotes = new ArrayList<>();
            for (LeaveCollectBean b : listPresenter.leaveList) {
                typeList.add(b.getType());
                typeDescList.add(b.getTypedesc());
                qLvnotes.add(b.getLvnotes());
            }
            //设置选择的点击事件
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeaveHistoryListActivity.start(LeaveMainListActivity.this,typeList,typeDescList);
                }
            });
        }
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle bundle) {
        // Either broadcast means leave data may have changed, so the type list is reloaded.
        if(action.equals("leav_holiday_submit") || action.equals("LeaveStatusController")) {
            listPresenter.reload();
        }
    }

}
