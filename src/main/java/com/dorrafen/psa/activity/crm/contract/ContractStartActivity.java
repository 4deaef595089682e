/*
 * Builds one form whose fields depend on the change type. The reason picker and attachments appear
 * only outside renewal, the remind date only for renewal, and the date field for every type but
 * start. ContractStatusManager holds the form state (ids, type, reason, status, dates, next
 * approver) and sends the requests. Loaded info comes back through ContractStatusCallback, start,
 * hold and close replies through onSuccess, and renewal replies through the Handler. When a reply
 * tagged "2" asks for an approver, the picker's choice triggers a second submit. A finished change
 * broadcasts and closes the screen.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A status change of one contract (extra "contractid"), through ContractStatusManager; the extra
 * "type" is the change: ContractStatusManager's startType, holdOnType, finishType or renewalType.
 * Start, hold and close show what restartinfo, pauseinfo or finishinfo hold and send the reason
 * (from the change's lookups), notes, attachments and, for hold and close, the date; when the
 * server asks for the next approver, the picker's choice is sent with the change again. A renewal
 * (extra "renewalid") shows its renewaldetail and is renewed with its plan and remind dates, or
 * ended. A done change is broadcast (CONTRACTSTARTACTIVITY_STRATHOLDON, after which the screen is
 * named) and the screen closes.
 */
public class ContractStartActivity extends BaseActivity implements RequestCallback {

    private static final int REQUEST_REASON = 1;
    private static final int REQUEST_APPROVER = 2;
    /**
     * Results under this request code are handed to the attachment layout in onActivityResult.
     */
    private static final int REQUEST_ATTACH = 160;

    /**
     * Created in findViewById; initTitle reads manager.statusType, so it relies on findViewById
     * having run first.
     */
    private ContractStatusManager manager;
    private TextView reasonView;
    private EditText dateEdit;
    private EditText remindEdit;
    private EditText notesEdit;
    private MoreAttachLayoutUtils attachLayout;

