package com.dorrafen.psa.activity.taskmanager;

import java.io.Serializable;

/**
 * A kind of trend to filter by: its type code ("2" all, "0" system, "1" between employees) and
 * its text.
 */
public class FiltrateChatsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String type;
	private final String chatstypedesc;

	/**
	 * type is matched by equals against the saved filter type, which is "2" when nothing is saved.
	 */
	public FiltrateChatsModel(String type, String chatstypedesc) {
		this.type = type;
		this.chatstypedesc = chatstypedesc;
	}

	public String getType() {
		return type;
	}

	public String getChatstypedesc() {
		return chatstypedesc;
	}
}
