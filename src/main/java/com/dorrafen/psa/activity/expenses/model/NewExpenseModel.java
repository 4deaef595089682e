package com.dorrafen.psa.activity.expenses.model;

import com.dorrafen.psa.model.ExpenseTypeNews;

import java.io.Serializable;

/**
 * 接口新建报销属性
 */
public class NewExpenseModel implements Serializable {
    private static final long serialVersionUID = -1999722404496274133L;
    private String expenseTypeDesc;// 费用类型描述
    private String expenseTypeCode;// 费用类型代码
    private String relevanceCode;// 有关事项代码
    private String relevanceDesc;// 有关事项描述
    /**
     * Holds a reference to the expense type object; for serialization to succeed, that type must
     * be Serializable as well.
     */
    private ExpenseTypeNews model;// 费用类型model
    /**
     * Start and end dates are plain strings; nothing here checks their format or that the start is
     * not after the end.
     */
    private String bdate;// 开始日期
    private String edate;// 结束日期
    private String ratetype;//汇率
    private String reimbcurrdec;
    private String reimbcurr;
    /**
     * @param ratetype 汇率
     */
    public NewExpenseModel(String ratetype, String reimbcurrdec, String reimbcurr) {
        super();
        this.ratetype = ratetype;
        this.reimbcurrdec = reimbcurrdec;
        this.reimbcurr = reimbcurr;
    }

    /**
     * @return the bdate
     */
    public String getBdate() {
        return bdate;
    }

    /**
     * @return the edate
     */
    public String getEdate() {
        return edate;
    }

    /**
     * @return the editorproj
     */
    public String getEditorproj() {
        return editorproj;
    }

    /**
     * @return the estimateexptotal
     */
    public String getEstimateexptotal() {
        return estimateexptotal;
    }

    /**
     * @return the expenseTypeCode
     */
    public String getExpenseTypeCode() {
        return expenseTypeCode;
    }

    /**
     * @return the expenseTypeDesc
     */
    public String getExpenseTypeDesc() {
        return expenseTypeDesc;
    }

    /**
     * @return the invoiceModel
     */
    public ExpInvoiceModel getInvoiceModel() {
        return invoiceModel;
    }

    /**
     * @return the model
     */
    public ExpenseTypeNews getModel() {
        return model;
    }

    /**
     * @return the proj
     */
    public String getProj() {
        return proj;
    }

    /**
     * @return the projdesc
     */
    public String getProjdesc() {
        return projdesc;
    }

    /**
     * @return the ratetype
     */
    public String getRatetype() {
        return ratetype;
    }

    /**
     * @return the reimbcurr
     */
    public String getReimbcurr() {
        return reimbcurr;
    }

    /**
     * @return the reimbcurrdec
     */
    public String getReimbcurrdec() {
        return reimbcurrdec;
    }

    /**
     * 有关事项代码
     *
     * @return the relevanceCode
     */
    public String getRelevanceCode() {
        return relevanceCode;
    }

    /**
     * 有关事项描述
     *
     * @return the relevanceDesc
     */
    public String getRelevanceDesc() {
        return relevanceDesc;
    }

    /**
     * @return the wbs
     */
    public String getWbs() {
        return wbs;
    }

    /**
     * @return the wbsdesc
     */
    public String getWbsdesc() {
        return wbsdesc;
    }

    /**
     * @return the closeGuide
     */
    public boolean isCloseGuide() {
        return closeGuide;
    }

    /**
     * @param bdate the bdate to set
     */
    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    /**
     * @param closeGuide the closeGuide to set
     */
    public void setCloseGuide(boolean closeGuide) {
        this.closeGuide = closeGuide;
    }

    /**
     * @param edate the edate to set
     */
    public void setEdate(String edate) {
        this.edate = edate;
    }

    /**
     * @param editorproj the editorproj to set
     */
    public void setEditorproj(String editorproj) {
        this.editorproj = editorproj;
    }

    /**
     * @param estimateexptotal the estimateexptotal to set
     */
    public void setEstimateexptotal(String estimateexptotal) {
        this.estimateexptotal = estimateexptotal;
    }

    /**
     * @param expenseTypeCode the expenseTypeCode to set
     */
    public void setExpenseTypeCode(String expenseTypeCode) {
        this.expenseTypeCode = expenseTypeCode;
    }

    /**
     * @param expenseTypeDesc the expenseTypeDesc to set
     */
    public void setExpenseTypeDesc(String expenseTypeDesc) {
        this.expenseTypeDesc = expenseTypeDesc;
    }

    /**
     * @param invoiceModel the invoiceModel to set
     */
    public void setInvoiceModel(ExpInvoiceModel invoiceModel) {
        this.invoiceModel = invoiceModel;
    }

    /**
     * @param model the model to set
     */
    public void setModel(ExpenseTypeNews model) {
        this.model = model;
    }

    /**
     * @param proj the proj to set
     */
    public void setProj(String proj) {
        this.proj = proj;
    }

    /**
     * @param projdesc the projdesc to set
     */
    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    /**
     * @param ratetype the ratetype to set
     */
    public void setRatetype(String ratetype) {
        this.ratetype = ratetype;
    }

    /**
     * @param reimbcurr the reimbcurr to set
     */
    public void setReimbcurr(String reimbcurr) {
        this.reimbcurr = reimbcurr;
    }

    /**
     * @param reimbcurrdec the reimbcurrdec to set
     */
    public void setReimbcurrdec(String reimbcurrdec) {
        this.reimbcurrdec = reimbcurrdec;
    }

    /**
     * @param relevanceCode the relevanceCode to set
     */
    public void setRelevanceCode(String relevanceCode) {
        this.relevanceCode = relevanceCode;
    }

    /**
     * @param relevanceDesc the relevanceDesc to set
     */
    public void setRelevanceDesc(String relevanceDesc) {
        this.relevanceDesc = relevanceDesc;
    }

    /**
     * @param wbs the wbs to set
     */
    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    /**
     * @param wbsdesc the wbsdesc to set
     */
    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }

    /**
     * These fields sit below the accessors, but in Java declaration order has no effect on
     * initialization here, since none has an initializer.
     */
    private String editorproj;//　编辑项目
    /**
     * Defaults to false, and no constructor sets it.
     */
    private boolean closeGuide;
    private String proj;
    private String projdesc;
    private String wbs;
    private String wbsdesc;
    /**
     * Nested invoice is serialized together with this model when it is not null.
     */
    private ExpInvoiceModel invoiceModel;
    /**
     * Estimated total is kept as a string and never parsed here.
     */
    private String estimateexptotal;// 预计费用总额



    /**
     * No-argument constructor leaves every field at its default, with all references null.
     */
    public NewExpenseModel() {
    }



    /**
     * Sets only the expense type description and code, with the description coming first; passing
     * them in the wrong order swaps them without any error.
     */
    public NewExpenseModel(String expenseTypeDesc, String expenseTypeCode) {
        super();
        this.expenseTypeDesc = expenseTypeDesc;
        this.expenseTypeCode = expenseTypeCode;
    }


}
