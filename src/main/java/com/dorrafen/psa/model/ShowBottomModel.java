/*
 * Describes one selectable entry with an int drawable id, a label and a string key. All three are
 * supplied through the only constructor, since there is no no-argument one.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ShowBottomModel implements Serializable, MultiItemEntity {
	private static final long serialVersionUID = -8297794576314910060L;
	private int drawableid;
	private String name;
	private String id;
	
	public ShowBottomModel(int drawableid, String name, String id) {
		super();
		this.drawableid = drawableid;
		this.name = name;
		this.id = id;
	}

	public int getDrawableid() {
		return drawableid;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setDrawableid(int drawableid) {
		this.drawableid = drawableid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Always returns 0, so every instance uses one view type in a multi-item adapter whatever its
	 * fields hold.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

}
