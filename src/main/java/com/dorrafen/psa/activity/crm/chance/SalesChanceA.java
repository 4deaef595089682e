/*
 * Holds one sales opportunity record as string fields, lets it cross Android component boundaries
 * as a Parcelable, and serves as a row for a multi-item list adapter. writeToParcel and the
 * CREATOR's createFromParcel are a matched pair. They must stay in lockstep: 31 strings go out and
 * come back in one fixed order, from phase through uptinterval and then address. Fields outside
 * that sequence come back as their defaults after a round trip, so a restored object is not a full
 * copy. The @Override getters read only this class's own fields, so they return what the setters
 * here or the CREATOR stored.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrafen.psa.widget.customer.CustomerItem;

import java.util.ArrayList;

/**
 * Extends a same-named base model from another package, so the fully qualified name in the extends
 * clause is needed to tell the two apart; everywhere else in this file the simple name
 * SalesChanceA means this subclass.
 */
public class SalesChanceA extends com.hyphenate.easemodel.SalesChanceA implements MultiItemEntity {
    /**
     * The Android Parcelable mechanism looks this field up by name to rebuild instances, so it
     * must stay public, static and named exactly CREATOR.
     */
    public static final Parcelable.Creator<SalesChanceA> CREATOR = new Parcelable.Creator<SalesChanceA>() {
        @Override
        public SalesChanceA createFromParcel(Parcel source) {
            // Starts from the no-argument constructor, so every field not read below keeps its
            // initializer: stageDesc, remark and customers are null, and itemType is 0.
            SalesChanceA customer = new SalesChanceA();
            // Each readString must match the writeString at the same position in writeToParcel.
            // Inserting, removing or swapping one line on either side shifts every later value
            // into the wrong field; for example, num would receive the totalAmount string.
            customer.phase = source.readString();
            customer.num = source.readString();
            customer.totalAmount = source.readString();
            customer.avethan = source.readString();
            customer.chance = source.readString();
            customer.contactName = source.readString();
            customer.persition = source.readString();
            customer.privatePhone = source.readString();
            customer.email = source.readString();
            customer.chanceDesc = source.readString();
            customer.preamount = source.readString();
            customer.than = source.readString();
            customer.comdate = source.readString();
            customer.status = source.readString();
            customer.gradingid = source.readString();
            customer.isvip = source.readString();
            customer.custid = source.readString();
            customer.contractcode = source.readString();
            customer.swassign = source.readString();
            customer.custname = source.readString();
            customer.cusmanager = source.readString();
            customer.cusgroup = source.readString();
            customer.risklevelid = source.readString();
            customer.priorityid = source.readString();
            customer.groupname = source.readString();
            customer.currency = source.readString();
            customer.grpimid = source.readString();
            customer.contactid = source.readString();
            customer.phaseSer = source.readString();
            customer.uptinterval = source.readString();
            // address is read last because writeToParcel writes it after uptinterval, even though
            // toString leaves it out. A null passed to writeString comes back as null here.
            customer.address = source.readString();
            return customer;
        }

        @Override
        public SalesChanceA[] newArray(int size) {
            // Required by the Parcelable contract for unmarshalling arrays; returns an array of
            // nulls of the requested length.
            return new SalesChanceA[size];
        }
    };
    /**
     * Every field from phase to uptinterval, plus address, travels through the parcel as a string,
     * and each may be null.
     */
    private String phase;
    private String num;
    private String totalAmount;
    private String avethan;
    private String chance;
    private String contactName;
    private String persition;
    private String privatePhone;
    private String email;
    private String chanceDesc;
    private String preamount;
    private String than;
    private String comdate;
    private String status;
    private String gradingid;
    private String isvip;
    private String custid;
    private String contractcode;
    private String swassign;
    private String custname;
    private String cusmanager;
    private String cusgroup;
    private String risklevelid;
    private String priorityid;
    private String groupname;
    private String currency;
    private String grpimid;
    private String contactid;
    private String phaseSer;
    private String uptinterval;
    private String stageDesc;
    private String remark;
    private String address;
    /**
     * Holds the list reference passed to setCustomers; nothing in this class copies it.
     */
    private ArrayList<CustomerItem> customers;
    /**
     * itemType has no setter and nothing in this class assigns it, so every instance reports view
     * type 0 to the adapter.
     */
    private int itemType = 0;

    /**
     * The overrides each return this class's own backing field, which hides the base class's
     * field of the same name.
     */
    @Override
    public String getPhase() {
        return this.phase;
    }

    @Override
    public String getNum() {
        return this.num;
    }

    @Override
    public String getTotalamount() {
        // The method name differs in case from the field totalAmount; it returns the value that is
        // parceled third.
        return this.totalAmount;
    }

    @Override
    public String getAvethan() {
        return this.avethan;
    }

