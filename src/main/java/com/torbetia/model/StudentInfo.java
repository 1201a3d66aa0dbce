/*
 * Represents a student entry with admission number, contact number, gender, name and picture, plus
 * three integers (outPassId, statusId, studentId), as parsed by Gson from JSON keys. Every field
 * has a getter and is parcelled. statusId is the only field with a setter, so it is the one value
 * callers can change after parsing or unparcelling.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentInfo implements Parcelable {

    public static final Creator<StudentInfo> CREATOR = new Creator<StudentInfo>() {
        @Override
        public StudentInfo createFromParcel(Parcel in) {
            return new StudentInfo(in);
        }

        @Override
        public StudentInfo[] newArray(int size) {
            return new StudentInfo[size];
        }
    };

    public String getAdmNo() {
        return admNo;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public int getOutPassId() {
        return outPassId;
    }

    public String getPic() {
        return pic;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getStudentId() {
        return studentId;
    }

    @Expose
    @SerializedName("AdmNo")
    private String admNo;
    @Expose
    @SerializedName("ContactNo")
    private String contactNo;
    @Expose
    @SerializedName("Gender")
    private String gender;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("OutPassId")
    private int outPassId;
    @Expose
    @SerializedName("Pic")
    private String pic;
    @Expose
    @SerializedName("StatusId")
    private int statusId;
    @Expose
    @SerializedName("StudentId")
    private int studentId;

    /**
     * The eight reads follow writeToParcel exactly: string, string, string, string, int, string,
     * int, int. A new field must be added at the same position in both methods.
     */
    protected StudentInfo(Parcel in) {
        admNo = in.readString();
        contactNo = in.readString();
        gender = in.readString();
        name = in.readString();
        outPassId = in.readInt();
        pic = in.readString();
        statusId = in.readInt();
        studentId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changes only this instance; an object previously recreated from a parcel is a separate
     * instance and keeps its own statusId.
     */
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admNo);
        dest.writeString(contactNo);
        dest.writeString(gender);
        dest.writeString(name);
        dest.writeInt(outPassId);
        dest.writeString(pic);
        dest.writeInt(statusId);
        dest.writeInt(studentId);
    }
}
