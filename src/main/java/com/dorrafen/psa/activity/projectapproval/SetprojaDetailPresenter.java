/*
 * Keeps the editable state of one request in public fields that the activity reads and writes, and
 * turns them into server calls. initData seeds the fields from intent extras and cached lookups,
 * and setDetail then overwrites them from the loaded model. saveDocument and doAction send the
 * current fields, record the action, and tag the request with it. Loads answer through EventBus,
 * while saves and actions answer through the shared RequestCallback. attachLayout must be assigned
 * before saveDocument runs, because it reads the attachment lists.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.crm.customer.CustomerContactModel;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.SetprojProjtemplatelistModel;
import com.dorrafen.psa.model.SetprojaDetailModel;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.moreattachupload.MoreAttachLayoutUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The data and requests of a project establishment request (SetprojaDetailActivity): the
 * document's values, the pickers, loading (posted as SetprojaDataEvent), saving and the
 * submit/approve/reject/cancel/delete actions (answered through the RequestCallback: "0" done,
 * "2" choose the next approver, "6" saved).
 */
public class SetprojaDetailPresenter {
	public static final String DETAIL_PATH = "/app/setproja/finddetail";
	public static final String CUSTOMER_GROUP_PATH = "/app/setproja/custgrouplist";
	public static final String APPROVAL_LIST_PATH = "/app/tdl/setprojapps";
	public static final String SAVE_PATH = "/app/setproja/save";
	public static final String SUBMIT_DETAIL_PATH = "/app/setproja/submitdetail";
	public static final String SUBMIT_PATH = "/app/setproja/submit";
	public static final String APPROVE_PATH = "/app/tdl/appsetproja";
	public static final String REJECT_PATH = "/app/tdl/rejsetproja";
	public static final String CANCEL_PATH = "/app/setproja/cancel";
	public static final String DELETE_PATH = "/app/setproja/delete";

	/** Document states and actions; "0"/"1" also serve as off/on of the flags. */
	public final String stateSave = "0";
	public final String stateSubmit = "1";
	public final String stateApprove = "2";
	public final String stateApproved = "3";
	public final String stateReject = "4";
	public final String stateCancel = "5";
	/**
	 * doAction matches only stateApprove, stateReject, stateCancel and stateDelete; stateSave,
	 * stateSubmit and stateApproved all take the submit branch.
	 */
	public final String stateDelete = "6";

	/** Request codes of the pickers. */
	public final int custGroupRequestCode = 301;
	public final int customerRequestCode = 302;
	public final int projTermsRequestCode = 303;
	public final int contractRequestCode = 304;
	public final int saleRequestCode = 305;
	public final int serviceTypeRequestCode = 306;
	public final int managerRequestCode = 307;
	public final int priorityRequestCode = 308;
	public final int ratingRequestCode = 309;
	public final int riskLevelRequestCode = 310;
	public final int directorRequestCode = 311;
	public final int ownerRequestCode = 312;
	public final int advisorRequestCode = 313;
	public final int holderRequestCode = 314;
	public final int proLocalRequestCode = 315;
	public final int orgRequestCode = 316;
	public final int workDateRequestCode = 317;

	/**
	 * The activity must set this before saveDocument, which reads both its added and its deleted
	 * attachment lists.
	 */
	public MoreAttachLayoutUtils attachLayout;
	public SetprojProjtemplatelistModel templateModel;
	public String dateFormat = "";
	public String type = "";
	public boolean fromPush = false;
	public boolean editable = false;

	public String docId = "";
	/**
	 * The last action sent. saveDocument and doAction set it before the request goes out, so it
	 * still holds that action when the callback runs.
	 */
	public String action = "";
	public String approveMode = "";
	public String approveComment = "";
	public String approveState = "";
	public String transferState = "";
	public String docState = "";
	public String proclassState = "";
	public String showAmount = "";
	public String canAddProject = "";
	/** The request's budget method: "0" basic estimate, otherwise standard. */
	public String budgetMethod = "";

	public String reqDesc = "";
	public String reqDate = "";
	public String planStartDate = "";
	public String planEndDate = "";
	public String note = "";
	public String projCode = "";
	public String contractInfo = "";
	public String chanceInfo = "";
	public String custGroupCode = "";
	public String custId = "";
	public String projTermsCode = "";
	public String contCode = "";
	public String chanceCode = "";
	public String orgCode = "";
	public String workDateCode = "";
	public String managerId = "";
	public String directorId = "";
	public String ownerId = "";
	public String advisorId = "";
	public String holderId = "";
	/**
	 * These flags default to "0" for a new request; setDetail replaces them with the document's
	 * values.
	 */
	public String firstUndertake = "0";
	public String isBond = "0";
	public String serviceType = "";
	public String priority = "";
	public String rating = "";
	public String riskLevel = "";
	public String proLocal = "";

