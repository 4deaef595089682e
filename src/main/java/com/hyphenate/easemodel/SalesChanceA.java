/*
 * Carries one sales opportunity record as thirty string fields and passes it across Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel both walk the fields in
 * declaration order, so both must be edited together when a field is added, removed or moved. The
 * class declares no constructors or setters. Within it, only createFromParcel assigns the fields,
 * using the implicit no-argument constructor, and the getters read them. toString lists every
 * field except extra.
 */
package com.hyphenate.easemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 销售机会新
 */

public class SalesChanceA implements Parcelable {

    /**
     * Declaration order equals parcel order, from phase first to extra last.
     */
    private String phase;
    private String num;
    private String totalamount;
    private String avethan;
    private String chance;
    private String contactname;
    private String persition;
    private String privatephone;
    private String email;
    private String chancedesc;
    private String preamount;
    private String than;
    private String comdate;
    private String status;
    private String gradingid;
    private String isvip;
    private String custid;
    //合同编号
    private String contractcode;
    //负责人名称
    private String swassign;
    //客户名称
    private String custname;
    //负责人
    private String cusmanager;
    //所属业务板块
    private String cusgroup;
    //大客户风险级别
    private String risklevelid;
    //优先级ID
    private String priorityid;
    //组织名称
    private String groupname;
    //币种
    private String currency;
    //组织代码
    private String grpimid;
    //联络人ID
    private String contactid;
    //上次更新距离当前的天数
    private String uptinterval;
    //额外信息
    private String extra;

    public String getSwassign() {
        return swassign;
    }

    public String getThan() {
        return than;
    }

    public String getTotalamount() {
        return totalamount;
    }

    /**
     * Returned as the stored string; any arithmetic on it requires the caller to parse it.
     */
    public String getUptinterval() {
        return uptinterval;
    }


    /**
     * extra is omitted; a null field prints inside the quotes, e.g. phase='null'.
     */
    @Override
    public String toString() {
        return "SalesChanceA{" +
                "phase='" + phase + '\'' +
                ", num='" + num + '\'' +
                ", totalamount='" + totalamount + '\'' +
                ", avethan='" + avethan + '\'' +
                ", chance='" + chance + '\'' +
                ", contactname='" + contactname + '\'' +
                ", persition='" + persition + '\'' +
                ", privatephone='" + privatephone + '\'' +
                ", email='" + email + '\'' +
                ", chancedesc='" + chancedesc + '\'' +
                ", preamount='" + preamount + '\'' +
                ", than='" + than + '\'' +
                ", comdate='" + comdate + '\'' +
                ", status='" + status + '\'' +
                ", gradingid='" + gradingid + '\'' +
                ", isvip='" + isvip + '\'' +
                ", custid='" + custid + '\'' +
                ", contractcode='" + contractcode + '\'' +
                ", swassign='" + swassign + '\'' +
                ", custname='" + custname + '\'' +
                ", cusmanager='" + cusmanager + '\'' +
                ", cusgroup='" + cusgroup + '\'' +
                ", risklevelid='" + risklevelid + '\'' +
                ", priorityid='" + priorityid + '\'' +
                ", groupname='" + groupname + '\'' +
                ", currency='" + currency + '\'' +
                ", grpimid='" + grpimid + '\'' +
                ", contactid='" + contactid + '\'' +
                ", uptinterval='" + uptinterval + '\'' +
                '}';
    }

    /**
     * Reads thirty strings in declaration order into a new instance; a mismatch with writeToParcel
     * moves values into neighbouring fields without raising any error.
     */
    public static final Creator<SalesChanceA> CREATOR = new Creator<SalesChanceA>() {
        @Override
        public SalesChanceA createFromParcel(Parcel in) {
            SalesChanceA model = new SalesChanceA();
            model.phase = in.readString();
            model.num = in.readString();
            model.totalamount = in.readString();
            model.avethan = in.readString();
            model.chance = in.readString();
            model.contactname = in.readString();
            model.persition = in.readString();
            model.privatephone = in.readString();
            model.email = in.readString();
            model.chancedesc = in.readString();
            model.preamount = in.readString();
            model.than = in.readString();
            model.comdate = in.readString();
            model.status = in.readString();
            model.gradingid = in.readString();
            model.isvip = in.readString();
            model.custid = in.readString();
            model.contractcode = in.readString();
            model.swassign = in.readString();
            model.custname = in.readString();
            model.cusmanager = in.readString();
            model.cusgroup = in.readString();
            model.risklevelid = in.readString();
            model.priorityid = in.readString();
            model.groupname = in.readString();
            model.currency = in.readString();
            model.grpimid = in.readString();
            model.contactid = in.readString();
            model.uptinterval = in.readString();
            // extra is read last, matching its last place in writeToParcel.
            model.extra = in.readString();
            return model;
        }

        // Returns an array of nulls of the requested size.
        @Override
        public SalesChanceA[] newArray(int size) {
            return new SalesChanceA[size];
        }
    };

    /**
     * Zero, because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; each field goes through writeString, which also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phase);
        dest.writeString(num);
        dest.writeString(totalamount);
        dest.writeString(avethan);
        dest.writeString(chance);
        dest.writeString(contactname);
        dest.writeString(persition);
        dest.writeString(privatephone);
        dest.writeString(email);
        dest.writeString(chancedesc);
        dest.writeString(preamount);
        dest.writeString(than);
        dest.writeString(comdate);
        dest.writeString(status);
        dest.writeString(gradingid);
        dest.writeString(isvip);
        dest.writeString(custid);
        dest.writeString(contractcode);
        dest.writeString(swassign);
        dest.writeString(custname);
        dest.writeString(cusmanager);
        dest.writeString(cusgroup);
        dest.writeString(risklevelid);
        dest.writeString(priorityid);
        dest.writeString(groupname);
        dest.writeString(currency);
        dest.writeString(grpimid);
        dest.writeString(contactid);
        dest.writeString(uptinterval);
        // Anything appended after extra must also be read after extra in createFromParcel.
        dest.writeString(extra);
    }

    public String getPhase() {
        return phase;
    }

    public String getPreamount() {
        return preamount;
    }

    public String getPrivatephone() {
        return privatephone;
    }

    public String getStatus() {
        return status;
    }

    public String getAvethan() {
        return avethan;
    }

    public String getChance() {
        return chance;
    }

    public String getChancedesc() {
        return chancedesc;
    }

    public String getComdate() {
        return comdate;
    }

    public String getContractcode() {
        return contractcode;
    }

    public String getCustid() {
        return custid;
    }

    public String getCustname() {
        return custname;
    }

    public String getEmail() {
        return email;
    }

    public String getGradingid() {
        return gradingid;
    }

    public String getGrpimid() {
        return grpimid;
    }

    /**
     * isvip is text rather than a boolean, so callers compare string values.
     */
    public String getIsvip() {
        return isvip;
    }

    public String getNum() {
        return num;
    }

    public String getPersition() {
        return persition;
    }
}
