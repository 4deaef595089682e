/*
 * Plain data holder pairing a default project and project stage with a category, all as strings
 * with no validation. Fields stay null until their setters are called. It implements neither
 * Serializable nor Parcelable.
 */
package com.dorrafen.psa.model.equipment;

public class EquipmentDefault_ProjectBean {
	private String proj; // 默认项目id
	private String projdesc; // 默认项目描述
	private String wbs; // 默认项目阶段id
	private String wbsdesc; // 默认项目阶段描述
	private String projtype; // 项目类型
	private String catecode; // 设备类别id

	public EquipmentDefault_ProjectBean() {
	}

	public String getCatecode() {
		return catecode;
	}

	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public String getProjtype() {
		return projtype;
	}

	public String getWbs() {
		return wbs;
	}

	public String getWbsdesc() {
		return wbsdesc;
	}

	public void setCatecode(String catecode) {
		this.catecode = catecode;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	public void setProjtype(String projtype) {
		this.projtype = projtype;
	}

	public void setWbs(String wbs) {
		this.wbs = wbs;
	}

	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}

}
