/*
 * Holds the state of the invoice request edit screen and turns it into server requests. init reads
 * preferences, cached lookups and the launch intent into public fields, which the owning activity
 * can also read and set. The activity then sets recyclerView and calls initRecyclerView, after
 * which fillFromModel can copy a loaded detail into the same fields and term list. Finder screens
 * are started for result under the request codes below. saveInvoice and doAction build parameter
 * maps from the fields and send them as request headers through DownloadManager to the shared
 * callback, while the load methods pass built URLs to InvoiceRequester.
 */
package com.dorrafen.psa.activity.crm.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmLookupHelper;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.crm.invoicing.adapter.InvoiceTermAdapter;
import com.dorrafen.psa.activity.crm.invoicing.request.InvoiceRequester;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceContractFinderActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceCustomerFinderActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceEntityFinderActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceProjFinderActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceTermDetailActivity;
import com.dorrafen.psa.activity.crm.kaipiao.K_Activity_InvCompInfo;
import com.dorrafen.psa.activity.crm.kaipiao.K_Model_KpShenpi;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.StringCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.InvoiceDetailModel;
import com.dorrafen.psa.model.InvoiceProjModel;
import com.dorrafen.psa.model.InvoiceTermModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter class for invoice edit/detail screen.
 * Manages invoice detail display, title selection, term list,
 * contract/project association, and detail editing interactions.
 */
public class InvoiceEditPresenter {

    /**
     * Owning screen, used as the context for requests, preferences and lookups, and as the
     * launcher of every screen and dialog opened here.
     */
    private Activity activity;
    private InvoiceRequester requester;
    private CrmLookupHelper lookupHelper;

    /**
     * Receives the reply to every DownloadManager request made by doAction and saveInvoice.
     */
    public RequestCallback callback;

    /**
     * fillFromModel sets these five fields and loadIntentData sets decimal. pid and invcReqWf are
     * sent again by the unsubmit and save requests, and decimal is passed to the term detail
     * screen.
     */
    public String isModify, tid, pid, showTransfer, invcReqWf, decimal;

    public InvoiceDetailModel detailModel;
    public InvoiceProjModel projModel;

    /**
     * saveInvoice sends these header values as they stand. fillFromModel sets reqDate in display
     * format, while getCurrentDate sets it in server format.
     */
    public String reqId, reqDate, date, custom, customerEntity, entity, titleId, contractId, project;
    public String busType, invoiceBusType, taxNo, invoiceName, invoiceBank, invoiceAccount, invoicePhone, invoiceAddr,
            taxpayerType;
    public String content, refNo, issueDate, describe, details;
    public String docEmp, docEmpName, userName, dateFormat, currency;
    /**
     * The customer id of the chosen invoice title, set by the activity; the company-info screen
     * reads that customer's tax data.
     */
    public String titleCustId;

    public boolean allowEdit;

    public InvoiceTermAdapter termAdapter;
    public RecyclerView recyclerView;
    /**
     * Starts true. fillFromModel clears it only when the loaded detail has a tax number or an
     * invoice name, and it goes with taxFields to the company-info screen.
     */
    public boolean noTaxInfo = true;
    public boolean fromMqtt = false;

    public String memo;
    /**
     * loadIntentData overwrites this with the NextModel extra, so it is null when that extra is
     * absent.
     */
    public List<K_Model_KpShenpi> nextApprovers = new ArrayList<>();

    /**
     * Taken from the launch extras position and total, each 0 when missing.
     */
    public int position, total;

    /**
     * terms is the list handed to termAdapter; fillFromModel refills it in place and then notifies
     * the adapter.
     */
    public List<InvoiceTermModel> terms = new ArrayList<>();
    public List<InvoiceTermModel> originalTerms = new ArrayList<>();
    /**
     * saveInvoice sends newTerms under updatedrecord, removedTerms under newrecord and
     * removedUuids under removedrecord, and fillFromModel empties all three. loadIntentData fills
     * removedTerms with every launch term, so a save made straight after launch sends all of them
     * under newrecord.
     */
    public List<InvoiceTermModel> newTerms = new ArrayList<>();
    public List<InvoiceTermModel> removedTerms = new ArrayList<>();
    public List<String> removedUuids = new ArrayList<>();

