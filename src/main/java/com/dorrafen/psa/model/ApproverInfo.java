/*
 * Carries one approver's identity and the ids of the request it applies to, and implements
 * Parcelable so it can travel between Android components in a Parcel. writeToParcel and the
 * CREATOR's createFromParcel work as a pair: they write and read the same eight strings and one
 * int in the same order. Any field that is added or reordered must change both, or later values
 * are read into the wrong fields. The fields declared after CREATOR behave like the others, since
 * source order does not affect the parcel layout.
 */
package com.dorrafen.psa.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * ApproverInfo 
 * 审批人信息
 *
 */
public class ApproverInfo implements Parcelable{
	
	private String approver;/**审批人编号**/
	private String name;/**审批人名字**/
	private String appgroupcode;/**审批人组标记**/
	
	public String getName() {
		return name;
	}

	public String getAppgroupcode() {
		return appgroupcode;
	}

	public void setAppgroupcode(String appgroupcode) {
		this.appgroupcode = appgroupcode;
	}



	public void setName(String name) {
		this.name = name;
	}

	public ApproverInfo() {
		super();
	}

	public String getApprover() {
		return approver;
	}

	public void setApprover(String approver) {
		this.approver = approver;
	}

	
	
	 

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getReqid() {
		return reqid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public String getPhotoid() {
		return photoid;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public String getContractid() {
		return contractid;
	}

	public void setContractid(String contractid) {
		this.contractid = contractid;
	}

	public String getGrieid() {
		return grieid;
	}

	public void setGrieid(String grieid) {
		this.grieid = grieid;
	}
	
	

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public String toString() {
		return "ApproverInfo [approver=" + approver + ", name=" + name
				+ ", appgroupcode=" + appgroupcode + ", docid=" + docid
				+ ", reqid=" + reqid + ", photoid=" + photoid + ", contractid="
				+ contractid + ", grieid=" + grieid + ", isSelected="
				+ isSelected + "]";
	}

	
	
	/**
	 * Sets approver and name only; the id strings stay null and isSelected stays false.
	 */
	public ApproverInfo(String approver, String name) {  
		super();
		this.approver = approver;
		this.name = name;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(approver);  
		dest.writeString(name);  
		dest.writeString(appgroupcode);  
		dest.writeString(reqid);  
		dest.writeString(photoid);  
		dest.writeString(docid);  
		dest.writeString(contractid);  
		dest.writeString(grieid);  
		// Written as an int, 1 for true and 0 for false. It must stay last to match the read order
		// in createFromParcel.
		dest.writeInt(isSelected?1:0); 
	}
	
	 /**
	  * Android looks up this public static final field named CREATOR to rebuild objects, so its
	  * name and modifiers must stay as they are.
	  */
	 public static final Parcelable.Creator<ApproverInfo> CREATOR = new Parcelable.Creator<ApproverInfo>(){  
	        @Override  
	        public ApproverInfo createFromParcel(Parcel in) {  
	        	ApproverInfo approver = new ApproverInfo();  
	        	approver.approver=in.readString();  
	        	approver.name=in.readString(); 
	        	approver.appgroupcode=in.readString(); 
	        	approver.reqid=in.readString(); 
	        	approver.photoid=in.readString(); 
	        	approver.docid=in.readString(); 
	        	approver.contractid=in.readString(); 
	        	approver.grieid=in.readString(); 
	        	// Only 1 reads back as true; any other int gives false.
	        	approver.isSelected=in.readInt()==1; 
	            return approver;  
	        }  
	  
	        @Override  
	        public ApproverInfo[] newArray(int size) {  
	            return new ApproverInfo[size];  
	        }  
	    };
	    private String docid;
	    private String reqid;
	    private String photoid;
	    private String contractid;/**contractid 合同审批标识**/
	    private String grieid;  /**grieid 申述审批标识**/
	    private boolean isSelected;
	

}
