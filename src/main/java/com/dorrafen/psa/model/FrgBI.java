/*
 * Describes one BI chart entry that can be passed between Android components as a Parcelable. It
 * holds identifiers and text, a chart Type decoded from a numeric string code, and UI state for
 * long-click, selection and position. The string constructor and setType(String) both go through
 * adjustType, while setType(Type) sets the enum directly. writeToParcel and CREATOR must use the
 * same fields in the same order, because a Parcel is read back sequentially.
 */
package com.dorrafen.psa.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BI实体
 */
public class FrgBI implements Parcelable {

	public enum Type {
		normal, bingtu, zhuzhuangtu, quxiantu, tiaoxingtu, mianjitu,biaoge

	}// 枚举类（枚举持有）

	private String uuid;
	private String url;
	private String desc;

	/**
	 * Starts as normal and keeps that value when adjustType gets a code outside 0 to 5; for
	 * example "7" leaves it normal.
	 */
	private Type type = Type.normal;

	private String modeldesc;// 模板简介
	private boolean isLongClick;
	private boolean isSelected;
	/**
	 * Defaults to -1 until setPosition is called.
	 */
	private int position = -1;

	/**
	 * Maps the codes "0" to "5" to chart types; for example "2" gives quxiantu. Any other code
	 * keeps the current type, and a null code throws NullPointerException because equals is called
	 * on it.
	 */
	private void adjustType(String type) {
		if (type.equals("0")) {
			this.type = Type.zhuzhuangtu;
		} else if (type.equals("1")) {
			this.type = Type.bingtu;
		}else if(type.equals("2")){
			this.type=Type.quxiantu;
		} else if(type.equals("3")) {
			this.type = Type.tiaoxingtu;
		} else if(type.equals("4")) {
			this.type = Type.mianjitu;
		} else if(type.equals("5")) {
			this.type = Type.biaoge;
		}
	}

	public FrgBI(String uuid, String url, String desc, String type) {
		super();
		this.uuid = uuid;
		this.url = url;
		this.desc = desc;
		adjustType(type);
	}

	public FrgBI() {
		super();
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
	
	public void setType(String type) {
		adjustType(type);
	}

	public String getModeldesc() {
		return modeldesc;
	}

	public void setModeldesc(String modeldesc) {
		this.modeldesc = modeldesc;
	}

	public boolean isLongClick() {
		return isLongClick;
	}

	public void setLongClick(boolean isLongClick) {
		this.isLongClick = isLongClick;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	

	@Override
	public String toString() {
		return "FrgBI [uuid=" + uuid + ", url=" + url + ", desc=" + desc
				+ ", type=" + type + ", modeldesc=" + modeldesc
				+ ", isLongClick=" + isLongClick + ", isSelected=" + isSelected
				+ ", position=" + position + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uuid);
		dest.writeString(url);
		dest.writeString(desc);
		// The enum is written as a Serializable, so createFromParcel must read it back with
		// readSerializable at this same position.
		dest.writeSerializable(type);
		dest.writeString(modeldesc);
		// Booleans travel as ints, 1 for true and 0 for false; the reader treats only 1 as true.
		dest.writeInt(isLongClick == true ? 1 : 0);
		dest.writeInt(isSelected == true ? 1 : 0);

		dest.writeInt(position);
		
	}

	public static final Parcelable.Creator<FrgBI> CREATOR = new Creator<FrgBI>() {

		@Override
		public FrgBI[] newArray(int size) {
			return new FrgBI[size];
		}

		@Override
		public FrgBI createFromParcel(Parcel source) {
			// Fields are read in exactly the order writeToParcel wrote them; adding or reordering
			// a field on one side only shifts every later value.
			FrgBI info = new FrgBI();
			info.uuid = source.readString();
			info.url = source.readString();
			info.desc = source.readString();
			info.type = (Type) source.readSerializable();
			info.modeldesc = source.readString();
			info.isLongClick = source.readInt() == 1 ? true : false;
			info.isSelected = source.readInt() == 1 ? true : false;
			info.position = source.readInt();
			return info;
		}
	};

}