    public MoreAttachLayoutUtils attachUtils;
    public int pageStart = 0, pageSize = 10;
    /**
     * Holds seven tax values in a fixed order: tax number, name, bank, account, phone, address and
     * taxpayer type. fillFromModel fills it and openCompanyInfo passes it on.
     */
    private ArrayList<String> taxFields = new ArrayList<>();
    /**
     * The ARINVCONTENT and INVREQBUSYTYPE lookups, which init loads both as parsed lists and as
     * the cached string form.
     */
    public List<LookupModel> arInvContentLookups;
    public List<LookupModel> busyTypeLookups;
    public String arInvContentJson;
    public String busyTypeJson;
    /**
     * Row of the term last tapped in the list, recorded before the term detail screen opens.
     */
    public int selectedPosition = 0;

    // request codes
    public int requestEntity = 100;
    /**
     * Request codes run from 100 to 109 and must stay distinct, since results are told apart only
     * by this code.
     */
    public int requestCustomer = 101;
    public int requestContract = 102;
    public int requestProj = 103;
    public int requestTerm = 104;
    public int requestAttach = 105;
    public int requestPhoto = 106;
    public int requestNext = 107;
    public int requestCurrency = 108;
    public int requestTitle = 109;

    // actions
    public String currentAction = "";
    public String actionSave = "0";
    public String actionSubmit = "1";
    public String actionSubmitTdl = "2";
    public String actionCancel = "3";
    public String actionApprove = "4";
    public String actionReject = "5";

    /**
     * Builds an InvoiceRequester and a CrmLookupHelper bound to the activity. The request methods
     * read fields that init fills.
     */
    public InvoiceEditPresenter(Activity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.requester = new InvoiceRequester(activity);
        this.lookupHelper = new CrmLookupHelper(activity);
    }

    /**
     * Reads the date format and user name from the multi-process config preferences, where a
     * missing key gives an empty string. It reads the display name and docemp from the login
     * cookie store and the two invoice lookups from the caches, then copies the launch extras.
     */
    public void init(Intent intent) {
        SharedPreferences sp = activity.getSharedPreferences("config", activity.MODE_MULTI_PROCESS);
        this.dateFormat = sp.getString("dateformat", "");
        this.userName = sp.getString("username", "");
        this.docEmpName = CookieTool.getString(activity,
                CookieTool.LoginDataKeys.loginDataKey,
                CookieTool.LoginDataKeys.swMultCurrKey,
                activity.MODE_MULTI_PROCESS);

        this.arInvContentLookups = LookupCache.getInstance(activity).getLookups("ARINVCONTENT");
        this.busyTypeLookups = LookupCache.getInstance(activity).getLookups("INVREQBUSYTYPE");
        this.arInvContentJson = StringCache.getValue(activity, "ARINVCONTENT");
        this.busyTypeJson = StringCache.getValue(activity, "INVREQBUSYTYPE");

        // Only the docemp entry of the returned map is kept.
        this.docEmp = CookieTool.getStrings(activity,
                CookieTool.LoginKeys.loginKey,
                new String[] { CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey }).get("docemp");

        loadIntentData(intent);
    }

