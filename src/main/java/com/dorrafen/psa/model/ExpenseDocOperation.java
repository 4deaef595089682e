/*
 * Holds one approval step's approver, name, group code, request id and photo id, and can be passed
 * between Android components inside a Parcel. writeToParcel flattens it and the CREATOR rebuilds
 * it field by field, so the two must agree on field order.
 */
package com.dorrafen.psa.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpenseDocOperation implements Parcelable {
	private String approver;
	private String name;
	private String appgroupcode;
	private String reqid;
	private String photoid;
	
	public String getAppgroupcode() {
		return appgroupcode;
	}
	public String getApprover() {
		return approver;
	}
	public String getName() {
		return name;
	}
	public String getPhotoid() {
		return photoid;
	}
	public String getReqid() {
		return reqid;
	}
	public void setAppgroupcode(String appgroupcode) {
		this.appgroupcode = appgroupcode;
	}
	public void setApprover(String approver) {
		this.approver = approver;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}
	public void setReqid(String reqid) {
		this.reqid = reqid;
	}
	@Override
	public String toString() {
		return "ExpenseDocOperation [approver=" + approver + ", name=" + name
				+ ", appgroupcode=" + appgroupcode + ", reqid=" + reqid
				+ ", photoid=" + photoid + "]";
	}
	/**
	 * Sets only approver and name; the other three fields stay null until their setters run.
	 */
	public ExpenseDocOperation(String approver, String name) {
		super();
		this.approver = approver;
		this.name = name;
	}
	public ExpenseDocOperation() {
		super();
	}
	@Override
	public int describeContents() {
		// Returns 0 because nothing written to the parcel is a file descriptor.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order approver, name, appgroupcode, reqid, photoid must match the read order
		// in createFromParcel, because a Parcel holds values by position rather than by name; null
		// strings are written and read back as null.
		dest.writeString(approver);
		dest.writeString(name);
		dest.writeString(appgroupcode);
		dest.writeString(reqid);
		dest.writeString(photoid);
	}
	public static final Parcelable.Creator<ExpenseDocOperation> CREATOR = new Creator<ExpenseDocOperation>() {
		
		@Override
		public ExpenseDocOperation[] newArray(int size) {
			return new ExpenseDocOperation[size];
		}
		
		@Override
		public ExpenseDocOperation createFromParcel(Parcel source) {
			ExpenseDocOperation op = new ExpenseDocOperation();
			op.setApprover(source.readString());
			op.setName(source.readString());
			op.setAppgroupcode(source.readString());
			op.setReqid(source.readString());
			op.setPhotoid(source.readString());
			return op;
		}
	};
}
