package com.dorrafen.psa.activity.expenses.model;

import java.io.Serializable;
import java.util.List;

/**
 * 电子发票
 *
 */
public class ExpInvoiceHeaderModel implements Serializable {

    private String invname;
    private String compname;
    private String taxno;
    private String salesname;
    private String invcode;
    private String invno;
    private String invdate;
    /**
     * Total, net and tax amounts are independent strings; nothing here checks that total equals
     * net plus tax, e.g. 100.00 net and 6.00 tax against 106.00 total.
     */
    private String totalamt;
    private String netamt;
    private String taxamt;
    private String notes;

    /**
     * Detail lines of this invoice; the constructor does not set it, so it stays null until
     * setList is called, and callers must handle null as well as empty.
     */
    private List<ExpInvoiceDetailModel> list;

    /**
     * Sets every header field except the detail list, which remains null.
     */
    public ExpInvoiceHeaderModel(String invname, String compname, String taxno,
                                 String salesname, String invcode, String invno, String invdate,
                                 String totalamt, String netamt, String taxamt, String notes) {
        super();
        this.invname = invname;
        this.compname = compname;
        this.taxno = taxno;
        this.salesname = salesname;
        this.invcode = invcode;
        this.invno = invno;
        this.invdate = invdate;
        this.totalamt = totalamt;
        this.netamt = netamt;
        this.taxamt = taxamt;
        this.notes = notes;
    }

    public ExpInvoiceHeaderModel() {
    }

    /**
     * @return the compname
     */
    public String getCompname() {
        return compname;
    }

    /**
     * @return the invcode
     */
    public String getInvcode() {
        return invcode;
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
     * @return the invno
     */
    public String getInvno() {
        return invno;
    }

    /**
     * @return the list
     */
    public List<ExpInvoiceDetailModel> getList() {
        return list;
    }

    /**
     * @return the netamt
     */
    public String getNetamt() {
        return netamt;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * @return the salesname
     */
    public String getSalesname() {
        return salesname;
    }

    /**
     * @return the taxamt
     */
    public String getTaxamt() {
        return taxamt;
    }

    /**
     * @return the taxno
     */
    public String getTaxno() {
        return taxno;
    }

    /**
     * @return the totalamt
     */
    public String getTotalamt() {
        return totalamt;
    }

    /**
     * @param compname the compname to set
     */
    public void setCompname(String compname) {
        this.compname = compname;
    }

    /**
     * @param invcode the invcode to set
     */
    public void setInvcode(String invcode) {
        this.invcode = invcode;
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
     * @param invno the invno to set
     */
    public void setInvno(String invno) {
        this.invno = invno;
    }

    /**
     * @param list the list to set
     */
    public void setList(List<ExpInvoiceDetailModel> list) {
        // Keeps the caller's list reference as is; later changes the caller makes to that list are
        // seen through this header.
        this.list = list;
    }

    /**
     * @param netamt the netamt to set
     */
    public void setNetamt(String netamt) {
        this.netamt = netamt;
    }

    /**
     * @param notes the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @param salesname the salesname to set
     */
    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    /**
     * @param taxamt the taxamt to set
     */
    public void setTaxamt(String taxamt) {
        this.taxamt = taxamt;
    }

    /**
     * @param taxno the taxno to set
     */
    public void setTaxno(String taxno) {
        this.taxno = taxno;
    }

    /**
     * @param totalamt the totalamt to set
     */
    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }

    /**
     * Leaves out the detail list, so logged output shows header fields only.
     */
    @Override
    public String toString() {
        return "ExpInvoiceHeaderModel{" +
                "invname='" + invname + '\'' +
                ", compname='" + compname + '\'' +
                ", taxno='" + taxno + '\'' +
                ", salesname='" + salesname + '\'' +
                ", invcode='" + invcode + '\'' +
                ", invno='" + invno + '\'' +
                ", invdate='" + invdate + '\'' +
                ", totalamt='" + totalamt + '\'' +
                ", netamt='" + netamt + '\'' +
                ", taxamt='" + taxamt + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
