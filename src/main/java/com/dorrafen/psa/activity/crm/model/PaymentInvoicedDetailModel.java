/*
 * Holds one request entry in five String fields that are fixed at construction. The class has no
 * setters and exposes getters for only four of the fields.
 */
package com.dorrafen.psa.activity.crm.model;

public class PaymentInvoicedDetailModel {
    /**
     * uuid has no getter, so its value can be seen only through toString.
     */
    private String uuid;
    private String desc;
    private String reqdate;
    private String status;
    private String reqamt;

    /**
     * Leaves every field null, and with no setters they stay null for the life of the object.
     */
    public PaymentInvoicedDetailModel(){

    }

    public String getDesc() {
        return desc;
    }

    public String getReqamt() {
        return reqamt;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "PaymentInvoicedDetailModel{" +
                "uuid='" + uuid + '\'' +
                ", desc='" + desc + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", status='" + status + '\'' +
                ", reqamt='" + reqamt + '\'' +
                '}';
    }

    public PaymentInvoicedDetailModel(String uuid, String desc, String reqdate, String status, String reqamt) {
        this.uuid = uuid;
        this.desc = desc;
        this.reqdate = reqdate;
        this.status = status;
        this.reqamt = reqamt;
    }
}
