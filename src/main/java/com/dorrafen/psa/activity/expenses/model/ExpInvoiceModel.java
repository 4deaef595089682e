package com.dorrafen.psa.activity.expenses.model;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

/**
 * 电子发票属性
 *
 */
public class ExpInvoiceModel implements Serializable {
    /**
     * Fixed serialVersionUID keeps previously serialized instances readable after compatible field
     * changes; change it only when old data must be rejected.
     */
    private static final long serialVersionUID = 2221166739575142089L;
    private String compname;// 公司名称
    private String uuid;// uuid
    private String invname;// 发票名称
    private String salesname;// 销售方名称
    private String invdate;// 开票日期
    private String totalamt;// 报销金额
    private String invoicetype;// 发票分类
    private String accountingentity;// 核算实体
    /**
     * Attachments are not set by any constructor and stay null until setAttach is called.
     */
    private List<MoreAttachModel> attach;

    /**
     * Fills only five fields; invname, invoicetype, accountingentity and attach stay null.
     */
    public ExpInvoiceModel(String uuid, String compname, String salesname, String invdate,
                           String totalamt) {
        super();
        this.uuid = uuid;
        this.compname = compname;
        this.salesname = salesname;
        this.invdate = invdate;
        this.totalamt = totalamt;
    }

    public ExpInvoiceModel() {
    }

    /**
     * @return the accountingentity
     */
    public String getAccountingentity() {
        return accountingentity;
    }

    /**
     * @return the attach
     */
    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    /**
     * @return the compname
     */
    public String getCompname() {
        return compname;
    }

    /**
     * @return the invdate
     */
    public String getInvdate() {
        return invdate;
    }

    /**
     * @return the invname
     */
    public String getInvname() {
        return invname;
    }

    /**
     * @return the invoicetype
     */
    public String getInvoicetype() {
        return invoicetype;
    }

    /**
     * @return the salesname
     */
    public String getSalesname() {
        return salesname;
    }

    /**
     * @return the totalamt
     */
    public String getTotalamt() {
        return totalamt;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param accountingentity the accountingentity to set
     */
    public void setAccountingentity(String accountingentity) {
        this.accountingentity = accountingentity;
    }

    /**
     * @param attach the attach to set
     */
    public void setAttach(List<MoreAttachModel> attach) {
        // Stores the caller's list reference directly, with no copy.
        this.attach = attach;
    }

    /**
     * @param compname the compname to set
     */
    public void setCompname(String compname) {
        this.compname = compname;
    }

    /**
     * @param invdate the invdate to set
     */
    public void setInvdate(String invdate) {
        this.invdate = invdate;
    }

    /**
     * @param invname the invname to set
     */
    public void setInvname(String invname) {
        this.invname = invname;
    }

    /**
     * @param invoicetype the invoicetype to set
     */
    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
    }

    /**
     * @param salesname the salesname to set
     */
    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    /**
     * @param totalamt the totalamt to set
     */
    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