    @Override
    public String getChance() {
        return this.chance;
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public String getPersition() {
        return this.persition;
    }

    @Override
    public String getPrivatephone() {
        return this.privatePhone;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getChancedesc() {
        return this.chanceDesc;
    }

    @Override
    public String getPreamount() {
        return this.preamount;
    }

    @Override
    public String getThan() {
        return this.than;
    }

    @Override
    public String getComdate() {
        return this.comdate;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getGradingid() {
        return this.gradingid;
    }

    @Override
    public String getIsvip() {
        return this.isvip;
    }

    @Override
    public String getCustid() {
        return this.custid;
    }

    /**
     * custid has both an overriding getter and this setter, so a value set here is what getCustid
     * returns.
     */
    public void setCustid(String custid) {
        this.custid = custid;
    }

    @Override
    public String getContractcode() {
        return this.contractcode;
    }

    @Override
    public String getSwassign() {
        return this.swassign;
    }

    @Override
    public String getCustname() {
        return this.custname;
    }

    public String getCusgroup() {
        return this.cusgroup;
    }

    public String getCusmanager() {
        return this.cusmanager;
    }

    @Override
    public String getUptinterval() {
        return this.uptinterval;
    }

    public String getRisklevelid() {
        return this.risklevelid;
    }

    public String getPriorityid() {
        return this.priorityid;
    }

    public String getGroupname() {
        return this.groupname;
    }

    public String getCurrency() {
        return this.currency;
    }

    @Override
    public String getGrpimid() {
        return this.grpimid;
    }

    public String getContactid() {
        return this.contactid;
    }

    public String getPhaseSer() {
        return this.phaseSer;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPreamount(String preamount) {
        this.preamount = preamount;
    }

    public void setChanceDesc(String chanceDesc) {
        this.chanceDesc = chanceDesc;
    }

    public void setPrivatePhone(String privatePhone) {
        this.privatePhone = privatePhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setChance(String chance) {
        this.chance = chance;
    }

    public void setPersition(String persition) {
        this.persition = persition;
    }

    public void setGradingid(String gradingid) {
        this.gradingid = gradingid;
    }

    public void setComdate(String comdate) {
        this.comdate = comdate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public void setPriorityid(String priorityid) {
        this.priorityid = priorityid;
    }

    public void setRisklevelid(String risklevelid) {
        this.risklevelid = risklevelid;
    }

    public void setCusgroup(String cusgroup) {
        this.cusgroup = cusgroup;
    }

    public void setCusmanager(String cusmanager) {
        this.cusmanager = cusmanager;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setUptinterval(String uptinterval) {
        this.uptinterval = uptinterval;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContractcode(String contractcode) {
        this.contractcode = contractcode;
    }

    public void setSwassign(String swassign) {
        this.swassign = swassign;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setGrpimid(String grpimid) {
        this.grpimid = grpimid;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    public void setPhaseSer(String phaseSer) {
        this.phaseSer = phaseSer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThan(String than) {
        this.than = than;
    }

    public void setStageDesc(String stageDesc) {
        this.stageDesc = stageDesc;
    }

    /**
     * Stores the caller's list as is: later additions or removals made through the caller's
     * reference are visible through getCustomers.
     */
    public void setCustomers(ArrayList<CustomerItem> customers) {
        this.customers = customers;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * Returns the stored list itself, or null if setCustomers was never called or the object was
     * rebuilt from a parcel.
     */
    public ArrayList<CustomerItem> getCustomers() {
        return this.customers;
    }

    public String getStageDesc() {
        return this.stageDesc;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of the parceled fields from phase to uptinterval, with lower-case
        // keys such as totalamount. address, stageDesc, remark and customers are left out, and
        // null fields print as the text null.
        return "SalesChanceA{phase='" + this.phase + "', num='" + this.num + "', totalamount='" + this.totalAmount + "', avethan='" + this.avethan + "', chance='" + this.chance + "', contactname='" + this.contactName + "', persition='" + this.persition + "', privatephone='" + this.privatePhone + "', email='" + this.email + "', chancedesc='" + this.chanceDesc + "', preamount='" + this.preamount + "', than='" + this.than + "', comdate='" + this.comdate + "', status='" + this.status + "', gradingid='" + this.gradingid + "', isvip='" + this.isvip + "', custid='" + this.custid + "', contractcode='" + this.contractcode + "', swassign='" + this.swassign + "', custname='" + this.custname + "', cusmanager='" + this.cusmanager + "', cusgroup='" + this.cusgroup + "', risklevelid='" + this.risklevelid + "', priorityid='" + this.priorityid + "', groupname='" + this.groupname + "', currency='" + this.currency + "', grpimid='" + this.grpimid + "', contactid='" + this.contactid + "', phaseSer='" + this.phaseSer + "', uptinterval='" + this.uptinterval + "'" + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    // stageDesc, remark and customers are not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the read order in createFromParcel. flags is not consulted, since
        // strings are written the same way whether or not the parcel is a return value.
        dest.writeString(this.phase);
        dest.writeString(this.num);
        dest.writeString(this.totalAmount);
        dest.writeString(this.avethan);
        dest.writeString(this.chance);
        dest.writeString(this.contactName);
        dest.writeString(this.persition);
        dest.writeString(this.privatePhone);
        dest.writeString(this.email);
        dest.writeString(this.chanceDesc);
        dest.writeString(this.preamount);
        dest.writeString(this.than);
        dest.writeString(this.comdate);
        dest.writeString(this.status);
        dest.writeString(this.gradingid);
        dest.writeString(this.isvip);
        dest.writeString(this.custid);
        dest.writeString(this.contractcode);
        dest.writeString(this.swassign);
        dest.writeString(this.custname);
        dest.writeString(this.cusmanager);
        dest.writeString(this.cusgroup);
        dest.writeString(this.risklevelid);
        dest.writeString(this.priorityid);
        dest.writeString(this.groupname);
        dest.writeString(this.currency);
        dest.writeString(this.grpimid);
        dest.writeString(this.contactid);
        dest.writeString(this.phaseSer);
        dest.writeString(this.uptinterval);
        // Round-trip example: call setAddress and setRemark on one instance, then parcel it and
        // read it back. The copy has the same address, but its remark is null.
        dest.writeString(this.address);
    }

    @Override
    public int getItemType() {
        // The BaseRecyclerViewAdapterHelper multi-item adapter calls this to pick a row layout; as
        // noted at the field, it is 0 for every instance.
        return this.itemType;
    }


}
