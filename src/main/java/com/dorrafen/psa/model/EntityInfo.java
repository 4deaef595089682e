/*
 * Pairs two strings and implements Android's Parcelable, so the pair can be written into a Parcel,
 * for example inside an Intent or Bundle, and rebuilt on the other side. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.dorrafen.psa.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EntityInfo implements Parcelable{

	private String entity;
	private String desc;
	
	
	
	public EntityInfo() {
		super();
	}



	public String getDesc() {
		return desc;
	}



	public String getEntity() {
		return entity;
	}



	public void setDesc(String desc) {
		this.desc = desc;
	}



	public void setEntity(String entity) {
		this.entity = entity;
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(entity);
		dest.writeString(desc);
	}

	static public final Parcelable.Creator<EntityInfo> CREATOR = new Creator<EntityInfo>() {

		@Override
		public EntityInfo[] newArray(int size) {
			return new EntityInfo[size];
		}

		@Override
		public EntityInfo createFromParcel(Parcel source) {
			EntityInfo entityInfo = new EntityInfo();
			entityInfo.entity = source.readString();
			entityInfo.desc = source.readString();
			return entityInfo;
		}

	};



	@Override
	public String toString() {
		return "EntityInfo [entity=" + entity + ", desc=" + desc + "]";
	}




	public EntityInfo(String entity, String desc) {
		super();
		this.entity = entity;
		this.desc = desc;
	}

	
}
