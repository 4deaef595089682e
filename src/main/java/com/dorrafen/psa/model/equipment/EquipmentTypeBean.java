package com.dorrafen.psa.model.equipment;

/**
 * A non-working day (date and day type) of the equipment usage calendar.
 */
public class EquipmentTypeBean {
	/**
	 * Not Serializable, so it cannot travel as a Serializable extra.
	 */
	private String date;
	private String type;

	public void setDate(String date) {
		this.date = date;
	}

	public void setType(String type) {
		this.type = type;
	}
}
