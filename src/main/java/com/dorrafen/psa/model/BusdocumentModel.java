/*
 * Holds one row of the business document browser for a multi-type list adapter. getItemType,
 * required by MultiItemEntity, tells the adapter which row layout to use. The remaining fields are
 * plain strings, set and returned unchanged.
 */
package com.dorrafen.psa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A folder or file row of the business document browser; itemtype 1 is a folder row, 2 a file row.
 */
public class BusdocumentModel implements MultiItemEntity {
	private String uuid;
	private String foldertype;
	private String foldername;
	private String folderclass;
	private String fileid;
	private String filename;
	private String filepath;
	private String isuploadfile;
	/**
	 * Defaults to 0 when setItemtype is never called, which is neither the folder value nor the
	 * file value.
	 */
	private int itemtype;

	public String getUuid() {
		return uuid;
	}

	public String getFoldertype() {
		return foldertype;
	}

	public String getFoldername() {
		return foldername;
	}

	public String getFolderclass() {
		return folderclass;
	}

	public String getFileid() {
		return fileid;
	}

	public String getFilename() {
		return filename;
	}

	public String getFilepath() {
		return filepath;
	}

	public String getIsuploadfile() {
		return isuploadfile;
	}

	/**
	 * Exposes itemtype under the getItemType name that the MultiItemEntity interface requires; the
	 * setter keeps the spelling setItemtype.
	 */
	public int getItemType() {
		return itemtype;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setFoldertype(String foldertype) {
		this.foldertype = foldertype;
	}

	public void setFoldername(String foldername) {
		this.foldername = foldername;
	}

	public void setFolderclass(String folderclass) { this.folderclass = folderclass; }

	public void setFileid(String fileid) { this.fileid = fileid; }

	public void setFilename(String filename) { this.filename = filename; }

	public void setFilepath(String filepath) { this.filepath = filepath; }

	public void setIsuploadfile(String isuploadfile) { this.isuploadfile = isuploadfile; }

	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}
}
