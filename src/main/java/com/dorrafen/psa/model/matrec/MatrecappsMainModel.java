package com.dorrafen.psa.model.matrec;

import java.io.Serializable;

/**
 * A row of the material receipt approval list.
 */
public class MatrecappsMainModel implements Serializable {

	/**
	 * Fixed serialization id. Changing it breaks reading copies serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String tid;
	private String name;

	public String getTid() {
		return tid;
	}

	public String getName() {
		return name;
	}
}
