/*
 * Holds the editable details of one contract as a plain serializable bean of thirty-five String
 * fields and three lists. Every field has a getter and setter that store and return the value
 * unchanged. One constructor fills eighteen of the String fields and the no-argument constructor
 * fills none, so callers complete the rest through setters. Nothing here checks, parses or derives
 * one value from another, so any formatting or numeric reading happens in the code that uses the
 * bean.
 */
package com.dorrafen.psa.activity.crm.model;

import com.dorrafen.psa.model.MoreAttachModel;
import com.dorrafen.psa.tool.optionalfield.OptionalfieldsModel;

import java.io.Serializable;
import java.util.List;

public class ContractEditDetailModel implements Serializable {
    /**
     * Java serialization compares this value when reading, so changing it makes previously
     * serialized instances fail to load with an InvalidClassException, while keeping it lets
     * compatible field additions still load.
     */
    private static final long serialVersionUID = -7449317853410784432L;

    private String orgcode;
    private String archivestatus;
    private String category;
    private String cmcontcateid;
    private String contractid;
    private String contractdesc;
    private String custid;
    private String custname;
    private String signdate;
    private String signatory;
    private String bdate;
    private String edate;
    private String salemanager;
    private String conmanager;
    private String instructions;
    private String currency;
    private String chance;
    private String contactname;
    private String orgamt;
    private String realamt;
    private String prodamt;
    private String orgname;
    private String cmcontcatedesc;
    private String contactid;
    private String decimal;
    private String editcustom;
    /**
     * Held by reference: setAttach keeps the caller's list and getAttach hands back that same
     * object, so a change made through either side is seen by both. Neither constructor fills it,
     * so it stays null until set.
     */
    private List<MoreAttachModel> attach;
    /**
     * optionalfields and otherdatas share an element type but are independent lists; setting or
     * changing one never touches the other.
     */
    private List<OptionalfieldsModel> optionalfields;
    /**
     * Serializing this bean succeeds only if every element in the three lists is itself
     * serializable, otherwise writeObject throws NotSerializableException.
     */
    private List<OptionalfieldsModel> otherdatas;
    private String realcost;
    private String priority;
    private String contractno;
    private String proj;
    private String projdesc;
    private String linkproinnewcon;
    private String defmgr;
    private String defsalesmgr;
    private String defsignmgr;
    /**
     * Assigns its eighteen arguments, in the same order as the fields contractid through orgname
     * are declared. All parameters are Strings, so a swapped pair still compiles and silently
     * stores each value in the wrong field. orgcode, archivestatus, category, cmcontcateid,
     * cmcontcatedesc, contactid, decimal, editcustom, realcost, priority, contractno, proj,
     * projdesc, linkproinnewcon, the three def fields and all three lists stay null.
     */
    public ContractEditDetailModel(String contractid, String contractdesc, String custid, String custname, String signdate, String signatory, String bdate, String edate, String salemanager, String conmanager, String instructions, String currency, String chance, String contactname, String orgamt, String realamt, String prodamt, String orgname) {
        this.contractid = contractid;
        this.contractdesc = contractdesc;
        this.custid = custid;
        this.custname = custname;
        this.signdate = signdate;
        this.signatory = signatory;
        this.bdate = bdate;
        this.edate = edate;
        this.salemanager = salemanager;
        this.conmanager = conmanager;
        this.instructions = instructions;
        this.currency = currency;
        this.chance = chance;
        this.contactname = contactname;
        this.orgamt = orgamt;
        this.realamt = realamt;
        this.prodamt = prodamt;
        this.orgname = orgname;
    }

    /**
     * Like every getter here, returns the field as stored, which is null when neither a
     * constructor nor a setter filled it.
     */
    public String getArchivestatus() {
        return archivestatus;
    }

    /**
     * Returns the stored list object itself, so a caller that adds to it changes this bean.
     */
    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getBdate() {
        return bdate;
    }

    public String getCategory() {
        return category;
    }

    public String getChance() {
        return chance;
    }

    public String getCmcontcatedesc() {
        return cmcontcatedesc;
    }

