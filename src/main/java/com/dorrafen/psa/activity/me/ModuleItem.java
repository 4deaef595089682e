package com.dorrafen.psa.activity.me;

/**
 * One module of the module list: its name, its module id ("draw", "0" when the module is off),
 * the resource id of its label, and for custom document types the oa type. The home background
 * settings (UserPrefs) keep the chosen module's model, picture path, sign and cache name in it.
 */
public class ModuleItem {

	private String name;
	private boolean checked;
	private String draw;
	private int labelRes;
	private String oaType;
	private String oaCancel;
	private String model;
	private String drawPath;
	private int sign;
	private int cacheName;

	public ModuleItem() {
	}

	/**
	 * oaType stays null here; custom document types must set it, since ModuleListAdapter matches
	 * them by oa type.
	 */
	public ModuleItem(String name, boolean checked, String draw, int labelRes) {
		this.name = name;
		this.checked = checked;
		this.draw = draw;
		this.labelRes = labelRes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Only this constructor sets checked; there is no setter.
	 */
	public boolean isChecked() {
		return checked;
	}

	public String getDraw() {
		return draw;
	}

	public void setDraw(String draw) {
		this.draw = draw;
	}

	/** The label's string resource id, as text ("" for custom types). */
	public String getSName() {
		return labelRes == 0 ? "" : String.valueOf(labelRes);
	}

	public String getOaType() {
		return oaType;
	}

	public void setOaType(String oaType) {
		this.oaType = oaType;
	}

	public String getOaCancel() {
		return oaCancel;
	}

	public void setOaCancel(String oaCancel) {
		this.oaCancel = oaCancel;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setDrawPath(String drawPath) {
		this.drawPath = drawPath;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public void setCacheName(int cacheName) {
		this.cacheName = cacheName;
	}
}
