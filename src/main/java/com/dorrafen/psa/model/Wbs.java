/*
 * One WBS entry shown in a list: identifier and description plus progress and work figures kept as
 * strings, and a selection flag. It implements MultiItemEntity so a multi-type list adapter can
 * render it, and Serializable with a fixed serialVersionUID so it can travel in serialized form.
 * Values arrive through the setters or the two-argument constructor; any arithmetic on the
 * numeric-looking strings is left to callers.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Wbs implements Serializable,MultiItemEntity {

	/**
	 * The fixed value must stay as it is for previously serialized instances to remain readable.
	 */
	private static final long serialVersionUID = 199857029855184147L;
	private String wbs;// wbsID
	private String wbsdesc;// wbs描述
	private String structure;//主结构（项目结构）
	private String enable;//是否可用
	private String lastrate;//上次temp录入的比率
	private String sapce;//空格
	/**
	 * Stored as text; a caller doing arithmetic has to parse it and handle null or non-numeric
	 * input itself.
	 */
	private String periodwork;// 默认工时
	private String totalpoc; //累计总工时
	private String accpoc;//累计总比重
	private String accwork; //累计总工时(实际)
	/**
	 * A primitive boolean, so it starts false and serializes with the rest of the entry; the flag
	 * is read through isSelected and written through setSelected.
	 */
	private  boolean isSelected;

	public Wbs() {
	}

	public String getAccpoc() {
		return this.accpoc;
	}

	public String getAccwork() {
		return this.accwork;
	}

	public String getEnable() {
		return this.enable;
	}

	public String getLastrate() {
		return this.lastrate;
	}

	public String getPeriodwork() {
		return this.periodwork;
	}

	public String getSapce() {
		return this.sapce;
	}

	public String getStructure() {
		return this.structure;
	}

	public String getTotalpoc() {
		return this.totalpoc;
	}

	public String getWbs() {
		return this.wbs;
	}

	public String getWbsdesc() {
		return this.wbsdesc;
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	public void setAccpoc(String accpoc) {
		this.accpoc = accpoc;
	}

	public void setAccwork(String accwork) {
		this.accwork = accwork;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public void setLastrate(String lastrate) {
		this.lastrate = lastrate;
	}

	public void setPeriodwork(String periodwork) {
		this.periodwork = periodwork;
	}

	public void setSapce(String sapce) {
		this.sapce = sapce;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	public void setTotalpoc(String totalpoc) {
		this.totalpoc = totalpoc;
	}

	public void setWbs(String wbs) {
		this.wbs = wbs;
	}

	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}

	/**
	 * Fills only wbs and wbsdesc; every progress and work string stays null and isSelected false.
	 */
	public Wbs(String wbs, String wbsdesc) {
		this.wbs = wbs;
		this.wbsdesc = wbsdesc;
	}



	@Override
	public int getItemType() {
		return 0;
	}
}
