/*
 * Models a participant with a name and picture parsed from JSON plus two local fields, a boolean
 * and a detail string, and makes all four Parcelable. Accessor names differ from the fields they
 * use: getTeacherName and setEntity work on detail, while isNameVisible and setFirst work on
 * selected.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Participant implements Parcelable {

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    public String getTeacherName() {
        return detail;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return pic;
    }

    public boolean isNameVisible() {
        return selected;
    }

    public void setFirst(boolean selected) {
        this.selected = selected;
    }

    public void setEntity(String detail) {
        this.detail = detail;
    }

    public Participant(String name, boolean selected, String pic, String detail) {
        this.name = name;
        this.selected = selected;
        this.pic = pic;
        this.detail = detail;
    }

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Pic")
    private String pic;
    private boolean selected;
    private String detail;

    protected Participant(Parcel in) {
        name = in.readString();
        // The flag travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        selected = in.readByte() != 0;
        pic = in.readString();
        detail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(pic);
        dest.writeString(detail);
    }
}
