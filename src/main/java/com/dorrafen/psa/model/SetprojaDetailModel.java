/*
 * Holds the full detail of one project request for display and editing. It has the text fields of
 * SetprojProjtemplatelistModel plus amounts, budgeting, work calendar, profit, organisation,
 * document and display-switch fields, and three lists for attachments and optional or extra field
 * rows. All scalar values, money and rates included, are Strings, so arithmetic and formatting
 * happen wherever the object is filled or read. The list fields are null until set, and they are
 * stored and returned by reference, so adding to a list obtained from a getter changes this object
 * too. No setter depends on another, so fields can be filled in any order.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.io.Serializable;
import java.util.List;

public class SetprojaDetailModel implements Serializable {

	/**
	 * Kept constant across builds. Writing an instance whose lists are non-empty through Java
	 * serialization also needs MoreAttachModel and OptionalfieldsModel elements that can
	 * themselves be serialized.
	 */
	private static final long serialVersionUID = 8614383418243200232L;
	private String tid;
	private String status; // 状态
	private List<MoreAttachModel> attach;
	/**
	 * optionalfields and otherdatas have the same element type but are separate lists; a row
	 * placed in one does not appear in the other.
	 */
	private List<OptionalfieldsModel> optionalfields; // 可选字段列表
	private List<OptionalfieldsModel> otherdatas; // 其他数据
	private String contcode;// 合同编号
	private String contname;// 合同说明
	private String custgroupcode;// 客户配置组
	private String custgroupdesc;
	private String prjreqadvisor;// 服务运营商
	private String prjreqadvisorname;
	/**
	 * Here the pair is spelled chanceid/chanceame, with matching getter and setter names, so a
	 * mapping by field name from chancecode/chancename finds no match and leaves these two null.
	 */
	private String chanceid;//销售机会编号
	private String chanceame;//销售机会说明
	private String custid;// 客户代码
	private String custname;
	private String projectbillable;/* 工作记时 */
	private String projtermscode;/* 项目付款 */
	private String projtermsname;
	private String projtermstype;
	private String projtermstypedesc;
	private String prjreqdesc;/* 项目名称 */
	private String prjreqdirector;	/*项目经理 */
	private String prjreqdirectorname;
	
	private String prjstyle;/* 项目类型 */
	/**
	 * Weight, contract amount, expected sales and cost values are numeric in meaning but stored as
	 * text. A caller that sums or compares them must parse each one and handle null or empty
	 * strings; comparing the text directly would sort "900" after "1000".
	 */
	private String prjreqweight;//权重
	private String prjreqamount;//合同金额
	private String prjreqnote;//摘要
	private String prjreqcostamount;//预计销售额
	/**
	 * The currency is kept apart from the amounts above, which carry no unit of their own, so
	 * displaying an amount correctly needs this field as well.
	 */
	private String prjreqhomecur;//本位币
	private String isenablembudget;/* 启用预算*/
	/**
	 * The budget method code and its description form a pair like the other code/text pairs, and
	 * neither is tied to isenablembudget; the object accepts a method even when budgeting is
	 * switched off.
	 */
	private String budgetmethod;
	private String budgetmethoddesc;
	private String prjreqfirstundertake;/* 客户初次承接业务 */
	private String prjreqholder;/* 责任人 */
	private String prjreqholdername;
	private String prjreqisbond;
	private String prjreqmanager;// 项目高级经理
	private String prjreqmanagername;
	private String prjreqowner;/* 业务经理 */
	private String prjreqownername; 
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
	 * Work calendar code and its display text; like the other pairs, updating one does not update
	 * the other.
	 */
	private String workca;//工历 
	private String workcadesc;
	/**
	 * Profit total and profit rate are stored exactly as supplied. The rate is not derived here
	 * from the total and the amounts, so the two agree only if the code that fills them computes
	 * both together.
	 */
	private String profittotal;
	private String profitrate;
	private String orgname;
	private String orgcode;
	private String empname;
	private String docid;
	private String docemp;
	/**
	 * Display switches stored as text, like the other yes/no fields; the model does not restrict
	 * their values, and the screen that reads them decides what each value means.
	 */
	private String showflow;
	private String showtransfer;

	/**
	 * Returns the list object held here, not a copy, and null if setAttach was never called, so
	 * callers should check for null before iterating.
	 */
	public List<MoreAttachModel> getAttach() {
		return attach;
	}

	public String getBudgetmethod() {
		return budgetmethod;
	}

	public String getBudgetmethoddesc() {
		return budgetmethoddesc;
	}

	public String getChanceame() {
		return chanceame;
	}

	public String getChanceid() {
		return chanceid;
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

	public String getDocemp() {
		return docemp;
	}

	public String getDocid() {
		return docid;
	}

	public String getEmpname() {
		return empname;
	}

	public String getIsenablembudget() {
		return isenablembudget;
	}

	/**
	 * Same sharing as the attachment list: this is the stored list itself, and edits made through
	 * it are seen by every other holder of this object.
	 */
	public List<OptionalfieldsModel> getOptionalfields() {
		return optionalfields;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public String getOrgname() {
		return orgname;
	}

	public List<OptionalfieldsModel> getOtherdatas() {
		return otherdatas;
	}

	public String getPrjreqadvisor() {
		return prjreqadvisor;
	}

	public String getPrjreqadvisorname() {
		return prjreqadvisorname;
	}

	public String getPrjreqamount() {
		return prjreqamount;
	}

	public String getPrjreqcostamount() {
		return prjreqcostamount;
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

	public String getPrjreqhomecur() {
		return prjreqhomecur;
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

	public String getPrjreqnote() {
		return prjreqnote;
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

	public String getPrjreqweight() {
		return prjreqweight;
	}

	public String getPrjstyle() {
		return prjstyle;
	}

	public String getProfitrate() {
		return profitrate;
	}

	public String getProfittotal() {
		return profittotal;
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

	public String getShowflow() {
		return showflow;
	}

	public String getShowtransfer() {
		return showtransfer;
	}

	public String getStatus() {
		return status;
	}

	public String getTid() {
		return tid;
	}

	public String getUseprjwbs() {
		return useprjwbs;
	}

	public String getWorkca() {
		return workca;
	}

	public String getWorkcadesc() {
		return workcadesc;
	}

	/**
	 * Keeps the caller's list itself rather than a copy. Later changes the caller makes to that
	 * list show up here, and passing null removes the attachments.
	 */
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}

	public void setBudgetmethod(String budgetmethod) {
		this.budgetmethod = budgetmethod;
	}

	public void setBudgetmethoddesc(String budgetmethoddesc) {
		this.budgetmethoddesc = budgetmethoddesc;
	}

	public void setChanceame(String chanceame) {
		this.chanceame = chanceame;
	}

	public void setChanceid(String chanceid) {
		this.chanceid = chanceid;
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

	public void setDocemp(String docemp) {
		this.docemp = docemp;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public void setIsenablembudget(String isenablembudget) {
		this.isenablembudget = isenablembudget;
	}

	/**
	 * Replaces the whole optional-field list in one step; no method adds or removes a single row.
	 */
	public void setOptionalfields(List<OptionalfieldsModel> optionalfields) {
		this.optionalfields = optionalfields;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	/**
	 * Replaces the extra-data list independently of setOptionalfields, so the two lists can hold
	 * different rows or one can stay null.
	 */
	public void setOtherdatas(List<OptionalfieldsModel> otherdatas) {
		this.otherdatas = otherdatas;
	}

	public void setPrjreqadvisor(String prjreqadvisor) {
		this.prjreqadvisor = prjreqadvisor;
	}

	public void setPrjreqadvisorname(String prjreqadvisorname) {
		this.prjreqadvisorname = prjreqadvisorname;
	}

	public void setPrjreqamount(String prjreqamount) {
		this.prjreqamount = prjreqamount;
	}

	public void setPrjreqcostamount(String prjreqcostamount) {
		this.prjreqcostamount = prjreqcostamount;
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

	public void setPrjreqhomecur(String prjreqhomecur) {
		this.prjreqhomecur = prjreqhomecur;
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

	public void setPrjreqnote(String prjreqnote) {
		this.prjreqnote = prjreqnote;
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

	public void setPrjreqweight(String prjreqweight) {
		this.prjreqweight = prjreqweight;
	}

	public void setPrjstyle(String prjstyle) {
		this.prjstyle = prjstyle;
	}

	public void setProfitrate(String profitrate) {
		this.profitrate = profitrate;
	}

	public void setProfittotal(String profittotal) {
		this.profittotal = profittotal;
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

	public void setShowflow(String showflow) {
		this.showflow = showflow;
	}

	public void setShowtransfer(String showtransfer) {
		this.showtransfer = showtransfer;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setUseprjwbs(String useprjwbs) {
		this.useprjwbs = useprjwbs;
	}

	public void setWorkca(String workca) {
		this.workca = workca;
	}

	public void setWorkcadesc(String workcadesc) {
		this.workcadesc = workcadesc;
	}

}
