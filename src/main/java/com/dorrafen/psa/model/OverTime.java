/*
 * Groups eight String settings, matching the keys listed in its block comment, as a Serializable
 * holder. The three-argument constructor sets only calmethod, refproj and tsmethod; the other five
 * stay null until their setters run, and toString likewise prints only those three. Every value,
 * including isshowot and iseditot, is a String, so this class interprets none of them.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class OverTime implements Serializable{

	/**
	 * Fixed at 1L; changing it breaks reading of earlier serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	/*"isshowot":"是否显示加班","refproj":"项目引用" ,"calmethod":"加班计算方式",
	"tsmethod":"加班申请时间方式","clockshow":"快速出勤登记字段显示","otelunch":"延长午餐时间" ,
	"iseditot":"是否可修改加班时间","otblunch":"缩短午餐时间"*/
	
	private String isshowot;
	private String refproj;
	private String calmethod;
	private String tsmethod;
	private String clockshow;
	private String otelunch;
	private String iseditot;
	private String otblunch;
	/**
	 * Argument order is calmethod, refproj, tsmethod, unlike the field order refproj, calmethod,
	 * tsmethod; all three are String, so swapped arguments compile unnoticed.
	 */
	public OverTime(String calmethod, String refproj, String tsmethod) {
		super();
		this.calmethod = calmethod;
		this.refproj = refproj;
		this.tsmethod = tsmethod;
	}
	public String getCalmethod() {
		return calmethod;
	}
	public String getClockshow() {
		return clockshow;
	}
	public String getIseditot() {
		return iseditot;
	}
	public String getIsshowot() {
		return isshowot;
	}
	public String getOtblunch() {
		return otblunch;
	}
	public String getOtelunch() {
		return otelunch;
	}
	public String getRefproj() {
		return refproj;
	}
	public String getTsmethod() {
		return tsmethod;
	}
	public void setCalmethod(String calmethod) {
		this.calmethod = calmethod;
	}
	public void setClockshow(String clockshow) {
		this.clockshow = clockshow;
	}
	public void setIseditot(String iseditot) {
		this.iseditot = iseditot;
	}
	public void setIsshowot(String isshowot) {
		this.isshowot = isshowot;
	}
	public void setOtblunch(String otblunch) {
		this.otblunch = otblunch;
	}
	public void setOtelunch(String otelunch) {
		this.otelunch = otelunch;
	}
	public void setRefproj(String refproj) {
		this.refproj = refproj;
	}
	public void setTsmethod(String tsmethod) {
		this.tsmethod = tsmethod;
	}
	@Override
	public String toString() {
		return "OverTime [calmethod=" + calmethod + ", refproj=" + refproj
				+ ", tsmethod=" + tsmethod + "]";
	}
	public OverTime() {
		super();
	}
}
