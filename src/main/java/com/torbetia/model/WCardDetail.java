/*
 * Describes one issued card for a student, with the issuer and contact, dates, reason, status,
 * color and class details. Gson maps it from JSON keys and Android passes it as a Parcelable.
 * Several fields, such as approvedOn, classId and wCardColorId, have no getter here but are still
 * carried through the Parcel. The only setter changes the student name.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WCardDetail implements Parcelable {

    @Expose
    @SerializedName("IssuedBy")
    private String issuedBy;
    @Expose
    @SerializedName("IssuedOn")
    private String issuedOn;
    @Expose
    @SerializedName("ApprovedOn")
    private String approvedOn;
    @Expose
    @SerializedName("Reason")
    private String reason;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("StudentName")
    private String studentName;
    /**
     * studentId, rollNo, wCardColorId, classId and wCardId are ints. The remaining fields are
     * strings, including the dates, which are kept as the server sent them.
     */
    @Expose
    @SerializedName("StudentId")
    private int studentId;
    @Expose
    @SerializedName("AdmNo")
    private String admNo;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("RollNo")
    private int rollNo;
    /**
     * color holds the server's color value, and colorName holds its label. Both are passed through
     * unchanged.
     */
    @Expose
    @SerializedName("Color")
    private String color;
    @Expose
    @SerializedName("ColorName")
    private String colorName;
    @Expose
    @SerializedName("WCardColorId")
    private int wCardColorId;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("ClassId")
    private int classId;
    @Expose
    @SerializedName("IssuedByContact")
    private String issuedByContact;
    @Expose
    @SerializedName("WCardId")
    private int wCardId;

    /**
     * The read order is admNo, approvedOn, classId, className, color, colorName, issuedBy,
     * issuedByContact, issuedOn, reason, status, studentId, studentName, wCardColorId, wCardId,
     * rollNo and remarks. writeToParcel writes in the same order, and the int and string slots
     * must line up exactly.
     */
    protected WCardDetail(Parcel in) {
        admNo = in.readString();
        approvedOn = in.readString();
        classId = in.readInt();
        className = in.readString();
        color = in.readString();
        colorName = in.readString();
        issuedBy = in.readString();
        issuedByContact = in.readString();
        issuedOn = in.readString();
        reason = in.readString();
        status = in.readString();
        studentId = in.readInt();
        studentName = in.readString();
        wCardColorId = in.readInt();
        wCardId = in.readInt();
        rollNo = in.readInt();
        remarks = in.readString();
    }

    public static final Creator<WCardDetail> CREATOR = new Creator<WCardDetail>() {
        @Override
        public WCardDetail createFromParcel(Parcel in) {
            return new WCardDetail(in);
        }

        @Override
        public WCardDetail[] newArray(int size) {
            return new WCardDetail[size];
        }
    };

    public String getAdmNo() {
        return admNo;
    }

    public String getClassName() {
        return className;
    }

    public String getColor() {
        return color;
    }

    public String getColorName() {
        return colorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    /**
     * Returns issuedByContact, the value from the IssuedByContact key, not the issuer's name held
     * in issuedBy.
     */
    public String getIssuedByDetail() {
        return issuedByContact;
    }

    public String getIssuedOn() {
        return issuedOn;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRollNo() {
        return rollNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * wCardId is the card's numeric id from the WCardId key.
     */
    public int getWCardId() {
        return wCardId;
    }

    /**
     * The only mutator. It replaces the student name that getStudentName and writeToParcel later
     * use.
     */
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * Keep this sequence in step with the Parcel constructor. Inserting a field in only one of the
     * two places would misread every field after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(admNo);
        parcel.writeString(approvedOn);
        parcel.writeInt(classId);
        parcel.writeString(className);
        parcel.writeString(color);
        parcel.writeString(colorName);
        parcel.writeString(issuedBy);
        parcel.writeString(issuedByContact);
        parcel.writeString(issuedOn);
        parcel.writeString(reason);
        parcel.writeString(status);
        parcel.writeInt(studentId);
        parcel.writeString(studentName);
        parcel.writeInt(wCardColorId);
        parcel.writeInt(wCardId);
        parcel.writeInt(rollNo);
        parcel.writeString(remarks);
    }
}
