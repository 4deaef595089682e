package com.dorrafen.psa.activity.crm.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.model.calendar.CalendarInviteesModel;

import java.io.Serializable;
import java.util.List;

/**
 * Detail row shown in a multi-type list. getItemType selects the row layout, and the serialized
 * fields carry the record data.
 */
public class CustomerDetailModel implements Serializable,MultiItemEntity {
	
	/**
	 * Fixed at 1L. Changing it breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 1L;
	
	private String reqid;
	private String type;
	private String contact;
	private String contactid;
	private String position;
	private String privatephone;
	private String email;
	private String custom;
	private String customname;
	private String address;
	private String date;
	private String btime;
	private String etime;
	private String notes;
	private String status;
	private String empname;
	private String task;
	private String contracts;
	private String contracttotalamt;
	private String invoicebalance;
	private String currency;
	private String editable;
	private String receiptamt;
	//ATTACH
	private List<MoreAttachModel> attach;
	private String isremind;
	private String remdate;
	private String remtime;
	private String emptype;

	/**
	 * Invitee entries. This may be null when the no-argument constructor is used and setList is
	 * never called.
	 */
	private List<CalendarInviteesModel> list;
	
	/**
	 * Defaults to 0, so every instance uses item type 0 unless setItemtype is called. This value
	 * decides which layout the list adapter uses.
	 */
	private int itemType = 0;
	/**
	 * Required by MultiItemEntity. The setter below is named setItemtype with a lowercase t, so do
	 * not expect a bean-style setItemType.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}
	public void setItemtype(int itemType){
		this.itemType=itemType;
	}

	public CustomerDetailModel(String reqid, String type, String contact, String contactid, String position, String privatephone, String email, String custom,
							   String customname, String address, String date, String btime, String etime, String notes, String status, String empname, String task,
							   String contracttotalamt,String invoicebalance,List<CalendarInviteesModel> list,String isremind,String remdate,String remtime,String emptype) {
		// This constructor leaves contracts, currency, editable, receiptamt and attach null, so
		// callers must set those separately.
		super();
		this.reqid = reqid;
		this.type = type;
		this.contact = contact;
		this.contactid = contactid;
		this.position = position;
		this.privatephone = privatephone;
		this.email = email;
		this.custom = custom;
		this.customname = customname;
		this.address = address;
		this.date = date;
		this.btime = btime;
		this.etime = etime;
		this.notes = notes;
		this.status = status;
		this.empname = empname;
		this.task = task;
		this.contracttotalamt = contracttotalamt;
		this.invoicebalance = invoicebalance;
		this.list = list;
		this.isremind=isremind;
		this.remdate=remdate;
		this.remtime=remtime;
		this.emptype=emptype;
	}

	/**
	 * @return the reqid
	 */
	public String getReqid() {
		return reqid;
	}
	/**
	 * @param reqid the reqid to set
	 */
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the contact
	 */
	public String getContact() {
		return contact;
	}
	/**
	 * @param contact the contact to set
	 */
	public void setContact(String contact) {
		this.contact = contact;
	}
	/**
	 * @return the contactid
	 */
	public String getContactid() {
		return contactid;
	}
	/**
	 * @param contactid the contactid to set
	 */
	public void setContactid(String contactid) {
		this.contactid = contactid;
	}
	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}
	/**
	 * @param position the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}
	/**
	 * @return the privatephone
	 */
	public String getPrivatephone() {
		return privatephone;
	}
	/**
	 * @param privatephone the privatephone to set
	 */
	public void setPrivatephone(String privatephone) {
		this.privatephone = privatephone;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the custom
	 */
	public String getCustom() {
		return custom;
	}
	/**
	 * @param custom the custom to set
	 */
	public void setCustom(String custom) {
		this.custom = custom;
	}
	
	/**
	 * @return the customname
	 */
	public String getCustomname() {
		return customname;
	}
	/**
	 * @param customname the customname to set
	 */
	public void setCustomname(String customname) {
		this.customname = customname;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * @return the btime
	 */
	public String getBtime() {
		return btime;
	}
	/**
	 * @param btime the btime to set
	 */
	public void setBtime(String btime) {
		this.btime = btime;
	}
	/**
	 * @return the etime
	 */
	public String getEtime() {
		return etime;
	}
	/**
	 * @param etime the etime to set
	 */
	public void setEtime(String etime) {
		this.etime = etime;
	}
	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}
	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the empname
	 */
	public String getEmpname() {
		return empname;
	}
	/**
	 * @param empname the empname to set
	 */
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	/**
	 * @return the task
	 */
	public String getTask() {
		return task;
	}
	/**
	 * @param task the task to set
	 */
	public void setTask(String task) {
		this.task = task;
	}
	/**
	 * @return the contracts
	 */
	public String getContracts() {
		return contracts;
	}
	/**
	 * @param contracts the contracts to set
	 */
	public void setContracts(String contracts) {
		this.contracts = contracts;
	}
	/**
	 * @return the contracttotalamt
	 */
	public String getContracttotalamt() {
		return contracttotalamt;
	}

	/**
	 * @param contracttotalamt the contracttotalamt to set
	 */
	public void setContracttotalamt(String contracttotalamt) {
		this.contracttotalamt = contracttotalamt;
	}
	/**
	 * @return the invoicebalance
	 */
	public String getInvoicebalance() {
		return invoicebalance;
	}
	/**
	 * @param invoicebalance the invoicebalance to set
	 */
	public void setInvoicebalance(String invoicebalance) {
		this.invoicebalance = invoicebalance;
	}
	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * @return the editable
	 */
	public String getEditable() {
		return editable;
	}
	/**
	 * @param editable the editable to set
	 */
	public void setEditable(String editable) {
		this.editable = editable;
	}
	/**
	 * @return the receiptamt
	 */
	public String getReceiptamt() {
		return receiptamt;
	}
	/**
	 * @param receiptamt the receiptamt to set
	 */
	public void setReceiptamt(String receiptamt) {
		this.receiptamt = receiptamt;
	}
	/**
	 * No-argument form leaves every field null and itemType at 0.
	 */
	public CustomerDetailModel() {
		super();
	}
	/**
	 * @return the attach
	 */
	public List<MoreAttachModel> getAttach() {
		return attach;
	}
	/**
	 * @param attach the attach to set
	 */
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	public List<CalendarInviteesModel> getList() {
		return list;
	}

	public void setList(List<CalendarInviteesModel> list) {
		this.list = list;
	}

	public String getIsremind() {
		return isremind;
	}

	public void setIsremind(String isremind) {
		this.isremind = isremind;
	}

	public String getRemdate() {
		return remdate;
	}

	public void setRemdate(String remdate) {
		this.remdate = remdate;
	}

	public String getRemtime() {
		return remtime;
	}

	public void setRemtime(String remtime) {
		this.remtime = remtime;
	}

	public String getEmptype() {
		return emptype;
	}

	public void setEmptype(String emptype) {
		this.emptype = emptype;
	}

	@Override
	public String toString() {
		// contracts, contracttotalamt, invoicebalance, currency, editable, receiptamt, attach and
		// itemType are not printed. list is printed through its own toString.
		return "CustomerDetailModel{" +
				"reqid='" + reqid + '\'' +
				", type='" + type + '\'' +
				", contact='" + contact + '\'' +
				", contactid='" + contactid + '\'' +
				", position='" + position + '\'' +
				", privatephone='" + privatephone + '\'' +
				", email='" + email + '\'' +
				", custom='" + custom + '\'' +
				", customname='" + customname + '\'' +
				", address='" + address + '\'' +
				", date='" + date + '\'' +
				", btime='" + btime + '\'' +
				", etime='" + etime + '\'' +
				", notes='" + notes + '\'' +
				", status='" + status + '\'' +
				", empname='" + empname + '\'' +
				", task='" + task + '\'' +
				", list=" + list +
				", isremind='" + isremind + '\'' +
				", remdate='" + remdate + '\'' +
				", remtime='" + remtime + '\'' +
				", emptype='" + emptype + '\'' +
				'}';
	}

	/**
	 * Static accessor that returns the fixed serialization id, 1L.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
