/*
 * Holds one signed contract as nineteen string fields and passes it between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them into a default-constructed instance in that same order, so the two lists must change
 * together. That order differs from the declaration order. toString shows only contractId and
 * contractDesc.
 */
package com.hyphenate.easemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存已签合同
 */

public class HadContractModel implements Parcelable {

    //合同表id
    private String contractId;
    //合同描述
    private String contractDesc;
    //计划签约时间
    private String signTime;
    //合同结束时间
    private String endTime;
    //签约客户
    private String customerName;
    //更新时间
    private String updateTime;
    //创建时间
    private String createTime;
    //总金额
    private String totalAmount;
    //归属人
    private String ownerName;
    //归属人id
    private String ownerId;
    //创建人
    private String creator;
    //部门名称
    private String deptName;
    //合同类型
    private String contractType;
    //合同号
    private String contractCode;
    //合同状态
    private String contractStatus;
    //付款条件
    private String payType;
    //备注
    private String remark;
    //附件
    private String attachment;
    //合同详情
    private String contractUrl;

    /**
     * contractUrl is the last value written and read; a new field added to one list must go at the
     * same position in the other.
     */
    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    /**
     * Amounts and times are plain strings returned as stored, with no parsing or formatting.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Prints id and description followed by a literal ellipsis; e.g. id "7" and a null description
     * give [contractid:7    contractdesc:null....].
     */
    @Override
    public String toString() {
        return "[contractid:" + contractId
                + "    contractdesc:" + contractDesc
                + "....]";
    }

    /**
     * Builds a fresh instance and assigns each field directly; a string written as null reads back
     * as null.
     */
    public static final Creator<HadContractModel> CREATOR = new Creator<HadContractModel>() {
        @Override
        public HadContractModel createFromParcel(Parcel in) {
            HadContractModel model = new HadContractModel();
            model.contractId = in.readString();
            model.contractDesc = in.readString();
            // contractCode is read third, before customerName, mirroring writeToParcel rather than
            // the declarations.
            model.contractCode = in.readString();
            model.customerName = in.readString();
            model.createTime = in.readString();
            model.endTime = in.readString();
            model.totalAmount = in.readString();
            model.signTime = in.readString();
            model.ownerName = in.readString();
            model.ownerId = in.readString();
            model.deptName = in.readString();
            model.contractStatus = in.readString();
            model.updateTime = in.readString();
            model.payType = in.readString();
            model.remark = in.readString();
            model.attachment = in.readString();
            model.creator = in.readString();
            model.contractType = in.readString();
            // Reading more or fewer strings than were written shifts every later field into the
            // wrong slot, and no error is raised here.
            model.contractUrl = in.readString();
            return model;
        }

        // Returns an array of nulls of the requested size.
        @Override
        public HadContractModel[] newArray(int size) {
            return new HadContractModel[size];
        }
    };

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel layout that createFromParcel mirrors; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contractId);
        dest.writeString(contractDesc);
        dest.writeString(contractCode);
        dest.writeString(customerName);
        dest.writeString(createTime);
        dest.writeString(endTime);
        dest.writeString(totalAmount);
        dest.writeString(signTime);
        dest.writeString(ownerName);
        dest.writeString(ownerId);
        dest.writeString(deptName);
        dest.writeString(contractStatus);
        dest.writeString(updateTime);
        dest.writeString(payType);
        dest.writeString(remark);
        dest.writeString(attachment);
        dest.writeString(creator);
        dest.writeString(contractType);
        dest.writeString(contractUrl);

    }

    public String getDeptName() {
        return deptName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getContractType() {
        return contractType;
    }

    public String getContractDesc() {
        return contractDesc;
    }

    public String getContractId() {
        return contractId;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayType() {
        return payType;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * creator is set here and carried through the parcel like every other field.
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public void setContractDesc(String contractDesc) {
        this.contractDesc = contractDesc;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Setters store the value as given, null included; a null parcels and prints as null.
     */
    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
