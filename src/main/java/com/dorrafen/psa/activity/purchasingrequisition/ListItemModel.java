package com.dorrafen.psa.activity.purchasingrequisition;

import java.io.Serializable;

/**
 * Base of the rows of the requisition lists: the row's views, once it is shown.
 */
public class ListItemModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so views are never serialized with the row. After deserialization it stays null
	 * until set again.
	 */
	private transient ItemHolder holder;

	public ItemHolder getHolder() {
		return holder;
	}

	public void setHolder(ItemHolder holder) {
		this.holder = holder;
	}
}
