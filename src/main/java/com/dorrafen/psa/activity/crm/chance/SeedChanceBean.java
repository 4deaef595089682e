/*
 * Holds one sales chance as strings plus a nested SeedContactBean, filled either through the
 * eleven-argument constructor or field by field through setters. Which way a value enters matters.
 * Fields filled by the constructor mostly have only getters, later fields mostly have setters, and
 * some can be set but are read back only in toString.
 */
package com.dorrafen.psa.activity.crm.chance;

/**
 * 
 * 功能描述：商机实体类
 *
 */
public class SeedChanceBean {
	/** 编号 */
	private String chance;
	/** 名称 */
	private String title;
	private String custId;
	private String custName;
	private String preAmount;
	/**
	 * The only constructor-filled field that also has a setter, so it can change after
	 * construction.
	 */
	private String than;
	private String comDate;
	/**
	 * No getter reads it; it is reachable only through toString.
	 */
	private String resName;
	private String isVip;
	/** 业务阶段 */
	private String status;
	private String contractCode;
	private String swAssign;
	private String gradingId;
	private String cusManager;
	private String cusGroup;
	private String riskLevelId;
	private String priorityId;
	private String groupName;
	/**
	 * No constructor argument or setter in this class assigns it, so getSeedContact returns null
	 * on instances built through this API.
	 */
	private SeedContactBean seedContact;
	/**
	 * Setter only; read back only through toString.
	 */
	private String grpImId;
	private String privatePhone;
	private String contactId;
	/** 业务阶段ID*/
	private String phase;
	/** 币种 */
	private String currency;
	/**
	 * Setter only; read back only through toString.
	 */
	private String upTInterval;
	private String quoteTotal;
	
	/**
	 * Leaves every field null. Getter-only fields such as chance, title, custId and status then
	 * stay null.
	 */
	public SeedChanceBean() {}
	
	/**
	 * Fills the first eleven declared fields in order. Every later field stays null until its
	 * setter is called.
	 */
	public SeedChanceBean(String chance, String title, String custId,
			String custName, String preAmount, String than, String comDate,
			String resName, String isVip, String status, String contractCode) {
		this.chance = chance;
		this.title = title;
		this.custId = custId;
		this.custName = custName;
		this.preAmount = preAmount;
		this.than = than;
		this.comDate = comDate;
		this.resName = resName;
		this.isVip = isVip;
		this.status = status;
		this.contractCode = contractCode;
	}
	
	public String getChance() {
		return chance;
	}

	public String getComDate() {
		return comDate;
	}

	public void setCusGroup(String cusGroup) {
		this.cusGroup = cusGroup;
	}

	public String getContractCode() {
		return contractCode;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCusGroup() {
		return cusGroup;
	}

	public void setGradingId(String gradingId) {
		this.gradingId = gradingId;
	}

	public String getCustId() {
		return custId;
	}

	public String getCustName() {
		return custName;
	}

	public void setSwAssign(String swAssign) {
		this.swAssign = swAssign;
	}

	public String getGradingId() {
		return gradingId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getIsVip() {
		return isVip;
	}

	public String getPhase() {
		return phase;
	}

	public String getPreAmount() {
		return preAmount;
	}

	public String getPriorityId() {
		return priorityId;
	}

	public String getPrivatePhone() {
		return privatePhone;
	}

	public String getQuoteTotal() {
		return quoteTotal;
	}

	public String getRiskLevelId() {
		return riskLevelId;
	}

	public String getStatus() {
		return status;
	}

	public String getSwAssign() {
		return swAssign;
	}

	public String getThan() {
		return than;
	}

	public String getTitle() {
		return title;
	}
	
	public SeedContactBean getSeedContact() {
		return seedContact;
	}

	/**
	 * Has a setter and getter but is left out of toString.
	 */
	private String contactPerson;
	
	private String contactRemark;

	@Override
	public String toString() {
		// Keys are lower-cased field names; seedContact appears as sContact through its own
		// toString. Null fields print as null, and contactPerson and contactRemark are omitted.
		return "SeedChanceBean{" +
				"chance='" + chance + '\'' +
				", title='" + title + '\'' +
				", custid='" + custId + '\'' +
				", custname='" + custName + '\'' +
				", preamount='" + preAmount + '\'' +
				", than='" + than + '\'' +
				", comdate='" + comDate + '\'' +
				", resname='" + resName + '\'' +
				", isvip='" + isVip + '\'' +
				", status='" + status + '\'' +
				", contractcode='" + contractCode + '\'' +
				", swassign='" + swAssign + '\'' +
				", gradingid='" + gradingId + '\'' +
				", cusmanager='" + cusManager + '\'' +
				", cusgroup='" + cusGroup + '\'' +
				", risklevelid='" + riskLevelId + '\'' +
				", priorityid='" + priorityId + '\'' +
				", groupname='" + groupName + '\'' +
				", sContact=" + seedContact +
				", grpimid='" + grpImId + '\'' +
				", privatephone='" + privatePhone + '\'' +
				", contactid='" + contactId + '\'' +
				", phase='" + phase + '\'' +
				", currency='" + currency + '\'' +
				", uptinterval='" + upTInterval + '\'' +
				", quotetotal='" + quoteTotal + '\'' +
				'}';
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

    public String getContactId() {
		return contactId;
	}

	public void setCusManager(String cusManager) {
		this.cusManager = cusManager;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public void setContactRemark(String contactRemark) {
		this.contactRemark = contactRemark;
	}

	public String getCusManager() {
		return cusManager;
	}

	public void setGrpImId(String grpImId) {
		this.grpImId = grpImId;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getContactRemark() {
		return contactRemark;
	}

	public void setPriorityId(String priorityId) {
		this.priorityId = priorityId;
	}

	public void setPrivatePhone(String privatePhone) {
		this.privatePhone = privatePhone;
	}

	public void setQuoteTotal(String quoteTotal) {
		this.quoteTotal = quoteTotal;
	}

	public void setRiskLevelId(String riskLevelId) {
		this.riskLevelId = riskLevelId;
	}

	public void setThan(String than) {
		this.than = than;
	}

	public void setUpTInterval(String upTInterval) {
		this.upTInterval = upTInterval;
	}

}
