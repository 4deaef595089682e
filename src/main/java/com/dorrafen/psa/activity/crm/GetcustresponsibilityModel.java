package com.dorrafen.psa.activity.crm;

/**
 * An employee responsible for a customer, with the description of the entity (business-owning
 * company) he belongs to.
 */
public class GetcustresponsibilityModel {
	private String empid;
	private String entitydesc;

	public String getEmpid() {
		return empid;
	}

	public String getEntitydesc() {
		return entitydesc;
	}
}
