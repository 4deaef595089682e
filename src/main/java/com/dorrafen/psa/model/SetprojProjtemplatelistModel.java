/*
 * Carries one project template's request fields as plain strings, for the code that lists
 * templates and fills in a new project request from one. Every field is a String, dates, switches
 * and codes alike, and each setter stores its argument as given, including null, so parsing,
 * defaults and range checks are left to callers. Almost every field name reappears in
 * SetprojaDetailModel. The sale-opportunity pair is the exception: here it is
 * chancecode/chancename, the same names as in SetprojSaleModel, while the detail model uses
 * chanceid/chanceame, so copying values across has to map that pair explicitly.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class SetprojProjtemplatelistModel implements Serializable {

	/**
	 * Pinned so that a serialized instance can still be read after the class is rebuilt; changing
	 * this constant or the type of an existing field makes previously serialized copies
	 * unreadable.
	 */
	private static final long serialVersionUID = -6638966424982482635L;
	/**
	 * Most identifiers here come with a matching display text, such as chancecode and chancename,
	 * contcode and contname, custgroupcode and custgroupdesc, and each person code with its name
	 * field below. The two halves are set separately, so a caller that changes a code must also
	 * set its text, or the text still shows the old value.
	 */
	private String chancecode;// 销售机会代码 
	private String chancename;// 销售机会说明 
	private String contcode;// 合同编号 
	private String contname;// 合同说明 
	private String custgroupcode;// 客户配置组
	private String custgroupdesc;
	private String prjreqadvisor;// 服务运营商
	private String prjreqadvisorname;
	private String custid;// 客户代码
	private String custname;
	/**
	 * Held as text rather than a boolean, as are isenablembudget, prjreqfirstundertake,
	 * prjreqisbond and useprjwbs. Which strings count as on or off is decided by whoever fills and
	 * reads the object; nothing here checks them.
	 */
	private String projectbillable;/*工作记时*/
	private String projtermscode;/*项目付款*/
	private String projtermsname;
	private String projtermstype;
	private String projtermstypedesc;
	private String prjreqdesc;/* 项目名称 */
	private String prjreqdirector;	/*项目经理 */
	private String prjreqdirectorname;
	private String prjstyle;/* 项目类型 */
	private String isenablembudget;/* 启用预算*/
	private String prjreqfirstundertake;/* 客户初次承接业务*/
	private String prjreqholder;/* 责任人 */
	private String prjreqholdername;
	private String prjreqisbond;
	private String prjreqmanager;// 项目高级经理 
	private String prjreqmanagername;
	private String prjreqowner;/* 业务经理 */
	private String prjreqownername;
	/**
	 * Both dates stay unparsed strings and are independent of each other, so any check that the
	 * start comes before the planned end, and any date arithmetic, must parse them first.
	 */
	private String prjreqplanedate;/* 计划完成日期 */
	private String prjreqplansdate; /* 客户要求启动日期 */
	private String prjreqpriority;
	private String prjreqprolocal; // 项目地点 
	private String prjreqrating;
	private String prjreqreqdate;
	private String prjreqrisklevel;
	private String prjreqservicetype;
	private String useprjwbs; // 显示项目的WBS 

	/**
	 * Every getter returns the stored value directly, so a field that was never set reads as null,
	 * not as an empty string.
	 */
	public String getChancecode() {
		return chancecode;
	}

	public String getChancename() {
		return chancename;
	}

	public String getContcode() {
		return contcode;
	}

	public String getContname() {
		return contname;
	}

	public String getCustgroupcode() {
		return custgroupcode;
	}

	public String getCustgroupdesc() {
		return custgroupdesc;
	}

	public String getCustid() {
		return custid;
	}

	public String getCustname() {
		return custname;
	}

	public String getIsenablembudget() {
		return isenablembudget;
	}

	public String getPrjreqadvisor() {
		return prjreqadvisor;
	}

	public String getPrjreqadvisorname() {
		return prjreqadvisorname;
	}

	public String getPrjreqdesc() {
		return prjreqdesc;
	}

	public String getPrjreqdirector() {
		return prjreqdirector;
	}

	public String getPrjreqdirectorname() {
		return prjreqdirectorname;
	}

	public String getPrjreqfirstundertake() {
		return prjreqfirstundertake;
	}

	public String getPrjreqholder() {
		return prjreqholder;
	}

	public String getPrjreqholdername() {
		return prjreqholdername;
	}

	public String getPrjreqisbond() {
		return prjreqisbond;
	}

	public String getPrjreqmanager() {
		return prjreqmanager;
	}

	public String getPrjreqmanagername() {
		return prjreqmanagername;
	}

	public String getPrjreqowner() {
		return prjreqowner;
	}

	public String getPrjreqownername() {
		return prjreqownername;
	}

	public String getPrjreqplanedate() {
		return prjreqplanedate;
	}

	public String getPrjreqplansdate() {
		return prjreqplansdate;
	}

	public String getPrjreqpriority() {
		return prjreqpriority;
	}

	public String getPrjreqprolocal() {
		return prjreqprolocal;
	}

	public String getPrjreqrating() {
		return prjreqrating;
	}

	public String getPrjreqreqdate() {
		return prjreqreqdate;
	}

	public String getPrjreqrisklevel() {
		return prjreqrisklevel;
	}

	public String getPrjreqservicetype() {
		return prjreqservicetype;
	}

	public String getPrjstyle() {
		return prjstyle;
	}

	public String getProjectbillable() {
		return projectbillable;
	}

	public String getProjtermscode() {
		return projtermscode;
	}

	public String getProjtermsname() {
		return projtermsname;
	}

	public String getProjtermstype() {
		return projtermstype;
	}

	public String getProjtermstypedesc() {
		return projtermstypedesc;
	}

	public String getUseprjwbs() {
		return useprjwbs;
	}

	/**
	 * Each setter replaces exactly one field and touches no other, so setters can be called in any
	 * order and partial objects are possible.
	 */
	public void setChancecode(String chancecode) {
		this.chancecode = chancecode;
	}

	public void setChancename(String chancename) {
		this.chancename = chancename;
	}

	public void setContcode(String contcode) {
		this.contcode = contcode;
	}

	public void setContname(String contname) {
		this.contname = contname;
	}

	public void setCustgroupcode(String custgroupcode) {
		this.custgroupcode = custgroupcode;
	}

	public void setCustgroupdesc(String custgroupdesc) {
		this.custgroupdesc = custgroupdesc;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public void setIsenablembudget(String isenablembudget) {
		this.isenablembudget = isenablembudget;
	}

	public void setPrjreqadvisor(String prjreqadvisor) {
		this.prjreqadvisor = prjreqadvisor;
	}

	public void setPrjreqadvisorname(String prjreqadvisorname) {
		this.prjreqadvisorname = prjreqadvisorname;
	}

	public void setPrjreqdesc(String prjreqdesc) {
		this.prjreqdesc = prjreqdesc;
	}

	public void setPrjreqdirector(String prjreqdirector) {
		this.prjreqdirector = prjreqdirector;
	}

	public void setPrjreqdirectorname(String prjreqdirectorname) {
		this.prjreqdirectorname = prjreqdirectorname;
	}

	public void setPrjreqfirstundertake(String prjreqfirstundertake) {
		this.prjreqfirstundertake = prjreqfirstundertake;
	}

	public void setPrjreqholder(String prjreqholder) {
		this.prjreqholder = prjreqholder;
	}

	public void setPrjreqholdername(String prjreqholdername) {
		this.prjreqholdername = prjreqholdername;
	}

	public void setPrjreqisbond(String prjreqisbond) {
		this.prjreqisbond = prjreqisbond;
	}

	public void setPrjreqmanager(String prjreqmanager) {
		this.prjreqmanager = prjreqmanager;
	}

	public void setPrjreqmanagername(String prjreqmanagername) {
		this.prjreqmanagername = prjreqmanagername;
	}

	public void setPrjreqowner(String prjreqowner) {
		this.prjreqowner = prjreqowner;
	}

	public void setPrjreqownername(String prjreqownername) {
		this.prjreqownername = prjreqownername;
	}

	public void setPrjreqplanedate(String prjreqplanedate) {
		this.prjreqplanedate = prjreqplanedate;
	}

	public void setPrjreqplansdate(String prjreqplansdate) {
		this.prjreqplansdate = prjreqplansdate;
	}

	public void setPrjreqpriority(String prjreqpriority) {
		this.prjreqpriority = prjreqpriority;
	}

	public void setPrjreqprolocal(String prjreqprolocal) {
		this.prjreqprolocal = prjreqprolocal;
	}

	public void setPrjreqrating(String prjreqrating) {
		this.prjreqrating = prjreqrating;
	}

	public void setPrjreqreqdate(String prjreqreqdate) {
		this.prjreqreqdate = prjreqreqdate;
	}

	public void setPrjreqrisklevel(String prjreqrisklevel) {
		this.prjreqrisklevel = prjreqrisklevel;
	}

	public void setPrjreqservicetype(String prjreqservicetype) {
		this.prjreqservicetype = prjreqservicetype;
	}

	public void setPrjstyle(String prjstyle) {
		this.prjstyle = prjstyle;
	}

	public void setProjectbillable(String projectbillable) {
		this.projectbillable = projectbillable;
	}

	public void setProjtermscode(String projtermscode) {
		this.projtermscode = projtermscode;
	}

	public void setProjtermsname(String projtermsname) {
		this.projtermsname = projtermsname;
	}

	public void setProjtermstype(String projtermstype) {
		this.projtermstype = projtermstype;
	}

	public void setProjtermstypedesc(String projtermstypedesc) {
		this.projtermstypedesc = projtermstypedesc;
	}

	public void setUseprjwbs(String useprjwbs) {
		this.useprjwbs = useprjwbs;
	}
	
}
