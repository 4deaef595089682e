/*
 * Represents one row of the project request list: six display strings plus an item type.
 * Multi-item adapters from BaseRecyclerViewAdapterHelper read the item type through getItemType to
 * choose the row layout.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Description：列表数据
 * 
 */
public class SetprojaMainListModel implements Serializable, MultiItemEntity {

	private static final long serialVersionUID = 1855337097688629040L;
	/**
	 * Starts at 0, so every row uses the adapter's type-0 layout unless setItemType changes it.
	 * Any other value set here needs a layout registered for it in the adapter.
	 */
	private int itemType = 0;
	private String docid;			//申请编号
	private String prjtempname;	//项目模板说明
	private String prjname;		//项目说明
	private String status;			//状态
	private String customer;		//客户名称
	private String date;			//申请日期
	
	public SetprojaMainListModel() {
		super();
	}

	public String getCustomer() {
		return customer;
	}

	public String getDate() {
		return date;
	}

	public String getDocid() {
		return docid;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	public String getPrjname() {
		return prjname;
	}

	public String getPrjtempname() {
		return prjtempname;
	}

	public String getStatus() {
		return status;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setPrjname(String prjname) {
		this.prjname = prjname;
	}

	public void setPrjtempname(String prjtempname) {
		this.prjtempname = prjtempname;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
