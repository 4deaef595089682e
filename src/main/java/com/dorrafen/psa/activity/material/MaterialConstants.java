package com.dorrafen.psa.activity.material;

/**
 * Server paths of the material (use request) approval.
 */
public class MaterialConstants {
	/** Approves a material use request and passes it on (reqid, proj, nextapp, validbudget). */
	public static final String approveUrl = "/app/tdl/appmt";
}
