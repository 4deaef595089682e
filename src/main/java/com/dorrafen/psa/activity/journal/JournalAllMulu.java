package com.dorrafen.psa.activity.journal;

import java.io.Serializable;

/**
 * One folder of the user's log folders: id, title and path.
 */
public class JournalAllMulu implements Serializable {
	/**
	 * A fixed version id keeps serialized folders readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String uuid;
	private String title;
	private String path;

	public String getUuid() {
		return uuid;
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}
}
