/*
 * Unchecked exception whose four constructors pass message and cause straight to RuntimeException,
 * so throwing it needs no throws clause.
 */
package com.dorrafen.app.privilege;

/**
 * @Description 鉴权处理异常
 */

public class PrivilegeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

	public PrivilegeException() {
		super();
	}

  public PrivilegeException(String message, Throwable cause) {
    super(message, cause);
  }

  public PrivilegeException(String message) {
    super(message);
  }

  public PrivilegeException(Throwable cause) {
    super(cause);
  }

}
