package com.dorrafen.psa.activity.emptransfer;

/**
 * Server paths of the employee transfer documents.
 */
public class EmpTransferApi {
	/** Gives the transfer kind (datas[0].type, "0" to "5") of one document (reqid). */
	public static final String TYPE_URL = "/app/tdl/hremptransftype";
}
