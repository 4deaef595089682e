/*
 * Holds one task row: its code and description, progress and work values kept as strings, a
 * permission string and a selection flag. The two-argument constructor fills only task and
 * taskdesc, leaving every other field null and isSelected false. The no-argument constructor
 * leaves every field unset.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Task implements Serializable, MultiItemEntity{
	private static final long serialVersionUID = -4454823317273516163L;

	private String task;
	private String taskdesc;
	/**
	 * Rates, work amounts and completion figures are text, so any arithmetic on them needs parsing
	 * first, with null or empty strings handled before that.
	 */
	private String lastrate;
	private String accwork;
	private String periodwork;
	private String totalpoc;
	private String accpoc;
	private String permission;
	private String blank;
	/**
	 * Defaults to false. The accessors isSelected() and setSelected(boolean) follow the JavaBean
	 * naming for booleans, so bean-based tools see a property called selected, not isSelected.
	 */
	private boolean isSelected;
	
	public Task() {
		super();
	}

	public Task(String task, String taskdesc) {
		super();
		this.task = task;
		this.taskdesc = taskdesc;
	}

	public String getAccpoc() {
		return accpoc;
	}

	public String getAccwork() {
		return accwork;
	}

	public String getBlank() {
		return blank;
	}

	public String getLastrate() {
		return lastrate;
	}

	public String getPeriodwork() {
		return periodwork;
	}

	public String getPermission() {
		return permission;
	}

	public String getTask() {
		return task;
	}

	public String getTaskdesc() {
		return taskdesc;
	}

	public String getTotalpoc() {
		return totalpoc;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAccpoc(String accpoc) {
		this.accpoc = accpoc;
	}

	public void setAccwork(String accwork) {
		this.accwork = accwork;
	}

	public void setBlank(String blank) {
		this.blank = blank;
	}

	public void setLastrate(String lastrate) {
		this.lastrate = lastrate;
	}

	public void setPeriodwork(String periodwork) {
		this.periodwork = periodwork;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setTask(String task) {
		this.task = task;
	}

	public void setTaskdesc(String taskdesc) {
		this.taskdesc = taskdesc;
	}

	public void setTotalpoc(String totalpoc) {
		this.totalpoc = totalpoc;
	}

	/**
	 * Fixed at 0, so a multi-item adapter shows every task with the same layout, whether or not it
	 * is selected.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

}