    public String getCmcontcateid() {
        return cmcontcateid;
    }

    public String getConmanager() {
        return conmanager;
    }

    public String getContactid() {
        return contactid;
    }

    public String getContactname() {
        return contactname;
    }

    public String getContractdesc() {
        return contractdesc;
    }

    public String getContractid() {
        return contractid;
    }

    public String getContractno() {
        return contractno;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustid() {
        return custid;
    }

    public String getCustname() {
        return custname;
    }

    public String getDecimal() {
        return decimal;
    }

    public String getDefmgr() {
        return defmgr;
    }

    public String getDefsalesmgr() {
        return defsalesmgr;
    }

    public String getDefsignmgr() {
        return defsignmgr;
    }

    public String getEdate() {
        return edate;
    }

    public String getEditcustom() {
        return editcustom;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getLinkproinnewcon() {
        return linkproinnewcon;
    }

    /**
     * Returns the same list that setOptionalfields stored, or null if it was never set.
     */
    public List<OptionalfieldsModel> getOptionalfields() {
        return optionalfields;
    }

    public String getOrgamt() {
        return orgamt;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    /**
     * Returns the same list that setOtherdatas stored, or null if it was never set.
     */
    public List<OptionalfieldsModel> getOtherdatas() {
        return otherdatas;
    }

    public String getPriority() {
        return priority;
    }

    public String getProdamt() {
        return prodamt;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getRealamt() {
        return realamt;
    }

    public String getRealcost() {
        return realcost;
    }

    public String getSalemanager() {
        return salemanager;
    }

    public String getSignatory() {
        return signatory;
    }

    public String getSigndate() {
        return signdate;
    }

    /**
     * Like every setter here, stores the value exactly as given, with no trimming or validation;
     * null and empty strings are accepted.
     */
    public void setArchivestatus(String archivestatus) {
        this.archivestatus = archivestatus;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * appear here; passing null clears the field.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChance(String chance) {
        this.chance = chance;
    }

    public void setCmcontcatedesc(String cmcontcatedesc) {
        this.cmcontcatedesc = cmcontcatedesc;
    }

    public void setCmcontcateid(String cmcontcateid) {
        this.cmcontcateid = cmcontcateid;
    }

    public void setConmanager(String conmanager) {
        this.conmanager = conmanager;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public void setContractdesc(String contractdesc) {
        this.contractdesc = contractdesc;
    }

    public void setContractid(String contractid) {
        this.contractid = contractid;
    }

    public void setContractno(String contractno) {
        this.contractno = contractno;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public void setDefmgr(String defmgr) {
        this.defmgr = defmgr;
    }

    public void setDefsalesmgr(String defsalesmgr) {
        this.defsalesmgr = defsalesmgr;
    }

    public void setDefsignmgr(String defsignmgr) {
        this.defsignmgr = defsignmgr;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setEditcustom(String editcustom) {
        this.editcustom = editcustom;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setLinkproinnewcon(String linkproinnewcon) {
        this.linkproinnewcon = linkproinnewcon;
    }

    /**
     * Stores the list by reference, the same way setAttach does; passing null clears the field.
     */
    public void setOptionalfields(List<OptionalfieldsModel> optionalfields) {
        this.optionalfields = optionalfields;
    }

    public void setOrgamt(String orgamt) {
        this.orgamt = orgamt;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    /**
     * Stores the list by reference, the same way setAttach does; passing null clears the field.
     */
    public void setOtherdatas(List<OptionalfieldsModel> otherdatas) {
        this.otherdatas = otherdatas;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProdamt(String prodamt) {
        this.prodamt = prodamt;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setRealamt(String realamt) {
        this.realamt = realamt;
    }

    public void setRealcost(String realcost) {
        this.realcost = realcost;
    }

    public void setSalemanager(String salemanager) {
        this.salemanager = salemanager;
    }

    public void setSignatory(String signatory) {
        this.signatory = signatory;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    /**
     * Leaves all thirty-eight fields null, so an instance built this way has no contractid until
     * setContractid is called.
     */
    public ContractEditDetailModel() {
    }
}