    /**
     * Helper: extract data from intent extras into presenter fields.
     * Handles two launch modes: "contract" (detailModel) or
     * project (projModel).
     */
    private void loadIntentData(Intent intent) {
        intent.getStringExtra("DETAIL_SIGN");
        // A missing reqid or type extra becomes an empty string rather than null, so loadDetail
        // always has text to send.
        this.reqId = intent.getStringExtra("reqid") == null ? "" : intent.getStringExtra("reqid");
        this.busType = intent.getStringExtra("type") == null ? "" : intent.getStringExtra("type");
        String from = intent.getStringExtra("from") != null ? intent.getStringExtra("from") : "";
        this.fromMqtt = intent.getBooleanExtra("MqttMsg", false);

        // If from equals contract, the InvoiceDetailModel in the model extra is read. Any other
        // value, including a missing one, reads the InvoiceProjModel in data. Both branches copy
        // the same header fields, except that only the contract branch sets entity, and both seed
        // terms and removedTerms with the launch terms.
        if (TextUtils.equals("contract", from)) {
            detailModel = (InvoiceDetailModel) intent.getSerializableExtra("model");
            if (detailModel != null) {
                customerEntity = detailModel.getCustomerentity();
                entity = detailModel.getEntity();
                custom = detailModel.getCustom();
                currency = detailModel.getCurrency();
                contractId = detailModel.getContractid();
                project = detailModel.getProject();
                decimal = detailModel.getDecimal();
                terms.clear();
                removedTerms.clear();
                // A null or empty term list leaves both lists cleared.
                if (detailModel.getTerms() != null && detailModel.getTerms().size() > 0) {
                    terms.addAll(detailModel.getTerms());
                    removedTerms.addAll(terms);
                }
            }
        } else {
            projModel = (InvoiceProjModel) intent.getSerializableExtra("data");
            if (projModel != null) {
                customerEntity = projModel.getCustomerentity();
                custom = projModel.getCustomer();
                currency = projModel.getCurrency();
                contractId = projModel.getContractid();
                project = projModel.getProj();
                decimal = projModel.getDecimal();
                terms.clear();
                removedTerms.clear();
                if (projModel.getListTerm() != null && projModel.getListTerm().size() > 0) {
                    terms.addAll(projModel.getListTerm());
                    removedTerms.addAll(terms);
                }
            }
        }

        this.nextApprovers = (List<K_Model_KpShenpi>) intent.getSerializableExtra("NextModel");
        this.position = intent.getIntExtra("position", 0);
        this.total = intent.getIntExtra("total", 0);
    }

    /**
     * Fill presenter fields from a full InvoiceDetailModel.
     */
    public void fillFromModel(InvoiceDetailModel m) {
        // Needs initRecyclerView to have run first, because it notifies termAdapter. m.getTerms()
        // must be non-null for the addAll calls below.
        this.customerEntity = m.getCustomerentity();
        this.decimal = m.getDecimal();
        this.isModify = m.getIsmodify();
        this.tid = m.getTid();
        this.showTransfer = m.getShowtransfer();
        this.pid = m.getPid();
        this.invcReqWf = m.getInvcreqwf();
        // The request date is stored in the display format given by the dateformat preference.
        this.reqDate = DateFormatter.formatForDisplay(activity, m.getReqdate(), this.dateFormat);
        this.entity = m.getEntity();
        this.custom = m.getCustom();
        this.currency = m.getCurrency();
        this.contractId = m.getContractid();
        this.project = m.getProject();
        this.titleId = m.getTitleid();
        this.titleCustId = m.getCustid();
        this.invoiceBusType = m.getInvoicebustype();
        this.content = m.getContent();
        this.taxNo = m.getInvoicetaxno();
        this.invoiceName = m.getInvoicename();
        this.invoiceBank = m.getInvoicebank();
        this.invoiceAccount = m.getInvoiceaccount();
        this.invoicePhone = m.getInvoicephone();
        this.invoiceAddr = m.getInvoiceaddr01();
        this.taxpayerType = m.getInvoicetaxpayertype();

        // Tax data counts as missing only when both the tax number and the name are empty; a bank,
        // account or address on its own does not count. Otherwise taxFields is rebuilt in the
        // order the company-info screen receives it.
        if (TextUtils.isEmpty(taxNo) && TextUtils.isEmpty(invoiceName)) {
            noTaxInfo = true;
        } else {
            noTaxInfo = false;
            taxFields.clear();
            taxFields.add(taxNo);
            taxFields.add(invoiceName);
            taxFields.add(invoiceBank);
            taxFields.add(invoiceAccount);
            taxFields.add(invoicePhone);
            taxFields.add(invoiceAddr);
            taxFields.add(taxpayerType);
        }

        // terms is refilled and the adapter notified before the pending add, remove and uuid lists
        // are emptied, so after a load there are no pending term changes.
        terms.clear();
        terms.addAll(m.getTerms());
        originalTerms.addAll(m.getTerms());
        termAdapter.notifyDataSetChanged();

        newTerms.clear();
        removedUuids.clear();
        removedTerms.clear();
    }

