package com.dorrafen.psa.activity.crm.chance;

/**
 * The login reply's chance.autoassign flag ("1" assigns new sales chances automatically).
 */
public class ChanceAutoAssign {
	/**
	 * Held as the raw text from the reply; any value other than "1" passes through unchanged.
	 */
	private String autoassign;

	public ChanceAutoAssign(String autoassign) {
		this.autoassign = autoassign;
	}

	public String getAutoassign() {
		return autoassign;
	}
}
