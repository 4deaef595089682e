/*
 * Drives a loan request form for a host Activity. It reads login settings, saved bank accounts and
 * launch extras, then fills the views with defaults for a new form or with a fetched document, and
 * decides which fields and buttons are active from the view mode and document status. The host
 * must assign the public view fields before initLookupData runs. That method must come before
 * bindLabels, bindViewData or refreshMenuState, because it creates langHelper, menuHelper,
 * projectHelper and the colours. Picker screens are opened with startActivityForResult and report
 * back through onActivityResultHandle, which updates the shared project, task, currency, erout,
 * purpose and approver state. Network work goes through LoanPresenter and the inherited approve
 * methods, and presenter results come back in onPresenterEvent.
 */
package com.dorrafen.psa.activity.loan.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.cash.model.AccountingentityModel;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.erout.activity.EroutDetailActivity;
import com.dorrafen.psa.activity.erout.activity.RelateEroutActivity;
import com.dorrafen.psa.activity.expenses.LookupDialog;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.loan.event.LoanPresenterEvent;
import com.dorrafen.psa.activity.loan.presenter.LoanPresenter;
import com.dorrafen.psa.activity.me.model.BankInfoModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.app.StringCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.dialog.SelectCurrencyActivity;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.ExpenseCoinList;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.OverTimeProjTaskModel;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.PwtModel;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.model.erout.RelateEroutModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.loan.Loan_DetailBean;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.tool.AppInitializer;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.FlowHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.UserInfoHelper;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Holds the form state that all methods share: codes picked in dialogs, values read from
 * preferences and the intent, and references to views that the host assigns directly to the public
 * fields.
 */
public class LoanApplyController extends LoanBaseActivity {
    /**
     * Host screen, used for intents, resources, preferences and dialogs; showDescriptionDialog
     * also casts it to CalendarDialog.DateSelectedListener.
     */
    private Activity activity;

    /**
     * Set only by setEditable; showBankPicker changes the enabled state of the account fields only
     * while this is true.
     */
    public boolean editable;

    public boolean isEnable;

    /**
     * Read from display settings in initLookupData. When it equals STATUS_DRAFT, the erout row is
     * hidden and updateViewVisibility returns at once.
     */
    public String bankHelperFlag;
    /**
     * Key of the chosen loan purpose, sent as "usageofloancode". It comes from the first lookup
     * entry, from the document detail or from the purpose picker.
     */
    public String usageOfLoanCode;

    /**
     * View mode from the "sHOW_VIEW" extra, VIEW_NEW when absent; it selects between the edit and
     * approve branches throughout.
     */
    public String showView;

    /**
     * While false, the task clear icon stays hidden. setApprovalMenu and refreshMenuState's
     * approve branch change it, and resetRelatedFields sets it back to true.
     */
    private boolean detailsEditable = true; // 项目和任务是否可编辑
    private Loan_ParseData loanParseData = new Loan_ParseData();
    public boolean isMqttMsg = false;// 是否是mqtt的消息推送
    private boolean isOutApply = false;// erout外系统
    /**
     * Replaced in readIntentExtras by the "listmain" extra, so it is null when that extra is
     * missing; loadSelectedDocument and showApproveButtons check for null first.
     */
    private List<CashMainModel> cashMainList = new ArrayList<CashMainModel>(); // 传入的单据列表，用于下一张
    /**
     * Page size passed to loadMoreDocuments when the local list runs out before listTotal is
     * reached.
     */
    private int pageSize = 12; // 每页数量

    public List<LookupModel> purposeLookupList = new ArrayList<>();

    // 请求码
    public int requestProject = 1, requestApprover = 100;
    /**
     * Request codes for the pickers; onActivityResultHandle also matches the literal codes 18, 6
     * and 160, which are not declared here.
     */
    private int requestCurrency = 2, requestRelateErout = 3,
            requestTask = 4, requestCustomer = 101;

    /**
     * Start as empty strings, and readIntentExtras maps missing extras to "", so the
     * projectId.equals and wbsCode.equals calls in onActivityResultHandle have a receiver.
     */
    public String projectId = "", projectDesc = "", wbsCode = "", wbsDesc = "";
    /**
     * Passed to clearSelectedProject: the project code clears project and task, the WBS code
     * clears only the task, and the task code matches neither branch.
     */
    public String clearProjCode = "STRCLEARPROJ";
    public String clearWbsCode = "STRCLEARWBS";
    public String clearTaskCode = "STRCLEARTASK";
    /**
     * Records the action in progress: startApproval, submitLoanDocument (for saves only) and
     * approveDocument set it. None of the methods here read it.
     */
    public String pendingAction = "";  // 当前操作

    /**
     * "1" when a project was chosen or the detail's eroutproj says so. In setApprovalMenu a "1"
     * locks project and task once an erout is linked; updateViewVisibility shows the WBS clear
     * icon only when it is "0".
     */
    private String projectTypeFlag;
    /**
     * Comes from the detail's showtransfer value and is read in showApproveButtons.
     */
    private String eroutProjFlag; //是否显示转交按钮(0隐藏)
    /**
     * Id of the linked erout request, "" when none; bindViewData loads a default project only
     * while it is empty.
     */
    private String eroutReqId;
    /**
     * Notes of the linked erout. setApprovalMenu and updateViewVisibility treat a non-empty value
     * as "an erout is linked".
     */
    private String eroutDesc;
    /**
     * From the detail's ismodfiy value; in the approve view, equality with STATUS_PENDING
     * re-enables description, comments and the employee row.
     */
    public String isModify;

    public TextView tvProject, tvWbs;
    public FlowHelper projectHelper;
    public ItemRowBuilder menuHelper;

    private List<LookupModel> bankLookupList = new ArrayList<>();
    private List<BankInfoModel> bankInfoList = new ArrayList<BankInfoModel>();
    /**
     * Created in the constructor in VIEW_EDIT mode and used for detail, list, delete and
     * default-project requests.
     */
    private LoanPresenter loanPresenter;
    /**
     * Must be assigned by the host before setEditable, bindLoanDetail or submitLoanDocument, which
     * all call it without a null check.
     */
    public MoreAttachLayoutUtils attachLayoutUtils;   //附件处理对象

    /**
     * Amount field with grouping separators; its decimal count is reset from the document in
     * bindLoanDetail and from the chosen currency after the currency picker.
     */
    public QianFenWeiEditText etAmount;
    public EditText etComments, etDescription, etAccountName, etAccountNo, etBranchDesc;
    /**
     * Receives the upload result of submitLoanDocument and the approve result for request code 18.
     */
    public RequestCallback presenterCallback;
    /**
     * Handler given to the trail request; set by setCallbackHandler or by bindLoanDetail.
     */
    private Handler callbackHandler;

    /**
     * Dates are kept in the server form built by initDefaultDates (year, month, day with no
     * separators); proxyValue is the accounting entity description shown for a new form.
     */
    public String requestDate, requiredDate, proxyValue;
    public String accountingEntityId, branchId, branchDesc;
    /**
     * Dialog titles filled in bindLabels, so the bank and entity pickers need bindLabels to have
     * run first.
     */
    public String legalEntityTitle, collectionAccountTitle;
    public String purposeDefaultValue;
    /**
     * When multiCurrency is "0", submit sends currencyCode instead of the currency label; decimals
     * falls back to "2" when the login data has none.
     */
    public String currencyCode, multiCurrency, dateFormat, decimals, bankCode, bankDesc;
    public String userName, accountName, accountNo;
    /**
     * tid "0" hides the approve and reject buttons; showFlow "0" hides the trail button;
     * nextApprover is sent as "nextapp".
     */
    public String docId, status, nextApprover, showFlow, tid;

