/*
 * Describes one leave type in a list of leave balances, with every value, including flags and
 * counts, held as a string. It is Serializable and implements MultiItemEntity so a multi-type
 * RecyclerView adapter from the BaseRecyclerViewAdapterHelper library can show it. Because
 * getItemType returns a constant, every instance maps to the same view type. Values are set field
 * by field through setters, as there is no constructor besides the implicit default.
 */
package com.dorrafen.psa.model.leave;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LeaveCollectBean implements Serializable , MultiItemEntity {
	
	private String approved;  
	private String asofdate;
	private String balance;
	private String inactive;    //0  不灰  1 灰
	private String isallowleave;	//0  不可以请假  1 可以申请
	
	/**
	 * setList and getList hand this reference over directly, so a caller that edits the returned
	 * list changes the bean's content.
	 */
	private List<String> list;     //关于周期假期的  (list.toString )   [0,1,2,4,3, ]
	private String lvhalfdayenable;	//是否开启半天假 
	private String lvnotes;	//请假 notes
	private String notes;
	private String open;
	private String pending;
	private String reqattachment;  //是否上传附件
	private String status;//请假状态 onflow  or  draft
	private String type;    //请假类型
	private String typedesc; //名称
	public String getApproved() {
		return approved;
	}
	public String getAsofdate() {
		return asofdate;
	}
	public String getBalance() {
		return balance;
	}
	public String getInactive() {
		return inactive;
	}
	public String getIsallowleave() {
		return isallowleave;
	}
	public List<String> getList() {
		return list;
	}
	public String getLvhalfdayenable() {
		return lvhalfdayenable;
	}
	public String getLvnotes() {
		return lvnotes;
	}
	public String getNotes() {
		return notes;
	}
	public String getOpen() {
		return open;
	}
	public String getPending() {
		return pending;
	}
	public String getReqattachment() {
		return reqattachment;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public void setApproved(String approved) {
		this.approved = approved;
	}
	public void setAsofdate(String asofdate) {
		this.asofdate = asofdate;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setInactive(String inactive) {
		this.inactive = inactive;
	}
	public void setIsallowleave(String isallowleave) {
		this.isallowleave = isallowleave;
	}
	public void setList(List<String> list) {
		this.list = list;
	}
	public void setLvhalfdayenable(String lvhalfdayenable) {
		this.lvhalfdayenable = lvhalfdayenable;
	}
	public void setLvnotes(String lvnotes) {
		this.lvnotes = lvnotes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setOpen(String open) {
		this.open = open;
	}
	public void setPending(String pending) {
		this.pending = pending;
	}
	public void setReqattachment(String reqattachment) {
		this.reqattachment = reqattachment;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	/**
	 * Fixed so that serialized instances stay readable. Changing it makes previously serialized
	 * data fail to deserialize.
	 */
	private static final long serialVersionUID = 6698250354908224709L;


	/**
	 * Always 0, so an adapter keyed on item type uses one layout for every leave type. A different
	 * value needs a matching layout registered in that adapter.
	 */
	@Override
	public int getItemType() {
		return 0;
	}
}
