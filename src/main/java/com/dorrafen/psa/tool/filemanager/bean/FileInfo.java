/*
 * Parcelable snapshot of a chosen file's name, absolute path and byte length, taken when it is
 * built.
 */
package com.dorrafen.psa.tool.filemanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One file picked in SDCardActivity: its name, full path and size in bytes. Travels in the
 * "file" extra as a Parcelable.
 */
public class FileInfo implements Parcelable {
	private String name;
	private String path;
	private long size;

	public FileInfo(File file) {
		this.name = file.getName();
		this.path = file.getAbsolutePath();
		// File.length gives 0 for a file that does not exist, and the size is never reassigned
		// later.
		this.size = file.length();
	}

	/**
	 * Reads fields in the same order writeToParcel writes them; change both together.
	 */
	protected FileInfo(Parcel in) {
		name = in.readString();
		path = in.readString();
		size = in.readLong();
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here must match the Parcel constructor.
		dest.writeString(name);
		dest.writeString(path);
		dest.writeLong(size);
	}

	public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
		@Override
		public FileInfo createFromParcel(Parcel in) {
			return new FileInfo(in);
		}

		@Override
		public FileInfo[] newArray(int size) {
			return new FileInfo[size];
		}
	};
}