    public TextView tvRequestDate, tvRequiredDate, tvEroutReqId, tvCurrency,
            tvPurpose, tvLegalEntity, tvAccountingEntity, tvBankName, tvBeneficiaryAccountLabel, tvBeneficiaryLabel, tvAmountUnit;
    public TextView tvCollectionLabel, tvEmployeeLabel, tvRequestDateLabel, tvRequiredDateLabel, tvEroutLabel,
            tvProjectLabel, tvTaskLabel, tvPurposeLabel, tvLegalEntityLabel, tvAmountLabel, tvCommentsLabel,
            tvDescriptionLabel, tvBankLabel;
    public LinearLayout layoutButtons, layoutCommentsRow, layoutDateRow, layoutAmountRow, layoutProjectRow,
            layoutCurrencyRow, layoutDescriptionRow, layoutRequestRow, layoutEroutRow,
            layoutBankRow, layoutEmployeeRow, layoutTaskRow, layoutBeneficiaryRow, layoutBeneficiaryAccountRow;

    public ImageView ivEroutClear, ivWbsClear, ivTaskClear;

    /**
     * listPosition is the index of the current document in cashMainList, and listTotal is the
     * total count passed in; showApproveButtons keeps both in step as handled documents are
     * removed.
     */
    private int listPosition, listTotal;
    /**
     * Resolved once in initLookupData; before that both are 0, which would make labels
     * transparent.
     */
    private int colorBlack, colorGrey;
    /**
     * Set in initLookupData; bindLabels and the amount toast read it, so they must run after that
     * call.
     */
    private ResourceCache langHelper;

    /**
     * @param activity          当前Activity
     * @param presenterCallback 请求回调
     */
    public LoanApplyController(Activity activity, RequestCallback presenterCallback) {
        this.activity = activity;
        this.presenterCallback = presenterCallback;
        // The presenter is bound to the inherited base through bindPresenter, so the inherited
        // approve calls and this class's requests share it.
        AsyncHttpController asyncHttpController = AsyncHttpController.getInstance(activity);
        loanPresenter = new LoanPresenter(asyncHttpController, activity, VIEW_EDIT);
        bindPresenter(activity, loanPresenter);
    }

    /**
     * 根据单据状态刷新按钮，返回是否可编辑
     */
    public boolean refreshMenuState(NavBarLayout title) {
        // Only a draft or rejected document in the edit view returns true, telling the caller the
        // form can be saved.
        boolean validate = false;
        // Buttons are cleared first because every call adds them again through menuHelper; without
        // this they would stack up.
        layoutButtons.removeAllViews();
        layoutButtons.setVisibility(View.VISIBLE);

        if (VIEW_EDIT.equals(showView)) {
            // Starts locked so that pending, approved and closed documents stay read-only;
            // updateTaskIcon then hides the task clear icon because detailsEditable is now false.
            setApprovalMenu(false, projectId);   // 先全部不可以编辑
            updateTaskIcon();

            if (STATUS_DRAFT.equals(status) || STATUS_REJECTED.equals(status)) {
                // Draft or rejected: unlock the form and offer save, submit and delete, then show
                // the task icon again if a task is set.
                showDraftMenu();
                setApprovalMenu(true, projectId);// 编辑状态
                updateTaskIcon();
                setupTrailButton(title);
                validate = true;
            } else if (STATUS_PENDING.equals(status)) {
                // Pending: read-only with only the unsubmit button.
                showUnsubmitMenu();
                setupTrailButton(title);
            } else if (STATUS_APPROVED.equals(status) || STATUS_CLOSED.equals(status)) {
                // Approved or closed: read-only with the button bar hidden.
                showApprovingMenu();
                setupTrailButton(title);
            }
        } else if (VIEW_APPROVE.equals(showView)) {
            // Approve view: everything is locked, then approve, reject and transfer buttons are
            // added as tid and eroutProjFlag allow.
            detailsEditable = false;
            setEditable(false);
            showApproveButtons(showFlow, true);
            updateTaskIcon();
            setupTrailButton(title);

            // An approver allowed to modify keeps description, comments and the employee row
            // usable; the label colours follow that split, with black for legal entity and purpose
            // and grey for the rest.
            if (TextUtils.equals(STATUS_PENDING, isModify)) {
                layoutEmployeeRow.setEnabled(true);
                etDescription.setEnabled(true);
                etComments.setEnabled(true);
                layoutCommentsRow.setEnabled(true);
                tvLegalEntityLabel.setTextColor(colorBlack);
                tvPurposeLabel.setTextColor(colorBlack);
                tvEmployeeLabel.setTextColor(colorGrey);
                tvRequestDateLabel.setTextColor(colorGrey);
                tvRequiredDateLabel.setTextColor(colorGrey);
                tvEroutLabel.setTextColor(colorGrey);
                tvProjectLabel.setTextColor(colorGrey);
                tvTaskLabel.setTextColor(colorGrey);
                tvAmountLabel.setTextColor(colorGrey);
                tvCommentsLabel.setTextColor(colorGrey);
                tvCollectionLabel.setTextColor(colorGrey);
                tvBeneficiaryLabel.setTextColor(colorGrey);
                tvBeneficiaryAccountLabel.setTextColor(colorGrey);
                tvBankLabel.setTextColor(colorGrey);
            }
        }

        // Last pass that sets the erout row and the project clear icon from status, eroutDesc and
        // projectTypeFlag.
        updateViewVisibility();
        return validate;
    }

    /**
     * 设置表单是否可编辑
     */
    public void setEditable(boolean mode) {
        // Applies one mode to every input, then corrects the fields whose state depends on the
        // bank code or the view mode.
        this.editable = mode;
        layoutDescriptionRow.setEnabled(mode);
        layoutEroutRow.setEnabled(mode);
        layoutProjectRow.setEnabled(mode);
        tvCurrency.setEnabled(mode);

        etAmount.setEnabled(mode);
        etComments.setEnabled(mode);

        ivEroutClear.setEnabled(mode);

        ivWbsClear.setEnabled(mode);
        ivTaskClear.setEnabled(mode);
        etDescription.setEnabled(mode);
        layoutTaskRow.setEnabled(mode);
        layoutCommentsRow.setEnabled(mode);

        layoutAmountRow.setEnabled(mode);


        etAccountName.setEnabled(mode);
        etAccountNo.setEnabled(mode);
        layoutEmployeeRow.setEnabled(mode);

        etBranchDesc.setEnabled(mode);
        // In the approve view the erout row stays clickable so that openRelateErout can open the
        // linked erout's detail page.
        if (VIEW_APPROVE.equals(showView)) {
            layoutEroutRow.setEnabled(true);
        }

        if (mode) {
            tvRequestDateLabel.setTextColor(colorGrey);
            // Editable mode passes "0" to the attachment helper; read-only mode below passes "2".
            attachLayoutUtils.setAttachMode("0");

            // Account fields are typed by hand only for the "other" bank code. Any saved account
            // keeps them locked and filled from bankInfoList.
            if (TextUtils.equals("other", bankCode)) {
                etAccountNo.setEnabled(true);
                etAccountName.setEnabled(true);
                etBranchDesc.setEnabled(true);
                tvBeneficiaryAccountLabel.setTextColor(colorBlack);
                tvBeneficiaryLabel.setTextColor(colorBlack);
                tvBankLabel.setTextColor(colorBlack);
            } else {
                etAccountNo.setEnabled(false);
                etAccountName.setEnabled(false);
                etBranchDesc.setEnabled(false);
                tvBeneficiaryAccountLabel.setTextColor(colorGrey);
                tvBeneficiaryLabel.setTextColor(colorGrey);
                tvBankLabel.setTextColor(colorGrey);
            }

        } else {
            // Read-only mode always hides the task clear icon, whatever detailsEditable says.
            ivTaskClear.setVisibility(View.GONE);
            tvRequestDateLabel.setTextColor(colorBlack);
            attachLayoutUtils.setAttachMode("2");

            tvBeneficiaryAccountLabel.setTextColor(colorBlack);
            tvBeneficiaryLabel.setTextColor(colorBlack);
            tvBankLabel.setTextColor(colorBlack);
        }
    }

