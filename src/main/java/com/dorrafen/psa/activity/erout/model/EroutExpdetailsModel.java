package com.dorrafen.psa.activity.erout.model;

import java.io.Serializable;

/**
 * An expense detail row of a business trip request (EroutDetailModel.expdetails).
 */
public class EroutExpdetailsModel implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
}
