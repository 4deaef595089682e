package com.dorrafen.psa.activity.loan.event;

/**
 * EventBus message of LoanPresenter: what was loaded (type) and the loaded data.
 */
public class LoanPresenterEvent {

	/** List of ApproverInfo: the document needs a next approver picked. */
	public static final String TYPE_APPROVER = "TYPE_APPROVER";
	/** List of ExpenseCoinList: the currencies to pick from. */
	public static final String TYPE_CURRENCY = "TYPE_CURRENCY";
	/** List of OverTimeProjTaskModel: the default project and task. */
	public static final String TYPE_PROJECT_TASK = "TYPE_PROJECT_TASK";
	/** List of CashMainModel: the next page of the approval list. */
	public static final String TYPE_NEXT_LIST = "TYPE_NEXT_LIST";
	/** List of AccountingentityModel: the legal entities to pick from. */
	public static final String TYPE_ACCOUNTING_ENTITY = "TYPE_ACCOUNTING_ENTITY";
	/** Loan_DetailBean: the loaded document. */
	public static final String TYPE_DETAIL = "TYPE_DETAIL";
	/** The reply of a delete or an action that needed no approver (code 0). */
	public static final String TYPE_DONE = "TYPE_DONE";

	/**
	 * One of the TYPE_ constants. The class of data depends on it, so receivers must check type
	 * before casting.
	 */
	private final String type;
	private final Object data;

	/**
	 * data may be an empty list when the reply had no rows.
	 */
	public LoanPresenterEvent(String type, Object data) {
		this.type = type;
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
