package com.dorrafen.psa.activity.oatype.cache;

/**
 * Keys of the locally cached custom OA (user-defined approval) types: the list of
 * CustomTypeModel saved through BankInfoLoader, and the preferences file holding the custom type
 * the home module opens (oatype, oaname, oacancel).
 */
public class OaTypeKeys {
	/** BankInfoLoader key of the cached List&lt;CustomTypeModel&gt;. */
	public static final String CUSTOM_TYPES = "oacustomtypes";
	/** The same list, under the name the home screen reads it by. */
	public static final String customTypeKey = CUSTOM_TYPES;
	/** The same list, under the name the module router reads it by. */
	public static final String customTypeListKey = CUSTOM_TYPES;
	/** Preferences file with the current custom type: keys "oatype", "oaname", "oacancel". */
	public static final String oaPrefsName = "oacustomtype";
}
