/*
 * Holds the detail of one project budget request as a serializable bean, filled either field by
 * field through setters or in one call through the 16-argument constructor. That constructor
 * copies fourteen of its arguments into fields and leaves reqdateValue and attach null, so those
 * two need their setters afterwards. toString renders the request fields but leaves out
 * showtransfer, reqdateValue and attach. No value is parsed or validated; amounts, dates and flags
 * are all text.
 */
package com.dorrafen.psa.model.projbudget;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

public class ModelProjbudgetDetail implements Serializable {
	/**
	 * Fixed id; changing it would make instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3384066941629635913L;

	/**
	 * Leaves every field null, for callers that fill the bean through setters.
	 */
	public ModelProjbudgetDetail() {
        super();
    }

    /**
     * reqdateValue and projdescValue are accepted but not stored.
     */
    public ModelProjbudgetDetail( String empname,
             String reqdate,
             String projid,
             String haswbs,
             String budgettype,
             String projdesc,
             String rescategory,
             String period,
             String currency,
             String reqamt,
             String docdesc,
             String notes,
             String reqdateValue,
             String projdescValue,
             String tid ,
             String showtransfer){
        // Arguments are stored by position, so callers must pass them in exactly this order;
        // because every parameter is a String, swapping two of them still compiles.
        this.empname = empname;
        this.reqdate = reqdate;
        this.projid = projid;
        this.haswbs = haswbs;
        this.budgettype = budgettype;
        this.projdesc = projdesc;
        this.rescategory = rescategory;
        this.period = period;
        this.currency = currency;
        this.reqamt = reqamt;
        this.docdesc = docdesc;
        this.notes = notes;
        // tid and showtransfer come after the two unstored arguments in the parameter list, so
        // they are the 15th and 16th values passed.
        this.tid = tid;
        this.showtransfer = showtransfer;

    };

    @Override
    public String toString() {
        // Concatenates each listed field between single quotes; null fields print as the word
        // null, and values that contain quotes are not escaped.
        return "ModelProjbudgetDetail{empname='" + empname + "', reqdate='"
                + reqdate + "', projid='" + projid + "', haswbs='" + haswbs
                + "', budgettype='" + budgettype + "', projdesc='" + projdesc
                + "', rescategory='" + rescategory + "', period='" + period
                + "', currency='" + currency + "', reqamt='" + reqamt
                + "', docdesc='" + docdesc + "', notes='" + notes + "', tid='"
                + tid + "'}";
    }

    /**
     * The fields are declared after the constructor and toString; Java resolves them by name
     * whatever their position, so this order has no effect.
     */
    private String empname;    //员工名称
    private String reqdate;		//日期
    private String projid;		//项目
    private String haswbs;		//显示wbs
    private String budgettype;	//预算类型
    private String projdesc;	//项目描述
    private String rescategory;	//预算类别
    private String period;		//期间
    private String currency;	//币种
    private String reqamt;		//请求金额
    private String docdesc;		//单据说明
    private String notes;		//备注
    private String reqdateValue;//Request Date
	private String tid;			//单据编号
	private String showtransfer; 	// 是否展示退回、转交等审批流
	private List<MoreAttachModel> attach;		// 附件列表
	
	/**
	 * Returns the list reference stored by setAttach, not a copy, so changes made to it alter this
	 * object.
	 */
	public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }
	public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }
	
    public String getReqdate() {
		return reqdate;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public String getProjid() {
		return projid;
	}
	public void setProjid(String projid) {
		this.projid = projid;
	}
	public String getHaswbs() {
		return haswbs;
	}
	public void setHaswbs(String haswbs) {
		this.haswbs = haswbs;
	}
	public String getBudgettype() {
		return budgettype;
	}
	public void setBudgettype(String budgettype) {
		this.budgettype = budgettype;
	}
	public String getProjdesc() {
		return projdesc;
	}
	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}
	public String getRescategory() {
		return rescategory;
	}
	public void setRescategory(String rescategory) {
		this.rescategory = rescategory;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getReqamt() {
		return reqamt;
	}
	public void setReqamt(String reqamt) {
		this.reqamt = reqamt;
	}
	public String getDocdesc() {
		return docdesc;
	}
	public void setDocdesc(String docdesc) {
		this.docdesc = docdesc;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getReqdateValue() {
		return reqdateValue;
	}
	public void setReqdateValue(String reqdateValue) {
		this.reqdateValue = reqdateValue;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
 
	public String getShowtransfer() {
        return showtransfer;
    }
    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

}
