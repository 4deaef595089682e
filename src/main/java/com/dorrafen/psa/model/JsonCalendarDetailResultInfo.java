/*
 * Wraps a calendar detail response: counts, code, unit, and lists of work and non-work items, plus
 * a year, month and day used to pick one item. getHours reads the work list and those three date
 * parts, so all of them must be set before it is called, through the three-string constructor or
 * the setters and setCalendarItemWork_List. The five-argument constructor sets the non-work list
 * but leaves the work list null.
 */
package com.dorrafen.psa.model;

import com.necer.ncalendar.model.TsCalendarItemWork;

import java.io.Serializable;
import java.util.List;

public class JsonCalendarDetailResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int total;
	private String code;
	private int rows;
	private String uom;
	private List<TsCalendarItemWork> calendarItemWork_List;
	private List<TsCalendarItemUnWork> calendarItemUnWork_List;
	private String year;
	private String month;
	private String day;

	/**
	 * Scans the work list in order and returns the hours of the first item whose date equals
	 * year+month+day and whose status is "0". It returns null when nothing matches or the list is
	 * empty, and the list itself must not be null. Month and day are zero-padded in place, so
	 * getMonth and getDay return the padded values afterwards. For example, month "5" and day "12"
	 * become "05" and "12", so an item dated year followed by "0512" matches. A single "0" is not
	 * padded, and each item's date and status must be non-null.
	 */
	public String getHours(){
		String date,status;
		if(calendarItemWork_List.size()>0){
			TsCalendarItemWork tsCalendarItemWork;
			for(int i=0;i<calendarItemWork_List.size();i++){
				tsCalendarItemWork = calendarItemWork_List.get(i);
				date = tsCalendarItemWork.getDate();
				status = tsCalendarItemWork.getStatus();
				if(month!=null&&!month.equals("")&&!month.startsWith("0")&&month.length()==1){
						month = "0"+month;
				}
				if(day!=null&&!day.equals("")&&!day.startsWith("0")&&day.length()==1){
						day = "0"+day;
				}
				if(date.equals(year+month+day)&&status.equals("0")){
					return tsCalendarItemWork.getHours();
				}
			}
		}
		return null;
	}	
	
	public void setYear(String year) {
		this.year = year;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setMonth(String month) {
		this.month = month;
	}
	
	public JsonCalendarDetailResultInfo(){
		super();
	}
	public JsonCalendarDetailResultInfo(int total, String code, int rows, String uom,
			List<TsCalendarItemUnWork> calendarItemUnWork_List) {
		super();
		this.total = total;
		this.code = code;
		this.rows = rows;
		this.uom = uom;
		this.calendarItemUnWork_List = calendarItemUnWork_List;
	}
	

	public List<TsCalendarItemUnWork> getCalendarItemUnWork_List() {
		return calendarItemUnWork_List;
	}
	public List<TsCalendarItemWork> getCalendarItemWork_List() {
		return calendarItemWork_List;
	}
	public String getCode() {
		return code;
	}
	public String getDay() {
		return day;
	}
	public String getMonth() {
		return month;
	}
	public int getRows() {
		return rows;
	}
	public int getTotal() {
		return total;
	}
	public String getUom() {
		return uom;
	}
	public String getYear() {
		return year;
	}
	public void setCalendarItemUnWork_List(
			List<TsCalendarItemUnWork> calendarItemUnWork_List) {
		this.calendarItemUnWork_List = calendarItemUnWork_List;
	}
	public void setCalendarItemWork_List(List<TsCalendarItemWork> calendarItemWork_List) {
		this.calendarItemWork_List = calendarItemWork_List;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setUom(String uom) {
		this.uom = uom;
	}
	@Override
	public String toString() {
		return "JsonCalendarDetailResultInfo [total=" + total + ", code="
				+ code + ", rows=" + rows + ", uom=" + uom
				+ ", calendarItem_List=" + calendarItemWork_List
				+ ", calendarItemUnWork_List=" + calendarItemUnWork_List + "]";
	} 
	
	public JsonCalendarDetailResultInfo(String year,String month,String day){
		this.year=year;
		this.month=month;
		this.day=day;
	}	
	
}
