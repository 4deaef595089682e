/*
 * Row model for a list of errand requests. The six-argument constructor fills six string fields,
 * the two time strings are set only through setters, and the slide-view reference plus two flags
 * carry per-row UI state. The class is neither Serializable nor Parcelable, so it is handed around
 * only as a live object.
 */
package com.dorrafen.psa.model;

import com.dorrafen.psa.expense.slideViewUtil.SlideView_open;

/**
 * 出差申请bean
 */
public class Apply_ErrandBean {
	
		private String reqid;
		private String desc; // 工作内容
		private String bdate;
		private String edate;
		private String dtaken; //天数
		private String status;
		
		/**
		 * Neither constructor sets these two; they stay null until setBtime or setEetime is
		 * called.
		 */
		private String btime;
		private String eetime;
		// 侧滑菜单是否打开
		public SlideView_open slideView_linearLayout;
		// 是否选中该项(checkBox选中即可，后选择该项变为UNselected)
		private boolean isSelected;
		// 长按选择
		private boolean isLongClick;
		
		public String getBdate() {
			return bdate;
		}

		public String getBtime() {
			return btime;
		}

		public String getDesc() {
			return desc;
		}

		public String getDtaken() {
			return dtaken;
		}

		public String getEdate() {
			return edate;
		}

		public String getEetime() {
			return eetime;
		}

		public String getReqid() {
			return reqid;
		}

		public String getStatus() {
			return status;
		}


		public boolean isLongClick() {
			return isLongClick;
		}

		public boolean isSelected() {
			return isSelected;
		}

	

		public void setBdate(String bdate) {
			this.bdate = bdate;
		}

		public void setBtime(String btime) {
			this.btime = btime;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setDtaken(String dtaken) {
			this.dtaken = dtaken;
		}

		public void setEdate(String edate) {
			this.edate = edate;
		}

		public void setEetime(String eetime) {
			this.eetime = eetime;
		}

		public void setLongClick(boolean isLongClick) {
			this.isLongClick = isLongClick;
		}

		public void setReqid(String reqid) {
			this.reqid = reqid;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		/**
		 * @param reqid 请求ID
		 * @param desc 工作内容
		 * @param bdate 开始日期
		 * @param edate 结束日期
		 * @param dtaken 时长
		 * @param status 状态
		 */
		public Apply_ErrandBean(String reqid, String desc, String bdate, String edate, String dtaken,
				String status) {
			super();
			// Stores the arguments as given, with no null or format checks; btime, eetime, the
			// slide view and both flags keep their defaults.
			this.reqid = reqid;
			this.desc = desc;
			this.bdate = bdate;
			this.edate = edate;
			this.dtaken = dtaken;
			this.status = status;
		}

		/**
		 * Leaves every field null and both flags false, for callers that fill the bean through
		 * setters.
		 */
		public Apply_ErrandBean() {
			super();
		}


	}
