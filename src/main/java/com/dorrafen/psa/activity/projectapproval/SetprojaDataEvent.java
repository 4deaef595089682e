package com.dorrafen.psa.activity.projectapproval;

/**
 * An EventBus event of the project establishment request detail: what arrived (its type) and
 * the data.
 */
public class SetprojaDataEvent {
	/** The document (List<SetprojaDetailModel>). */
	public static final String TYPE_DETAIL = "detail";
	/** The customer groups to choose from (List<CustomerContactModel>). */
	public static final String TYPE_CUSTOMER_GROUP = "customergroup";
	/** A further page of the documents awaiting approval (List<ModelProjApprovalMain>). */
	public static final String TYPE_APPROVAL_LIST = "approvallist";
	/** The document is done with; a screen opened from a push closes. */
	public static final String TYPE_FINISH = "finish";

	/**
	 * data has to be cast according to type. The doc of each type constant gives its class.
	 */
	private final String type;
	private final Object data;

	public SetprojaDataEvent(String type, Object data) {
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
