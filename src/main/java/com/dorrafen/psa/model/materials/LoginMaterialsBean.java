package com.dorrafen.psa.model.materials;

/**
 * The login reply's materials.eqwfbase setting.
 */
public class LoginMaterialsBean {
	private String eqwfbase;

	/**
	 * This constructor is the only way to set eqwfbase. There is no setter.
	 */
	public LoginMaterialsBean(String eqwfbase) {
		this.eqwfbase = eqwfbase;
	}
}
