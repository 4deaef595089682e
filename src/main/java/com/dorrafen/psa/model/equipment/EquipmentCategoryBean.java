/*
 * Carries a category code, description and type as strings and makes them Parcelable so they can
 * travel between Android components. writeToParcel and CREATOR.createFromParcel agree on the order
 * catecode, catedesc, catetype. Reading fills a no-argument instance directly through its private
 * fields.
 */
package com.dorrafen.psa.model.equipment;

import android.os.Parcel;
import android.os.Parcelable;

public class EquipmentCategoryBean implements Parcelable{
	private String catecode; // 类别代码
	private String catedesc; // 类别名称
	private String catetype; // 设备类型

	public EquipmentCategoryBean() {
	}
	
	public EquipmentCategoryBean(String catecode, String catedesc,
			String catetype) {
		super();
		this.catecode = catecode;
		this.catedesc = catedesc;
		this.catetype = catetype;
	}

	public String getCatecode() {
		return catecode;
	}

	public String getCatedesc() {
		return catedesc;
	}

	public String getCatetype() {
		return catetype;
	}

	public void setCatecode(String catecode) {
		this.catecode = catecode;
	}

	public void setCatedesc(String catedesc) {
		this.catedesc = catedesc;
	}

	public void setCatetype(String catetype) {
		this.catetype = catetype;
	}
	
	/**
	 * Returns 0 to signal that no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match createFromParcel exactly, because Parcel reads values back by
		// position.
		dest.writeString(this.catecode);
		dest.writeString(this.catedesc);
		dest.writeString(this.catetype);
	}

	public static final Creator<EquipmentCategoryBean> CREATOR = new Creator<EquipmentCategoryBean>() {

		@Override
		public EquipmentCategoryBean createFromParcel(Parcel source) {
			EquipmentCategoryBean equipmentCategoryBean = new EquipmentCategoryBean();
			equipmentCategoryBean.catecode = source.readString();
			equipmentCategoryBean.catedesc = source.readString();
			equipmentCategoryBean.catetype = source.readString();
			return equipmentCategoryBean;
		}

		@Override
		public EquipmentCategoryBean[] newArray(int size) {
			return new EquipmentCategoryBean[size];
		}
	};
}
