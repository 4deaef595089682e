/*
 * Runs one invoice request screen: it creates a new request or shows an existing one, and lets the
 * user pick entity, customer, currency, contract, project, title, business type, content and dates
 * and fire save, submit, delete, approve, reject, transfer and cancel actions from a rebuilt
 * bottom button row. Document state lives in public fields of InvoiceEditPresenter, which this
 * activity reads and writes directly. Results come back along four paths: EventBus
 * InvoiceConstants events on the main thread, tagged RequestCallback replies, picker results in
 * onActivityResult, and broadcasts in oonReceive. presenter.allowEdit decides which buttons
 * appear, whether fields are enabled and which attachment mode is used.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.contract.ContractApproveDetailActivity;
import com.dorrafen.psa.activity.crm.customer.CustomerSearchModel;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.activity.crm.invoice.ui.InvoiceEditPresenter;
import com.dorrafen.psa.activity.crm.kaipiao.K_Model_InvCompInfo;
import com.dorrafen.psa.activity.crm.kaipiao.K_Model_KpShenpi;
import com.dorrafen.psa.activity.crm.kaipiao.KaipiaoConfig;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.dialog.SelectCurrencyActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.ExpenseCoinList;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.InvoiceContractModel;
import com.dorrafen.psa.model.InvoiceDefTitleModel;
import com.dorrafen.psa.model.InvoiceDetailModel;
import com.dorrafen.psa.model.InvoiceEntityModel;
import com.dorrafen.psa.model.InvoiceProjModel;
import com.dorrafen.psa.model.InvoiceTermModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;
import com.dorrafen.psa.tool.optionalfield.view.OptionalFieldSearchActivity;
import com.dorrafen.psa.tool.optionalfield.view.OptionalFieldView;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every picker field, as the CalendarDialog date listener and
 * as the RequestCallback for tagged action replies, so these three entry points all lead back into
 * this class.
 */
