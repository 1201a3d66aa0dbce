/*
 * Holds a single class name that Gson fills from the ClassName JSON key, and passes it between
 * Android components as a Parcelable.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassItem implements Parcelable {

    public static final Creator<ClassItem> CREATOR = new Creator<ClassItem>() {
        @Override
        public ClassItem createFromParcel(Parcel in) {
            return new ClassItem(in);
        }

        @Override
        public ClassItem[] newArray(int size) {
            return new ClassItem[size];
        }
    };

    public String getClassName() {
        return className;
    }

    @Expose
    @SerializedName("ClassName")
    private String className;

    public ClassItem(String className) {
        this.className = className;
    }

    /**
     * Reads back the one string that writeToParcel writes; if fields are added, both methods must
     * change together.
     */
    protected ClassItem(Parcel in) {
        className = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
    }
}
