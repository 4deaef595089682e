package com.dorrafen.psa.activity.expenses.model;

import com.dorrafen.psa.model.MoreAttachModel;

import java.io.Serializable;
import java.util.List;

/**
 * Each instance may hold child instances of the same type in vouContent, forming a tree;
 * serializing one writes the whole nested structure.
 */
public class ExpenseInvoiceModel implements Serializable {


    private static final long serialVersionUID = -3229013228051063186L;
    private String vouNo;
    private String vouId;
    private String sellerName;
    /**
     * Total and issue date are kept as raw strings with no parsing or format check.
     */
    private String total;
    private String issueDate;
    private String seller;
    private String purchaserName;
    private String code;
    private List<MoreAttachModel> attach;


    /**
     * Nested entries of this same type; null until set, and nothing prevents an instance from
     * containing itself, which would make recursive walks loop forever.
     */
    private List<ExpenseInvoiceModel> vouContent;

    /**
     * @return the attach
     */
    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the issueDate
     */
    public String getIssueDate() {
        return issueDate;
    }

    /**
     * @return the purchaserName
     */
    public String getPurchaserName() {
        return purchaserName;
    }

    /**
     * @return the seller
     */
    public String getSeller() {
        return seller;
    }

    /**
     * @return the sellerName
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     * @return the total
     */
    public String getTotal() {
        return total;
    }

    /**
     * @return the vouContent
     */
    public List<ExpenseInvoiceModel> getVouContent() {
        return vouContent;
    }

    /**
     * @return the vouId
     */
    public String getVouId() {
        return vouId;
    }

    /**
     * @return the vouNo
     */
    public String getVouNo() {
        return vouNo;
    }

    /**
     * @param attach the attach to set
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @param issueDate the issueDate to set
     */
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * @param purchaserName the purchaserName to set
     */
    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    /**
     * @param seller the seller to set
     */
    public void setSeller(String seller) {
        this.seller = seller;
    }

    /**
     * @param sellerName the sellerName to set
     */
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * @param vouContent the vouContent to set
     */
    public void setVouContent(List<ExpenseInvoiceModel> vouContent) {
        this.vouContent = vouContent;
    }

    /**
     * @param vouId the vouId to set
     */
    public void setVouId(String vouId) {
        this.vouId = vouId;
    }

    /**
     * @param voNo the vouNo to set
     */
    public void setVouNo(String voNo) {
        vouNo = voNo;
    }

}