public class InvoiceDetailActivity extends BaseActivity implements View.OnClickListener,
        CalendarDialog.DateSelectedListener, RequestCallback {

    // ---- Views ----
    protected EditText refNoEdit, descriptionEdit, noteEdit;
    protected TextView entityNameView, customNameView, currencyView;
    protected TextView contractDescView, projectDescView;
    protected TextView titleDescView;
    protected TextView contentView, dateView, issueDateView;
    protected TextView invoiceBusTypeView;
    /**
     * Kept as a field, unlike the other labels, because tapping it toggles the terms group just
     * like termsIcon does.
     */
    protected TextView reqAmountView;
    protected ImageView titleDescIcon;
    protected LinearLayout clearProjLayout;
    /**
     * Container for the action buttons. refreshUi, refreshApproveButtons, updateButtons and the
     * APPROVE_LIST event each clear it with removeAllViews before adding buttons, so at most one
     * set is shown at a time.
     */
    protected LinearLayout bottomButtonLayout;
    protected LinearLayout invoiceGroupLayout, termsGroupLayout;
    protected ImageView invoiceIcon, termsIcon, contractIcon;
    protected OptionalFieldView optionalFieldView;

    // ---- State ----
    protected boolean invoiceExpanded;
    protected boolean termsExpanded;
    /**
     * Cached label shown by validateAndSave when the term list is empty, read once in initLabels
     * instead of on every save attempt.
     */
    protected String checkDetailItemTitle;

    // ---- Composed collaborators ----
    protected InvoiceEditPresenter presenter;
    /**
     * Used only by the trail button in updateDoneButton, which hands it messageHandler to receive
     * the trail data.
     */
    protected KaipiaoConfig detailHelper = new KaipiaoConfig(this);
    /**
     * Built in initDate from bottomButtonLayout. Every button it adds carries a mark id that
     * bottomButtonListener switches on.
     */
    protected ItemRowBuilder bottomButtonHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_detail_layout;
    }

    @Override
    protected boolean registerReceiver() {
        // Returns true so the actions listed in setBroadcaseFilter reach oonReceive.
        return true;
    }

    @Override
    protected void Destroy() {
        // Pairs with the register call in findViewById. Without it EventBus would keep a reference
        // to this finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    // =========================================================================
    //  Lifecycle
    // =========================================================================

    @Override
    protected void findViewById() {
        // Registers before the presenter exists, so events handled in onDataSynEvent can arrive as
        // soon as the presenter starts loading.
        EventBus.getDefault().register(this);
        // The activity is passed twice, once as the Context and once as the second constructor
        // argument, before the list and attachment views are stored in the presenter below.
        presenter = new InvoiceEditPresenter(this, this);

        refNoEdit = findViewById(R.id.et_refno);
        descriptionEdit = findViewById(R.id.et_description);
        noteEdit = findViewById(R.id.et_note);
        entityNameView = findViewById(R.id.tv_entityname);
        customNameView = findViewById(R.id.tv_customname);
        currencyView = findViewById(R.id.tv_currency);
        contractDescView = findViewById(R.id.tv_contractdesc);
        contractIcon = findViewById(R.id.iv_contractdesc);
        projectDescView = findViewById(R.id.tv_projectdesc);
        titleDescView = findViewById(R.id.tv_titledesc);
        titleDescIcon = findViewById(R.id.iv_titledesc);
        invoiceBusTypeView = findViewById(R.id.tv_invoicebustype);
        contentView = findViewById(R.id.tv_content);
        dateView = findViewById(R.id.tv_date);
        issueDateView = findViewById(R.id.tv_issuedate);
        // The recycler view and attachment layout are stored straight into presenter fields
        // because the presenter builds the term list and handles attachments. Later code reaches
        // them only through presenter.termAdapter and presenter.attachUtils.
        presenter.recyclerView = findViewById(R.id.recyclerView);
        presenter.attachUtils = (MoreAttachLayoutUtils) findViewById(R.id.moreAttachLayoutUtils);
        bottomButtonLayout = findViewById(R.id.ll_bottombutton);
        clearProjLayout = findViewById(R.id.ll_clearproj);
        invoiceIcon = findViewById(R.id.iv_invoice);
        invoiceGroupLayout = findViewById(R.id.llgroup_invoice);
        termsIcon = findViewById(R.id.iv_terms);
        termsGroupLayout = findViewById(R.id.llgroup_terms);
        optionalFieldView = findViewById(R.id.optionalFieldView);

        // Must run after noteEdit and the other views are found: initLabels sets noteEdit's hint
        // and assigns reqAmountView, which bindClickListeners then uses.
        initLabels();
        bindClickListeners();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // bottomButtonListener is an instance field initializer, so it already exists when this
        // runs.
        bottomButtonHelper = new ItemRowBuilder(this, bottomButtonLayout);
        bottomButtonHelper.setItemClickListener(bottomButtonListener);
        // The intent carries the extras written by launch, launchFromProject or
        // launchFromContract.
        presenter.init(getIntent());
        presenter.initRecyclerView();
        // Runs after presenter.init because it branches on presenter.reqId and reads
        // presenter.detailModel or presenter.projModel.
        refreshUi();
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.kp_shenqing);
        // The home arrow behaves the same as the hardware back key in onKeyDown.
        initHomeIcon();
    }

    // =========================================================================
    //  Initialization helpers
    // =========================================================================

    private void initLabels() {
        // The "res" text views are static captions. Their text comes from ResourceCache rather
        // than straight from the string resources.
        TextView entityNameRes = findViewById(R.id.tv_entitynameres);
        TextView customNameRes = findViewById(R.id.tv_customnameres);
        TextView contractDescRes = findViewById(R.id.tv_contractdescres);
        TextView projectDescRes = findViewById(R.id.tv_projectdescres);
        TextView titleDescRes = findViewById(R.id.tv_titledescres);
        TextView invoiceBusTypeRes = findViewById(R.id.tv_invoicebustyperes);
        TextView contentRes = findViewById(R.id.tv_contentres);
        TextView dateRes = findViewById(R.id.tv_dateres);
        TextView issueDateRes = findViewById(R.id.tv_issuedateres);
        TextView refNoRes = findViewById(R.id.tv_refnores);
        TextView descriptionRes = findViewById(R.id.tv_descriptionres);
        TextView mainRes = findViewById(R.id.tv_mainres);
        TextView invoiceRes = findViewById(R.id.tv_invoiceres);
        TextView termsRes = findViewById(R.id.tv_termsres);
        reqAmountView = findViewById(R.id.tv_reqamtres);

        // getLabel is keyed by string resource id, so each caption shows whatever text the cache
        // maps to that id.
        ResourceCache cache = ResourceCache.getInstance(this);
        entityNameRes.setText(cache.getLabel(R.string.Invoice_Entity));
        customNameRes.setText(cache.getLabel(R.string.customer));
        contractDescRes.setText(cache.getLabel(R.string.invoceItemContract));
        projectDescRes.setText(cache.getLabel(R.string.moren_project));
        titleDescRes.setText(cache.getLabel(R.string.k_faptait));
        invoiceBusTypeRes.setText(cache.getLabel(R.string.Invoice_Bustype));
        contentRes.setText(cache.getLabel(R.string.k_kpneirong));
        dateRes.setText(cache.getLabel(R.string.k_datekp));
        issueDateRes.setText(cache.getLabel(R.string.k_issuedate));
        refNoRes.setText(cache.getLabel(R.string.k_refno));
        descriptionRes.setText(cache.getLabel(R.string.description));
        noteEdit.setHint(cache.getLabel(R.string.k_details));
        mainRes.setText(cache.getLabel(R.string.Public_Main));
        invoiceRes.setText(cache.getLabel(R.string.Exp_Info));
        termsRes.setText(cache.getLabel(R.string.k_cankao));
        reqAmountView.setText(cache.getLabel(R.string.shenqing_amount));

        checkDetailItemTitle = cache.getLabel(R.string.Invoice_CheckDetailItem);
    }

    private void initHomeIcon() {
        // With fromMqtt set, the arrow uses mqttBackBtn instead of leavePage, so neither the list
        // screen nor the finish broadcasts are triggered.
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.fromMqtt) {
                    mqttBackBtn(InvoiceDetailActivity.this);
                } else {
                    InvoiceDetailActivity.this.leavePage();
                    InvoiceDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * Every listener is this activity, so all taps land in the onClick switch on view id. A view
     * added here needs a matching case there.
     */
    private void bindClickListeners() {
        entityNameView.setOnClickListener(this);
        customNameView.setOnClickListener(this);
        currencyView.setOnClickListener(this);
        contractDescView.setOnClickListener(this);
        projectDescView.setOnClickListener(this);
        titleDescView.setOnClickListener(this);
        titleDescIcon.setOnClickListener(this);
        invoiceBusTypeView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        issueDateView.setOnClickListener(this);
        invoiceIcon.setOnClickListener(this);
        termsIcon.setOnClickListener(this);
        contractIcon.setOnClickListener(this);
        reqAmountView.setOnClickListener(this);
    }

    // =========================================================================
    //  UI refresh / display
    // =========================================================================

    public void refreshUi() {
        // Both groups start expanded. The 0 to 180 rotation puts each arrow in the state that
        // toggleInvoiceGroup and toggleTermsGroup expect for the expanded case.
        invoiceExpanded = true;
        termsExpanded = true;
        AmountUtils.rotateView(0.0f, 180.0f, invoiceIcon);
        AmountUtils.rotateView(0.0f, 180.0f, termsIcon);
        invoiceGroupLayout.setVisibility(View.VISIBLE);
        termsGroupLayout.setVisibility(View.VISIBLE);

        // An empty reqId means a new request is being created. Otherwise the whole form is filled
        // later from the loaded detail.
        if (TextUtils.isEmpty(presenter.reqId)) {
            // A detail model takes precedence over the project model. For a new request with no
            // detail model, projModel is read directly, so one of the two has to be set.
            if (presenter.detailModel != null) {
                entityNameView.setText(presenter.detailModel.getEntityname());
                customNameView.setText(presenter.detailModel.getCustomname());
                currencyView.setText(presenter.detailModel.getCurrency());
                contractDescView.setText(presenter.detailModel.getContractdesc());
                projectDescView.setText(presenter.detailModel.getProjectdesc());
            } else {
                customNameView.setText(presenter.projModel.getCustomerdesc());
                currencyView.setText(presenter.projModel.getCurrency());
                contractDescView.setText(presenter.projModel.getContractdesc());
                projectDescView.setText(presenter.projModel.getProjdesc());
            }
            // New requests are always editable, and the form offers only save (mark 28) and submit
            // (mark 1). Delete needs a saved document, so it appears only through updateButtons.
            presenter.allowEdit = true;
            bottomButtonLayout.removeAllViews();
            bottomButtonLayout.setVisibility(View.VISIBLE);
            bottomButtonHelper.addItem(R.string.save, 28, 0, R.color.White, 0);
            bottomButtonHelper.addItem(R.string.submit, 1, 0, R.color.White, 0);

            // Both the invoice date and the issue date default to the same current date, in the
            // display form that validateAndSave later turns back into server form.
            String currentDate = presenter.getCurrentDate();
            dateView.setText(currentDate);
            issueDateView.setText(currentDate);
            // The first content lookup is preselected only when presenter.arInvContentJson equals
            // presenter.actionSubmit. Both the display text and the key are set so the view and
            // the saved value agree.
            if (TextUtils.equals(presenter.actionSubmit, presenter.arInvContentJson)) {
                if (presenter.arInvContentLookups != null &&
                        presenter.arInvContentLookups.size() > 0) {
                    contentView.setText(presenter.arInvContentLookups.get(0).getValue());
                    presenter.content = presenter.arInvContentLookups.get(0).getKey();
                }
            }
            // Same rule for the business type: the first entry of busyTypeLookups becomes the
            // default when busyTypeJson equals actionSubmit and the list is not empty.
            if (TextUtils.equals(presenter.actionSubmit, presenter.busyTypeJson)) {
                if (presenter.busyTypeLookups != null && presenter.busyTypeLookups.size() > 0) {
                    invoiceBusTypeView.setText(presenter.busyTypeLookups.get(0).getValue());
                    presenter.invoiceBusType = presenter.busyTypeLookups.get(0).getKey();
                }
            }
            // Language "0" gets an English default description. Any other value gets a Chinese
            // one, each built from presenter.userName.
            if (AmountUtils.getLanguage(this).equals("0")) {
                descriptionEdit.setText("An Invoice Request From " + presenter.userName);
            } else {
                descriptionEdit.setText(presenter.userName + "的开票申请");
            }
            // Mode "0" with no list starts an empty attachment area in the mode bindDetail uses
            // when editing is allowed.
            presenter.attachUtils.setAttachList("0", null);
            // Contracts and optional fields are loaded only for new requests. An existing document
            // gets its optional fields from the detail model in bindDetail.
            presenter.loadContracts();
            loadOptionalFields();
        } else {
            presenter.loadDetail();
        }

        // Runs on both branches, so the currency field is hidden whenever docEmpName equals
        // actionSave, for new and existing documents alike.
        if (TextUtils.equals(presenter.actionSave, presenter.docEmpName)) {
            currencyView.setVisibility(View.GONE);
        }
    }

    /**
     * Does not finish the activity itself; every caller calls finish() right after. Launching from
     * a contract (detailModel set) reopens InvoiceMainListActivity and broadcasts FINISHCONTRACT.
     * Otherwise only INVOICEDETAILACTIVITY is broadcast.
     */
    public void leavePage() {
        if (presenter.fromMqtt) {
            mqttBackBtn(this);
        } else {
            if (presenter.detailModel != null) {
                startActivity(new Intent(this, InvoiceMainListActivity.class));
                Intent finish = new Intent();
                finish.setAction("FINISHCONTRACT");
                sendBroadcast(finish);
            } else {
                Intent finish = new Intent();
                finish.setAction("INVOICEDETAILACTIVITY");
                sendBroadcast(finish);
            }
        }
    }

    // =========================================================================
    //  Bottom buttons and document state
    // =========================================================================

    public void refreshApproveButtons(boolean isApproveNote) {
        bottomButtonLayout.removeAllViews();
        bottomButtonLayout.setVisibility(View.VISIBLE);
        if (isApproveNote) {
            // The approver may edit only when isModify equals actionSubmit. This flag decides
            // whether save is offered and, later, whether approving goes through validateAndSave.
            if (TextUtils.equals(presenter.actionSubmit, presenter.isModify)) {
                presenter.allowEdit = true;
            } else {
                presenter.allowEdit = false;
            }

            // When tid equals actionSave the whole bar is hidden. Otherwise approve (5) and reject
            // (6) always appear, and transfer (8) appears unless showTransfer equals actionSave.
            if (!TextUtils.equals(presenter.actionSave, presenter.tid)) {
                if (presenter.allowEdit) {
                    bottomButtonHelper.addItem(R.string.save, 28, 0, R.color.White, 0);
                }
                bottomButtonHelper.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
                bottomButtonHelper.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
                if (!TextUtils.equals(presenter.actionSave, presenter.showTransfer)) {
                    bottomButtonHelper.addItem(R.string.transfer, 8, 0, R.color.White, 0);
                }
            } else {
                bottomButtonLayout.setVisibility(View.GONE);
            }
        } else {
            // With no pending list there is nothing to move on to, so the approval detail screens
            // are told to finish and this one closes.
            if (presenter.nextApprovers == null) {
                mySendBroadcast("APPROVEDETAIL_FINISH", 0, null);
                finish();
                return;
            }
            // The document just handled is dropped from the list and total goes down by one.
            // Example: size 3, position 1, total 5 becomes size 2, total 4, and since 1 < 2 the
            // approve-next button is shown.
            if (presenter.nextApprovers.size() > presenter.position) {
                presenter.nextApprovers.remove(presenter.position);
                presenter.total--;
            }
            // The position has run past the loaded page but the server reports more documents, so
            // the next page starts at the current size. Example: size 3, position 2, total 5 gives
            // size 2, total 4, pageStart 2. The APPROVE_LIST event later appends the page.
            if (presenter.position >= presenter.nextApprovers.size() &&
                    presenter.nextApprovers.size() < presenter.total) {
                presenter.pageStart = presenter.nextApprovers.size();
                presenter.loadMoreTerms();
                return;
            }
            // Nothing is left to load or show: for example size 3, position 2, total 3 becomes
            // size 2, total 2, so the screen finishes.
            if (presenter.position >= presenter.nextApprovers.size() &&
                    presenter.nextApprovers.size() >= presenter.total) {
                finish();
            } else if (presenter.position < presenter.nextApprovers.size()) {
                bottomButtonHelper.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
            }
        }
    }

    /**
     * action is the document status and showFlow controls the trail button. allowEdit is set here
     * before setFieldsEnabled applies it, and bindDetail reads it again afterwards for attachments
     * and optional fields.
     */
    private void updateButtons(final String action, String showFlow) {
        bottomButtonLayout.removeAllViews();
        bottomButtonLayout.setVisibility(View.VISIBLE);
        // busType equal to actionSubmit marks the approver view, which ignores the status and uses
        // the approval buttons instead.
        if (TextUtils.equals(presenter.actionSubmit, presenter.busType)) {
            refreshApproveButtons(true);
        } else {
            // Saved or cancelled documents can still be saved, submitted or deleted. Submitted
            // ones only offer unsubmit (4), and documents in the actionSubmitTdl state only offer
            // cancel (10).
            if (TextUtils.equals(presenter.actionSave, action) || TextUtils.equals(presenter.actionCancel, action)) {
                bottomButtonHelper.addItem(R.string.save, 28, 0, R.color.White, 0);
                bottomButtonHelper.addItem(R.string.submit, 1, 0, R.color.White, 0);
                bottomButtonHelper.addItem(R.string.delete, 2, 0, R.color.White, 0);
                presenter.allowEdit = true;
            } else if (TextUtils.equals(presenter.actionSubmit, action)) {
                bottomButtonHelper.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
                presenter.allowEdit = false;
            } else if (TextUtils.equals(presenter.actionSubmitTdl, action)) {
                bottomButtonHelper.addItem(R.string.cancel, 10, 0, R.color.White, 0);
                presenter.allowEdit = false;
            } else if (TextUtils.equals(presenter.actionApprove, action) ||
                    TextUtils.equals(presenter.actionReject, action)) {
                bottomButtonLayout.setVisibility(View.GONE);
                presenter.allowEdit = false;
            } else if ("101".equals(action)) {
                bottomButtonLayout.setVisibility(View.GONE);
                presenter.allowEdit = false;
            }
        }
        updateDoneButton(showFlow);
        setFieldsEnabled();
    }

    /**
     * A showFlow equal to actionSave removes the done button. Otherwise it becomes the trail
     * button, and the trail reply is handled by messageHandler.
     */
    private void updateDoneButton(String showFlow) {
        if (TextUtils.equals(presenter.actionSave, showFlow)) {
            navBarLayout.setDoneTextView(0, null);
        } else {
            navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the current presenter.reqId at click time, so after approveNext the
                    // trail shown belongs to the newly loaded document.
                    detailHelper.requestTrailData(messageHandler, presenter.reqId, InvoiceDetailActivity.this);
                }
            });
        }
    }

    private void bindDetail(InvoiceDetailModel model) {
        // The presenter takes in the model first, because updateButtons and the attachment mode
        // below read presenter.allowEdit and lookup lists that it fills.
        presenter.fillFromModel(model);
        entityNameView.setText(model.getEntityname());
        customNameView.setText(model.getCustomname());
        currencyView.setText(model.getCurrency());
        contractDescView.setText(model.getContractdesc());
        projectDescView.setText(model.getProjectdesc());
        titleDescView.setText(model.getTitledesc());
        // The model holds lookup keys. LookupCache turns them into display text using the
        // presenter's lookup lists, which is why fillFromModel has to run first.
        invoiceBusTypeView.setText(LookupCache.getLookupValue(this, presenter.busyTypeLookups, model.getInvoicebustype()));
        contentView.setText(LookupCache.getLookupValue(this, presenter.arInvContentLookups, model.getContent()));
        // Server dates are turned into display text with presenter.dateFormat. validateAndSave
        // does the reverse with toServerDate before saving.
        dateView.setText(DateFormatter.toDisplayDate(this, model.getDate(), presenter.dateFormat));
        issueDateView.setText(DateFormatter.toDisplayDate(this, model.getIssuedate(), presenter.dateFormat));
        refNoEdit.setText(model.getRefno());
        descriptionEdit.setText(model.getDesc());
        noteEdit.setText(model.getNote());
        // Must run before the attachment and optional field steps below, because it sets
        // presenter.allowEdit, which they read.
        updateButtons(model.getStatus(), model.getShowflow());
        // Attachment mode "0" is used when editing is allowed and "1" for read-only. onSuccess
        // switches to "1" after an approval action.
        if (presenter.allowEdit) {
            presenter.attachUtils.setAttachList("0", model.getAttach());
        } else {
            presenter.attachUtils.setAttachList("1", model.getAttach());
        }
        // The optional field view is hidden when the model has no optional fields. Otherwise the
        // fields are editable only if allowEdit is set, and otherdatas goes to the view alongside
        // them.
        if (model.getOptionalfields() == null || model.getOptionalfields().size() == 0) {
            optionalFieldView.setVisibility(View.GONE);
        } else {
            optionalFieldView.setVisibility(View.VISIBLE);
            optionalFieldView.setFields(model.getOptionalfields(), presenter.allowEdit);
            optionalFieldView.setOtherDatas(model.getOtherdatas());
        }
    }

    // Opens the next pending document of the approval list.
    private void approveNext() {
        // The position is not moved here. refreshApproveButtons(false) already removed the handled
        // entry, so the same index now points at the next document. An empty reqid leaves the
        // screen unchanged.
        List<K_Model_KpShenpi> approvers = presenter.nextApprovers;
        if (approvers == null) {
            return;
        }
        if (presenter.position < approvers.size()) {
            if (TextUtils.isEmpty(presenter.nextApprovers.get(presenter.position).getReqid())) {
                return;
            }
            // Replacing reqId makes the reload, and every later action, refer to the next
            // document.
            presenter.reqId = presenter.nextApprovers.get(presenter.position).getReqid();
            presenter.loadDetail();
        }
    }

    // =========================================================================
    //  Listeners
    // =========================================================================

    @Override
    public void onClick(View view) {
        // Each picker passes its own presenter request code, and onActivityResult uses that code
        // to route the result back to the matching handle method.
        switch (view.getId()) {
            case R.id.tv_entityname:
                presenter.openFinder("FIND_INVOICE_ENTITY", presenter.requestEntity);
                break;
            case R.id.tv_customname:
                presenter.openFinder("FIND_INVOICE_CUSTOMER", presenter.requestCustomer);
                break;
            case R.id.tv_currency:
                // The currency field goes through presenter.openTitleFinder. The currency picker
                // itself is opened by the CURRENCY event handler and answers under
                // presenter.requestCurrency.
                presenter.openTitleFinder();
                break;
            case R.id.tv_contractdesc:
                presenter.openFinder("FIND_INVOICE_CONTRACT", presenter.requestContract);
                break;
            case R.id.iv_contractdesc:
                openContractDetail();
                break;
            case R.id.tv_projectdesc:
                presenter.openFinder("FIND_INVOICE_PROJ", presenter.requestProj);
                break;
            case R.id.tv_titledesc:
                // Tapping the title text loads titles through the presenter. The INVOICE_TITLE
                // event then opens the lookup through openTitleLookup, while the title icon
                // instead opens company details for the shown title text.
                presenter.loadInvoiceTitle();
                break;
            case R.id.iv_titledesc:
                presenter.openCompanyInfo(titleDescView.getText().toString());
                break;
            case R.id.tv_invoicebustype:
                // Business type and content reuse the requestNext and requestPhoto codes.
                // onActivityResult maps these codes to handleInvoiceBusTypeSelected and
                // handleContentSelected.
                openLookup(presenter.busyTypeLookups, presenter.invoiceBusType, presenter.requestNext);
                break;
            case R.id.tv_content:
                openLookup(presenter.arInvContentLookups, presenter.content, presenter.requestPhoto);
                break;
            case R.id.tv_date:
                // The second argument picks the field: 1 for the invoice date, 2 for the issue
                // date. onDateSelected receives it back as resultCode.
                presenter.showDateDialog(dateView.getText().toString(), 1);
                break;
            case R.id.tv_issuedate:
                presenter.showDateDialog(issueDateView.getText().toString(), 2);
                break;
            case R.id.iv_invoice:
                toggleInvoiceGroup();
                break;
            // The terms arrow and the requested-amount caption share one toggle.
            case R.id.iv_terms:
            case R.id.tv_reqamtres:
                toggleTermsGroup();
                break;
            default:
                break;
        }
    }

    /**
     * Each tap flips the flag and rotates the arrow 180 degrees either way, so the arrow direction
     * always follows the group's visibility.
     */
    private void toggleInvoiceGroup() {
        invoiceExpanded = !invoiceExpanded;
        if (invoiceExpanded) {
            AmountUtils.rotateView(0.0f, 180.0f, invoiceIcon);
            invoiceGroupLayout.setVisibility(View.VISIBLE);
        } else {
            AmountUtils.rotateView(180.0f, 0.0f, invoiceIcon);
            invoiceGroupLayout.setVisibility(View.GONE);
        }
    }

    private void toggleTermsGroup() {
        termsExpanded = !termsExpanded;
        if (termsExpanded) {
            AmountUtils.rotateView(0.0f, 180.0f, termsIcon);
            termsGroupLayout.setVisibility(View.VISIBLE);
        } else {
            AmountUtils.rotateView(180.0f, 0.0f, termsIcon);
            termsGroupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Without a contract id there is nothing to open, so the contract field gets the red stroke
     * that validateAndSave also uses to mark missing fields.
     */
    private void openContractDetail() {
        if (TextUtils.isEmpty(presenter.contractId)) {
            contractDescView.setBackgroundResource(R.drawable.read_stroke);
        } else {
            Intent intent = new Intent(this, ContractApproveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contractid", presenter.contractId);
            // The "invoice" extra tells ContractApproveDetailActivity it was opened from an
            // invoice.
            bundle.putString("invoice", "invoice");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Sends the lookup list and the currently chosen key as "cache". The picker answers under the
     * given request code with a LookupModel in the "model" extra.
     */
    private void openLookup(List<LookupModel> list, String cache, int request) {
        Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        bundle.putString("cache", cache);
        intent.putExtras(bundle);
        startActivityForResult(intent, request);
    }

    @Override
    public void onDateSelected(String startDate, String endDate, int resultCode) {
        // Type 1 is the invoice date, built from startDate. Any other type is the issue date,
        // built from endDate.
        if (resultCode == 1) {
            // The display form depends on presenter.dateFormat. validateAndSave converts the text
            // back with the same format, so both conversions must use the same format.
            String prettyDate = DateFormatter.toDisplayDate(this, startDate, presenter.dateFormat);
            dateView.setText(prettyDate);
        } else {
            String prettyDate = DateFormatter.toDisplayDate(this, endDate, presenter.dateFormat);
            issueDateView.setText(prettyDate);
        }
    }

    // =========================================================================
    //  Activity result dispatch
    // =========================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes are checked in order in an if/else chain, so if two presenter request codes
        // ever had the same value, only the earlier handler would run.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == presenter.requestEntity) {
            handleEntitySelected(data);
        } else if (requestCode == presenter.requestCustomer) {
            handleCustomerSelected(requestCode, data);
        } else if (requestCode == presenter.requestCurrency) {
            handleCurrencySelected(requestCode, data);
        } else if (requestCode == presenter.requestContract) {
            handleContractSelected(requestCode, data);
        } else if (requestCode == presenter.requestProj) {
            handleProjSelected(requestCode, data);
        } else if (requestCode == presenter.requestTitle) {
            handleTitleSelected(data);
        } else if (requestCode == presenter.requestNext) {
            handleInvoiceBusTypeSelected(data);
        } else if (requestCode == presenter.requestPhoto) {
            handleContentSelected(data);
        } else if (requestCode == 160) {
            presenter.attachUtils.addAttachFromIntent(data);
        } else if (requestCode == InvoiceConstants.APPROVE_DOC) {
            handleApproveDoc(data);
        } else if (requestCode == OptionalFieldSearchActivity.REQUEST_CODE) {
            optionalFieldView.handleActivityResult(requestCode, data);
        }
    }

    /**
     * Each handler returns at once on a null intent, which Android delivers when the picker is
     * backed out of.
     */
    private void handleEntitySelected(Intent data) {
        if (data == null) return;
        InvoiceEntityModel model = (InvoiceEntityModel) data.getExtras().getSerializable("data");
        presenter.entity = model.getEntity();
        entityNameView.setText(model.getEntityname());
        entityNameView.setBackgroundResource(R.color.white);
    }

    private void handleCustomerSelected(int requestCode, Intent data) {
        if (data == null) return;
        // Only a different customer has any effect. Tax info is flagged for refresh, the
        // customer's entity and currency are taken over, contract, project and terms are cleared,
        // and contracts are reloaded for the new customer.
        CustomerSearchModel model = (CustomerSearchModel) data.getExtras().getSerializable("data");
        if (!TextUtils.equals(presenter.custom, model.getCustomer())) {
            presenter.noTaxInfo = true;
            presenter.customerEntity = model.getCustomerentity();
            presenter.custom = model.getCustomer();
            presenter.currency = model.getCurrency();
            customNameView.setText(model.getName());
            currencyView.setText(model.getCurrency());
            customNameView.setBackgroundResource(R.color.white);
            clearDependentFields(requestCode);
            presenter.loadContracts();
        }
    }

    private void handleCurrencySelected(int requestCode, Intent data) {
        if (data == null) return;
        ExpenseCoinList model = (ExpenseCoinList) data.getExtras().getSerializable("currency");
        // A null currency becomes two spaces. That value is shown and compared, so picking a
        // currency without a code still counts as a change from an empty one.
        String name = model.getCurrency() == null ? "  " : model.getCurrency();
        if (!TextUtils.equals(presenter.currency, name)) {
            presenter.currency = name;
            // Changing currency clears contract, project and terms through clearDependentFields,
            // the same as changing customer.
            presenter.decimal = model.getCurrdec();
            currencyView.setText(name);
            clearDependentFields(requestCode);
        }
    }

    private void handleContractSelected(int requestCode, Intent data) {
        if (data == null) return;
        InvoiceContractModel model = (InvoiceContractModel) data.getExtras().getSerializable("data");
        // A new contract clears only the project and the terms. Picking the same contract again
        // does nothing, so terms already entered are kept.
        if (!TextUtils.equals(presenter.contractId, model.getContractid())) {
            presenter.contractId = model.getContractid();
            contractDescView.setText(model.getContractdesc());
            clearDependentFields(requestCode);
            contractDescView.setBackgroundResource(R.color.white);
        }
    }

    private void handleProjSelected(int requestCode, Intent data) {
        if (data == null) return;
        InvoiceProjModel model = (InvoiceProjModel) data.getExtras().getSerializable("data");
        // A changed project clears the terms and then calls presenter.loadPaymentInfo. The
        // PAYMENT_INVOICE_INFO event fills presenter.terms and removedTerms from a non-empty list.
        if (!TextUtils.equals(presenter.project, model.getProj())) {
            presenter.project = model.getProj();
            projectDescView.setText(model.getProjdesc());
            clearDependentFields(requestCode);
            presenter.loadPaymentInfo();
        }
    }

    private void handleTitleSelected(Intent data) {
        if (data == null) return;
        LookupModel model = (LookupModel) data.getExtras().getSerializable("model");
        // Key, text and customer id all come from the LookupModel built in openTitleLookup
        // (titleid, desc, custid). noTaxInfo is set so the tax details are treated as stale. The
        // red mark is cleared even when the same title is picked again.
        if (!TextUtils.equals(presenter.titleId, model.getKey())) {
            presenter.noTaxInfo = true;
            presenter.titleId = model.getKey();
            titleDescView.setText(model.getValue());
            presenter.titleCustId = model.getLookup_id();
        }
        titleDescView.setBackgroundResource(R.color.white);
    }

    private void handleInvoiceBusTypeSelected(Intent data) {
        if (data == null) return;
        LookupModel model = (LookupModel) data.getExtras().getSerializable("model");
        // Unlike the other handlers, business type and content are set without comparing to the
        // old value and without clearing anything.
        presenter.invoiceBusType = model.getKey();
        invoiceBusTypeView.setText(model.getValue());
    }

    private void handleContentSelected(Intent data) {
        if (data == null) return;
        LookupModel model = (LookupModel) data.getExtras().getSerializable("model");
        presenter.content = model.getKey();
        contentView.setText(model.getValue());
    }

    /**
     * Runs after SelectApproveActivity returns a chosen approver group. For an approver (busType
     * equals actionSubmit), editable documents are saved with actionSubmitTdl, while read-only
     * ones are approved with the chosen approver id. A submitter's document is sent with
     * actionSubmitTdl and that approver id.
     */
    private void handleApproveDoc(Intent data) {
        if (data == null) return;
        AppgrousModel model = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
        // A missing approver is sent as an empty id rather than null.
        String nextApproverId = model.getApprover() == null ? "" : model.getApprover();
        if (TextUtils.equals(presenter.actionSubmit, presenter.busType)) {
            if (presenter.allowEdit) {
                validateAndSave(presenter.actionSubmitTdl);
            } else {
                presenter.doAction(presenter.actionApprove, nextApproverId);
            }
        } else {
            presenter.doAction(presenter.actionSubmitTdl, nextApproverId);
        }
    }

    // =========================================================================
    //  Click listener wrappers
    // =========================================================================

    public ItemRowBuilder.ItemClickListener bottomButtonListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            int type = ((SpinnerPopTypeBean) view.getTag()).getMarkId();
            switch (type) {
                case 1:
                    // Submit and save go through validateAndSave, so nothing is sent while a
                    // required field is missing. The other actions go to presenter.doAction
                    // directly.
                    validateAndSave(presenter.actionSubmit);
                    break;
                case 2:
                    DialogHelper.getInstance().showResConfirmDialog(InvoiceDetailActivity.this, R.string.overtime_delete_doc, R.string.Message,
                            0, 0, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Delete sends actionSave through doAction, and only after the
                                    // confirmation dialog is accepted.
                                    presenter.doAction(presenter.actionSave, "");
                                }
                            }, false);
                    break;
                case 4:
                    presenter.doAction(presenter.actionSubmit, "");
                    break;
                case 5:
                    DialogHelper.getInstance().showCommentDialog(InvoiceDetailActivity.this, null, null, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The approval comment is kept in presenter.memo rather than
                                    // passed along, so the save path can send it too. onSuccess
                                    // resets it to "" after an approve, reject or actionSubmitTdl
                                    // result.
                                    presenter.memo = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                                    if (presenter.allowEdit) {
                                        validateAndSave(presenter.actionSubmitTdl);
                                    } else {
                                        presenter.doAction(presenter.actionApprove, "");
                                    }
                                    DialogHelper.getInstance().dismissContentDialog();
                                }
                            }, false, true);
                    break;
                case 6:
                    DialogHelper.getInstance().showCommentDialog(InvoiceDetailActivity.this, null, null, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String memo = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                                    // Reject passes the comment as the second doAction argument,
                                    // where other actions pass an approver id or "".
                                    presenter.doAction(presenter.actionReject, memo);
                                    DialogHelper.getInstance().dismissContentDialog();
                                }
                            }, false, true);
                    break;
                case 7:
                    approveNext();
                    break;
                case 8:
                    // The transfer screen gets presenter.tid. Its ACTION_TRANSFER broadcast comes
                    // back to oonReceive, which moves to the next document.
                    TransferChooseNameActivity.start(InvoiceDetailActivity.this, presenter.tid, "");
                    break;
                case 10:
                    DialogHelper.getInstance().showResConfirmDialog(InvoiceDetailActivity.this, R.string.surecanceldoc, R.string.Message,
                            0, 0, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel also waits for the confirmation dialog before calling
                                    // doAction.
                                    presenter.doAction(presenter.actionCancel, "");
                                }
                            }, false);
                    break;
                case 28:
                    validateAndSave(presenter.actionSave);
                    break;
                default:
                    break;
            }
        }
    };

    // =========================================================================
    //  Validation & save (GUI side)
    // =========================================================================

    private void validateAndSave(String action) {
        // Every check runs before the early return, so all missing fields are marked red in one
        // pass instead of one per attempt.
        boolean valid = true;

        if (TextUtils.isEmpty(presenter.custom)) {
            customNameView.setBackgroundResource(R.drawable.read_stroke);
            valid = false;
        }
        if (TextUtils.isEmpty(presenter.entity)) {
            entityNameView.setBackgroundResource(R.drawable.read_stroke);
            valid = false;
        }
        if (TextUtils.isEmpty(presenter.titleId)) {
            titleDescView.setBackgroundResource(R.drawable.read_stroke);
            valid = false;
        }
        // Resets the description background first, so a description filled in since the last
        // attempt loses its red mark.
        new EditTextBackgroundUtil().resetBackground(descriptionEdit, 0);
        if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
            descriptionEdit.setBackgroundResource(R.drawable.read_stroke);
            valid = false;
        }
        // An empty term list shows the check-detail-item error dialog. The field checks above only
        // mark borders.
        if (presenter.terms == null || presenter.terms.size() == 0) {
            DialogHelper.getInstance().showNumberedMessage(InvoiceDetailActivity.this, R.string.error, checkDetailItemTitle,
                    R.string.ok, null, false);
            valid = false;
        }
        // The optional field view checks its own required fields and marks them itself.
        if (!optionalFieldView.checkRequired()) {
            valid = false;
        }
        if (!valid) return;

        // Display dates are turned back into server form, and the free-text fields are copied into
        // presenter fields before saveInvoice reads them.
        presenter.date = DateFormatter.toServerDate(this, dateView.getText().toString(), presenter.dateFormat);
        presenter.issueDate = DateFormatter.toServerDate(this, issueDateView.getText().toString(), presenter.dateFormat);
        presenter.describe = descriptionEdit.getText().toString();
        presenter.details = noteEdit.getText().toString();
        presenter.refNo = refNoEdit.getText().toString();

        // The action decides what the save does: actionSave, actionSubmit or actionSubmitTdl as
        // chosen by the button or approval path. The reply comes back tagged in onSuccess.
        presenter.saveInvoice(action, optionalFieldView.getServiceData());
    }

    // =========================================================================
    //  Term list model indexing
    // =========================================================================

    private void updateTermList(int btnAction, List<InvoiceTermModel> removeList, InvoiceTermModel m) {
        List<InvoiceTermModel> list = new ArrayList<>();
        for (int i = 0; i < presenter.terms.size(); i++) {
            if (presenter.selectedPosition == i) {
                list.add(m);
            } else {
                list.add(presenter.terms.get(i));
            }
        }
        presenter.terms.clear();
        presenter.terms.addAll(list);
        presenter.termAdapter.notifyDataSetChanged();
        // Mode 1 merges m into removeList: an entry with the same uuid has its fields overwritten,
        // otherwise m is appended, so each uuid appears at most once. TERM_ADD passes removedTerms
        // and TERM_UPDATE passes newTerms.
        if (btnAction == 1) {
            boolean isNew = true;
            for (InvoiceTermModel model : removeList) {
                if (TextUtils.equals(model.getUuid(), m.getUuid())) {
                    model.setTermid(m.getTermid());
                    model.setTermcode(m.getTermcode());
                    model.setReqcash(m.getReqcash());
                    model.setExpirecash(m.getExpirecash());
                    model.setAppointcash(m.getAppointcash());
                    model.setInvoicedcash(m.getInvoicedcash());
                    model.setAppointdate(m.getAppointdate());
                    model.setNotes(m.getNotes());
                    model.setTermtype(m.getTermtype());
                    isNew = false;
                    break;
                }
            }
            if (isNew) removeList.add(m);
        } else if (btnAction == 0) {
            presenter.removedTerms.clear();
            presenter.removedTerms.addAll(presenter.terms);
        }
    }

    /**
     * Converts title models into LookupModels with key = titleid, value = desc and lookup_id =
     * custid. handleTitleSelected reads these three back. A null list opens nothing, while an
     * empty list still opens an empty picker.
     */
    private void openTitleLookup(List<InvoiceDefTitleModel> models) {
        if (models == null) return;
        Intent intent = new Intent(this, SelectCustomerLookupActivity.class);
        Bundle bundle = new Bundle();
        List<LookupModel> list = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            LookupModel m = new LookupModel();
            m.setKey(models.get(i).getTitleid());
            m.setValue(models.get(i).getDesc());
            m.setLookup_id(models.get(i).getCustid());
            list.add(m);
        }
        bundle.putSerializable("data", (Serializable) list);
        bundle.putString("cache", presenter.titleId);
        intent.putExtras(bundle);
        startActivityForResult(intent, presenter.requestTitle);
    }

    private void clearDependentFields(int requestCode) {
        // Clears by how far up the chain the change happened. Customer or currency clears contract
        // and project, contract clears project, and project clears neither. All of them clear the
        // terms below.
        if (requestCode == presenter.requestCustomer || requestCode == presenter.requestCurrency) {
            presenter.contractId = "";
            contractDescView.setText("");
            presenter.project = "";
            projectDescView.setText("");
        } else if (requestCode == presenter.requestContract) {
            presenter.project = "";
            projectDescView.setText("");
        }

        // For a saved document (non-empty reqId), the uuids of every original term are listed in
        // removedUuids, since the terms are about to be cleared. New requests leave the list
        // empty.
        presenter.removedUuids.clear();
        if (!TextUtils.isEmpty(presenter.reqId)) {
            if (presenter.originalTerms != null && presenter.originalTerms.size() > 0) {
                for (InvoiceTermModel m : presenter.originalTerms) {
                    presenter.removedUuids.add(m.getUuid());
                }
            }
        }
        // All three term lists are emptied together and the adapter is notified so the recycler
        // shows no rows.
        presenter.terms.clear();
        presenter.termAdapter.notifyDataSetChanged();
        presenter.removedTerms.clear();
        presenter.newTerms.clear();
    }

    // =========================================================================
    //  Back key handling
    // =========================================================================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the home arrow: mqttBackBtn when fromMqtt is set, otherwise leavePage
        // followed by finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.fromMqtt) {
                mqttBackBtn(this);
            } else {
                leavePage();
                finish();
            }
        }
        return false;
    }

    // =========================================================================
    //  Permission result
    // =========================================================================

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 with at least one result: a grant opens the attachment picker at once.
        // A denied WRITE_EXTERNAL_STORAGE shows a toast, and any other denied permission is
        // ignored.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.attachUtils.openAttach(this);
            } else {
                if (permissions == null) return;
                // A missing or null first permission becomes "", so the equals check below cannot
                // throw.
                String permissionType = permissions.length > 0 ? (permissions[0] == null ? "" : permissions[0]) : "";
                if (permissionType.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, ResourceCache.getInstance(this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // =========================================================================
    //  Optional fields
    // =========================================================================

    private void loadOptionalFields() {
        // Requests the field definitions for this form with an empty key and type "26". The reply
        // is read only when its code is "2".
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/comm/optfieldlist",
                "key", "", "type", "26");

        AsyncHttpController.getInstance(this)
                .request(this, url, 1, true, false, new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object obj) {
                        try {
                            if ("2".equals(((JSONObject) obj).getString("code"))) {

                                List<OptionalfieldsModel> list = new ArrayList<>();

                                JSONArray datas = ((JSONObject) obj).getJSONArray("datas");
                                // Fields from "datas" are always editable here, because this path
                                // runs only for new requests. A missing or empty "datas" leaves
                                // the view's visibility as it was.
                                if (datas != null && datas.length() > 0) {
                                    List<OptionalfieldsModel> optionalfields = new ArrayList<>(JSON.parseArray(datas.toString(), OptionalfieldsModel.class));
                                    if (optionalfields.size() == 0) {
                                        optionalFieldView.setVisibility(View.GONE);
                                    } else {
                                        optionalFieldView.setVisibility(View.VISIBLE);
                                        optionalFieldView.setFields(optionalfields, true);
                                    }
                                }

                                // setOtherDatas is called even when "otherdatas" is absent, with
                                // an empty list, so earlier other-data is replaced.
                                JSONArray otherdatas = ((JSONObject) obj).getJSONArray("otherdatas");
                                if (otherdatas != null && otherdatas.length() > 0) {
                                    list.addAll(new ArrayList<OptionalfieldsModel>(JSON.parseArray(otherdatas.toString(), OptionalfieldsModel.class)));
                                }

                                optionalFieldView.setOtherDatas(list);

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object obj) {
                    }
                });
    }

    // =========================================================================
    //  Event Bus events
    // =========================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(InvoiceConstants event) {
        if (event == null) return;
        String key = event.getKey();
        // Only the first detail model is bound. An empty or null list leaves the screen as it was.
        if (TextUtils.equals(InvoiceConstants.DETAIL_SUCCESS, key)) {
            List<InvoiceDetailModel> list = (List<InvoiceDetailModel>) event.getData();
            if (list != null && list.size() > 0) {
                bindDetail(list.get(0));
            }
        } else if (TextUtils.equals(InvoiceConstants.DEFAULT_ENTITY, key)) {
            // The default entity arrives as a two-item list: the entity id first, then its display
            // name.
            List<String> list = (List<String>) event.getData();
            presenter.entity = list.get(0);
            entityNameView.setText(list.get(1));
        } else if (TextUtils.equals(InvoiceConstants.DEF_INVOICE_TITLE, key)) {
            // The first title becomes the default, with its id, text and customer id, the same
            // three values a manual pick sets.
            List<InvoiceDefTitleModel> list = (List<InvoiceDefTitleModel>) event.getData();
            if (list != null && list.size() > 0) {
                presenter.titleId = list.get(0).getTitleid();
                titleDescView.setText(list.get(0).getDesc());
                presenter.titleCustId = list.get(0).getCustid();
            }
        } else if (TextUtils.equals(InvoiceConstants.CURRENCY, key)) {
            // Opens the currency picker with the shown currency as the preselection. Empty text is
            // sent as "".
            List<ExpenseCoinList> list = (List<ExpenseCoinList>) event.getData();
            String currency = currencyView.getText().toString();
            currency = TextUtils.isEmpty(currency) ? "" : currency;
            Intent intent = new Intent(this, SelectCurrencyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) list);
            bundle.putString("currency", currency);
            intent.putExtras(bundle);
            startActivityForResult(intent, presenter.requestCurrency);
        } else if (TextUtils.equals(InvoiceConstants.MAIN_CODE_6, key)) {
            presenter.loadDetail();
        } else if (TextUtils.equals(InvoiceConstants.INVOICE_TITLE, key)) {
            List<InvoiceDefTitleModel> list = (List<InvoiceDefTitleModel>) event.getData();
            openTitleLookup(list);
        } else if (TextUtils.equals(InvoiceConstants.PAYMENT_INVOICE_INFO, key)) {
            // Only a non-empty list replaces the terms. removedTerms gets the same entries, the
            // same state updateTermList mode 0 produces.
            List<InvoiceTermModel> list = (List<InvoiceTermModel>) event.getData();
            if (list != null && list.size() > 0) {
                presenter.terms.clear();
                presenter.terms.addAll(list);
                presenter.termAdapter.notifyDataSetChanged();
                presenter.removedTerms.clear();
                presenter.removedTerms.addAll(list);
            }
        } else if (TextUtils.equals(InvoiceConstants.TERM_ADD, key)) {
            InvoiceTermModel model = (InvoiceTermModel) event.getData();
            updateTermList(event.getMode(), presenter.removedTerms, model);
        } else if (TextUtils.equals(InvoiceConstants.TERM_UPDATE, key)) {
            InvoiceTermModel model = (InvoiceTermModel) event.getData();
            updateTermList(event.getMode(), presenter.newTerms, model);
        } else if (TextUtils.equals(InvoiceConstants.APPROVE_LIST, key)) {
            List<K_Model_KpShenpi> approveList = (List<K_Model_KpShenpi>) event.getData();
            // Appends the page loaded by refreshApproveButtons. The approve-next button appears
            // only when the position is now within the list and that document has a reqid.
            // Otherwise the bar stays as refreshApproveButtons left it.
            presenter.nextApprovers.addAll(approveList);
            if (presenter.position >= presenter.nextApprovers.size()) {
                return;
            }
            if (TextUtils.isEmpty(presenter.nextApprovers.get(presenter.position).getReqid())) {
                return;
            }
            bottomButtonLayout.removeAllViews();
            bottomButtonHelper.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
        }
    }

    // =========================================================================
    //  Message handling
    // =========================================================================

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips replies that arrive while the activity is finishing, so no dialog is attached
            // to a closing screen.
            if (isFinishing()) return;
            switch (msg.what) {
                // 1028 brings the trail list for showApproveTrail and 1029 a failure for
                // showFailure. Other values are ignored.
                case 1028:
                    if (msg.obj != null) {
                        List clist = (List) msg.obj;
                        DialogHelper.getInstance().showApproveTrail(clist, InvoiceDetailActivity.this);
                    }
                    break;
                case 1029:
                    showFailure(msg);
                    break;
            }
        }
    };

    public void showFailure(Message msg) {
        // Any problem reading msg.obj as a FailureMsgBean is caught, and no dialog is shown.
        try {
            FailureMsgBean failureMsgBean = (FailureMsgBean) msg.obj;
            String message = failureMsgBean.getDesc();
            DialogHelper.getInstance().showNumberedMessage(InvoiceDetailActivity.this, R.string.error, message,
                    R.string.ok, null, false);
        } catch (Exception e) {
        }
    }

    // =========================================================================
    //  RequestCallback
    // =========================================================================

    @Override
    public void onSuccess(String tag, Object response) {
        // Tag "0" is an action result, handled by presenter.currentAction. Save leaves the page.
        // Submit and cancel broadcast INVOICEDETAILACTIVITY and reload the document so its buttons
        // follow the new status.
        if (TextUtils.equals("0", tag)) {
            if (presenter.actionSave.equals(presenter.currentAction)) {
                leavePage();
                finish();
            } else if (presenter.actionSubmit.equals(presenter.currentAction) ||
                    presenter.actionCancel.equals(presenter.currentAction)) {
                mySendBroadcast("INVOICEDETAILACTIVITY", 0, null);
                presenter.loadDetail();
            } else if (presenter.actionSubmitTdl.equals(presenter.currentAction) ||
                    presenter.actionApprove.equals(presenter.currentAction) ||
                    presenter.actionReject.equals(presenter.currentAction)) {
                // After actionSubmitTdl, approve or reject, the memo is cleared and the form
                // locked with read-only attachments. refreshApproveButtons(false) then drops this
                // document and offers the next one, and the approval lists are told to refresh.
                presenter.memo = "";
                if (presenter.fromMqtt) {
                    mqttBackBtn(this);
                } else {
                    presenter.allowEdit = false;
                    setFieldsEnabled();
                    presenter.attachUtils.setAttachMode("1");
                    refreshApproveButtons(false);
                    mySendBroadcast("APPROVE_ALL_LIST", 0, null);
                    mySendBroadcast("K_Activity_ApproveDetail", 0, null);
                }
            }
        } else if ("2".equals(tag)) {
            // Tag "2" brings the approver groups of the first entry. SelectApproveActivity is
            // opened with them, and its choice returns under APPROVE_DOC to handleApproveDoc.
            DataModel model = (DataModel) response;
            List<ApproveInfo> list = model.getDatas();
            // Only on the submitter path is reqId taken from the reply. An approver keeps the
            // reqId of the document being reviewed.
            if (!TextUtils.equals(presenter.actionSubmit, presenter.busType)) {
                presenter.reqId = list.get(0).getReqid();
            }
            ArrayList<AppgrousModel> appLists = list.get(0).getAppgroups();
            if (list != null && list.size() > 0) {
                Intent intent = new Intent(this, SelectApproveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", appLists);
                intent.putExtras(bundle);
                startActivityForResult(intent, InvoiceConstants.APPROVE_DOC);
            }
        } else if (TextUtils.equals("6", tag)) {
            // Tag "6" closes the screen the same way save does.
            leavePage();
            finish();
        }
    }

    @Override
    public void onFailure(String tag, String code, Object response) {
        // code "3" carries the saved document's reqId. Other screens are told to finish through
        // "FINISHCONTRACT", and this screen reloads as the saved document.
        if (TextUtils.equals("3", code)) {
            Intent finish = new Intent();
            finish.setAction("FINISHCONTRACT");
            sendBroadcast(finish);
            DataModel model = (DataModel) response;
            // Only the first entry's reqid is read. Reloading with it turns this screen into the
            // saved document, so later actions carry that id.
            List<LoanDocListModel> list = model.getDatas();
            presenter.reqId = list.get(0).getReqid();
            presenter.loadDetail();
        }
    }

    // =========================================================================
    //  Utilities
    // =========================================================================

    public static void launch(Context context, String reqId, String type) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra("reqid", reqId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * An empty reqid makes refreshUi treat this as a new request. The project is sent under "data"
     * with type "0".
     */
    public static void launchFromProject(Context context, InvoiceProjModel model) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra("reqid", "");
        intent.putExtra("type", "0");
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    /**
     * Also starts a new request (empty reqid), but sends a detail model under "model" and marks
     * the source with "from" = "contract". refreshUi prefers presenter.detailModel when filling in
     * the new form.
     */
    public static void launchFromContract(Context context, InvoiceDetailModel model) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra("reqid", "");
        intent.putExtra("type", "0");
        intent.putExtra("model", model);
        intent.putExtra("from", "contract");
        context.startActivity(intent);
    }

    /**
     * Enables or disables every picker and text field according to presenter.allowEdit.
     * Attachments and optional fields get their editable state separately, in bindDetail and
     * onSuccess.
     */
    private void setFieldsEnabled() {
        entityNameView.setEnabled(presenter.allowEdit);
        customNameView.setEnabled(presenter.allowEdit);
        currencyView.setEnabled(presenter.allowEdit);
        contractDescView.setEnabled(presenter.allowEdit);
        projectDescView.setEnabled(presenter.allowEdit);
        titleDescView.setEnabled(presenter.allowEdit);
        invoiceBusTypeView.setEnabled(presenter.allowEdit);
        contentView.setEnabled(presenter.allowEdit);
        dateView.setEnabled(presenter.allowEdit);
        issueDateView.setEnabled(presenter.allowEdit);
        noteEdit.setEnabled(presenter.allowEdit);
        descriptionEdit.setEnabled(presenter.allowEdit);
        refNoEdit.setEnabled(presenter.allowEdit);
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter myIntentFilter) {
        myIntentFilter.addAction("INVCOMPINFOSAVE");
        myIntentFilter.addAction(TransferActivity.ACTION_TRANSFER);
        myIntentFilter.addAction("SELECTAPPROVEACTIVITY_FINISH");
        myIntentFilter.addAction("CustomerUpDataBusiPartnerActivity");
    }

    @Override
    protected void oonReceive(String action, int code, Bundle resultData) {
        // Copies the saved company tax details into presenter fields, so the next save can send
        // them with the invoice.
        if (TextUtils.equals(action, "INVCOMPINFOSAVE")) {
            K_Model_InvCompInfo model = (K_Model_InvCompInfo) resultData.getSerializable("model");
            presenter.taxNo = model.getTaxno();
            presenter.invoiceName = model.getAlias();
            presenter.invoiceBank = model.getBank();
            presenter.invoiceAccount = model.getAccount();
            presenter.invoicePhone = model.getPhone();
            presenter.invoiceAddr = model.getAddress();
            presenter.taxpayerType = model.getGeneralpayers();
        } else if (TransferActivity.ACTION_TRANSFER.equals(action)) {
            // A finished transfer counts as handling this document: the approval flow moves to the
            // next one, or leaves through mqttBackBtn when opened from MQTT.
            if (presenter.fromMqtt) {
                mqttBackBtn(this);
            } else {
                refreshApproveButtons(false);
            }
        } else if (TextUtils.equals("SELECTAPPROVEACTIVITY_FINISH", action)) {
            presenter.loadDetail();
        } else if (TextUtils.equals("CustomerUpDataBusiPartnerActivity", action) && resultData != null) {
            // Only the shown name is compared and replaced, and contracts are reloaded.
            // presenter.custom keeps its value, and contract, project and terms are not cleared.
            String cust = resultData.getString("custname");
            if (!TextUtils.equals(cust, customNameView.getText().toString())) {
                customNameView.setText(cust);
                presenter.loadContracts();
            }
        }
    }
}
