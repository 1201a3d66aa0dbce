/*
 * Holds a student's profile mapped from JSON by Gson, whose keys differ from the field names, and
 * passes it between Android components as a Parcelable. The parcel order is admissionNo,
 * contactNo, altContactNo, studentName, picture, fatherName, motherName, emailAddress. That
 * differs from the declaration order, so a new field must be added at the same spot in both
 * writeToParcel and the Parcel constructor.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentProfile2 implements Parcelable {

    @SerializedName("StudentName")
    @Expose
    private String studentName;
    @SerializedName("Pic")
    private String picture;
    @SerializedName("Contactno")
    @Expose
    private String contactNo;
    @SerializedName("AltContactno")
    @Expose
    private String altContactNo;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("MotherName")
    @Expose
    private String motherName;
    @SerializedName("EmailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("AdmnNo")
    @Expose
    private String admissionNo;

    /**
     * Caller-set index, default -1. It is not parcelled, so a copy made by CREATOR starts at -1
     * again.
     */
    private int position = -1;

    public StudentProfile2(Parcel in) {
        admissionNo = in.readString();
        contactNo = in.readString();
        altContactNo = in.readString();
        studentName = in.readString();
        picture = in.readString();
        fatherName = in.readString();
        motherName = in.readString();
        emailAddress = in.readString();
    }

    public String getAdmissionNo() {
        return admissionNo;
    }

    public String getAltContactNo() {
        return altContactNo;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * Turns a null or empty picture into "", so callers can test the result with isEmpty without a
     * null check.
     */
    public String getPicture() {
        if (!TextUtils.isEmpty(picture)) {
            return picture;
        } else {
            return "";
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admissionNo);
        dest.writeString(contactNo);
        dest.writeString(altContactNo);
        dest.writeString(studentName);
        dest.writeString(picture);
        dest.writeString(fatherName);
        dest.writeString(motherName);
        dest.writeString(emailAddress);
    }

    public static final Creator<StudentProfile2> CREATOR = new Creator<StudentProfile2>() {
        @Override
        public StudentProfile2 createFromParcel(Parcel in) {
            return new StudentProfile2(in);
        }

        @Override
        public StudentProfile2[] newArray(int size) {
            return new StudentProfile2[size];
        }
    };
}
