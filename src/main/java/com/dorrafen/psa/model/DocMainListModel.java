/*
 * Represents one row of a document list, carrying file, folder, sharing and status details as text
 * that is stored and returned unchanged. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type adapter reads getItemType to choose how
 * to lay out each row. Apart from itemtype, which defaults to 1, every field starts null and is
 * filled through its setter. Serializable allows a whole row object to be written out and passed
 * on as one value.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 类 {@code DocMainListModel} 表示文档主列表的模型类。
 * 该类用于存储和管理文档的相关信息，包括文件名、文件夹、状态等。
 * 该类实现了 {@link Serializable} 接口以便于序列化，同时实现了 {@link MultiItemEntity} 接口，
 * 用于多类型列表的条目类型区分。
 */
public class DocMainListModel implements Serializable,MultiItemEntity
{

	/**
	 * Keeping this number fixed preserves compatibility with stored or transferred serialized
	 * rows, and changing it causes those older forms to fail when read.
	 */
	private static final long serialVersionUID = 4375216621554698357L;

	/**
	 * Even numeric-looking values such as counts, filesize and sharedays are kept as Strings, so
	 * no parsing happens here and a caller doing arithmetic must convert them and handle malformed
	 * text itself.
	 */
	private String counts; // 计数信息
	private String currfolderadmin; // 当前文件夹管理员
	private String currfolderpermission; // 当前文件夹权限
	private String docclass; // 文档类别
	private String downloadpath; // 文档下载路径
	private String enddate; // 结束日期
	private String favoriteid; // 收藏ID
	private String filename; // 文件名
	private String filepath; // 文件路径
	private String filesize; // 文件大小
	private String foldername; // 文件夹名称
	private String foldershare; // 文件夹共享状态
	private String id; // 文档ID
	private String sharedate; // 共享日期
	private String sharedays; // 共享天数
	private String sharefilename; // 共享文件名
	private String shareid; // 共享ID
	private String status; // 文档状态
	private String submitdate; // 提交日期
	private String suffix; // 文件后缀
	private String uuid; // 唯一标识符
	/**
	 * Because of this initializer, any row built without a call to setItemtype reports type 1, for
	 * example a row made by deserializing or by the no-argument constructor with only its string
	 * fields filled.
	 */
	private int itemtype = 1; // 条目类型，默认值为1


	public String getCounts() {
		return counts;
	}

	public String getCurrfolderadmin() {
		return currfolderadmin;
	}

	public String getCurrfolderpermission() {
		return currfolderpermission;
	}

	public String getDocclass() {
		return docclass;
	}

	public String getDownloadpath() {
		return downloadpath;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getFavoriteid() {
		return favoriteid;
	}

	public String getFilename() {
		return filename;
	}

	public String getFilepath() {
		return filepath;
	}

	public String getFilesize() {
		return filesize;
	}

	public String getFoldername() {
		return foldername;
	}

	public String getFoldershare() {
		return foldershare;
	}

	public String getId() {
		return id;
	}


	/**
	 * Returns itemtype under the interface's method name; the field's own setter is named
	 * setItemtype, and there is no separate getItemtype.
	 */
	@Override
	public int getItemType()
	{
		return itemtype;
	}



    public String getSharedate() {
		return sharedate;
	}

	public String getSharedays() {
		return sharedays;
	}

	public String getSharefilename() {
		return sharefilename;
	}

	public String getShareid() {
		return shareid;
	}

	public String getStatus() {
		return status;
	}

	public String getSubmitdate() {
		return submitdate;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getUuid() {
		return uuid;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public void setCurrfolderadmin(String currfolderadmin) {
		this.currfolderadmin = currfolderadmin;
	}

	public void setCurrfolderpermission(String currfolderpermission) {
		this.currfolderpermission = currfolderpermission;
	}

	public void setDocclass(String docclass) {
		this.docclass = docclass;
	}

	public void setDownloadpath(String downloadpath) {
		this.downloadpath = downloadpath;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setFavoriteid(String favoriteid) {
		this.favoriteid = favoriteid;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public void setFoldername(String foldername) {
		this.foldername = foldername;
	}

	public void setFoldershare(String foldershare) {
		this.foldershare = foldershare;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Any int is accepted with no range check, and the new value is what getItemType reports from
	 * then on.
	 */
	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}

	public void setSharedate(String sharedate) {
		this.sharedate = sharedate;
	}

	public void setSharedays(String sharedays) {
		this.sharedays = sharedays;
	}

	public void setSharefilename(String sharefilename) {
		this.sharefilename = sharefilename;
	}

	public void setShareid(String shareid) {
		this.shareid = shareid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubmitdate(String submitdate) {
		this.submitdate = submitdate;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}



}