    /**
     * 绑定label
     */
    public void bindLabels() {
        tvEmployeeLabel.setText(langHelper.getLabel(R.string.empname));
        tvRequestDateLabel.setText(langHelper.getLabel(R.string.loan_apply_date));
        tvRequiredDateLabel.setText(langHelper.getLabel(R.string.need_date));
        tvLegalEntityLabel.setText(langHelper.getLabel(R.string.APP_LegalEntity));
        tvPurposeLabel.setText(langHelper.getLabel(R.string.Loan_Purpose));
        tvEroutLabel.setText(langHelper.getLabel(R.string.EROUT_ModuleTitleSingular));
        tvProjectLabel.setText(langHelper.getLabel(R.string.loan_project));
        tvTaskLabel.setText(langHelper.getLabel(R.string.Task));
        tvAmountLabel.setText(langHelper.getLabel(R.string.amount));
        tvCommentsLabel.setText(langHelper.getLabel(R.string.Comments));

        etComments.setHint(langHelper.getLabel(R.string.Comments));
        etDescription.setHint(langHelper.getLabel(R.string.description));

        tvCollectionLabel.setText(langHelper.getLabel(R.string.APP_CollectionAccount));
        tvBeneficiaryLabel.setText(langHelper.getLabel(R.string.APP_Beneficiary));
        tvBeneficiaryAccountLabel.setText(langHelper.getLabel(R.string.APP_BeneficiaryAccount));
        tvBankLabel.setText(langHelper.getLabel(R.string.customer_kaihuhang));

        // Cached so the bank and accounting-entity dialogs can use them as titles.
        collectionAccountTitle = langHelper.getLabel(R.string.APP_CollectionAccount);
        legalEntityTitle = langHelper.getLabel(R.string.APP_LegalEntity);
    }

    /**
     * 请求单据详情
     */
    public void requestDocumentDetail() {
        // Asks for type "1" in the approve view and "0" otherwise.
        String showParams = showView.equals(VIEW_APPROVE) ? "1" : "0";
        String url = UrlBuilder.getInstance().build(activity, URL_DETAIL, "docid", docId, "type", showParams);
        loanPresenter.loadDetail(url);
    }

    /**
     * 请求列表数据
     */
    public void requestCashData() {
        String url = UrlBuilder.getInstance().build(activity, URL_LIST, null);
        loanPresenter.loadList(url);
    }

    /**
     * 加载当前位置的单据
     */
    public void loadSelectedDocument() {
        // Returns without a request when the list is missing, the position is past its end, or the
        // entry has no docid.
        if (cashMainList == null) {
            return;
        }
        if (listPosition < cashMainList.size()) {
            if (TextUtils.isEmpty(cashMainList.get(listPosition).getDocid())) {
                return;
            }
            docId = cashMainList.get(listPosition).getDocid();
            // Always asks with type "1", the value requestDocumentDetail uses for the approve
            // view, because this steps through the approval list.
            String url = UrlBuilder.getInstance().build(activity, URL_DETAIL, "docid", docId, "type", "1");
            loanPresenter.loadDetail(url);
        }
    }

    /**
     * 删除单据请求
     */
    public void requestDeleteDocument() {
        String url = UrlBuilder.getInstance().build(activity, URL_DELETE);
        loanPresenter.delete(url);
    }

    /**
     * 处理当前要往哪个节点审批
     *
     * @param actionType 当前要往哪个节点审批
     * @param nextapp    核准人
     */
    public void startApproval(String actionType, String nextapp) {
        // Maps a status to its action: STATUS_DRAFT to ACTION_DRAFT, STATUS_PENDING to
        // ACTION_PENDING, STATUS_APPROVED to ACTION_APPROVE. Any other value sends an empty
        // action.
        pendingAction = actionType;
        String actiontype = "";
        if (STATUS_DRAFT.equals(actionType)) {
            actiontype = ACTION_DRAFT;
        } else if (STATUS_PENDING.equals(actionType)) {
            actiontype = ACTION_PENDING;
        } else if (STATUS_APPROVED.equals(actionType)) {
            actiontype = ACTION_APPROVE;
        }

        approve(actiontype, docId, nextapp);
    }

