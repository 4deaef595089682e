/*
 * Holds one phase code, its description and a wbsrows value, plus an isSelected flag for selection
 * state, as a serializable object.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class Phase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String phase;
	private String phasedesc;
	private String wbsrows;
	/**
	 * Part of the serialized state, so a selection made before the object is passed on is kept. It
	 * starts false, and the two-argument constructor does not change it.
	 */
	private boolean isSelected;

	public String getPhase() {
		return phase;
	}

	public String getPhasedesc() {
		return phasedesc;
	}

	public String getWbsrows() {
		return wbsrows;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public void setPhasedesc(String phasedesc) {
		this.phasedesc = phasedesc;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setWbsrows(String wbsrows) {
		this.wbsrows = wbsrows;
	}

	public Phase() {
		super();
	}

	public Phase(String phase, String phasedesc) {
		super();
		this.phase = phase;
		this.phasedesc = phasedesc;
	}

}