	public List<LookupModel> serviceTypeLookup = new ArrayList<LookupModel>();
	public List<LookupModel> priorityLookup = new ArrayList<LookupModel>();
	public List<LookupModel> ratingLookup = new ArrayList<LookupModel>();
	public List<LookupModel> riskLevelLookup = new ArrayList<LookupModel>();
	public List<LookupModel> proLocalLookup = new ArrayList<LookupModel>();

	/** The documents awaiting approval this one was opened from, or null. */
	public List<ModelProjApprovalMain> approvalList;
	public int approvalIndex = 0;
	public int approvalTotal = 0;
	/**
	 * loadMoreApprovals reads loadedCount but never advances it, so whoever handles
	 * TYPE_APPROVAL_LIST has to raise it by the rows received.
	 */
	public int loadedCount = 0;

	private final Activity activity;
	private final RequestCallback callback;

	public SetprojaDetailPresenter(Activity activity, RequestCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * Reads the extras: "docid" (empty for a new request), "data" the template of a new request,
	 * "type" ("1" sales lead), "MqttMsg" opened from a push, "approvemode" (stateSubmit when
	 * opened to approve), and the approval queue "NextModel" with "position" and "total".
	 */
	@SuppressWarnings("unchecked")
	public void initData(Intent intent) {
		// The stored date format, or empty if none has been saved.
		dateFormat = activity.getSharedPreferences("config", 4).getString("dateformat", "");
		// Lookups load before the null-intent return, so the pickers have their lists even when no
		// extras are given.
		LookupCache lookups = LookupCache.getInstance(activity);
		serviceTypeLookup = lookups.getLookups("PRJREQSERVICETYPE");
		priorityLookup = lookups.getLookups("PRJREQPRIORITY");
		ratingLookup = lookups.getLookups("PRJREQRATING");
		riskLevelLookup = lookups.getLookups("PRJREQRISKLEVEL");
		proLocalLookup = lookups.getLookups("PRJREQPROLOCAL");
		// With no intent, only the date format and lookups are set; every other field keeps its
		// default.
		if (intent == null) {
			return;
		}
		// Each missing string extra becomes "", so later comparisons and URL building never see
		// null.
		docId = intent.getStringExtra("docid") == null ? "" : intent.getStringExtra("docid");
		type = intent.getStringExtra("type") == null ? "" : intent.getStringExtra("type");
		fromPush = intent.getBooleanExtra("MqttMsg", false);
		approveMode = intent.getStringExtra("approvemode") == null ? "" : intent.getStringExtra("approvemode");
		// A template seeds only the fields below; the dates, note and the two flags keep their
		// defaults.
		templateModel = (SetprojProjtemplatelistModel) intent.getSerializableExtra("data");
		if (templateModel != null) {
			reqDesc = templateModel.getPrjreqdesc();
			custGroupCode = templateModel.getCustgroupcode();
			custId = templateModel.getCustid();
			projTermsCode = templateModel.getProjtermscode();
			contCode = templateModel.getContcode();
			chanceCode = templateModel.getChancecode();
			managerId = templateModel.getPrjreqmanager();
			directorId = templateModel.getPrjreqdirector();
			ownerId = templateModel.getPrjreqowner();
			advisorId = templateModel.getPrjreqadvisor();
			holderId = templateModel.getPrjreqholder();
			proLocal = templateModel.getPrjreqprolocal();
		}
		approvalList = (List<ModelProjApprovalMain>) intent.getSerializableExtra("NextModel");
		approvalIndex = intent.getIntExtra("position", 0);
		// Without a "total" extra, the queue's size is used, or 0 when no queue was passed. For
		// example, 3 rows and no extra give 3.
		approvalTotal = intent.getIntExtra("total", approvalList == null ? 0 : approvalList.size());
	}

	/** Today, as the server stores dates. */
	public String getDefaultDate() {
		return AmountUtils.getToday();
	}

	/** Takes the document's values. */
	public void setDetail(SetprojaDetailModel model) {
		// Overwrites every field a template seeded, so values from a loaded document take
		// precedence over what initData set.
		docId = model.getDocid();
		reqDesc = model.getPrjreqdesc();
		reqDate = model.getPrjreqreqdate();
		planStartDate = model.getPrjreqplansdate();
		planEndDate = model.getPrjreqplanedate();
		note = model.getPrjreqnote();
		custGroupCode = model.getCustgroupcode();
		custId = model.getCustid();
		projTermsCode = model.getProjtermscode();
		contCode = model.getContcode();
		chanceCode = model.getChanceid();
		contractInfo = model.getContname();
		chanceInfo = model.getChanceame();
		orgCode = model.getOrgcode();
		workDateCode = model.getWorkca();
		managerId = model.getPrjreqmanager();
		directorId = model.getPrjreqdirector();
		ownerId = model.getPrjreqowner();
		advisorId = model.getPrjreqadvisor();
		holderId = model.getPrjreqholder();
		firstUndertake = model.getPrjreqfirstundertake();
		isBond = model.getPrjreqisbond();
		serviceType = model.getPrjreqservicetype();
		priority = model.getPrjreqpriority();
		rating = model.getPrjreqrating();
		riskLevel = model.getPrjreqrisklevel();
		proLocal = model.getPrjreqprolocal();
		proclassState = model.getStatus();
		docState = model.getStatus();
		transferState = model.getShowtransfer();
		// A non-empty tid marks the document as in a flow (stateSubmit); an empty or null tid
		// gives stateSave.
		approveState = TextUtils.isEmpty(model.getTid()) ? stateSave : stateSubmit;
		showAmount = model.getShowflow();
		canAddProject = model.getProjectbillable();
		budgetMethod = model.getBudgetmethod();
	}

	/** Loads the document (TYPE_DETAIL). */
	public void loadDetail() {
		// docId is empty for a new request, and type is sent unchanged.
		String url = UrlBuilder.getInstance().buildUrl(activity, DETAIL_PATH, "docid", docId, "type", type);
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				JSONArray datas = reply.optJSONArray("datas");
				// Any code other than "2", or a missing datas array, posts no event, so the screen
				// keeps its current values.
				if (!"2".equals(reply.optString("code")) || datas == null) {
					return;
				}
				List<SetprojaDetailModel> models = new ArrayList<SetprojaDetailModel>();
				for (int i = 0; i < datas.length(); i++) {
					if (datas.optJSONObject(i) != null) {
						// Null entries are skipped, so the list can be shorter than datas; an
						// empty datas array still posts an empty list.
						models.add(com.alibaba.fastjson.JSON.parseObject(datas.optJSONObject(i).toString(), SetprojaDetailModel.class));
					}
				}
				EventBus.getDefault().post(new SetprojaDataEvent(SetprojaDataEvent.TYPE_DETAIL, models));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/** The next page of the approval queue (TYPE_APPROVAL_LIST), from loadedCount. */
	public void loadMoreApprovals() {
		// Pages of 10 starting at loadedCount; for example, after 20 rows are loaded it asks for
		// start=20, limit=10.
		String url = UrlBuilder.getInstance().buildUrl(activity, APPROVAL_LIST_PATH, "start", String.valueOf(loadedCount), "limit", "10");
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				List<ModelProjApprovalMain> list = new ArrayList<ModelProjApprovalMain>();
				JSONArray datas = reply.optJSONArray("datas");
				Gson gson = new Gson();
				// The code check sits in the loop condition, so a reply without code "2" posts an
				// empty list instead of nothing, unlike loadDetail.
				for (int i = 0; "2".equals(reply.optString("code")) && datas != null && i < datas.length(); i++) {
					if (datas.optJSONObject(i) != null) {
						list.add(gson.fromJson(datas.optJSONObject(i).toString(), ModelProjApprovalMain.class));
					}
				}
				// The server's total replaces approvalTotal when present; otherwise the old value
				// stays.
				approvalTotal = reply.optInt("total", approvalTotal);
				EventBus.getDefault().post(new SetprojaDataEvent(SetprojaDataEvent.TYPE_APPROVAL_LIST, list));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/**
	 * Opens the finder of sign with select marked; an empty sign loads the customer groups
	 * instead (TYPE_CUSTOMER_GROUP).
	 */
	public void openSelector(String sign, String select, int requestCode) {
		// An empty sign selects the customer group list, which comes from the server through an
		// event rather than from the finder.
		if (TextUtils.isEmpty(sign)) {
			loadCustomerGroups();
			return;
		}
		Intent intent = new Intent(activity, FinderActivity.class);
		intent.putExtra("sign", sign);
		intent.putExtra("select", select);
		// The current customer and customer group are passed for every sign, not only for
		// customer-related pickers.
		intent.putExtra("customer", custId);
		intent.putExtra("company", custGroupCode);
		activity.startActivityForResult(intent, requestCode);
	}

	/** Opens the lookup picker of lookups with selected marked. */
	public void openSelector(List<LookupModel> lookups, String selected, int requestCode) {
		Intent intent = new Intent(activity, SelectCustomerLookupActivity.class);
		Bundle bundle = new Bundle();
		// A null lookup list is sent as an empty one, so the picker always receives a list.
		bundle.putSerializable("data", (Serializable) (lookups == null ? new ArrayList<LookupModel>() : lookups));
		bundle.putString("cache", selected);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	private void loadCustomerGroups() {
		String url = UrlBuilder.getInstance().buildUrl(activity, CUSTOMER_GROUP_PATH);
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				List<CustomerContactModel> groups = new ArrayList<CustomerContactModel>();
				JSONArray datas = reply.optJSONArray("datas");
				Gson gson = new Gson();
				// As in loadMoreApprovals, a failing code still posts an empty list.
				for (int i = 0; "2".equals(reply.optString("code")) && datas != null && i < datas.length(); i++) {
					if (datas.optJSONObject(i) != null) {
						groups.add(gson.fromJson(datas.optJSONObject(i).toString(), CustomerContactModel.class));
					}
				}
				EventBus.getDefault().post(new SetprojaDataEvent(SetprojaDataEvent.TYPE_CUSTOMER_GROUP, groups));
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/**
	 * Saves (proclassSta stateSave) or submits (stateSubmit) the document with its optional fields
	 * (serviceData, a JSON array) and the attachments added; the answer goes to the callback.
	 */
	public void saveDocument(String proclassSta, String serviceData) {
		// Recorded before the upload so that action matches the reply the callback receives.
		action = proclassSta;
		// removedattach is attachLayout's delete list serialised as a JSON array string;
		// optionalfields passes serviceData through as given.
		LinkedHashMap<String, String> headers = AmountUtils.toMap("docid", docId, "type", type, "prjreqdesc", reqDesc,
				"custgroupcode", custGroupCode, "custid", custId, "projtermscode", projTermsCode, "contcode", contCode,
				"chanceid", chanceCode, "orgcode", orgCode, "workca", workDateCode, "prjreqreqdate", reqDate,
				"prjreqplansdate", planStartDate, "prjreqplanedate", planEndDate, "prjreqmanager", managerId,
				"prjreqdirector", directorId, "prjreqowner", ownerId, "prjreqadvisor", advisorId,
				"prjreqholder", holderId, "prjreqfirstundertake", firstUndertake, "prjreqisbond", isBond,
				"prjreqservicetype", serviceType, "prjreqpriority", priority, "prjreqrating", rating,
				"prjreqrisklevel", riskLevel, "prjreqprolocal", proLocal, "prjreqnote", note,
				"optionalfields", serviceData, "removedattach", new JSONArray(attachLayout.getDeleteAttachList()).toString());
		RequestOptions2 options = RequestOptions2.create();
		options.setHeaders(headers);
		options.setTag(proclassSta);
		// Only stateSubmit goes to SUBMIT_DETAIL_PATH; any other value, stateSave included, goes
		// to SAVE_PATH.
		String path = TextUtils.equals(stateSubmit, proclassSta) ? SUBMIT_DETAIL_PATH : SAVE_PATH;
		// The added attachments go up as "photo" parts together with the fields, and the reply is
		// parsed as DataModel<LoanDocListModel> and passed to callback.
		DownloadManager.getInstance().upload(path, options, callback,
				new TypeToken<DataModel<LoanDocListModel>>() {}.getType(), "photo", attachLayout.getAddAttachList());
	}

	/**
	 * Sends an action on the document: submit, submit with a next approver (stateApproved),
	 * approve, reject (approver holds the reason), cancel or delete.
	 */
	public void doAction(String state, String approver) {
		action = state;
		String path;
		LinkedHashMap<String, String> headers;
		// The states are checked in this order, and any unmatched state reaches the last branch,
		// where approver is sent as nextapp.
		if (TextUtils.equals(stateApprove, state)) {
			path = APPROVE_PATH;
			headers = AmountUtils.toMap("reqid", docId, "memo", approveComment, "nextapp", approver);
		} else if (TextUtils.equals(stateReject, state)) {
			path = REJECT_PATH;
			// Reject sends a one-element JSON array of ids (docId "A1" gives ["A1"]) and uses
			// approver as the memo, not approveComment.
			headers = AmountUtils.toMap("reqids", new JSONArray().put(docId).toString(), "memo", approver);
		} else if (TextUtils.equals(stateCancel, state)) {
			path = CANCEL_PATH;
			// Cancel and delete send only docid, and approver is not used.
			headers = AmountUtils.toMap("docid", docId);
		} else if (TextUtils.equals(stateDelete, state)) {
			path = DELETE_PATH;
			headers = AmountUtils.toMap("docid", docId);
		} else {
			path = SUBMIT_PATH;
			headers = AmountUtils.toMap("docid", docId, "nextapp", approver);
		}
		RequestOptions2 options = RequestOptions2.create();
		options.setHeaders(headers);
		// The tag carries the state, so the shared callback can tell which action a reply belongs
		// to.
		options.setTag(state);
		DownloadManager.getInstance().request(path, options, callback, new TypeToken<DataModel<LoanDocListModel>>() {}.getType());
	}
}
