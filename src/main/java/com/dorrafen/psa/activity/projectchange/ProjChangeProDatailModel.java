package com.dorrafen.psa.activity.projectchange;

import java.io.Serializable;

/**
 * The detail attached to an expanded WBS row of a project change (the income and cost change
 * child rows hold it); it carries no fields of its own yet.
 */
public class ProjChangeProDatailModel implements Serializable {
	/**
	 * Fixed serial version, so serialized instances stay readable if fields are added.
	 */
	private static final long serialVersionUID = 1L;
}
