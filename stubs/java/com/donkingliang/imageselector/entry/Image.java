/* Stand-in for the image-selector library's Image entry: one picked picture, with its file path
 * (c()), display name (b()) and size in bytes (a()). Parcelable, so a list of them travels in an
 * Intent's extras ("images"). */
package com.donkingliang.imageselector.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    private final String path;
    private final String name;
    private final long size;

    public Image(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
    }

    /** Size of the picture file in bytes. */
    public long a() {
        return size;
    }

    /** Display name of the picture (its file name). */
    public String b() {
        return name;
    }

    /** Path of the picture file. */
    public String c() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
