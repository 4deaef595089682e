/*
 * Parcelable model that carries a single name string; writeToParcel and the Parcel constructor
 * must write and read fields in the same order.
 */
package com.dorrafen.psa.tool.image;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomImageSizeModelImp implements Parcelable {
    private String name;

    protected CustomImageSizeModelImp(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<CustomImageSizeModelImp> CREATOR = new Creator<CustomImageSizeModelImp>() {
        @Override
        public CustomImageSizeModelImp createFromParcel(Parcel in) {
            return new CustomImageSizeModelImp(in);
        }

        @Override
        public CustomImageSizeModelImp[] newArray(int size) {
            return new CustomImageSizeModelImp[size];
        }
    };


}
