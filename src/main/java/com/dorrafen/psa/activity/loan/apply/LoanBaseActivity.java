package com.dorrafen.psa.activity.loan.apply;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.dorrafen.psa.activity.loan.presenter.LoanPresenter;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.parsedata.Loan_ParseData;
import com.dorrafen.psa.tool.UrlBuilder;

/**
 * What the loan (cash request) form shares: the views it is opened in (extra "sHOW_VIEW"), the
 * document statuses, the server paths, and the document actions sent through its LoanPresenter.
 */
public class LoanBaseActivity {

	/** Opened by the applicant: the form is editable by status. */
	public static final String SHOW_VIEW_APPLY = "300";
	/** Opened by an approver. */
	public static final String SHOW_VIEW_APPROVE = "400";

	/**
	 * The edit and approve names are aliases of the show-view codes, so either name matches the
	 * same extra. Only new has its own code.
	 */
	public static final String VIEW_NEW = "500";
	public static final String VIEW_EDIT = SHOW_VIEW_APPLY;
	public static final String VIEW_APPROVE = SHOW_VIEW_APPROVE;

	/**
	 * Statuses are strings and must be compared as strings.
	 */
	public static final String STATUS_DRAFT = "0";
	public static final String STATUS_PENDING = "1";
	public static final String STATUS_APPROVED = "2";
	public static final String STATUS_REJECTED = "3";
	public static final String STATUS_CLOSED = "4";

	/** The action paths: back to draft (unsubmit), to pending (submit), approve. */
	public static final String ACTION_DRAFT = Loan_ParseData.LOAN_UNSUBMIT;
	public static final String ACTION_PENDING = Loan_ParseData.LOAN_SUBMIT;
	public static final String ACTION_APPROVE = Loan_ParseData.LOAN_APPROVE_APPOT;

	public static final String URL_DETAIL = Loan_ParseData.LOAN_DETAIL_DATA;
	public static final String URL_LIST = Loan_ParseData.LOAN_APPROVE;
	public static final String URL_DELETE = Loan_ParseData.LOAN_DELETE;
	public static final String URL_SAVE = Loan_ParseData.LOAN_SAVE;
	public static final String URL_SUBMIT = Loan_ParseData.LOAN_SAVEANDSUBMIT;
	public static final String URL_DEFAULT_PROJECT = "/app/comm/getdefprojtask";

	/** Told when the approval list has no further document. */
	public interface ListListener {
		void onListEnd();
	}

	public ListListener listListener;
	/** Set once the approver picker has been offered. */
	public boolean approverListShown;
	/** The form fields an approver's action sends along (approve in the edit view). */
	public String approveAccountingEntity, approveDesc, approveNotes, approveUsageCode;

	/**
	 * Both stay null until bindPresenter, so it must run before approve or loadMoreDocuments.
	 */
	private Activity hostActivity;
	private LoanPresenter presenter;

	protected void bindPresenter(Activity activity, LoanPresenter presenter) {
		this.hostActivity = activity;
		this.presenter = presenter;
	}

	public void approve(String actionPath, String docId, String nextapp) {
		// With no callback, LoanPresenter posts a done reply as TYPE_DONE.
		approve(actionPath, docId, nextapp, null, null);
	}

	public void approve(String actionPath, String docId, String nextapp, RequestCallback callback) {
		approve(actionPath, docId, nextapp, callback, null);
	}

	/**
	 * Posts the action to actionPath for docId with the next approver. In the edit view the
	 * approver's field values go along.
	 */
	public void approve(String actionPath, String docId, String nextapp, RequestCallback callback, String view) {
		// The document id goes as both "docid" and "reqid"; a null nextapp goes as "".
		RequestParams params = UrlBuilder.getInstance().buildParams(hostActivity, "docid", docId, "reqid", docId,
				"nextapp", nextapp == null ? "" : nextapp);
		// Only the edit view ("300") sends the field values. The shorter overloads pass a null
		// view and send none. Null values go as "".
		if (VIEW_EDIT.equals(view)) {
			params.put("accountingentity", approveAccountingEntity == null ? "" : approveAccountingEntity);
			params.put("desc", approveDesc == null ? "" : approveDesc);
			params.put("notes", approveNotes == null ? "" : approveNotes);
			params.put("usageofloancode", approveUsageCode == null ? "" : approveUsageCode);
		}
		presenter.action(UrlBuilder.getInstance().buildUrl(hostActivity, actionPath), params, callback);
	}

	/** The next page of the approval list, from offset start. */
	public void loadMoreDocuments(int start, int limit) {
		// For example, start 20 and limit 10 ask for the page after the first 20 documents.
		presenter.loadList(UrlBuilder.getInstance().buildUrl(hostActivity, URL_LIST, "start", String.valueOf(start), "limit", String.valueOf(limit)));
	}
}
