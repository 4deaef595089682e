package com.dorrafen.psa.activity.crm.contract;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.kaipiao.AttachmentLoader;
import com.dorrafen.psa.activity.crm.kaipiao.event.AttachmentEvent;
import com.dorrafen.psa.activity.procurement.AppealAttachmentModel;
import com.dorrafen.psa.config.ContractLicense2;
import com.dorrafen.psa.tool.ItemRowBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

/**
 * One contract (extra "contractid"), its fields as /app/contract/finddetail returns them, and below
 * them its attachments (AttachmentLoader); an attachment opens ContractAttachDetailActivity, where
 * it can be changed when the user may edit contracts. The buttons open ContractStartActivity for a
 * start, hold, close or renewal (the contract's "renewalid"); a done change
 * (CONTRACTSTARTACTIVITY_STRATHOLDON) reloads the contract, a changed attachment the attachments.
 */
public class ContractDetailActivity extends PlainDetailActivity {

    /** the status change of each button, by its mark id */
    private static final String[] TYPES = {ContractStatusManager.startType, ContractStatusManager.holdOnType,
            ContractStatusManager.finishType, ContractStatusManager.renewalType};

    private LinearLayout attachLayout;
    private String renewalId = "";

    @Override
    protected String getDetailPath() {
        return "/app/contract/finddetail";
    }

    @Override
    protected String[] getDetailParams() {
        return new String[]{"contractid", extra("contractid")};
    }

    @Override
    protected int getTitleRes() {
        return R.string.contract_detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contract_detail;
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        attachLayout = (LinearLayout) findViewById(R.id.contract_attach_list);
        ItemRowBuilder buttons = new ItemRowBuilder(this, (LinearLayout) findViewById(R.id.contract_detail_buttons));
        buttons.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                String type = TYPES[((SpinnerPopTypeBean) v.getTag()).getMarkId()];
                ContractStartActivity.start(ContractDetailActivity.this, extra("contractid"), type, renewalId);
            }
        });
        buttons.addItem(R.string.crm_contract_start, 0, 0, R.color.White, 0);
        buttons.addItem(R.string.crm_contract_hold, 1, 0, R.color.White, 0);
        buttons.addItem(R.string.crm_contract_close, 2, 0, R.color.White, 0);
        buttons.addItem(R.string.crm_contract_renewal, 3, 0, R.color.White, 0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        super.initDate(savedInstanceState);
        new AttachmentLoader(this).loadAttachments("CONTRACT", extra("contractid"));
    }

    @Override
    protected void showRecord(JSONObject record) {
        if (record.has("renewalid")) {
            renewalId = record.optString("renewalid");
        }
        super.showRecord(record);
    }

    /**
     * The attachments loaded (shown one per row), or one saved or deleted (loaded again).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttachmentEvent(AttachmentEvent event) {
        if (AttachmentLoader.DETAIL_DATA_TYPE.equals(event.getType())) {
            new AttachmentLoader(this).loadAttachments("CONTRACT", extra("contractid"));
            return;
        }
        attachLayout.removeAllViews();
        List<AppealAttachmentModel> list = (List<AppealAttachmentModel>) event.getData();
        if (list == null) {
            return;
        }
        final String editable = ContractLicense2.getEditableContract(this).get("editable");
        for (final AppealAttachmentModel attachment : list) {
            TextView row = new TextView(this);
            row.setText(attachment.getAttachname());
            row.setTextColor(0xff000000);
            row.setPadding(0, 12, 0, 12);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContractAttachDetailActivity.start(ContractDetailActivity.this, extra("contractid"), attachment, editable);
                }
            });
            attachLayout.addView(row);
        }
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("CONTRACTSTARTACTIVITY_STRATHOLDON");
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        requestData();
    }

    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }
}
