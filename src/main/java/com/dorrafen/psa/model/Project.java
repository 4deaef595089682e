/*
 * Describes a project: code, description, manager, start date, status code, customer, estimate and
 * location fields, plus boolean selection flags. Identity rests on the project code. equals also
 * compares description and status, while hashCode uses only the code. getStatusStr turns a status
 * code into a localized label from app resources, and getItemType lets the record serve as a row
 * in BaseRecyclerViewAdapterHelper multi-type lists.
 */
package com.dorrafen.psa.model;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrafen.eworkpad.R;

import java.io.Serializable;

public class Project implements Serializable,MultiItemEntity {
	/**
	 * 项目实体类
	 */
	private static final long serialVersionUID = -1466174433777307724L;
	private String managername;
	private String sdate;
	private String status;
	private String proj;
	private String projdesc;
	private boolean isSelected;
	private String resid;
	private String cumulative;
	private String lately;					    // 最后操作时间
	/**
	 * Separate from isSelected. setSelect and isSelect read and write only this field.
	 */
	private boolean select;			// 在项目列表是否选择
	private boolean lurker;			// 在潜水员列表，是否点击
	private String customer;		// 客户
	private String poctype;			// poc方式
	private String estimate;		// 估计金额
	private String issettlement; 	//是否结算项目
	
	private String proj_altitude; //地点海拔
	private String proj_latitude; //地点纬度
	private String proj_longitude; //地点经度
	private String proj_deflocationdesc; //地点描述
	
	public Project() {
		
	}
	
	/**
	 * Two projects are equal only when both are exactly of class Project and proj, projdesc and
	 * status each match, with null matching null. Because of the getClass check, a subclass
	 * instance is never equal to a Project. Example: ("P1", "Alpha", "1") equals ("P1", "Alpha",
	 * "1") but not ("P1", "Alpha", "2").
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (Project.class != obj.getClass())
			return false;
		Project other = (Project) obj;
		if (this.getProj() == null) {
			if (other.getProj() != null)
				return false;
		} else if (!this.getProj().equals(other.getProj()))
			return false;
		
		if (this.getProjdesc() == null) {
			if (other.getProjdesc() != null)
				return false;
		} else if (!this.getProjdesc().equals(other.getProjdesc()))
			return false;
		
		if (this.getStatus() == null) {
			if (other.getStatus() != null)
				return false;
		} else if (!this.getStatus().equals(other.getStatus()))
			return false;
		
		return true;
	}


	


	/**
	 * Hashes only proj. This stays consistent with equals because equal projects share proj, and
	 * projects that differ only in description or status land in the same bucket. Changing proj
	 * while the object is a HashMap key or HashSet element leaves it in the old bucket, so later
	 * lookups miss it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((proj == null) ? 0 : proj.hashCode());
		return result;
	}


	


	public String getCumulative() {
		return cumulative;
	}
	public String getLately() {
		return lately;
	}
	
	
	



	public boolean isLurker() {
		return lurker;
	}



	public boolean isSelect() {
		return select;
	}



	public void setCumulative(String cumulative) {
		this.cumulative = cumulative;
	}
	public void setLately(String lately) {
		this.lately = lately;
	}
	
	
	



	public void setLurker(boolean lurker) {
		this.lurker = lurker;
	}



	public void setSelect(boolean select) {
		this.select = select;
	}



	public String getResid() {
		return resid;
	}
	public void setResid(String resid) {
		this.resid = resid;
	}

	public Project(String proj, String projdesc) {
		this.proj = proj;
		this.projdesc = projdesc;
	}
	
	/**
	 * Parameter order puts the manager name third and the start date last; every other field stays
	 * unset.
	 */
	public Project(String proj, String projdesc,String mangername,String status,String sdate) {
		this.proj = proj;
		this.projdesc = projdesc;
		this.managername = mangername;
		this.status = status;
		this.sdate = sdate;
	}

	public String getManagername() {
		return managername;
	}

	public String getSdate() {
		return sdate;
	}

	public String getStatus() {
		return status;
	}
	
	/**
	 * Maps the status argument, not the status field, to a resource string. The codes "0" to "6"
	 * and "17" each pick their own label; for example, "1" gives R.string.approved. Any other
	 * value, such as "7", returns "", and so does a null or empty argument. The context is touched
	 * only when a code matches, so it must be non-null in that case.
	 */
	public String getStatusStr(Context context,String status){
		if(!TextUtils.isEmpty(status)){
			 if(status.equals("0")){
				status =  context.getResources().getString(R.string.proj_s_item0);
			}else if(status.equals("1")){
				status =  context.getResources().getString(R.string.approved);
			}else if(status.equals("2")){
				status =  context.getResources().getString(R.string.proj_s_item2);
			}else if(status.equals("3")){
				status =  context.getResources().getString(R.string.proj_s_item3);
			}else if(status.equals("4")){
				status =  context.getResources().getString(R.string.proj_s_item4);
			}else if(status.equals("5")){
				status =  context.getResources().getString(R.string.proj_s_item5);
			}else if(status.equals("6")){
				status =  context.getResources().getString(R.string.proj_s_item6);
			}else if(status.equals("17")){
				status =  context.getResources().getString(R.string.proj_s_item17);
			}else{
				status = "";
			}
		}else{
			status = "";
		}
		return status;
	}

	

	public String getProj() {
		return proj;
	}

	public String getProjdesc() {
		return projdesc;
	}

	public void setManagername(String managername) {
		this.managername = managername;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setProj(String proj) {
		this.proj = proj;
	}

	public void setProjdesc(String projdesc) {
		this.projdesc = projdesc;
	}

	

	public String getCustomer() {
		return customer;
	}

	public String getPoctype() {
		return poctype;
	}

	public String getEstimate() {
		return estimate;
	}
	

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public void setPoctype(String poctype) {
		this.poctype = poctype;
	}

	public void setEstimate(String estimate) {
		this.estimate = estimate;
	}
	

	public String getIssettlement() {
		return issettlement;
	}

	public void setIssettlement(String issettlement) {
		this.issettlement = issettlement;
	}

	public String getProj_altitude() {
		return proj_altitude;
	}

	public void setProj_altitude(String proj_altitude) {
		this.proj_altitude = proj_altitude;
	}

	public String getProj_latitude() {
		return proj_latitude;
	}

	public void setProj_latitude(String proj_latitude) {
		this.proj_latitude = proj_latitude;
	}

	public String getProj_longitude() {
		return proj_longitude;
	}

	public void setProj_longitude(String proj_longitude) {
		this.proj_longitude = proj_longitude;
	}

	public String getProj_deflocationdesc() {
		return proj_deflocationdesc;
	}

	public void setProj_deflocationdesc(String proj_deflocationdesc) {
		this.proj_deflocationdesc = proj_deflocationdesc;
	}

	/**
	 * Returns 0 for every project, so all projects share one view type in a multi-type adapter.
	 */
	@Override
	public int getItemType() {
		return 0;
	}
}