    public String getCurrentDate() {
        // Formats today as yyyy-MM-dd and converts it to the display format, which is returned.
        // The display text is converted back to server format and stored in reqDate.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        String display = DateFormatter.formatForDisplay(activity, currentDate, dateFormat);
        reqDate = DateFormatter.formatForServer(activity, display, dateFormat);
        return display;
    }

    /**
     * recyclerView must be assigned before this runs. termAdapter is created over terms. Tapping a
     * row opens the term detail screen with the current contract, the edit flag, the decimal
     * setting and the term's agreement id.
     */
    public void initRecyclerView() {
        termAdapter = new InvoiceTermAdapter(activity, terms);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(termAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setBackgroundResource(R.color.White);

        termAdapter.setOnItemActionListener(new OnItemActionListener2() {
            @Override
            public void onItemClick(Object item, int position, String action) {
                InvoiceTermModel model = (InvoiceTermModel) item;
                selectedPosition = position;
                InvoiceTermDetailActivity.start(activity,
                        contractId,
                        allowEdit,
                        model,
                        decimal,
                        model.getAgreementid());
            }

            @Override
            public void onItemLongClick(Object item, int position, String action) {
            }
        });
    }

    /**
     * Opens the shared lookup for the current customer with type argument "2".
     */
    public void openTitleFinder() {
        lookupHelper.openLookup(null, custom, "", "2");
    }

    /**
     * Titles are queried by both customer and currency, and the request goes to InvoiceRequester.
     */
    public void loadInvoiceTitle() {
        String url = UrlBuilder.getInstance().buildUrlWithParams(activity,
                "/app/invoice/findinvoicetitle",
                "customer", custom,
                "currency", currency);
        requester.requestTitles(url);
    }

    /**
     * flag is passed on unchanged, together with the title's customer id, the edit flag and the
     * current tax values.
     */
    public void openCompanyInfo(String flag) {
        K_Activity_InvCompInfo.launch(activity, flag, titleCustId, allowEdit, noTaxInfo, taxFields);
    }

    /**
     * Each finder action gets its own screen and filter extras. The entity finder filters by
     * customer entity, the customer finder takes no filter, the contract finder uses customer and
     * currency, and the project finder uses customer, currency and contract. Every intent also
     * carries isfinish=true, and the result comes back to the activity under requestCode.
     */
    public void openFinder(String action, int requestCode) {
        Intent intent = null;
        if (TextUtils.equals("FIND_INVOICE_ENTITY", action)) {
            intent = new Intent(activity, InvoiceEntityFinderActivity.class);
            intent.putExtra("customerentity", customerEntity);
        } else if (TextUtils.equals("FIND_INVOICE_CUSTOMER", action)) {
            intent = new Intent(activity, InvoiceCustomerFinderActivity.class);
        } else if (TextUtils.equals("FIND_INVOICE_CONTRACT", action)) {
            intent = new Intent(activity, InvoiceContractFinderActivity.class);
            intent.putExtra("customer", custom);
            intent.putExtra("currency", currency);
        } else if (TextUtils.equals("FIND_INVOICE_PROJ", action)) {
            intent = new Intent(activity, InvoiceProjFinderActivity.class);
            intent.putExtra("customer", custom);
            intent.putExtra("currency", currency);
            intent.putExtra("contract", contractId);
        }
        intent.putExtra("isfinish", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public void loadContracts() {
        String url = UrlBuilder.getInstance().buildUrlWithParams(activity,
                requester.contractPath,
                "customer", custom,
                "currency", currency);
        requester.requestContracts(url);
    }

    /**
     * Payment info is filtered by customer, currency, project and contract, with an empty text
     * filter. The customer key here is custom, not customer.
     */
    public void loadPaymentInfo() {
        String url = UrlBuilder.getInstance().buildUrlWithParams(activity,
                "/app/invoice/paymentinvoiceinfo",
                "custom", custom,
                "currency", currency,
                "proj", project,
                "filter", "",
                "conid", contractId);
        requester.requestPayments(url);
    }

    /**
     * Fetches the full request using the reqid and type read from the launch extras.
     */
    public void loadDetail() {
        String url = UrlBuilder.getInstance().buildUrlWithParams(activity,
                "/app/invoice/finddetail",
                "reqid", reqId,
                "type", busType);
        requester.requestDetail(url);
    }

    /**
     * param holds the chosen next approver for codes 2 and 4 and the rejection memo for code 5;
     * other codes ignore it. Each branch sends its map as headers tagged POST_SUCCESS, expects a
     * DataModel of LoanDocListModel, and passes the reply to callback.
     */
    public void doAction(String action, String param) {
        currentAction = action;
        DownloadManager manager = DownloadManager.getInstance();
        LinkedHashMap<String, String> params;

        if (actionSave.equals(action)) {
            params = com.dorrafen.psa.tool.AmountUtils.buildParams("docemp", docEmp, "reqid", reqId);
            RequestOptions2 options2 = RequestOptions2.create();
            options2.setHeaders(params);
            options2.setTag("POST_SUCCESS");
            manager.request("/app/invoice/delete",
                    options2,
                    callback, new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType());
        } else if (actionSubmit.equals(action)) {
            params = com.dorrafen.psa.tool.AmountUtils.buildParams("docemp", docEmp, "reqid", reqId, "pid", pid);
            RequestOptions2 options2 = RequestOptions2.create();
            options2.setHeaders(params);
            options2.setTag("POST_SUCCESS");
            manager.request("/app/invoice/unsubmit",
                    options2,
                    callback, new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType());
        } else if (actionSubmitTdl.equals(action)) {
            params = com.dorrafen.psa.tool.AmountUtils.buildParams("docemp", docEmp, "reqid", reqId, "custom", custom,
                    "nextapp", param);
            RequestOptions2 options2 = RequestOptions2.create();
            options2.setHeaders(params);
            options2.setTag("POST_SUCCESS");
            manager.request("/app/invoice/submit",
                    options2,
                    callback, new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType());
        } else if (actionCancel.equals(action)) {
            params = com.dorrafen.psa.tool.AmountUtils.buildParams("docemp", docEmp, "reqid", reqId);
            RequestOptions2 options2 = RequestOptions2.create();
            options2.setHeaders(params);
            options2.setTag("POST_SUCCESS");
            manager.request("/app/invoice/cancel",
                    options2,
                    callback, new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType());
        } else if (actionApprove.equals(action)) {
            // Approval takes its memo from the memo field, while rejection takes it from param.
            // Neither approval nor rejection sends docemp.
            params = com.dorrafen.psa.tool.AmountUtils.buildParams("reqid", reqId, "memo", memo, "nextapp", param);
            RequestOptions2 options2 = RequestOptions2.create();
            options2.setHeaders(params);
            options2.setTag("POST_SUCCESS");
            manager.request("/app/tdl/appinvoice",
                    options2,
                    callback, new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType());
        } else if (actionReject.equals(action)) {
            // The reject endpoint takes a JSON array of ids, so the single reqId is wrapped: a
            // reqId of R1 is sent as reqids=["R1"].
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(reqId);
            params = com.dorrafen.psa.tool.AmountUtils.buildParams("memo", param, "reqids", jsonArray.toString());
            RequestOptions2 options2 = RequestOptions2.create();
            options2.setHeaders(params);
            options2.setTag("POST_SUCCESS");
            manager.request("/app/tdl/rejinvoice",
                    options2, callback, new TypeToken<DataModel<LoanDocListModel>>() {
                    }.getType());
        }
    }

    /**
     * initDate arrives in display format and is converted to server format to preselect the day.
     * The activity must implement CalendarDialog.DateSelectedListener, or the cast throws
     * ClassCastException. requestCode goes to the dialog so the chosen date can be matched to its
     * field.
     */
    public void showDateDialog(String initDate, int requestCode) {
        String calenddate = DateFormatter.formatForServer(activity, initDate, dateFormat);
        CalendarDialog dialog = new CalendarDialog(activity,
                (CalendarDialog.DateSelectedListener) activity,
                requestCode, false);
        dialog.selectDay(calenddate);
        dialog.show();
    }

    /**
     * remark is sent as optionalfields. New attachment files are uploaded as multipart parts named
     * photo, and the ids of deleted attachments go as a JSON array in photoid.
     */
    public void saveInvoice(String action, String remark) {
        currentAction = action;
        String url = "";
        if (actionSave.equals(action)) {
            url = "/app/invoice/save";
        } else if (actionSubmit.equals(action)) {
            url = "/app/invoice/submitdetail";
        } else if (actionSubmitTdl.equals(action)) {
            url = "/app/tdl/appinvoicedocdetail";
        }

        ArrayList<File> fileList = attachUtils.getAddAttachList();
        List<String> list = attachUtils.getDeleteAttachList();
        JSONArray jsonArray = new JSONArray();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(list.get(i));
            }
        }

        // Each pending list is turned into a JSON array string; an empty list gives [].
        String jsonAdd = termsToJson(newTerms);
        String jsonUpdate = termsToJson(removedTerms);
        String uuidJson = buildUuidJson();

        // This method always sends nextapp empty; only doAction passes a chosen approver.
        LinkedHashMap<String, String> params = com.dorrafen.psa.tool.AmountUtils.buildParams("nextapp", "", "docemp", docEmp,
                "reqid", reqId, "pid", pid,
                "invcreqwf", invcReqWf, "reqdate", reqDate, "date", date, "custom", custom, "titleid", titleId,
                "project", project, "contractid", contractId,
                "describe", describe, "details", details, "refno", refNo, "issuedate", issueDate,
                "invoicebustype", invoiceBusType, "content", content,
                "entity", entity, "currency", currency, "invoicetaxno", taxNo, "invoicename", invoiceName,
                "invoicebank", invoiceBank, "invoiceaccount", invoiceAccount,
                "invoicephone", invoicePhone, "invoiceaddr01", invoiceAddr, "invoicetaxpayertype", taxpayerType,
                "updatedrecord", jsonAdd, "newrecord", jsonUpdate,
                "removedrecord", uuidJson,
                "photoid", jsonArray.toString(), "optionalfields", remark);

        DownloadManager manager = DownloadManager.getInstance();
        RequestOptions2 options2 = RequestOptions2.create();
        options2.setHeaders(params);
        options2.setTag("POST_SUCCESS");
        manager.upload(url, options2,
                callback, new TypeToken<DataModel<LoanDocListModel>>() {
                }.getType(), "photo", fileList);
    }

    /**
     * Writes one object per term, with the four amounts formatted by AmountUtils.format and
     * appointdate converted to server format. A term whose put throws JSONException is left out,
     * and the others are still written.
     */
    private String termsToJson(List<InvoiceTermModel> termList) {
        JSONArray jsonArray = new JSONArray();
        for (InvoiceTermModel term : termList) {
            try {
                JSONObject object = new JSONObject();
                object.put("uuid", term.getUuid());
                object.put("termid", term.getTermid());
                object.put("termcode", term.getTermcode());
                object.put("termdesc", term.getTermdesc());
                object.put("reqcash", com.dorrafen.psa.tool.AmountUtils.format(term.getReqcash()));
                object.put("expirecash", com.dorrafen.psa.tool.AmountUtils.format(term.getExpirecash()));
                object.put("appointcash", com.dorrafen.psa.tool.AmountUtils.format(term.getAppointcash()));
                object.put("invoicedcash", com.dorrafen.psa.tool.AmountUtils.format(term.getInvoicedcash()));
                object.put("appointdate",
                        DateFormatter.formatForServer(activity, term.getAppointdate(), dateFormat));
                object.put("notes", term.getNotes());
                object.put("termtype", term.getItemType());
                object.put("agreementid", term.getAgreementid());
                jsonArray.put(object);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * Wraps each removed uuid in its own object, so ids a and b become
     * [{"uuid":"a"},{"uuid":"b"}]. A null or empty list gives []. Any exception is swallowed, and
     * the objects built up to that point are returned.
     */
    private String buildUuidJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            if (removedUuids != null && removedUuids.size() > 0) {
                for (int i = 0; i < removedUuids.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("uuid", removedUuids.get(i));
                    jsonArray.put(object);
                }
            }
        } catch (Exception ignored) {
        }
        return jsonArray.toString();
    }

    /**
     * Requests a page of terms using pageStart and pageSize, which stay at 0 and 10 unless a
     * caller changes them.
     */
    public void loadMoreTerms() {
        requester.requestTerms(pageStart, pageSize);
    }
}
