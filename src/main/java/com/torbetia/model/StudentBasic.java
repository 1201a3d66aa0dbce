/*
 * Holds a person's email, name, contact number, teacher id and picture as mapped by Gson, plus a
 * local checked flag, and is both Parcelable and Selectable. The Selectable methods map as
 * follows: isChecked and setChecked use the checked field, getLabel returns teacherId, and
 * getPosition always returns 0.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbetia.common.Selectable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentBasic implements Parcelable, Selectable<StudentBasic> {

    public static final Creator<StudentBasic> CREATOR = new Creator<StudentBasic>() {
        @Override
        public StudentBasic createFromParcel(Parcel in) {
            return new StudentBasic(in);
        }

        @Override
        public StudentBasic[] newArray(int size) {
            return new StudentBasic[size];
        }
    };

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        // A null picture becomes an empty string, so a record whose JSON had no Pic value returns
        // "" here rather than null. The other getters return their fields as stored.
        return pic == null ? "" : pic;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("ContactNo")
    private String contactNo;
    @Expose
    @SerializedName("TeacherId")
    private String teacherId;

    @Expose
    @SerializedName("Pic")
    private String pic;
    private boolean checked;

    /**
     * This public no-argument constructor lets instances be created empty and then filled through
     * the setters or by Gson.
     */
    public StudentBasic () {}

    protected StudentBasic(Parcel in) {
        email = in.readString();
        name = in.readString();
        contactNo = in.readString();
        teacherId = in.readString();
        pic = in.readString();
        checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(contactNo);
        dest.writeString(teacherId);
        dest.writeString(pic);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public String getLabel() {
        return teacherId;
    }
}
