/*
 * Holds one announcement as plain String values: subject, publish date, publisher and publisher
 * id, a read flag, a message id and a read count. No value is parsed or checked, so dates, flags
 * and counts stay exactly as given. It implements Serializable with a fixed serialVersionUID, so
 * stored instances can be read back as long as that number stays the same.
 */
package com.dorrafen.psa.model.anncouncement;

import java.io.Serializable;

/**
 * 公告
 *
 */

public class Announcement implements Serializable {

	/**
	 * Changing this number makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8621455294988163724L;
	/**
	 *  公告标题
	 */
	private String msgsubject;
	/**
	 * 公告发布日期
	 */
	private String publishdt;
	/**
	 * 公告发布人
	 */
	private String publishby;
	/**
	 * 公告发布人id
	 */
	private String publishbyid;
	/**
	 * 是否已读
	 */
	private String hasread;
	//消息id
	private String msgid;
	
	/**
	 * Kept as text; nothing in this class converts it to a number.
	 */
	private String readempcount;

	public Announcement() {
		super();
	}

	public String getHasread() {
		return hasread;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getMsgsubject() {
		return msgsubject;
	}

	public String getPublishby() {
		return publishby;
	}

	public String getPublishbyid() {
		return publishbyid;
	}

	public String getPublishdt() {
		return publishdt;
	}
	
	public String getReadempcount() {
		return readempcount;
	}

	public void setHasread(String hasread) {
		this.hasread = hasread;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public void setMsgsubject(String msgsubject) {
		this.msgsubject = msgsubject;
	}

	public void setPublishby(String publishby) {
		this.publishby = publishby;
	}

	public void setPublishbyid(String publishbyid) {
		this.publishbyid = publishbyid;
	}

	public void setPublishdt(String publishdt) {
		this.publishdt = publishdt;
	}
	
	public void setReadempcount(String readempcount) {
		this.readempcount = readempcount;
	}

	@Override
	public String toString() {
		return "Announcement [msgsubject=" + msgsubject + ", publishdt="
				+ publishdt + ", publishby=" + publishby + ", etime=" + ", hasread=" + hasread + ",msgid" + msgid + "]";
	}

	/**
	 * Leaves publishbyid and readempcount null; only their setters fill them.
	 */
	public Announcement(String msgsubject, String publishdt, String publishby, String hasread, String msgid) {
		super();
		this.msgsubject = msgsubject;
		this.publishdt = publishdt;
		this.publishby = publishby;
		this.hasread = hasread;
		this.msgid = msgid;
	}

	
}
