package com.dorrafen.psa.activity.train.model;

import java.io.Serializable;

/**
 * A row of the training (TRAPPLY) approval list. Filled from the server's list row (the JSON field names); tid is the to-do id sent on
 * batch approve and reject.
 */
public class TrainModel implements Serializable {
	/**
	 * Nothing in this class writes these fields, so any key the row lacks leaves its field null.
	 */
	private String tid;
	private String name;
	private String docid;

	public String getTid() {
		return tid;
	}

	public String getName() {
		return name;
	}

	public String getDocid() {
		return docid;
	}
}
