/*
 * Holds one loan document as shown in a list: its number, note, request date, amount, currency,
 * status and type, all as plain strings, plus the row's selection, long-click and slide-view
 * state. Callers either pass six values to the main constructor or build an empty object and fill
 * it through setters. Nothing here validates, parses or converts a value. Because the class is
 * Serializable, every non-transient field, including the public view field, belongs to its
 * serialized form.
 */
package com.dorrafen.psa.model.loan;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

/**
 * 描述：贷款单据列表的bean
 */
public class Loan implements Serializable {
    private String docid; // 单据号
    private String notes; // 备注
    private String reqdate; // 请求日期
    /**
     * Kept as a raw string. Formatting or rounding happens elsewhere, if at all, so a value such
     * as "1200.50" comes back exactly as stored.
     */
    private String amount; // 金额
    private String currency; // 货币
    private String status;//状态
    private String type; // 系统类型
    private String empname;//员工名称
    private String tid;

    /**
     * Public and without accessors, so callers read and assign it directly. It holds UI state
     * rather than document data, yet toString prints it and serialization includes it.
     */
    public SlideView_open slideView_linearLayout;


    /**
     * Both flags start false. Under JavaBeans naming, the accessors isSelected/setSelected and
     * isLongClick/setLongClick expose them as properties called selected and longClick.
     */
    private boolean isSelected;
    private boolean isLongClick;
    /**
     * The parameter order (docid, notes, status, reqdate, amount, currency) differs from the field
     * order. Since every argument is a String, swapped arguments still compile and go unnoticed.
     * This constructor leaves type and tid null.
     */
    public Loan(String docid, String notes, String status, String reqdate, String amount, String currency) {
        super();
        this.docid = docid;
        this.notes = notes;
        this.status = status;
        this.reqdate = reqdate;
        this.amount = amount;
        this.currency = currency;
        this.empname=empname;
    }

    /**
     * Leaves every reference field null and both flags false, for callers that fill the object
     * through setters.
     */
    public Loan() {
        super();


    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }


    public String getDocid() {
        return docid;
    }


    public String getEmpname() {
        return empname;
    }

    public String getNotes() {
        return notes;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getStatus() {
        return status;
    }


    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public void setDocid(String docid) {
        this.docid = docid;
    }


    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field, including the view field through its own toString.
        return "Loan{" +
                "docid='" + docid + '\'' +
                ", notes='" + notes + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", empname='" + empname + '\'' +
                ", tid='" + tid + '\'' +
                ", slideView_linearLayout=" + slideView_linearLayout +
                ", isSelected=" + isSelected +
                ", isLongClick=" + isLongClick +
                '}';
    }
}
