/*
 * Shows the detail of one purchase requisition, loaded by a PurchasingRequisitionDetailController
 * and rendered into a PrDetailLayout with a bottom button bar. findViewById creates the controller
 * and copies the launch extras. initDate then hands the layout its controller and starts loading.
 * The detail arrives as an EventBus DataSyncEvent. A finish event or a transfer broadcast closes
 * the screen, either through mqttBackBtn when it was opened from an MQTT message, or by notifying
 * the list screens first.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.PurchasingRequisitionDetailModel;
import com.dorrafen.psa.tool.ItemRowBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity of purchasing requisition flow entry
 */

public class PurchasingRequisitionDetailActivity extends BaseActivity{

    protected PurchasingRequisitionDetailController controller;

    protected PrDetailLayout detailLayout;

    protected LinearLayout bottomLayout;

    protected ItemRowBuilder bottomButtonBar;

    @Override
    protected int getLayoutId() {
        return R.layout.purchasingrequisitiondetailactivity_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction(TransferActivity.ACTION_TRANSFER);
    }

    @Override
    protected void findViewById() {
        EventBus.getDefault().register(this);
        controller = new PurchasingRequisitionDetailController(this);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        // The bar is shown here and handed to the detail layout in initDate.
        bottomLayout.setVisibility(View.VISIBLE);
        bottomButtonBar = new ItemRowBuilder(this,bottomLayout);
        detailLayout = (PrDetailLayout) findViewById(R.id.prdetaillayout);
        Intent intent = this.getIntent();
        if (intent != null){
            // Missing string extras become empty strings. The MqttMsg flag decides every exit path
            // below.
            controller.reqid = null == intent.getStringExtra("reqid")?"":intent.getStringExtra("reqid");
            controller.wbs = null == intent.getStringExtra("wbs")?"":intent.getStringExtra("wbs");
            controller.category = null == intent.getStringExtra("category")?"":intent.getStringExtra("category");
            controller.resourceDesc = null == intent.getStringExtra("resourceDesc")?"":intent.getStringExtra("resourceDesc");
            controller.isMqttMsg = intent.getBooleanExtra("MqttMsg", false);
        }
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(controller.resourceDesc);
        navBarLayout.setHomeAsUp(this);
        // Replaces the default home action, so the back arrow follows the same MQTT-aware exit as
        // the back key.
        setupHomeIcon(navBarLayout);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        detailLayout.init(controller,bottomLayout,bottomButtonBar);
        controller.loadDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent event) {
        if (event == null) return;
        String result = event.getTag();
        // The detail model is cast from the event data and handed to the layout along with the nav
        // bar.
        if (controller.detailDataTag.equals(result)){
            PurchasingRequisitionDetailModel model = (PurchasingRequisitionDetailModel) event.getData();
            detailLayout.setData(model,navBarLayout);
        } else if (controller.finishTag.equals(result)){
            if (controller.isMqttMsg) {
                mqttBackBtn(this);
            } else {
                finishWithResult();
            }
        }
    }

    private void setupHomeIcon(NavBarLayout navBarLayout){
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controller.isMqttMsg) {
                    mqttBackBtn(PurchasingRequisitionDetailActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Sends APPROVE_ALL_LIST through the base helper, then a system broadcast whose action and
     * whose wbs, category and tid extras are what PurchasRequisitionWbsEntryActivity reads in
     * oonReceive. finish is posted to the main looper, so it runs after the current event handling
     * returns.
     */
    private void finishWithResult() {
        mySendBroadcast("APPROVE_ALL_LIST",0,null);
        Intent broadcast = new Intent();
        broadcast.setAction("PurchasingRequisitionDetailActivity");
        Bundle bundle = new Bundle();
        bundle.putString("wbs",controller.wbs);
        bundle.putString("category",controller.category);
        bundle.putString("tid",controller.tid);
        broadcast.putExtras(bundle);
        sendBroadcast(broadcast);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                PurchasingRequisitionDetailActivity.this.finish();
            }
        });
    }


    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 carries the chosen approver, which is stored on the controller before
        // submit reads it. A missing result intent returns before the super call.
        if (requestCode == 6) {
            if (data == null) {
                return;
            }
            ApproverInfo approverInfo = data.getExtras().getParcelable("approverInfo");
            controller.approver = approverInfo.getApprover();
            controller.submit();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back exits the same way as the home arrow. The method returns false for every key and never
     * calls super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if (controller.isMqttMsg) {
                mqttBackBtn(this);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void oonReceive(String action, int result, Bundle data) {
        // A completed transfer leaves the screen the same way a finish event does.
        if (TransferActivity.ACTION_TRANSFER.equals(action)) {
            if (controller.isMqttMsg) {
                mqttBackBtn(this);
            } else {
                finishWithResult();
            }
        }
    }
}
