/*
 * Carries one errand request's full detail, 28 string fields plus an attachment list, and flattens
 * it into an Android Parcel so it can be passed between components. writeToParcel writes the
 * strings in declaration order and then the list, and CREATOR reads them back in that same order
 * through the public setters. No field names or counts are stored in the parcel, so the order on
 * both sides must stay identical. Adding, removing or moving a field on only one side shifts every
 * later value into the wrong field, and no error is raised.
 */
package com.dorrafen.psa.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Apply_Errand_DetailBean implements Parcelable {

	private String repeat;
    private String reason;
    private String bdate;
    private String edate;
    private String btime;
    private String etime;
    private String dtaken;
    private String extcost;
    private String notes;
    private String status;
    private String showflow;
    private String ebtime;
    private String eetime;
    private String fraddr;
    private String toaddr;
    private String proj;
    private String projdesc;
    private String wbs;
    private String wbsdesc;
    private String type;
    private String reqdate;
    private String empname;
    private String inhol;
    private String inweekend;
    private String tid;
    private String showtransfer;
    private String relateproj;
    private String docemp;
    /**
     * Written last and read last. Its elements go through Parcel's generic value writing, so each
     * element must be a type Parcel can write, or writeList throws at runtime.
     */
    private List<MoreAttachModel> attach; //附件

	public String getRepeat() {
        return repeat;
    }

    public String getReason() {
        return reason;
    }

    public String getBdate() {
        return bdate;
    }

    public String getEdate() {
        return edate;
    }

    public String getBtime() {
        return btime;
    }

    public String getEtime() {
        return etime;
    }

    public String getDtaken() {
        return dtaken;
    }

    public String getExtcost() {
        return extcost;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public String getShowflow() {
        return showflow;
    }

    public String getEbtime() {
        return ebtime;
    }

    public String getEetime() {
        return eetime;
    }

    public String getFraddr() {
        return fraddr;
    }

    public String getToaddr() {
        return toaddr;
    }

    public String getProj() {
        return proj;
    }

    public String getProjdesc() {
        return projdesc;
    }

    public String getWbs() {
        return wbs;
    }

    public String getWbsdesc() {
        return wbsdesc;
    }

    public String getType() {
        return type;
    }

    public String getReqdate() {
        return reqdate;
    }

    public String getEmpname() {
        return empname;
    }

    public String getInhol() {
        return inhol;
    }

    public String getInweekend() {
        return inweekend;
    }

    public String getTid() {
        return tid;
    }

    public String getShowtransfer() {
        return showtransfer;
    }

    public String getRelateproj() {
        return relateproj;
    }

    public String getDocemp() {
        return docemp;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setDtaken(String dtaken) {
        this.dtaken = dtaken;
    }

    public void setExtcost(String extcost) {
        this.extcost = extcost;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setShowflow(String showflow) {
        this.showflow = showflow;
    }

    public void setEbtime(String ebtime) {
        this.ebtime = ebtime;
    }

    public void setEetime(String eetime) {
        this.eetime = eetime;
    }

    public void setFraddr(String fraddr) {
        this.fraddr = fraddr;
    }

    public void setToaddr(String toaddr) {
        this.toaddr = toaddr;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public void setWbsdesc(String wbsdesc) {
        this.wbsdesc = wbsdesc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReqdate(String reqdate) {
        this.reqdate = reqdate;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setInhol(String inhol) {
        this.inhol = inhol;
    }

    public void setInweekend(String inweekend) {
        this.inweekend = inweekend;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setShowtransfer(String showtransfer) {
        this.showtransfer = showtransfer;
    }

    public void setRelateproj(String relateproj) {
        this.relateproj = relateproj;
    }

    public void setDocemp(String docemp) {
        this.docemp = docemp;
    }

    /**
     * Returns the live list, so edits made by the caller change what the next writeToParcel sends.
     */
    public List<MoreAttachModel> getAttach() {
        return attach;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * bean and in any later parcel.
     */
    public void setAttach(List<MoreAttachModel> attach) {
        this.attach = attach;
    }

    /**
     * Returns 0 because no field is a file descriptor that needs special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields come back as
        // null rather than empty text.
        dest.writeString(repeat);
        dest.writeString(reason);
        dest.writeString(bdate);
        dest.writeString(edate);
        dest.writeString(btime);
        dest.writeString(etime);
        dest.writeString(dtaken);
        dest.writeString(extcost);
        dest.writeString(notes);
        dest.writeString(status);
        dest.writeString(showflow);
        dest.writeString(ebtime);
        dest.writeString(eetime);
        dest.writeString(fraddr);
        dest.writeString(toaddr);
        dest.writeString(proj);
        dest.writeString(projdesc);
        dest.writeString(wbs);
        dest.writeString(wbsdesc);
        dest.writeString(type);
        dest.writeString(reqdate);
        dest.writeString(empname);
        dest.writeString(inhol);
        dest.writeString(inweekend);
        dest.writeString(tid);
        dest.writeString(showtransfer);
        dest.writeString(relateproj);
        dest.writeString(docemp);
        // The list follows all 28 strings, and createFromParcel reads it at the same position, so
        // any new string field must go before this line on both sides.
        dest.writeList(attach);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the bean, so its name
     * and static modifier must stay as they are.
     */
    public static final Creator<Apply_Errand_DetailBean> CREATOR = new Creator<Apply_Errand_DetailBean>() {
        @Override
        public Apply_Errand_DetailBean createFromParcel(Parcel source) {
            // Starts from the no-argument constructor and fills every field through its setter, so
            // any logic later added to a setter also runs while unparceling.
            Apply_Errand_DetailBean apply_errand_detailBean = new Apply_Errand_DetailBean();
            // Reads follow the exact order of writeToParcel, with repeat first and docemp 28th;
            // for example, swapping only the bdate and edate reads here would put the end date
            // into bdate.
            apply_errand_detailBean.setRepeat(source.readString());
            apply_errand_detailBean.setReason(source.readString());
            apply_errand_detailBean.setBdate(source.readString());
            apply_errand_detailBean.setEdate(source.readString());
            apply_errand_detailBean.setBtime(source.readString());
            apply_errand_detailBean.setEtime(source.readString());
            apply_errand_detailBean.setDtaken(source.readString());
            apply_errand_detailBean.setExtcost(source.readString());
            apply_errand_detailBean.setNotes(source.readString());
            apply_errand_detailBean.setStatus(source.readString());
            apply_errand_detailBean.setShowflow(source.readString());
            apply_errand_detailBean.setEbtime(source.readString());
            apply_errand_detailBean.setEetime(source.readString());
            apply_errand_detailBean.setFraddr(source.readString());
            apply_errand_detailBean.setToaddr(source.readString());
            apply_errand_detailBean.setProj(source.readString());
            apply_errand_detailBean.setProjdesc(source.readString());
            apply_errand_detailBean.setWbs(source.readString());
            apply_errand_detailBean.setWbsdesc(source.readString());
            apply_errand_detailBean.setType(source.readString());
            apply_errand_detailBean.setReqdate(source.readString());
            apply_errand_detailBean.setEmpname(source.readString());
            apply_errand_detailBean.setInhol(source.readString());
            apply_errand_detailBean.setInweekend(source.readString());
            apply_errand_detailBean.setTid(source.readString());
            apply_errand_detailBean.setShowtransfer(source.readString());
            apply_errand_detailBean.setRelateproj(source.readString());
            apply_errand_detailBean.setDocemp(source.readString());
            // readArrayList returns an untyped ArrayList and uses the given class loader to
            // resolve the element classes it reads.
            apply_errand_detailBean.setAttach(source.readArrayList(Apply_Errand_ShowFlowBean.class.getClassLoader()));
            return apply_errand_detailBean;
        }

        // Parcel uses this when reading arrays of this type; it returns an array of nulls of the
        // requested length.
        @Override
        public Apply_Errand_DetailBean[] newArray(int size) {
            return new Apply_Errand_DetailBean[size];
        }
    };



}
