package com.dorrafen.psa.activity.crm.chance;

import java.io.Serializable;

/**
 * A tab of the sales-chance list: its id, name, order and whether it is shown. Two items are equal
 * when their ids are.
 */
public class ChannelItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private int orderId;
	private int selected;

	public ChannelItem(int id, String name, int orderId, int selected) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	public int getId() {
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity is the id alone. Name, order and selected are ignored, so a renamed or
		// reordered tab still matches.
		return obj instanceof ChannelItem && ((ChannelItem) obj).id == id;
	}

	@Override
	public int hashCode() {
		// Agrees with equals: equal ids give equal hashes.
		return id;
	}
}
