package com.dorrafen.psa.tool.optionalfield;

import java.io.Serializable;

/**
 * One entry of /app/comm/optfieldlist (and of a document's optionalfields/otherdatas), filled by
 * fastjson. In "datas"/"optionalfields" an entry is a field: code, desc (its label), type ("4" a
 * choice from a list, otherwise typed in), required ("1") and its value/valuedesc. In "otherdatas"
 * an entry is one choice of a list field: code (the field), key and value.
 */
public class OptionalfieldsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String desc;
	private String type;
	private String required;
	private String value;
	private String valuedesc;
	private String key;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRequired() {
		return required;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValuedesc() {
		return valuedesc;
	}

	public void setValuedesc(String valuedesc) {
		this.valuedesc = valuedesc;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
