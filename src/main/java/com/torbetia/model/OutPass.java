/*
 * Holds one out-pass record decoded from JSON by Gson and passes it between Android components as
 * a Parcel. The record covers the student, father, class, date, issuer, remarks and contact
 * number. The Parcel constructor reads the ten fields in the order writeToParcel writes them.
 * classId and studentId are parceled but have no getters here.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutPass implements Parcelable {
    @Expose
    @SerializedName(value = "ClassId")
    private
    int classId;

    /**
     * The JSON key is "Classname" with a lower-case n. Gson compares names case-sensitively, so a
     * "ClassName" key would not fill this field.
     */
    @Expose
    @SerializedName(value = "Classname")
    private
    String className;

    /**
     * forDate stays as the raw JSON string; nothing here parses it as a date.
     */
    @Expose
    @SerializedName(value = "ForDate")
    private
    String forDate;

    @Expose
    @SerializedName(value = "IssuedBy")
    private
    String issuedBy;

    @Expose
    @SerializedName(value = "OutPassId")
    private
    int outPassId;

    @Expose
    @SerializedName(value = "Remarks")
    private
    String remarks;

    @Expose
    @SerializedName(value = "StudentId")
    private
    int studentId;

    @Expose
    @SerializedName(value = "StudentName")
    private
    String studentName;

    @Expose
    @SerializedName(value = "ContactNo")
    private
    String contactNo;

    /**
     * Returns contactNo as stored, which is null when the key is absent from JSON.
     */
    public String getContactNo() {
        return contactNo;
    }

    @Expose
    @SerializedName(value = "FatherName")
    private
    String fatherName;


    /**
     * Order: classId, className, forDate, issuedBy, outPassId, remarks, studentId, studentName,
     * contactNo, fatherName. A change on one side must be copied to the other.
     */
    protected OutPass(Parcel in) {
        classId=in.readInt();
        className=in.readString();
        forDate=in.readString();
        issuedBy=in.readString();
        outPassId=in.readInt();
        remarks=in.readString();
        studentId=in.readInt();
        studentName=in.readString();
        contactNo=in.readString();
        fatherName=in.readString();
    }

    public String getClassName() {
        return className;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getForDate() {
        return forDate;
    }

    public static final Creator<OutPass> CREATOR = new Creator<OutPass>() {
        @Override
        public OutPass createFromParcel(Parcel in) {
            return new OutPass(in);
        }

        @Override
        public OutPass[] newArray(int size) {
            return new OutPass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public int getOutPassId() {
        return outPassId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStudentName() {
        return studentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeString(forDate);
        dest.writeString(issuedBy);
        dest.writeInt(outPassId);
        dest.writeString(remarks);
        dest.writeInt(studentId);
        dest.writeString(studentName);
        dest.writeString(contactNo);
        dest.writeString(fatherName);
    }
}
