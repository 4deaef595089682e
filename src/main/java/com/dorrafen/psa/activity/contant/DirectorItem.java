package com.dorrafen.psa.activity.contant;

import java.io.Serializable;

/**
 * A director that can be chosen for a contact: name and whether it is chosen.
 */
public class DirectorItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private boolean selected;

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
