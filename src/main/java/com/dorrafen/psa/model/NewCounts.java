/*
 * Carries twelve String values side by side with plain accessors and no arithmetic. The
 * constructor sets nine of them, leaving unreadmsg, news and approve null until their setters run.
 * Although the comment on msg describes it as a combination of other message counts, nothing here
 * adds values together; msg holds whatever string is passed in.
 */
package com.dorrafen.psa.model;

/**
 * Does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
public class NewCounts{
	
	private String msg; //全部消息=groupmsg消息+usermsg消息 ==> 全部未读 & 待我审批
	private String unreadmsg; //未读消息
	private String news; //通知公告
	private String approve; //待我审批
	private String bu; //待我汇报
	private String chance; //待我拜访
	private String custom; //待填客户报告
	private String invoice; //待填费用报告
	private String contract; //待我联系
	private String logper; //个人日志
	private String logteam; //团队日志
	private String friendsmsg;//朋友圈未读消息
	
	/**
	 * Parameters follow a different order from the fields: msg, then bu, chance, custom, invoice,
	 * contract, logper, logteam, friendsmsg; all are String, so a swapped argument compiles and
	 * lands in the wrong field.
	 */
	public NewCounts(String msg, String bu, String chance, String custom,
                     String invoice, String contract, String logper, String logteam,
                     String friendsmsg) {
		super();
		this.msg = msg;
		this.bu = bu;
		this.chance = chance;
		this.custom = custom;
		this.invoice = invoice;
		this.contract = contract;
		this.logper = logper;
		this.logteam = logteam;
		this.friendsmsg = friendsmsg;
	}
	public String getApprove() {
		return approve;
	}
	public String getBu() {
		return bu;
	}
	public String getChance() {
		return chance;
	}
	public String getContract() {
		return contract;
	}
	public String getCustom() {
		return custom;
	}
	public String getFriendsmsg() {
		return friendsmsg;
	}
	public String getInvoice() {
		return invoice;
	}
	public String getLogper() {
		return logper;
	}
	public String getLogteam() {
		return logteam;
	}
	public String getMsg() {
		return msg;
	}
	public String getNews() {
		return news;
	}
	public String getUnreadmsg() {
		return unreadmsg;
	}
	public void setApprove(String approve) {
		this.approve = approve;
	}
	public void setBu(String bu) {
		this.bu = bu;
	}
	public void setChance(String chance) {
		this.chance = chance;
	}
	public void setContract(String contract) {
		this.contract = contract;
	}
	public void setCustom(String custom) {
		this.custom = custom;
	}
	public void setFriendsmsg(String friendsmsg) {
		this.friendsmsg = friendsmsg;
	}
	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
	public void setLogper(String logper) {
		this.logper = logper;
	}
	public void setLogteam(String logteam) {
		this.logteam = logteam;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNews(String news) {
		this.news = news;
	}
	public void setUnreadmsg(String unreadmsg) {
		this.unreadmsg = unreadmsg;
	}
	
	
}
