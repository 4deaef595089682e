/*
 * Serializable record of four strings (title, content, date and sign), built whole by the
 * four-argument constructor or piece by piece with the no-argument constructor and setters; values
 * are stored as given.
 */
package com.dorrafen.psa.model;

import java.io.Serializable;

public class TelephonemessageList implements Serializable {
	public TelephonemessageList(String title, String content, String date, String sign) {
		super();
		this.title = title;
		this.content = content;
		this.date = date;
		this.sign = sign;
	}

	/**
	 * Fixed version id keeps serialized instances readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 标题
	 */
	private String title;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 时间
	 */
	private String date;

	/**
	 * 标签
	 */
	private String sign;

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getSign() {
		return sign;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "TelephonemessageList [title=" + title + ", content=" + content + ", date=" + date + ", sign=" + sign
				+ "]";
	}

	/**
	 * Leaves all four fields null until the setters run.
	 */
	public TelephonemessageList() {

	}
}
