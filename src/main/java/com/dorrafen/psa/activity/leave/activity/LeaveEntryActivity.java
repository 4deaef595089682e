/*
 * Hosts the leave editing screen and the leave history screen as two swappable fragments under a
 * two-tab header. Startup reads the leave type and request id from the intent, builds the history
 * fragment once, and 500 ms later posts message 100, which opens a new edit fragment for that
 * request id. Broadcasts from the fragments, the tab clicks and the back key then swap between the
 * two views. `mode` (0 for edit, 1 for history) and `isCreate` together decide whether back
 * returns to history or closes the screen. The trail button requests data through `parseData`, and
 * `handler` shows the reply.
 */
package com.dorrafen.psa.activity.leave.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.leave.ConfirmDialog;
import com.dorrafen.psa.activity.leave.event.LeaveEvent;
import com.dorrafen.psa.activity.leave.fragment.LeaveEditFragment;
import com.dorrafen.psa.activity.leave.fragment.LeaveHistoryFragment;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.leave.LeaveCollectBean;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供FRAGMENT的动态切换
 */
public class LeaveEntryActivity extends BaseActivity implements View.OnClickListener {

    protected Loan_ParseData parseData = new Loan_ParseData();

    /**
     * Runs on the main thread. Message 100 is the delayed first display of the edit fragment.
     * Message 1028 carries the approval trail list that `parseData.requestTrailData` sends back to
     * this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // `initDate` already replaces a null `reqId` with "", so this guard only
                    // matters if `initDate` skipped the intent.
                    String reqid = reqId == null ? "" : reqId;
                    switchFragment(0, reqid);
                    updateTabState(0);
                    break;
                case 1028:
                    if(msg.obj != null){
                        List parseHeadModels = (List) msg.obj;
                        DialogHelper.getInstance().showApproveTrail(parseHeadModels, LeaveEntryActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected LinearLayout createLayout;
    protected TextView createText;

    protected LinearLayout dataLayout;
    protected TextView findText;

    protected LeaveEditFragment editFragment;
    protected LeaveHistoryFragment historyFragment;

    /**
     * Holds the tab that is showing: 0 for edit, 1 for history. `Destroy` sets it to 100 so that
     * late events and broadcasts match neither tab.
     */
    protected int mode;
    /**
     * Stays true until the history view has been shown once. After that, back from the edit view
     * returns to history instead of closing the screen.
     */
    protected boolean isCreate = true;
    protected String reqId;
    protected LeaveCollectBean collectBean;

