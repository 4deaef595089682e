/*
 * Holds one expense entry as a mutable Serializable bean of mostly string fields, plus an invoice
 * model and two lists, one of attachments and one of lookup entries. Callers fill it through
 * setters and read it through getters. Nothing here validates, parses or derives one field from
 * another: amount is not computed from unitcost and quantity, and totalamt is not the sum of the
 * tax amounts. Some string fields start as "" and the rest as null, which matters to any code that
 * tests for emptiness.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.activity.expenses.model.ExpInvoiceModel;
import com.dorrafen.psa.model.tslookup.Lookup;

import java.io.Serializable;
import java.util.List;

public class ExpenseType implements Serializable {
	
	/**
	 * Serialization checks this value when reading a stored instance back; changing it makes older
	 * serialized ExpenseType data unreadable.
	 */
	private static final long serialVersionUID = 8799805794468807154L;
	private String type;
	
	// 费用发票类型描述
	private String typedesc;
	//是否征税
	private String swtax;
	//单价
	private String unitcost;
	//币种
	private String currency;
	//币种精度
	private String currdec;
	//费用日期
	private String date;
	//数量
	private String quantity;
	
	//实报实销
	private String reimable="";
	/**
	 * amount, reqid and phase have no initializer and stay null until set, unlike reimable just
	 * above, which starts as ""; a caller testing for "no value" must check both null and empty.
	 */
	private String amount;
	private String reqid;
	private String phase;
	//项目
	private String proj;
	//编辑的项目
	private String editproj;
	//格式化项目
	private String fmtproj;
	//项目描述
	private String projdesc;
	//WBS
	private String wbs;
	//WBS描述
	private String wbsdesc;
	//阶段描述
	private String phasedesc;
	//关联发票
	private String relatedinv;
	//外出申请ID
	private String outworkid="";
	//外出申请描述
	private String outworkdesc="";
	//外出申请开始日期
	private String bdate = "";
	//外出申请结束日期
	private String edate = "";
	//汇率
	private String exchangerate = "";
	//实报实销币种
	private String reimcurr = "";
	//实报实销币种精度
	private String reimcurrdec = "";
	//实报实销金额
	private String reimamt = "";
	//操作类型
	private String operation = "";
	//核算主体
	private String accountingentity;
	//备注
	private String notes;
	/**
	 * docid and the erout fields start null, while outworkid, outworkdesc, bdate and edate start
	 * as ""; nothing here keeps the two groups in step.
	 */
	private String docid;
	
	private String eroutdesc;
	private String eroutbdate;
	private String eroutedate;
	private String eroutreqid;
	private String invoicetype;
	/**
	 * The invoice model is kept by reference, so changes made to the object returned by getModel
	 * also change it for this entry.
	 */
	private ExpInvoiceModel model;
	private String estimateexptotal;
	
	/**
	 * attach and lpDatas are null until their setters run, and the setters keep the caller's list
	 * rather than a copy.
	 */
	private List<MoreAttachModel> attach;
	
	private List<Lookup> lpDatas;
	
	private String totalamt;
	
	/**
	 * Five separate tax amount slots held as text; this class neither sums them nor relates them
	 * to totalamt or amount, so the caller works out any total.
	 */
	private String taxamt1;
	private String taxamt2;
	private String taxamt3;
	private String taxamt4;
	private String taxamt5;
	
	/**
	 * exptype is a separate field from type and invoicetype; all three are set and read
	 * independently.
	 */
	private String exptype;
	
	
	public String getAccountingentity() {
		return accountingentity;
	}
	public String getAmount() {
		return amount;
	}
	/**
	 * Returns the stored list itself, so additions made through the result show up in later calls;
	 * it is null until setAttach is called.
	 */
	public List<MoreAttachModel> getAttach() {
		return attach;
	}
	public String getBdate() {
		return bdate;
	}
	public String getCurrdec() {
		return currdec;
	}
	public String getCurrency() {
		return currency;
	}
	public String getDate() {
		return date;
	}
	public String getDocid() {
		return docid;
	}
	public String getEdate() {
		return edate;
	}
	public String getEditproj() {
		return editproj;
	}
	public String getEroutbdate() {
		return eroutbdate;
	}
	public String getEroutdesc() {
		return eroutdesc;
	}
	public String getEroutedate() {
		return eroutedate;
	}
	public String getEroutreqid() {
		return eroutreqid;
	}
	public String getEstimateexptotal() {
		return estimateexptotal;
	}
	public String getExchangerate() {
		return exchangerate;
	}
	public String getExptype() {
		return exptype;
	}
	public String getFmtproj() {
		return fmtproj;
	}
	public String getInvoicetype() {
		return invoicetype;
	}
	/**
	 * Same as getAttach: it returns the live list, or null before setLpDatas has been called.
	 */
	public List<Lookup> getLpDatas() {
		return lpDatas;
	}
	public ExpInvoiceModel getModel() {
		return model;
	}
	public String getNotes() {
		return notes;
	}
	public String getOperation() {
		return operation;
	}
	public String getOutworkdesc() {
		return outworkdesc;
	}
	public String getOutworkid() {
		return outworkid;
	}
	public String getPhase() {
		return phase;
	}
	public String getPhasedesc() {
		return phasedesc;
	}
	public String getProj() {
		return proj;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getReimable() {
		return reimable;
	}
	public String getReimamt() {
		return reimamt;
	}
	public String getReimcurr() {
		return reimcurr;
	}
	public String getReimcurrdec() {
		return reimcurrdec;
	}
	public String getRelatedinv() {
		return relatedinv;
	}
	public String getReqid() {
		return reqid;
	}
	/**
	 * swtax is text, not a boolean, so callers must compare against the exact string the data
	 * source sends; null means it was never set.
	 */
	public String getSwtax() {
		return swtax;
	}
	public String getTaxamt1() {
		return taxamt1;
	}
	public String getTaxamt2() {
		return taxamt2;
	}
	public String getTaxamt3() {
		return taxamt3;
	}
	public String getTaxamt4() {
		return taxamt4;
	}
	public String getTaxamt5() {
		return taxamt5;
	}
	public String getTotalamt() {
		return totalamt;
	}
	public String getType() {
		return type;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public String getUnitcost() {
		return unitcost;
	}
	public String getWbs() {
		return wbs;
	}
	public String getWbsdesc() {
		return wbsdesc;
	}
	public void setAccountingentity(String accountingentity) {
		this.accountingentity = accountingentity;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * Passing null removes the attachments; passing a list shares it with the caller.
	 */
	public void setAttach(List<MoreAttachModel> attach) {
		this.attach = attach;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}	
	public void setCurrdec(String currdec) {
		this.currdec = currdec;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setEditproj(String editproj) {
		this.editproj = editproj;
	}
	public void setEroutbdate(String eroutbdate) {
		this.eroutbdate = eroutbdate;
	}
	public void setEroutdesc(String eroutdesc) {
		this.eroutdesc = eroutdesc;
	}
	public void setEroutedate(String eroutedate) {
		this.eroutedate = eroutedate;
	}
	public void setEroutreqid(String eroutreqid) {
		this.eroutreqid = eroutreqid;
	}
	public void setEstimateexptotal(String estimateexptotal) {
		this.estimateexptotal = estimateexptotal;
	}
	/**
	 * The initial value is "", not null, and the setter accepts anything, including null, so code
	 * that parses the rate must handle both cases.
	 */
	public void setExchangerate(String exchangerate) {
		this.exchangerate = exchangerate;
	}
	
	
	public void setExptype(String exptype) {
		this.exptype = exptype;
	}
	
	
	public void setFmtproj(String fmtproj) {
		this.fmtproj = fmtproj;
	}
	
	
	public void setInvoicetype(String invoicetype) {
		this.invoicetype = invoicetype;
	}
	
	
	public void setLpDatas(List<Lookup> lpDatas) {
		this.lpDatas = lpDatas;
	}
	public void setModel(ExpInvoiceModel model) {
		this.model = model;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public void setOutworkdesc(String outworkdesc) {
		this.outworkdesc = outworkdesc;
	}
	public void setOutworkid(String outworkid) {
		this.outworkid = outworkid;
	}
	public void setPhase(String phase) {
		this.phase = phase;
	}
	public void setPhasedesc(String phasedesc) {
		this.phasedesc = phasedesc;
	}
	public void setProj(String proj) {
		this.proj = proj;
	}
	
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	/**
	 * Overwrites the "" default; passing null here makes getReimable return null rather than "".
	 */
	public void setReimable(String reimable) {
		this.reimable = reimable;
	}
	public void setReimamt(String reimamt) {
		this.reimamt = reimamt;
	}
	
	public void setReimcurr(String reimcurr) {
		this.reimcurr = reimcurr;
	}
	
	public void setReimcurrdec(String reimcurrdec) {
		this.reimcurrdec = reimcurrdec;
	}
	
	public void setRelatedinv(String relatedinv) {
		this.relatedinv = relatedinv;
	}
	
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	public void setSwtax(String swtax) {
		this.swtax = swtax;
	}
	
	public void setTaxamt1(String taxamt1) {
		this.taxamt1 = taxamt1;
	}
	
	public void setTaxamt2(String taxamt2) {
		this.taxamt2 = taxamt2;
	}
	
	public void setTaxamt3(String taxamt3) {
		this.taxamt3 = taxamt3;
	}
	
	public void setTaxamt4(String taxamt4) {
		this.taxamt4 = taxamt4;
	}
	
	public void setTaxamt5(String taxamt5) {
		this.taxamt5 = taxamt5;
	}
	
	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}
	
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	public void setUnitcost(String unitcost) {
		this.unitcost = unitcost;
	}

	
	public void setWbs(String wbs) {
		this.wbs = wbs;
	}
	public void setWbsdesc(String wbsdesc) {
		this.wbsdesc = wbsdesc;
	}
	
}
