/*
 * Holds one attendance message entry as strings: employee, date, time, request id, notes, read
 * flag, type and related ids. The full constructor fills most fields but leaves isnextday and
 * reviewedby null until their setters run. A slide view can be attached to the object for the list
 * UI, but Java serialization skips it.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

import java.io.Serializable;

public class AttendanceMessageModel implements Serializable{

	/**
	 * Pins the serialization version, so serialized forms stay matched across rebuilds as long as
	 * this value is unchanged.
	 */
	private static final long serialVersionUID = 7482705298482069754L;
	/**
	 * 请假人
	 */
	private String empname;
	/**
	 * 时间
	 */
	private String date;
	private String time;
	private String reqid;
	private String notes;
	private String readflag;
	private String type;
	private String tid;
	private String empid;
	private String reviewedby;
	
	/**
	 * 是否跨天
	 */
	private String isnextday;
	

	/**
	 * Transient, so Java serialization skips it and a deserialized copy holds null here. It is
	 * public with no accessor, so callers set and read it directly.
	 */
	public transient SlideView_open slideView;
	
	/**
	 * Selection flag, false by default. Its accessors are isSelecteds() and setSelecteds().
	 */
	private boolean isSelecteds;

	
	
	 public AttendanceMessageModel() {
			super();
		}

	 
	    /**
	     * readflag comes after empid here, not in field order, so positional call sites must
	     * follow this parameter list; isnextday and reviewedby are not set.
	     */
	    public AttendanceMessageModel(String empname, String date, String time,
				String reqid, String notes, String type, String tid,
				String empid, String readflag, boolean isSelecteds) {
			super();
			this.empname = empname;
			this.date = date;
			this.time = time;
			this.reqid = reqid;
			this.notes = notes;
			this.type = type;
			this.tid = tid;
			this.empid = empid;
			this.readflag = readflag;
			this.isSelecteds = isSelecteds;
		}


		public String getDate() {
	        return date;
	    }

	    public String getEmpid() {
			return empid;
		}


		public String getEmpname() {
	        return empname;
	    }

	    public String getIsnextday() {
			return isnextday;
		}



		public String getNotes() {
	        return notes;
	    }

	    public String getReadflag() {
			return readflag;
		}

		   public String getReqid() {
				return reqid;
			}

	    public String getReviewedby() {
			return reviewedby;
		}

		public String getTid() {
			return tid;
		}



		public String getTime() {
	        return time;
	    }


		public String getType() {
			return type;
		}

		   public boolean isSelecteds() {
				return isSelecteds;
			}

	    public void setDate(String date) {
	        this.date = date;
	    }


		public void setEmpid(String empid) {
			this.empid = empid;
		}


		public void setEmpname(String empname) {
	        this.empname = empname;
	    }


		public void setIsnextday(String isnextday) {
			this.isnextday = isnextday;
		}


		public void setNotes(String notes) {
	        this.notes = notes;
	    }


		public void setReadflag(String readflag) {
			this.readflag = readflag;
		}


		public void setReqid(String reqid) {
			this.reqid = reqid;
		}


		public void setReviewedby(String reviewedby) {
			this.reviewedby = reviewedby;
		}
	    

	    public void setSelecteds(boolean isSelecteds) {
			this.isSelecteds = isSelecteds;
		}


		public void setTid(String tid) {
			this.tid = tid;
		}


		public void setTime(String time) {
	        this.time = time;
	    }


		public void setType(String type) {
			this.type = type;
		}


		@Override
		public String toString() {
			// Prints only empname, date, time, reqid, notes, slideView and isSelecteds. slideView
			// shows through its own toString, or as null when unset.
			return "AttendanceMessageModel [empname=" + empname + ", date="
					+ date + ", time=" + time + ", reqid=" + reqid + ", notes="
					+ notes + ", slideView=" + slideView + ", isSelecteds="
					+ isSelecteds + "]";
		}
		 
}