    /** the renewal's replies (ContractModel.postRequest) */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1539 finishes the change. 1540 with a FailureMsgBean shows its desc in an error
            // dialog, and 1540 without an object is ignored.
            if (msg.what == 1539) {
                done();
            } else if (msg.what == 1540 && msg.obj != null) {
                DialogHelper.getInstance().showNumberedMessage(ContractStartActivity.this, R.string.error,
                        ((FailureMsgBean) msg.obj).getDesc(), R.string.ok, null, false);
            }
        }
    };

    public static void start(Context context, String contractId, String type, String renewalId) {
        Intent intent = new Intent(context, ContractStartActivity.class);
        intent.putExtra("contractid", contractId);
        intent.putExtra("type", type);
        // The renewal id may be empty; only the renewal type uses it.
        intent.putExtra("renewalid", renewalId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contract_start;
    }

    @Override
    protected void findViewById() {
        manager = new ContractStatusManager(this, handler, this);
        manager.contractId = getIntent().getStringExtra("contractid");
        manager.statusType = getIntent().getStringExtra("type");
        manager.renewalId = getIntent().getStringExtra("renewalid");
        // Decides which fields and buttons appear; a missing "type" extra counts as not a renewal.
        final boolean renewal = ContractStatusManager.renewalType.equals(manager.statusType);

        reasonView = (TextView) findViewById(R.id.contract_start_reason);
        dateEdit = (EditText) findViewById(R.id.contract_start_date);
        remindEdit = (EditText) findViewById(R.id.contract_start_remind);
        notesEdit = (EditText) findViewById(R.id.contract_start_notes);
        attachLayout = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);

        reasonView.setVisibility(renewal ? View.GONE : View.VISIBLE);
        attachLayout.setVisibility(renewal ? View.GONE : View.VISIBLE);
        remindEdit.setVisibility(renewal ? View.VISIBLE : View.GONE);
        dateEdit.setVisibility(ContractStatusManager.startType.equals(manager.statusType) ? View.GONE : View.VISIBLE);
        // Renewal shows the plan-date hint and hold the hold-date hint; every other type, start
        // included, where the field is hidden, gets the close-date hint.
        dateEdit.setHint(renewal ? R.string.crm_contract_plan_date
                : ContractStatusManager.holdOnType.equals(manager.statusType) ? R.string.crm_contract_hold_date
                : R.string.crm_contract_close_date);
        reasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractStartActivity.this, SelectCustomerLookupActivity.class);
                // The picker receives this type's reasons and the current key, and answers under
                // REQUEST_REASON.
                intent.putExtra("data", new ArrayList<LookupModel>(reasons()));
                intent.putExtra("cache", manager.reason);
                startActivityForResult(intent, REQUEST_REASON);
            }
        });

        ItemRowBuilder buttons = new ItemRowBuilder(this, (LinearLayout) findViewById(R.id.contract_start_buttons));
        buttons.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // mark 2 ends the renewal; the others send the change (a renewal with its dates)
                submit(((SpinnerPopTypeBean) v.getTag()).getMarkId() != 2);
            }
        });
        // Renewal gets renew (mark 1, sends) and end (mark 2, sends false); other types get one
        // submit button, mark 1, which sends.
        if (renewal) {
            buttons.addItem(R.string.crm_contract_renew, 1, 0, R.color.White, 0);
            buttons.addItem(R.string.crm_contract_end_renewal, 2, 0, R.color.White, 0);
        } else {
            buttons.addItem(R.string.submit, 1, 0, R.color.White, 0);
        }
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setHomeAsUp(this);
        navBarLayout.setTitle(ContractStatusManager.startType.equals(manager.statusType) ? R.string.crm_contract_start
                : ContractStatusManager.holdOnType.equals(manager.statusType) ? R.string.crm_contract_hold
                : ContractStatusManager.finishType.equals(manager.statusType) ? R.string.crm_contract_close
                : R.string.crm_contract_renewal);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Defaults to today; show() or the renewal detail overwrites it when they carry a date.
        dateEdit.setText(manager.getCurrentDate());
        // Starts with no attachments until the change's info arrives.
        attachLayout.setAttachList("0", (List<MoreAttachModel>) null);
        // Set before the load below, so the reply finds the callback in place.
        manager.setCallback(new ContractStatusManager.ContractStatusCallback() {
            @Override
            public void onResult(String code, Object object) {
                if (object instanceof ContractStartHoldOnModel) {
                    show((ContractStartHoldOnModel) object);
                } else if (object instanceof RenewaldetailModel) {
                    RenewaldetailModel model = (RenewaldetailModel) object;
                    dateEdit.setText(model.getPlandate());
                    remindEdit.setText(model.getReminddate());
                    notesEdit.setText(model.getNotes());
                }
            }
        });
        // Any type other than start, hold or finish, a missing extra included, loads the renewal
        // detail.
        if (ContractStatusManager.startType.equals(manager.statusType)) {
            manager.loadRestartInfo();
        } else if (ContractStatusManager.holdOnType.equals(manager.statusType)) {
            manager.loadPauseInfo();
        } else if (ContractStatusManager.finishType.equals(manager.statusType)) {
            manager.loadFinishInfo();
        } else {
            manager.loadRenewalDetail();
        }
    }

    /** What the contract holds for this change: notes, reason, date, close status, attachments. */
    private void show(ContractStartHoldOnModel model) {
        notesEdit.setText(model.getNotes());
        manager.reason = model.getReason();
        reasonView.setText(LookupCache.getLookupValue(this, reasons(), model.getReason()));
        // Hold uses pausedate; close, and start whose date field is hidden, use finishdate. An
        // empty date keeps the default.
        String date = ContractStatusManager.holdOnType.equals(manager.statusType) ? model.getPausedate() : model.getFinishdate();
        if (!TextUtils.isEmpty(date)) {
            dateEdit.setText(date);
        }
        // The manager's status is replaced only by a non-empty value.
        if (!TextUtils.isEmpty(model.getStatus())) {
            manager.status = model.getStatus();
        }
        attachLayout.setAttachList("0", model.getAttach());
    }

    /** the reasons of this change */
    private List<LookupModel> reasons() {
        // Hold maps to holdReasons and everything else to closeReasons, renewal included, where
        // the reason view is hidden.
        if (ContractStatusManager.startType.equals(manager.statusType)) {
            return manager.restartReasons;
        }
        return ContractStatusManager.holdOnType.equals(manager.statusType) ? manager.holdReasons : manager.closeReasons;
    }

    private void submit(boolean send) {
        // The date field feeds both planDate and the date argument, so one field serves hold,
        // close and renewal.
        manager.planDate = dateEdit.getText().toString();
        manager.remindDate = remindEdit.getText().toString();
        manager.submitStatus(send, notesEdit.getText().toString(), dateEdit.getText().toString(), attachLayout);
    }

    /** The change is done: told to the contract screens, and closed. */
    private void done() {
        manager.sendStatusBroadcast(manager.statusType);
        finish();
    }

    /** The replies of start, hold and close: "2" asks for the next approver. */
    @Override
    public void onSuccess(String tag, Object result) {
        // The first ApproveInfo's groups go to the picker; its answer returns under
        // REQUEST_APPROVER.
        if ("2".equals(tag)) {
            List<ApproveInfo> infos = ((DataModel<ApproveInfo>) result).getDatas();
            Intent intent = new Intent(this, SelectApproveActivity.class);
            intent.putExtra("data", infos.get(0).getAppgroups());
            startActivityForResult(intent, REQUEST_APPROVER);
        } else {
            done();
        }
    }

    @Override
    public void onFailure(String tag, String code, Object result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing result data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_REASON) {
            LookupModel model = (LookupModel) data.getExtras().getSerializable("model");
            manager.reason = model.getKey();
            reasonView.setText(model.getValue());
        } else if (requestCode == REQUEST_APPROVER) {
            // The chosen approver is kept in the manager and the same change is submitted again
            // with it.
            manager.nextApprover = ((AppgrousModel) data.getExtras().getSerializable("approverInfo")).getApprover();
            submit(true);
        } else if (requestCode == REQUEST_ATTACH) {
            attachLayout.addAttachFromIntent(data);
        }
    }

    @Override
    protected boolean registerReceiver() {
        // This screen only sends the broadcast, in done(); it listens to none.
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void Destroy() {
    }
}
