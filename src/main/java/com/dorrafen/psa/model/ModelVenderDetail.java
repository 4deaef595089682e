/*
 * Holds one record of text fields plus an optional attachment list as a plain Serializable data
 * holder, with no logic beyond storing and returning values. It can be filled in two ways: the
 * no-argument constructor followed by setters, or the 30-argument constructor that sets most text
 * fields at once. Only the setters can fill reqdateValue, invterm and attach, because the long
 * constructor does not touch them. toString renders the text fields, and nothing here validates,
 * trims or converts any value.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;
import java.util.List;

public class ModelVenderDetail implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits; changing this number makes Java deserialization of older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2567574981961380090L;
    /**
     * Every field except attach is a String, registeramt, headcount and yearrevenue included, so
     * this class does no parsing or range checking and callers that need numbers or dates must
     * convert them themselves.
     */
    private String empname;
    private String reqdate;
    /**
     * Kept apart from reqdate: the long constructor never sets it, so it stays null unless
     * setReqdateValue is called, and toString prints it last.
     */
    private String reqdateValue;
    private String compname;
    private String group;
    private String responsible;
    private String compfullname;
    private String registerno;
    private String registeramt;
    private String websit;
    private String classification;
    private String source;
    private String industry;
    private String headcount;
    private String character;
    private String yearrevenue;
    private String bank;
    private String bankacc;
    private String country;
    private String province;
    private String city;
    private String postcode;
    private String address;
    private String contact;
    private String telephone;
    private String notes;
    private String tid;
    private String showtransfer;
    private String orgname;
    /**
     * Reachable only through setInvterm and getInvterm, and toString does not include it.
     */
    private String invterm;
    /**
     * Holds whatever list reference the caller passes, with no copy, so getAttach and setAttach
     * share one instance and later edits to that list show up here; for Java serialization to
     * succeed the list object itself must be serializable, as its MoreAttachModel elements are.
     */
    private List<MoreAttachModel> attach;

    /**
     * Leaves every field null, so each getter returns null until the matching setter runs.
     */
    public ModelVenderDetail() {

    }

    // duty and invterm are accepted but not stored
    public ModelVenderDetail(String empname, String reqdate, String compname,
                             String group, String responsible, String compfullname, String registerno,
                             String registeramt, String websit, String classification, String source,
                             String industry, String headcount, String character, String yearrevenue,
                             String bank, String bankacc, String country, String province,
                             String city, String postcode, String address, String contact,
                             String telephone, String duty, String invterm, String notes, String tid, String showtransfer,
                             String orgname) {
        super();
        // Strings are immutable, so keeping the caller's references means no later change by the
        // caller can alter these fields.
        this.empname = empname;
        this.reqdate = reqdate;
        this.compname = compname;
        this.group = group;
        this.responsible = responsible;
        this.compfullname = compfullname;
        this.registerno = registerno;
        this.registeramt = registeramt;
        this.websit = websit;
        this.classification = classification;
        this.source = source;
        this.industry = industry;
        this.headcount = headcount;
        this.character = character;
        this.yearrevenue = yearrevenue;
        this.bank = bank;
        this.bankacc = bankacc;
        this.country = country;
        this.province = province;
        this.city = city;
        this.postcode = postcode;
        this.address = address;
        this.contact = contact;
        this.telephone = telephone;
        // Two parameters sit between telephone and notes in the list, so notes is the 27th
        // argument; since every parameter is a String, a positional slip still compiles and stores
        // values in the wrong fields.
        this.notes = notes;
        this.tid = tid;
        this.showtransfer = showtransfer;
        this.orgname = orgname;
    }

    /**
     * Accessors from here on are grouped as all getters then all setters, each group in
     * alphabetical order rather than field order, and none of them checks or transforms its value.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null unless setAttach has been
     * called.
     */
    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    public String getBank() {
        return bank;
    }

    public String getBankacc() {
        return bankacc;
    }



    public String getCharacter() {
        return character;
    }

    public String getCity() {
        return city;
    }

    public String getClassification() {
        return classification;
    }

    public String getCompfullname() {
        return compfullname;
    }

    public String getCompname() {
        return compname;
    }

    public String getContact() {
        return contact;
    }

    public String getCountry() {
        return country;
    }

    public String getEmpname() {
        return empname;
    }

    public String getGroup() {
        return group;
    }

    public String getHeadcount() {
        return headcount;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInvterm() {
        return invterm;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProvince() {
        return province;
    }

    public String getRegisteramt() {
        return registeramt;
    }

    public String getRegisterno() {
        return registerno;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getReqdateValue() {
        return reqdateValue;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getSource() {
        return source;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTid() {
        return tid;
    }

    public String getWebsit() {
        return websit;
    }

    public String getYearrevenue() {
        return yearrevenue;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the reference as given; passing null clears the attachments, and the caller can still
     * change the list afterwards.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankacc(String bankacc) {
        this.bankacc = bankacc;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setCompfullname(String compfullname) {
        this.compfullname = compfullname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInvterm(String invterm) {
        this.invterm = invterm;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegisteramt(String registeramt) {
        this.registeramt = registeramt;
    }

    public void setRegisterno(String registerno) {
        this.registerno = registerno;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setReqdateValue(String reqdateValue) {
        this.reqdateValue = reqdateValue;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setWebsit(String websit) {
        this.websit = websit;
    }

    public void setYearrevenue(String yearrevenue) {
        this.yearrevenue = yearrevenue;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as the word null inside
        // the quotes, for example empname='null'; the attach list and invterm are left out, and
        // reqdateValue comes last rather than beside reqdate.
        return "ModelVenderDetail{" +
                "empname='" + empname + '\'' +
                ", reqdate='" + reqdate + '\'' +
                ", compname='" + compname + '\'' +
                ", group='" + group + '\'' +
                ", responsible='" + responsible + '\'' +
                ", compfullname='" + compfullname + '\'' +
                ", registerno='" + registerno + '\'' +
                ", registeramt='" + registeramt + '\'' +
                ", websit='" + websit + '\'' +
                ", classification='" + classification + '\'' +
                ", source='" + source + '\'' +
                ", industry='" + industry + '\'' +
                ", headcount='" + headcount + '\'' +
                ", character='" + character + '\'' +
                ", yearrevenue='" + yearrevenue + '\'' +
                ", bank='" + bank + '\'' +
                ", bankacc='" + bankacc + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", postcode='" + postcode + '\'' +
                ", address='" + address + '\'' +
                ", contact='" + contact + '\'' +
                ", telephone='" + telephone + '\'' +
                ", notes='" + notes + '\'' +
                ", tid='" + tid + '\'' +
                ", showtransfer='" + showtransfer + '\'' +
                ", orgname='" + orgname + '\'' +
                ", reqdateValue='" + reqdateValue + '\'' +
                '}';
    }
}