    /**
     * 保存或提交单据
     */
    public void submitLoanDocument(String no) {
        // This local tid holds the upload URL key (URL_SAVE for a draft, URL_SUBMIT for pending)
        // and hides the tid field; any other value of no leaves it empty.
        String tid = "";
        if (STATUS_DRAFT.equals(no)) {
            tid = URL_SAVE;
            pendingAction = STATUS_DRAFT;
        } else if (STATUS_PENDING.equals(no)) {
            tid = URL_SUBMIT;
        }

        String amount = etAmount.getText().toString();
        // Grouping separators are removed so that Float.parseFloat below can read the number.
        amount = AmountUtils.removeSeparators(amount);
        String requestdate = tvRequestDate.getText().toString();
        // Dates shown in the user's dateFormat are converted back to server form before sending.
        requestdate = DateFormatter.toServerDate(activity, requestdate, dateFormat);
        String requireddate = tvRequiredDate.getText().toString();
        requireddate = DateFormatter.toServerDate(activity, requireddate, dateFormat);

        String currency = tvCurrency.getText().toString();
        String desc = etDescription.getText().toString();
        String notes = etComments.getText().toString();
        String usageofloancode = usageOfLoanCode;

        accountName = etAccountName.getText().toString();
        accountNo = etAccountNo.getText().toString();

        branchDesc = etBranchDesc.getText().toString();

        // Backgrounds are reset before validating, so only fields still failing get the
        // read_stroke outline below.
        EditTextBackgroundUtil util = new EditTextBackgroundUtil();
        util.resetBackground(etAmount, 0);
        util.resetBackground(etDescription, 0);

        // Amount, description and project are required; each missing one is outlined and nothing
        // is sent, without a toast.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(projectId)) {
            if (TextUtils.isEmpty(amount)) {
                etAmount.setBackgroundResource(R.drawable.read_stroke);
            }
            if (TextUtils.isEmpty(desc)) {
                etDescription.setBackgroundResource(R.drawable.read_stroke);
            }
            if (TextUtils.isEmpty(projectId)) {
                tvProject.setBackgroundResource(R.drawable.read_stroke);
            }

        } else {
            // A zero or negative amount shows a toast and stops the submit.
            if (Float.parseFloat(amount) <= 0) {
                Toast.makeText(activity, langHelper.getLabel(R.string.loan_money), 0).show();
            } else {
                // In single-currency mode the login currency is sent whatever the label shows.
                if (multiCurrency.equals("0")) {
                    currency = currencyCode;
                }

                // New files go in the "photo" part of the upload; ids of removed attachments are
                // sent as a JSON array string, e.g. ids 11 and 12 become ["11","12"].
                ArrayList<File> files = attachLayoutUtils.getAddAttachList();    //添加的附件

                JSONArray jsonArray = new JSONArray();
                List<String> del = attachLayoutUtils.getDeleteAttachList();
                if (del != null && del.size() > 0) {
                    for (int i = 0; i < del.size(); i++) {
                        jsonArray.put(del.get(i));
                    }
                }

                // Form values travel as request headers. Bank, account, entity and branch values
                // are turned from null into "" first; the other values are passed as they are.
                LinkedHashMap<String, String> infoMods = AmountUtils.toMap("nextapp", nextApprover, "amount", amount, "docid", docId,
                        "requestdate", requestdate, "requireddate", requireddate, "eroutreqid", eroutReqId,
                        "proj", projectId, "wbs", wbsCode, "desc", desc, "currency", currency, "notes", notes,
                        "usageofloancode", usageofloancode, "photoid", jsonArray.toString(), "bankdesc", bankDesc == null ? "" : bankDesc,
                        "bankcode", bankCode == null ? "" : bankCode, "accountname", accountName == null ? "" : accountName,
                        "accountno", accountNo == null ? "" : accountNo, "accountingentity", accountingEntityId == null ? "" : accountingEntityId,
                        "branchid", branchId == null ? "" : branchId, "branchdesc", branchDesc == null ? "" : branchDesc);

                DownloadManager downloadManager = DownloadManager.getInstance();
                RequestOptions2 options = RequestOptions2.create();
                options.setHeaders(infoMods);
                // The tag marks this upload for presenterCallback, and the response is parsed as
                // DataModel<LoanDocListModel>.
                options.setTag("POST_SUCCESS");
                downloadManager.upload(tid, options, presenterCallback, new TypeToken<DataModel<LoanDocListModel>>() {
                }.getType(), "photo", files);
            }
        }
    }

    /**
     * 设置所选项目
     *
     * @param custModel
     */
    public void applyProjectSelection(PwtModel custModel) {
        // A null selection leaves the shown texts untouched and only resets projectTypeFlag to
        // "0".
        if (custModel != null) {
            projectId = custModel.getProj();
            wbsCode = custModel.getWbs();
            tvProject.setText(custModel.getProjdesc());
            tvWbs.setText(custModel.getWbsdesc());
            // A chosen project sets the flag to "1". If an erout is also linked and the form is
            // not a new outside-system form, setApprovalMenu then locks project and task through
            // that flag.
            if (TextUtils.isEmpty(projectId)) {
                projectTypeFlag = "0";
            } else {
                projectTypeFlag = "1";
            }

            setApprovalMenu(true, projectId);
            if (!TextUtils.isEmpty(projectId)) {
                // Removes the red outline that validation or openTaskSearch may have set once a
                // project exists.
                tvProject.setBackgroundResource(0);
            }
            if (TextUtils.isEmpty(wbsCode)) {
                ivTaskClear.setVisibility(View.GONE);
            } else {
                tvWbs.setBackgroundResource(0);
                // The task clear icon shows only when a task is set and details are still
                // editable.
                if (detailsEditable) ivTaskClear.setVisibility(View.VISIBLE);
                else ivTaskClear.setVisibility(View.GONE);
            }
        } else {
            projectTypeFlag = "0";
        }
    }

    /**
     * 初始化日期
     */
    private void initDefaultDates() {
        // Builds today's date in server form; Calendar months are zero-based, so month index 2
        // becomes 3 and then "03".
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = padTwoDigits(calendar.get(Calendar.MONTH) + 1);
        String day = padTwoDigits(calendar.get(Calendar.DATE));
        requestDate = year + month + day;
        requiredDate = year + month + day;
    }

    private String padTwoDigits(int value) {
        // The fixed locale keeps the padded digits ASCII whatever the device locale is.
        return String.format(Locale.CHINA, "%02d", Integer.valueOf(value));
    }

    /**
     * 绑定数据
     */
    public void bindViewData() {
        // New form: dates default to today and status to draft before the views are filled.
        initDefaultDates();
        status = STATUS_DRAFT;
        // The server date is parsed and re-rendered in the user's dateFormat; the same text is
        // placed into the default description.
        String requestDateText = DateFormatter.formatDate(activity, DateFormatter.parseServerDate(activity, requestDate), dateFormat);
        tvRequestDate.setText(requestDateText);
        tvRequiredDate.setText(DateFormatter.formatDate(activity, DateFormatter.parseServerDate(activity, requiredDate), dateFormat));
        tvCurrency.setText(currencyCode);

        // The first purpose lookup is preselected only when purposeDefaultValue equals
        // STATUS_PENDING; otherwise purpose stays empty.
        if (TextUtils.equals(STATUS_PENDING, purposeDefaultValue)) {
            if (purposeLookupList != null && purposeLookupList.size() > 0) {
                usageOfLoanCode = purposeLookupList.get(0).getKey();
                tvPurpose.setText(purposeLookupList.get(0).getValue());
            }
        }
        tvEroutReqId.setText(eroutReqId);
        etComments.setText(eroutDesc);
        tvAccountingEntity.setText(proxyValue);
        String flowtilte = ResourceCache.getInstance(activity).getLabel(R.string.Cash_DocDefDesc);
        // The description template has its placeholders filled with the user name and the
        // formatted request date.
        etDescription.setText(DialogHelper.replacePlaceholders(flowtilte, userName, requestDateText));

        tvBankName.setText(bankDesc);
        etAccountName.setText(accountName);
        etAccountNo.setText(accountNo);

        // With no saved bank account, initLookupData left bankCode empty, so the three account
        // rows are hidden.
        if (TextUtils.isEmpty(bankCode)) {
            layoutBeneficiaryRow.setVisibility(View.GONE);
            layoutBeneficiaryAccountRow.setVisibility(View.GONE);
            layoutBankRow.setVisibility(View.GONE);
        } else {
            layoutBeneficiaryRow.setVisibility(View.VISIBLE);
            layoutBeneficiaryAccountRow.setVisibility(View.VISIBLE);
            layoutBankRow.setVisibility(View.VISIBLE);
        }

        // A new form gets save (28) and submit (1), the same ids showDraftMenu uses, but no
        // delete.
        menuHelper.addItem(R.string.save, 28, 0, R.color.White, 0);
        menuHelper.addItem(R.string.submit, 1, 0, R.color.White, 0);

        setEditable(true);
        setApprovalMenu(true, projectId);
        // Without a linked erout, a default project is fetched through projectHelper when it is
        // enabled, or from URL_DEFAULT_PROJECT type "10" otherwise.
        if (TextUtils.isEmpty(eroutReqId)) {
            if (projectHelper.isEnabled()) {
                projectHelper.loadDefault("6");
            } else {
                String url = UrlBuilder.getInstance().build(activity, URL_DEFAULT_PROJECT, "type", "10");
                loanPresenter.loadDefaultProject(url);
            }
        } else {
            // With a linked erout the erout row is locked; an outside-system form with a project
            // then loads project and task names through projectHelper.
            layoutEroutRow.setEnabled(false);
            tvEroutLabel.setTextColor(colorGrey);

            if (isOutApply && !TextUtils.isEmpty(projectId)) {
                projectHelper.loadProjectTask("6", projectId, wbsCode);
            }
        }
    }

    /**
     * 重置关联的请求单号及相关字段
     */
    public void resetRelatedFields() {
        // Clears project and task, then unlocks both, since no erout link restricts them any more.
        clearSelectedProject(clearProjCode);
        tvProjectLabel.setTextColor(Color.BLACK);
        tvTaskLabel.setTextColor(Color.BLACK);
        tvEroutReqId.setText("");
        eroutDesc = "";
        eroutReqId = "";
        ivEroutClear.setVisibility(View.GONE);
        ivTaskClear.setVisibility(View.GONE);
        layoutProjectRow.setEnabled(true);
        ivWbsClear.setEnabled(true);
        layoutTaskRow.setEnabled(true);
        detailsEditable = true;
    }

    public void showDescriptionDialog() {
        // Opens the calendar on the current required date, converted back to server form; the
        // chosen day comes back through the host's DateSelectedListener.
        String dateStr = tvRequiredDate.getText().toString();
        String date = DateFormatter.toServerDate(activity, dateStr, dateFormat);
        CalendarDialog dateDialog = new CalendarDialog(activity, (CalendarDialog.DateSelectedListener) activity, 2, false);
        dateDialog.selectDay(date);
        dateDialog.show();
    }

    public void initLookupData() {
        // Lookup entries are built in the same order as bankInfoList, so a picker position indexes
        // both lists; the first saved account becomes the default.
        bankInfoList = BankInfoLoader.load(activity, AppInitializer.bankInfoListKey);
        bankLookupList = new ArrayList<>();
        if (bankInfoList != null && bankInfoList.size() > 0) {
            for (BankInfoModel model : bankInfoList) {
                LookupModel lookupModel = new LookupModel(model.getBankcode(), model.getBankdesc());
                bankLookupList.add(lookupModel);
            }
            bankCode = bankInfoList.get(0).getBankcode();
            bankDesc = bankInfoList.get(0).getBankdesc();
            accountName = bankInfoList.get(0).getAccountname();
            accountNo = bankInfoList.get(0).getAccountno();
            branchId = bankInfoList.get(0).getBranchid();
            branchDesc = bankInfoList.get(0).getBranchdesc();
        } else {
            // With no saved accounts all bank fields become "", which hides the account rows in
            // bindViewData and keeps submit from sending null.
            bankCode = "";
            bankDesc = "";
            accountName = "";
            accountNo = "";
            branchId = "";
            branchDesc = "";
        }

        purposeLookupList = LookupCache.getInstance(activity).getLookups("CASHPURPOSE");
        purposeDefaultValue = StringCache.getValue(activity, "CASHPURPOSE");

        // Date format and user name default to "" when the config preferences lack them.
        SharedPreferences preferences = activity.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = preferences.getString("dateformat", "");
        userName = preferences.getString("username", "");

        multiCurrency = CookieTool.getString(activity, CookieTool.LoginDataKeys.PREFS_NAME, CookieTool.LoginDataKeys.MULTI_CURRENCY, Context.MODE_MULTI_PROCESS);
        currencyCode = CookieTool.getString(activity, CookieTool.LoginDataKeys.PREFS_NAME, CookieTool.LoginDataKeys.CURRENCY, Context.MODE_MULTI_PROCESS);
        decimals = CookieTool.getString(activity, CookieTool.LoginDataKeys.PREFS_NAME, CookieTool.LoginDataKeys.DECIMALS, Context.MODE_MULTI_PROCESS);
        String erOutflag = CookieTool.getString(activity, CookieTool.LoginDataKeys.PREFS_NAME, CookieTool.LoginDataKeys.EROUT_FLAG, Context.MODE_MULTI_PROCESS);
        accountingEntityId = CookieTool.getString(activity, CookieTool.LoginDataKeys.PREFS_NAME, CookieTool.LoginDataKeys.ACCOUNTING_ENTITY, Context.MODE_MULTI_PROCESS);
        proxyValue = CookieTool.getString(activity, CookieTool.LoginDataKeys.PREFS_NAME, CookieTool.LoginDataKeys.ACCOUNTING_ENTITY_DESC, Context.MODE_MULTI_PROCESS);

        String[] keys = {DisplaySettingKeys.HELPER_FLAG};
        Map<?, ?> cookieMap = CookieTool.getStrings(activity, DisplaySettingKeys.PREFS_NAME, keys);
        bankHelperFlag = (String) cookieMap.get(DisplaySettingKeys.HELPER_FLAG);

        // Same test that makes updateViewVisibility return early.
        if (STATUS_DRAFT.equals(bankHelperFlag)) {
            layoutEroutRow.setVisibility(View.GONE);
        } else {
            layoutEroutRow.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(decimals)) {
            decimals = "2";
        }

        // An erout flag equal to STATUS_DRAFT hides the employee row.
        if (TextUtils.equals(STATUS_DRAFT, erOutflag)) {
            layoutEmployeeRow.setVisibility(View.GONE);
        } else {
            layoutEmployeeRow.setVisibility(View.VISIBLE);
        }

        // langHelper and the colours are set here, so bindLabels and the label colouring only work
        // after this call.
        langHelper = ResourceCache.getInstance(activity);

        colorBlack = activity.getResources().getColor(R.color.Black);
        colorGrey = activity.getResources().getColor(R.color.greay);

        // Builds buttons into layoutButtons, which the host must have assigned already.
        menuHelper = new ItemRowBuilder(activity, layoutButtons); // 主布局view
        projectHelper = new FlowHelper(activity);

        // Intent values are read last and override docId, showView, project and task fields; the
        // amount field is filled from them too.
        readIntentExtras();
    }

    /**
     * 读传入数据集
     */
    private void readIntentExtras() {
        Intent intent = activity.getIntent();
        // Missing string extras become "" or a default, so later equals calls on these fields have
        // a receiver.
        docId = intent.getStringExtra("docid") == null ? "" : intent.getStringExtra("docid");
        showView = intent.getStringExtra("sHOW_VIEW") == null ? VIEW_NEW : intent.getStringExtra("sHOW_VIEW");
        isMqttMsg = intent.getBooleanExtra("MqttMsg", false);
        // Unchecked cast from the serializable extra; the result is null when "listmain" is
        // absent.
        cashMainList = (List<CashMainModel>) intent.getSerializableExtra("listmain");
        listPosition = intent.getIntExtra("positionmain", 0);
        listTotal = intent.getIntExtra("totalmain", 0);
        isOutApply = intent.getBooleanExtra("isOutApply", false);

        eroutReqId = intent.getStringExtra("eroutreqid") == null ? "" : intent.getStringExtra("eroutreqid");
        eroutDesc = intent.getStringExtra("eroutdesc") == null ? "" : intent.getStringExtra("eroutdesc");

        projectId = intent.getStringExtra("proj") == null ? "" : intent.getStringExtra("proj");
        projectDesc = intent.getStringExtra("projdesc") == null ? "" : intent.getStringExtra("projdesc");

        wbsCode = intent.getStringExtra("wbs") == null ? "" : intent.getStringExtra("wbs");
        wbsDesc = intent.getStringExtra("wbsdesc") == null ? "" : intent.getStringExtra("wbsdesc");

        isEnable = intent.getBooleanExtra("isEnable", false);
        // The amount defaults to "0" when no "expamt" extra is given.
        String expamt = intent.getStringExtra("expamt") == null ? "0" : intent.getStringExtra("expamt");

        etAmount.setText(expamt);

        Log.i("tag", "SHOW_VIEW==" + showView);
        VIEW_APPROVE.equals(showView);
    }

    /**
     * 任务清除图标的显示
     */
    public void updateTaskIcon() {
        // Checks wbsDesc, not wbsCode; the icon shows only when a task name exists and details are
        // editable.
        if (!TextUtils.isEmpty(wbsDesc) && detailsEditable) {
            ivTaskClear.setVisibility(View.VISIBLE);
        } else {
            ivTaskClear.setVisibility(View.GONE);
        }
    }

    /**
     * 草稿状态显示按钮
     */
    private void showDraftMenu() {
        // Draft or rejected documents get save (28), submit (1) and delete (2).
        setEditable(true);
        menuHelper.addItem(R.string.save, 28, 0, R.color.White, 0);
        menuHelper.addItem(R.string.submit, 1, 0, R.color.White, 0);
        menuHelper.addItem(R.string.delete, 2, 0, R.color.White, 0);
    }

    /**
     * 显示撤销按钮
     */
    private void showUnsubmitMenu() {
        setEditable(false);
        // Unsubmit is offered only in the edit view.
        if (VIEW_EDIT.equals(showView)) {
            menuHelper.addItem(R.string.unsubmit, 4, 0, R.color.White, 0);
        }
    }

    /**
     * 不可编辑并隐藏按钮
     */
    private void showApprovingMenu() {
        setEditable(false);
        layoutButtons.setVisibility(View.GONE);
    }

    /**
     * 是否显示trail
     */
    private void setupTrailButton(NavBarLayout title) {
        if (title == null) {
            return;
        } else {
            // showFlow "0" removes the trail button. Otherwise the click reads callbackHandler at
            // click time, so the handler set later by bindLoanDetail is the one used.
            if ("0".equals(showFlow)) {
                title.setDoneTextView(0, null);
            } else {
                title.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loanParseData.requestTrailData(callbackHandler, docId, activity);
                    }
                });
            }
        }
    }

    /**
     * 更新关联erout及项目清除按钮的显示
     */
    private void updateViewVisibility() {
        // A helper flag equal to STATUS_DRAFT leaves the erout row and clear icons as
        // initLookupData set them.
        if (STATUS_DRAFT.equals(bankHelperFlag)) {
            return;
        }
        if (TextUtils.isEmpty(eroutDesc)) {
            // The literal statuses "0" and "3" are the ones under which an erout link may be added
            // or cleared here.
            if ("0".equals(status) || "3".equals(status)) {
                layoutEroutRow.setVisibility(View.VISIBLE);
                setRelatedEnabled(true);
            } else {
                layoutEroutRow.setVisibility(View.GONE);
            }
            ivEroutClear.setVisibility(View.GONE);
        } else {
            layoutEroutRow.setVisibility(View.VISIBLE);
            if ("0".equals(status) || "3".equals(status)) {
                ivEroutClear.setVisibility(View.VISIBLE);
                setRelatedEnabled(true);
            } else {
                ivEroutClear.setVisibility(View.GONE);
                setRelatedEnabled(false);
            }
        }

        // The WBS clear icon shows only when a project description exists, the status is "0" or
        // "3", and projectTypeFlag is "0".
        if (TextUtils.isEmpty(projectDesc)) {
            ivWbsClear.setVisibility(View.GONE);
        } else if ("0".equals(status) || "3".equals(status)) {
            if ("0".equals(projectTypeFlag)) {
                ivWbsClear.setVisibility(View.VISIBLE);
            } else {
                ivWbsClear.setVisibility(View.GONE);
            }
        } else {
            ivWbsClear.setVisibility(View.GONE);
        }
    }

    /*** 外部系统单据时禁用关联erout并更新label颜色 */
    private void setRelatedEnabled(boolean enabled) {
        // Acts only for outside-system documents: the erout row and clear icon are always locked,
        // and enabled only picks the label colour (grey for true, black for false).
        if (isOutApply) {
            layoutEroutRow.setEnabled(false);
            ivEroutClear.setVisibility(View.GONE);
            ivEroutClear.setEnabled(false);
            if (enabled) {
                tvEroutLabel.setTextColor(colorGrey);
            } else {
                tvEroutLabel.setTextColor(colorBlack);
            }
        }
    }

    /**
     * 关联erout或打开erout详情页面
     */
    public void openRelateErout() {
        // The approve view opens the linked erout read-only; otherwise the picker opens with the
        // current link and answers with requestRelateErout.
        if (VIEW_APPROVE.equals(showView)) {
            EroutDetailActivity.start(activity, eroutReqId, "400", null, 0, 0);
        } else {
            Intent intent = new Intent(activity, RelateEroutActivity.class);
            intent.putExtra("type", "CASH");
            intent.putExtra("reqid", docId);
            intent.putExtra("eroutreqid", eroutReqId);
            activity.startActivityForResult(intent, requestRelateErout);
        }
    }

    /**
     * 清除所选项目或任务
     *
     * @param type_ 清除类型
     */
    public void clearSelectedProject(String type_) {
        // Any code other than the project or WBS code, such as clearTaskCode, changes nothing.
        if (type_.equals(clearProjCode)) {
            projectId = "";
            projectDesc = "";
            wbsCode = "";
            wbsDesc = "";
            ivTaskClear.setVisibility(View.GONE);
            tvProject.setText("");
            tvWbs.setText("");
        } else if (type_.equals(clearWbsCode)) {
            wbsCode = "";
            wbsDesc = "";
            ivTaskClear.setVisibility(View.GONE);
            tvWbs.setText("");
        }
    }

    /**
     * 点击关联项目
     */
    public void openProjectSearch() {
        Intent intent = new Intent(activity, ProjectSearchActivity.class);
        // The result comes back to onActivityResultHandle under requestProject.
        intent.putExtra("UriType", "loan");
        activity.startActivityForResult(intent, requestProject);
    }

    /**
     * 点击关联任务
     */
    public void openTaskSearch() {
        // A task needs a project first; without one the project field is outlined instead of
        // opening the search.
        if (TextUtils.isEmpty(projectId)) {
            tvProject.setBackgroundResource(R.drawable.read_stroke);
        } else {
            FindTaskActvitiy.start(activity, FindTaskActvitiy.TYPE_LOAN, wbsCode, projectId, requestTask);
        }
    }

    /**
     * 设置回调的handler
     */
    public void setCallbackHandler(Handler handler) {
        this.callbackHandler = handler;
    }

    /**
     * 选择借款用途
     */
    public void openCustomerLookup() {
        Intent intent = new Intent(activity, SelectCustomerLookupActivity.class);
        Bundle b = new Bundle();
        // Sends the purpose list and the current key so the picker can mark the selection.
        b.putSerializable("data", (Serializable) purposeLookupList);
        b.putString("cache", usageOfLoanCode);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCustomer);
    }

    /**
     * 单据详情绑定数据
     *
     * @param mModel
     */
    public void bindLoanDetail(Loan_DetailBean mModel, Handler callbackHandler) {
        // Copies the detail into fields only; refreshMenuState is what later turns status,
        // showFlow, tid and the flags into buttons and enabled states.
        this.callbackHandler = callbackHandler;
        requestDate = mModel.getRequestdate();
        requiredDate = mModel.getRequireddate();

        eroutReqId = mModel.getEroutreqid();
        eroutDesc = mModel.getEroutdesc();
        projectId = mModel.getProj();
        projectDesc = mModel.getProjdesc();
        wbsCode = mModel.getWbs();
        wbsDesc = mModel.getWbsdesc();

        status = mModel.getStatus();
        usageOfLoanCode = mModel.getUsageofloancode();
        decimals = mModel.getDecimals();
        accountingEntityId = mModel.getAccountingentity();
        // The amount field takes the document's decimal count before any amount text is set.
        etAmount.setQianFenWei_Dnum(activity, decimals);

        // A document opened from a news push in the edit view by someone other than its employee
        // gets status "2" instead of the server value, which changes the buttons refreshMenuState
        // picks.
        if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("isPsaNews", false)
                && VIEW_EDIT.equals(showView)) {

            if (!UserInfoHelper.getInstance().isCurrentUser(mModel.getDocemp())) {
                status = "2";
            }
        }
        showFlow = mModel.getShowflow();
        tid = mModel.getTid();

        projectTypeFlag = mModel.getEroutproj();
        eroutProjFlag = mModel.getShowtransfer();

        // Attachments are bound with the possibly overridden status.
        attachLayoutUtils.setAttachList(status, mModel.getAttach());

        bankDesc = mModel.getBankdesc();
        bankCode = mModel.getBankcode();
        accountName = mModel.getAccountname();
        accountNo = mModel.getAccountno();
        isModify = mModel.getIsmodfiy();

        branchId = mModel.getBranchid();
        branchDesc = mModel.getBranchdesc();
    }

    /**
     * 用返回的项目任务填充表单
     *
     * @param list
     */
    private void fillFromTaskModel(List<OverTimeProjTaskModel> list) {
        // Only the first entry is used; a null or empty list leaves the project and task
        // unchanged.
        if (list == null || list.size() == 0) {
            return;
        }

        OverTimeProjTaskModel task = list.get(0);
        projectId = task.getProj();
        projectDesc = task.getProjdesc();
        wbsCode = task.getWbs();
        wbsDesc = task.getWbsdesc();
        tvProject.setText(projectDesc);
        tvWbs.setText(wbsDesc);

        if (TextUtils.isEmpty(wbsCode)) {
            ivTaskClear.setVisibility(View.GONE);
        } else {
            // Unlike applyProjectSelection, the icon is shown for any task without checking
            // detailsEditable.
            ivTaskClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 核准页面显示按钮，或处理完后显示下一张单据
     */
    public void showApproveButtons(String showFlowValue, boolean approving) {
        layoutButtons.removeAllViews();
        layoutButtons.setVisibility(View.VISIBLE);
        // In approve mode a tid of "0" hides the buttons; otherwise approve (5) and reject (6) are
        // added, plus transfer (8) unless eroutProjFlag is "0".
        if (approving) {
            if (!"0".equals(tid)) {
                menuHelper.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
                menuHelper.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
                if (!"0".equals(eroutProjFlag)) {
                    menuHelper.addItem(R.string.transfer, 8, 0, R.color.White, 0);
                }
            } else {
                layoutButtons.setVisibility(View.GONE);
            }
        } else {
            if (cashMainList == null) {
                listListener.onListEnd();
                return;
            }
            // After a document is handled it leaves the list and the total drops by one. For
            // example, size 3, position 2 and total 5 become size 2 and total 4; position 2 is
            // past the end and 2 < 4, so the next page is loaded from offset 2.
            if (cashMainList.size() > listPosition) {
                cashMainList.remove(listPosition);
                listTotal--;
            }
            if (listPosition >= cashMainList.size() && cashMainList.size() < listTotal) {
                loadMoreDocuments(cashMainList.size(), pageSize);
            } else if (listPosition >= cashMainList.size() && cashMainList.size() >= listTotal) {
                listListener.onListEnd();
            } else if (listPosition < cashMainList.size()) {
                // If entries remain at the same position, for example position 0 of what is now 2,
                // an approve-next (7) button is shown.
                menuHelper.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
            }
        }
    }

    /**
     * 设置项目及任务是否可选
     */
    public void setApprovalMenu(boolean editer, String projId) {
        // The order of checks matters. With no erout link or no project, project and task stay
        // unlocked. A new outside-system form, or a projectTypeFlag of "1", locks them. Any other
        // case unlocks them and shows the WBS clear icon.
        if (editer) {
            if (TextUtils.isEmpty(eroutDesc)) {
                detailsEditable = true;

                layoutProjectRow.setEnabled(true);
                ivWbsClear.setEnabled(true);
                layoutTaskRow.setEnabled(true);

                tvProjectLabel.setTextColor(colorBlack);
                tvTaskLabel.setTextColor(colorBlack);

            } else if (TextUtils.isEmpty(projId)) {
                detailsEditable = true;

                layoutProjectRow.setEnabled(true);
                ivWbsClear.setEnabled(true);
                layoutTaskRow.setEnabled(true);

                tvProjectLabel.setTextColor(colorBlack);
                tvTaskLabel.setTextColor(colorBlack);

                // 外部系统的单据：项目、任务不可选
            } else if (VIEW_NEW.equals(showView) && isOutApply) {
                detailsEditable = false;

                layoutProjectRow.setEnabled(false);// 项目不可以点击
                ivWbsClear.setEnabled(false);
                layoutTaskRow.setEnabled(false);  // 任务不可以点击

                tvProjectLabel.setTextColor(colorGrey);
                tvTaskLabel.setTextColor(colorGrey);
                ivWbsClear.setVisibility(View.GONE);
            } else if ("1".equals(projectTypeFlag)) {
                detailsEditable = false;

                layoutProjectRow.setEnabled(false);
                ivWbsClear.setEnabled(false);
                layoutTaskRow.setEnabled(false);

                tvProjectLabel.setTextColor(colorGrey);
                tvTaskLabel.setTextColor(colorGrey);
                ivWbsClear.setVisibility(View.GONE);
            } else {  // 可以点击
                detailsEditable = true;

                layoutProjectRow.setEnabled(true);
                ivWbsClear.setEnabled(true);
                layoutTaskRow.setEnabled(true);

                tvProjectLabel.setTextColor(colorBlack);
                tvTaskLabel.setTextColor(colorBlack);
                ivWbsClear.setVisibility(View.VISIBLE);
            }
        } else {
            // The locked branch only clears detailsEditable and resets the label colours; enabling
            // the rows is left to setEditable.
            detailsEditable = false;

            tvEroutLabel.setTextColor(colorBlack);
            tvProjectLabel.setTextColor(colorBlack);
            tvTaskLabel.setTextColor(colorBlack);
        }
    }

    public void onActivityResultHandle(int requestCode, int resultCode, Intent data) {
        // Approver group result: nextApprover holds the choice only while the approve call is
        // built and is cleared right after.
        if (requestCode == 18) {
            if (data == null) {
                return;
            }
            AppgrousModel model = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
            String appstr = model.getApprover() == null ? "" : model.getApprover();
            nextApprover = appstr;
            approve(ACTION_APPROVE, docId, appstr, presenterCallback);
            nextApprover = "";
        } else if (requestCode == requestProject) {
            if (data == null) {
                return;
            }
            Project project = (Project) data.getExtras().getSerializable("project");
            String projStr = project.getProjdesc() == null ? "" : project.getProjdesc();
            // A different project replaces the old one and clears the task, because the task
            // belonged to the previous project.
            if (!projectId.equals(project.getProj())) {
                projectId = project.getProj();
                tvProject.setBackgroundResource(0);
                tvProject.setText(projStr);
                clearSelectedProject(clearWbsCode);
            }
        } else if (requestCode == requestTask) {
            if (data == null) {
                return;
            }
            Wbs wbs = (Wbs) data.getExtras().getSerializable("data");
            // Only a different task is applied; the clearTaskCode call that follows matches no
            // branch, so the new task stays.
            if (!wbsCode.equals(wbs.getWbs())) {
                wbsCode = wbs.getWbs();
                wbsDesc = wbs.getWbsdesc();

                if (detailsEditable) ivTaskClear.setVisibility(View.VISIBLE);
                tvWbs.setBackgroundResource(0);
                tvWbs.setText(wbsDesc);
                clearSelectedProject(clearTaskCode);
            }
        } else if (requestCode == requestCurrency) {
            if (data == null) {
                return;
            }
            ExpenseCoinList currency = (ExpenseCoinList) data.getExtras().getSerializable("currency");
            String currStr = currency.getCurrency() == null ? "" : currency.getCurrency();
            tvCurrency.setText(currStr);
            // The chosen currency supplies its decimal count, which is applied to the field and
            // used to reformat the amount already entered.
            decimals = currency.getCurrdec();
            int decNumInt = Integer.parseInt(decimals);

            etAmount.setQianFenWei_Dnum(activity, decimals);
            String amt = etAmount.getText().toString();
            amt = AmountUtils.formatDecimals(amt, decNumInt);
            etAmount.setText(amt);

        } else if (requestCode == 6) {
            if (data == null) {
                return;
            }
            ApproverInfo model = data.getExtras().getParcelable("approverInfo");
            String appstr = null;
            if (model == null) {
            } else {
                appstr = model.getApprover() == null ? "" : model.getApprover();
            }
            // Approver result for code 6: approveDocument is called with STATUS_DRAFT as the
            // action and the approver, or null when the result has none.
            approveDocument(STATUS_DRAFT, appstr);
        } else if (requestCode == requestRelateErout) {
            if (data == null) {
                return;
            }

            RelateEroutModel mModel = (RelateEroutModel) data.getExtras().getSerializable("model");
            // The linked erout fills the request id, copies its notes into comments and its
            // estimated total into amount.
            eroutReqId = mModel.getReqid() == null ? "" : mModel.getReqid();
            eroutDesc = mModel.getNotes();
            String amount = mModel.getEstimateexptotal();

            tvEroutReqId.setText(eroutReqId);
            etComments.setText(eroutDesc);
            etAmount.setText(amount);

            String projIDT = mModel.getProj();
            String wbsT = mModel.getWbs();
            if (!TextUtils.isEmpty(mModel.getNotes())) {
                ivEroutClear.setVisibility(View.VISIBLE);
            } else {
                ivEroutClear.setVisibility(View.GONE);
            }
            // An erout without a project clears project and task and unlocks them; otherwise the
            // project task is fetched and arrives in onPresenterEvent as TYPE_PROJECT_TASK.
            if (TextUtils.isEmpty(projIDT)) {
                clearSelectedProject(clearProjCode);
                setApprovalMenu(true, "");
                return;
            }
            projectHelper.loadProjectTask("6", projIDT, wbsT);
        } else if (requestCode == 160) {
            // Attachment results are passed on as they are, even when data is null.
            attachLayoutUtils.addAttachFromIntent(data);
        } else if (requestCode == requestCustomer) {
            if (data == null) {
                return;
            }

            LookupModel mModel = (LookupModel) data.getExtras().getSerializable("model");
            tvPurpose.setText(mModel.getValue());
            usageOfLoanCode = mModel.getKey();
        }
    }

    /**
     * 处理presenter返回的数据
     *
     * @param obj
     */
    public void onPresenterEvent(LoanPresenterEvent obj) {
        String type = obj.getType();
        // Before opening the approver picker, the current project and task are saved through
        // projectHelper when it is enabled.
        if (type.equals(LoanPresenterEvent.TYPE_APPROVER)) {
            approverListShown = true;
            if (projectHelper.isEnabled()) {
                projectHelper.saveLast("6", projectId, wbsCode);
            }
            List<ApproverInfo> approverInfos = (List<ApproverInfo>) obj.getData();

            Intent intent = new Intent(activity, SelectApproverActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", (ArrayList<? extends android.os.Parcelable>) approverInfos);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestApprover);

        } else if (type.equals(LoanPresenterEvent.TYPE_CURRENCY)) {
            List<ExpenseCoinList> currencyList = (List<ExpenseCoinList>) obj.getData();
            // The current currency text, or "" when empty, is passed so the picker can mark it.
            String currenStr = tvCurrency.getText().toString();
            currenStr = TextUtils.isEmpty(currenStr) ? "" : currenStr;
            Intent intent = new Intent(activity, SelectCurrencyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) currencyList);
            bundle.putString("currency", currenStr);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCurrency);

        } else if (type.equals(LoanPresenterEvent.TYPE_PROJECT_TASK)) {
            List<OverTimeProjTaskModel> taskList = (List<OverTimeProjTaskModel>) obj.getData();
            fillFromTaskModel(taskList);

        } else if (type.equals(LoanPresenterEvent.TYPE_NEXT_LIST)) {
            List<CashMainModel> tempList = (List<CashMainModel>) obj.getData();
            // A further page is appended. The approve-next button appears only if the current
            // position now points at an entry with a docid.
            if (tempList == null || tempList.size() == 0) {
                return;
            }
            cashMainList.addAll(tempList);

            if (listPosition >= cashMainList.size()) {
                return;
            } else if (TextUtils.isEmpty(cashMainList.get(listPosition).getDocid())) {
                return;
            } else {
                layoutButtons.removeAllViews();
                menuHelper.addItem(R.string.approve_next, 7, 0, R.color.White, 0);
            }

        } else if (TextUtils.equals(type, LoanPresenterEvent.TYPE_ACCOUNTING_ENTITY)) {
            List<AccountingentityModel> list = (List<AccountingentityModel>) obj.getData();
            showAccountingEntityPicker(list);

        }
    }

    /**
     * 选择核算主体弹窗
     *
     * @param list
     */
    private void showAccountingEntityPicker(List<AccountingentityModel> list) {
        // Entries are final so the listener can index them with the selected position.
        final List<LookupModel> entries = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (AccountingentityModel model : list) {
                LookupModel temp = new LookupModel();
                temp.setKey(model.getAcid());
                temp.setValue(model.getAcdesc());
                entries.add(temp);
            }
        }

        DialogHelper.getInstance().showLookupDialog(activity, legalEntityTitle, entries, false, new LookupDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String key, int position) {
                accountingEntityId = key;
                tvAccountingEntity.setText(entries.get(position).getValue());
            }
        }, false);
    }

    /**
     * 带上表单字段进行审批
     */
    public void approveDocument(String actionType, String nextapp) {
        // Copies the on-screen entity, description, notes and purpose into the inherited approve
        // fields before the approve call, so an approver's edits are taken as they stand now.
        approveAccountingEntity = accountingEntityId;
        approveDesc = etDescription.getText().toString();
        approveNotes = etComments.getText().toString();
        approveUsageCode = usageOfLoanCode;
        pendingAction = STATUS_APPROVED;
        approve(actionType, docId, nextapp, null, VIEW_EDIT);
    }


    // 选择收款账户
    public void showBankPicker() {
        // The selected position indexes bankInfoList directly, which works because bankLookupList
        // was built in the same order.
        DialogHelper.getInstance().showLookupDialog(activity, collectionAccountTitle, bankLookupList, false, new LookupDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String key, int position) {
                // Choosing "other" clears all account fields for manual entry and unlocks them
                // while editable.
                Boolean isOther = TextUtils.equals(bankInfoList.get(position).getBankcode(), "other");
                if (isOther) {
                    // 其他
                    if (editable) {
                        etAccountNo.setEnabled(true);
                        etAccountName.setEnabled(true);
                        etBranchDesc.setEnabled(true);

                        tvBeneficiaryAccountLabel.setTextColor(colorBlack);
                        tvBeneficiaryLabel.setTextColor(colorBlack);
                        tvBankLabel.setTextColor(colorBlack);
                    }

                    bankCode = "other";
                    bankDesc = bankInfoList.get(position).getBankdesc();
                    accountNo = "";
                    accountName = "";
                    branchId = "";
                    branchDesc = "";
                    tvBankName.setText(bankDesc);
                    etAccountName.setText("");
                    etAccountNo.setText("");
                    etBranchDesc.setText("");
                    layoutBeneficiaryRow.setVisibility(View.VISIBLE);
                    layoutBeneficiaryAccountRow.setVisibility(View.VISIBLE);
                    layoutBankRow.setVisibility(View.VISIBLE);
                } else {
                    // A saved account fills every field from bankInfoList and locks the inputs
                    // while editable; a read-only form keeps its enabled state.
                    accountName = bankInfoList.get(position).getAccountname();
                    accountNo = bankInfoList.get(position).getAccountno();
                    bankDesc = bankInfoList.get(position).getBankdesc();
                    bankCode = bankInfoList.get(position).getBankcode();
                    branchId = bankInfoList.get(position).getBranchid();
                    branchDesc = bankInfoList.get(position).getBranchdesc();

                    tvBankName.setText(bankDesc);
                    etAccountName.setText(accountName);
                    etAccountNo.setText(accountNo);
                    etBranchDesc.setText(branchDesc);


                    if (editable) {
                        etAccountNo.setEnabled(false);
                        etAccountName.setEnabled(false);
                        etBranchDesc.setEnabled(false);

                        tvBeneficiaryAccountLabel.setTextColor(colorGrey);
                        tvBeneficiaryLabel.setTextColor(colorGrey);
                        tvBankLabel.setTextColor(colorGrey);
                    }
                    // An entry with an empty bank code hides the three account rows.
                    if (TextUtils.isEmpty(bankCode)) {
                        layoutBeneficiaryRow.setVisibility(View.GONE);
                        layoutBeneficiaryAccountRow.setVisibility(View.GONE);
                        layoutBankRow.setVisibility(View.GONE);
                    } else {
                        layoutBeneficiaryRow.setVisibility(View.VISIBLE);
                        layoutBeneficiaryAccountRow.setVisibility(View.VISIBLE);
                        layoutBankRow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, false);
    }

}
