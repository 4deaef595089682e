package com.dorrafen.psa.activity.journal;

import java.io.Serializable;

/**
 * One work log of an employee in the company log list: id, title, date and time, content, whether the user has read it (hasread "0" unread) and its comment count.
 */
public class JournalCompany implements Serializable {
	private static final long serialVersionUID = 1L;

	private String reqid;
	private String title;
	private String date;
	private String time;
	private String content;
	/**
	 * All fields stay strings as the server sends them. hasread "0" means unread and is the only
	 * value shown bold. Any other value, null included, counts as read.
	 */
	private String hasread;
	private String comments;
	private String empname;

	public String getReqid() {
		return reqid;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getHasread() {
		return hasread;
	}

	public String getComments() {
		return comments;
	}

	public String getEmpname() {
		return empname;
	}
}