    @Override
    protected void findViewById() {
        // Registered here and unregistered in `Destroy`, so `onDataSynEvent` receives
        // `LeaveEvent`s only while the screen exists.
        EventBus.getDefault().register(this);
        createLayout = findViewById(R.id.ll_add);
        createText = findViewById(R.id.tv_addres);
        dataLayout = findViewById(R.id.ll_data);
        findText = findViewById(R.id.tv_datares);

        ResourceCache cache = ResourceCache.getInstance(LeaveEntryActivity.this);
        createText.setText(cache.getLabel(R.string.Public_CreatDoc));
        findText.setText(cache.getLabel(R.string.Public_FindDoc));

        createLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leave_entry_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Uses `navBarLayout`, which is assigned in `initTitle`. It also assumes the "data" extra
        // holds a `LeaveCollectBean`, because its type fields feed both fragments' arguments.
        Intent intent = getIntent();
        if (intent != null) {
            collectBean = (LeaveCollectBean) intent.getSerializableExtra("data");
            reqId = intent.getStringExtra("reqid");
            reqId = reqId == null ? "" : reqId;
            navBarLayout.setTitle(collectBean.getTypedesc());
        }
        // Builds the history fragment before any switch to mode 1 can happen, since
        // `switchFragment` reuses this one instance rather than creating it.
        prepareHistoryFragment();
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.Leave);
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing "MqttMsg" flag reads as false, which selects the normal back handling.
                boolean isMqttResult = getIntent().getExtras().getBoolean("MqttMsg");
                if(isMqttResult){
                    mqttBackBtn(LeaveEntryActivity.this);
                }else{
                    // Closes the screen when nothing has been viewed in history yet, or when
                    // history is already showing. The broadcast is sent first so that listeners
                    // such as the history list can refresh.
                    if (isCreate || mode == 1) {
                        mySendBroadcast("LEAVEENTRYACTIVITY", 0, null);
                        finish();
                    } else {
                        switchFragment(1,"");
                        updateTabState(1);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches by request code. Codes 274 and 160 go to separate pick handlers of the edit
        // fragment, 18 goes to the history fragment's approver submission, and codes 100 to 105
        // share one multi-pick handler that is given the code.
        if (requestCode == 274) {//LEAVE的选择dos
            editFragment.onPickResult(data);
        } else if (requestCode == 160) {
            editFragment.onSecondPickResult(data);
        } else if (requestCode == 18) {
            historyFragment.submitWithApprover(data);
        }else if(requestCode == 100
                || requestCode == 101
                || requestCode == 102
                || requestCode == 103
                || requestCode == 104
                || requestCode == 105){
            editFragment.onMultiPickResult(data, requestCode);
        }
    }

    /**
     * view的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                // Always builds a fresh, empty edit fragment. The edit tab is disabled while it is
                // showing, so this runs only from the history view.
                switchFragment(0, "");
                updateTabState(0);
                break;
            case R.id.ll_data:
                // When the edit form has unsaved changes, the user is asked before leaving.
                // Choosing "no" switches to history directly. Choosing "yes" only calls
                // `sendAction(28, "", false)` on the edit fragment and does not switch here.
                if(editFragment != null){
                    if(editFragment.hasChanges()){
                        final ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.build();
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setTitle(ResourceCache.getInstance(LeaveEntryActivity.this).getLabel(R.string.Message));
                        dialog.setMessage(ResourceCache.getInstance(LeaveEntryActivity.this).getLabel(R.string.LEAVE_NoSaveMessage));
                        dialog.setDimAmount(0.75f);//背景透明度
                        dialog.setPositiveButton(ResourceCache.getInstance(LeaveEntryActivity.this).getLabel(R.string.yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editFragment.sendAction(28,"", false);
                            }
                        });
                        dialog.setNegativeButton(ResourceCache.getInstance(LeaveEntryActivity.this).getLabel(R.string.no), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switchFragment(1,"");
                                updateTabState(1);
                            }
                        });
                        dialog.show();
                    } else {
                        switchFragment(1, "");
                        updateTabState(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换状态的方法
     *
     * @param mode
     */
    public void updateTabState(int mode) {
        // Disables whichever tab is already showing so that tapping it cannot rebuild the view. A
        // mode other than 0 or 1 is stored but leaves the header unchanged.
        this.mode = mode;
        if (mode == 0) {
            findText.setTextColor(getResources().getColor(R.color.greay));
            createText.setTextColor(getResources().getColor(R.color.q_blue));
            createLayout.setEnabled(false);
            dataLayout.setEnabled(true);
        } else if (mode == 1) {
            createText.setTextColor(getResources().getColor(R.color.greay));
            findText.setTextColor(getResources().getColor(R.color.q_blue));
            createLayout.setEnabled(true);
            dataLayout.setEnabled(false);
        }
    }

    /**
     * 切换Fragment的方法
     *
     * @param mode
     */
    public void switchFragment(int mode,String reqid) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mode == 1) {
            // Once history has been shown, `isCreate` is never set back to true here. Only a
            // `LEAVEDETAIL_EDIT` broadcast can restore it.
            isCreate = false;
        }
        if (mode == 0) {
            // Each call makes a new `LeaveEditFragment`, so any earlier edit state is dropped. For
            // example, `switchFragment(0, "")` gives a blank form, while a non-empty `reqid`
            // passes the request id for the fragment to load.
            editFragment = new LeaveEditFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", collectBean);
            bundle.putBoolean("iscreate", isCreate);
            bundle.putString("reqid", reqid);
            bundle.putString("type", collectBean.getType());
            bundle.putString("typedesc", collectBean.getTypedesc());
            bundle.putString("lvhalfdayenable",collectBean.getLvhalfdayenable());
            editFragment.setArguments(bundle);
            // `commitAllowingStateLoss` lets the switch run even after the activity has saved its
            // state, as can happen with the delayed handler message or a broadcast.
            fragmentTransaction.replace(R.id.contant_frg_main, editFragment).commitAllowingStateLoss();
        } else {
            // Every mode other than 0 shows the history fragment that `prepareHistoryFragment`
            // built.
            fragmentTransaction.replace(R.id.contant_frg_main, historyFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Launches this screen. The extras put here are the same "data" and "reqid" keys that
     * `initDate` reads back.
     */
    public static void start(Context context, LeaveCollectBean collectBean,String reqId) {
        Intent intent = new Intent(context, LeaveEntryActivity.class);
        intent.putExtra("data", collectBean);
        intent.putExtra("reqid", reqId);
        context.startActivity(intent);
    }

    private void prepareHistoryFragment(){
        //准备Fragment
        historyFragment = new LeaveHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", collectBean.getType());
        bundle.putString("typedesc", collectBean.getTypedesc());
        bundle.putString("lvhalfdayenable", collectBean.getLvhalfdayenable());
        historyFragment.setArguments(bundle);

        //刷新数据
        handler.sendEmptyMessageDelayed(100,500);
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("LEAVECREATEFRAGMENT");
        intentFilter.addAction("LEAVEDETAIL_EDIT");
        intentFilter.addAction("LEAVECREATEFRAGMENT_TRAIL");
        intentFilter.addAction("leav_holiday_submit");
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle bundle) {
        if (TextUtils.equals(action, "LEAVECREATEFRAGMENT")) {
            if (bundle != null) {
                // The sender decides between the two outcomes: a true "action" flag closes the
                // screen, and anything else shows history.
                if(bundle.getBoolean("action")){
                    finish();
                } else {
                    switchFragment(1,"");
                    updateTabState(1);
                }

            }
        }else if(TextUtils.equals(action, "LEAVEDETAIL_EDIT")){
            if(bundle != null){
                String reqid = bundle.getString("reqid");
                // When the broadcast has no "iscreate" key, the current `isCreate` value is kept.
                isCreate = bundle.getBoolean("iscreate",isCreate);
                switchFragment(0,reqid);
                updateTabState(0);
            }
        }else if(TextUtils.equals(action, "LEAVECREATEFRAGMENT_TRAIL")){
            if(bundle != null){
                String needFlow = bundle.getString("showflow");
                // A "showflow" of "0" removes the trail button. Any other value, including a
                // missing one, shows the button, which requests the trail for the `reqid` captured
                // when the broadcast arrived.
                if(TextUtils.equals("0",needFlow)){
                    navBarLayout.setDoneTextView(0, null);
                }else{
                    final String reqid = bundle.getString("reqid");
                    // 设置trail的显示状态
                    navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // trail
                            parseData.requestTrailData(handler, reqid, LeaveEntryActivity.this);
                        }
                    });
                }
            }
        }else if(TextUtils.equals("leav_holiday_submit",action)){
            // The history list is reloaded only when it is visible. If edit is showing, the list
            // is rebuilt anyway the next time history is shown.
            if(mode == 1){
                if(historyFragment != null){
                    historyFragment.reload();
                }
            }
        }
    }

    @Override
    protected void Destroy() {
        mode = 100;
        // Drops a pending message 100 and any trail reply, so that neither touches fragments or
        // dialogs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isMqttResult = getIntent().getExtras().getBoolean("MqttMsg");
            if (isMqttResult) {
                mqttBackBtn(LeaveEntryActivity.this);
            } else {
                // Mirrors the home button. From the edit view, once history has been used, back
                // returns to history. Otherwise it broadcasts and finishes.
                if (!isCreate && mode != 1) {
                    switchFragment(1, "");
                    updateTabState(1);
                } else {
                    mySendBroadcast("LEAVEENTRYACTIVITY", 0, null);
                    finish();
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Only request code 100 is handled here.
        if (permsRequestCode == 100 && grantResults != null && grantResults.length > 0) {
            // An empty result (an interrupted request) is ignored; only a denied storage permission
            // shows a hint.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // The grant is forwarded only while the edit fragment is showing.
                if(mode == 0){
                    editFragment.onPermissionGranted();
                }
            } else {
                // Guards against a missing or null permission name, so the comparison below never
                // runs on null.
                String permission = (permissions != null && permissions.length > 0) ? (permissions[0] != null ? permissions[0] : "") : "";
                if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Toast.makeText(LeaveEntryActivity.this, ResourceCache.getInstance(LeaveEntryActivity.this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(LeaveEvent event) {
        // Events reach the history fragment only while history is visible. After `Destroy`, `mode`
        // is 100, so late events are ignored.
        if(mode == 1){
            if(historyFragment != null){
                historyFragment.handleResult(event);
            }
        }
    }
}
