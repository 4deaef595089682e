/*
 * Serializable pair of an entity code and its display name, kept as independent strings with plain
 * accessors and no validation.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class InvoiceEntityModel implements Serializable{
	private static final long serialVersionUID = -1588777186778616321L;
	private String entity;
	private String entityname;
	
	public String getEntity() {
		return entity;
	}
	public String getEntityname() {
		return entityname;
	}
	public void setEntity(String entity) {
		this.entity = entity;
	}
	public void setEntityname(String entityname) {
		this.entityname = entityname;
	}

}
