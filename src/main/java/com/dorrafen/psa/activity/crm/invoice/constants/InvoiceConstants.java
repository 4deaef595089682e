/*
 * Holds invoice-module string keys, a request code and a buffer size as static fields, and doubles
 * as a small value object that carries a payload with a key and a mode. Each of its string keys
 * starts with "INVOICE_". Instance fields are set only by the constructor and read back through
 * the getters.
 */
package com.dorrafen.psa.activity.crm.invoice.constants;

public class InvoiceConstants {

	public static String LIST_SUCCESS = "INVOICE_LIST_SUCCESS";
	public static String DETAIL_SUCCESS = "INVOICE_DETAIL_SUCCESS";
	public static String MAIN_CODE_0 = "INVOICE_MAIN_CODE_0";
	public static String DETAIL_CODE_0 = "INVOICE_DETAIL_CODE_0";
	public static String MAIN_CODE_2 = "INVOICE_MAIN_CODE_2";
	public static String DETAIL_CODE_2 = "INVOICE_DETAIL_CODE_2";
	public static String DETAIL_CODE_6 = "INVOICE_DETAIL_CODE6";
	public static String MAIN_CODE_6 = "INVOICE_MAIN_CODE6";
	public static String DEFAULT_ENTITY = "INVOICE_DEFAULTENTITY";
	public static String DEF_INVOICE_TITLE = "INVOICE_DEFINVOICETITLE";
	public static String CURRENCY = "INVOICE_CURRENCY";
	public static String INVOICE_TITLE = "INVOICE_INVOICETITLE";
	public static String PAYMENT_INVOICE_INFO = "INVOICE_PAYMENTINVOICEINFO";
	public static String TERM_ADD = "INVOICE_TERM_ADD";
	public static String TERM_UPDATE = "INVOICE_TERM_UPDATA";
	public static String APPROVE_LIST = "INVOICE_APPROVE_LIST";
	/** request code of the approver picker opened by a submit; apart from the presenter's 100-109 */
	public static int APPROVE_DOC = 110;
	
	/**
	 * Integer division gives 256.
	 */
	public static int BUFFER_SIZE = 1024/4;
	
	private String key;
	private Object data ;
	private int mode;
	
	/**
	 * The argument order is data, key, mode, which differs from the field order above, so callers
	 * pass the payload first.
	 */
	public InvoiceConstants(Object data, String key, int mode){
		this.data = data;
		this.key = key;
		this.mode = mode;
	}
	
	/**
	 * @return the data
	 */
	public Object getData() {
		return data;
	}
	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
	/**
	 * @return the mode
	 */
	public int getMode() {
		return mode;
	}
	
}
