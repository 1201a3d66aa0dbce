/*
 * One student's record. Identity and contact fields come from JSON through Gson, and IsAbsent is
 * the only status read from JSON; present, marked, note and the other flags are set locally. As a
 * Parcelable, writeToParcel and the Parcel constructor handle sixteen values in the same order.
 * position is the one field left out, so a copy rebuilt from a Parcel has position -1.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentRecord implements Parcelable {

    /**
     * Starts at -1 when the object is built through the Parcel constructor. It is never parcelled,
     * so any value set here is lost on a Parcel round trip.
     */
    private int position = -1;

    /**
     * Takes any int; nothing here checks it against a list size.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Expose
    @SerializedName("Remark")
    private int remark = 0;

    public void setRemark(int remark) {
        this.remark = remark;
    }

    @Expose
    @SerializedName("ContactNo")
    private String contactNo;

    @Expose
    @SerializedName("RollNo")
    private String rollNo;

    @Expose
    @SerializedName("AdmNo")
    private String admNo;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("StudentId")
    private int studentId;

    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("Pic")
    private String picture;

    @Expose
    @SerializedName("LeaveApplyId")
    private int leaveApplyId;


    /**
     * Has no JSON key; it is set through setPresent and carried through the Parcel.
     */
    private boolean present;

    private String note;

    /**
     * None of these four has a JSON key; their values come from setters or the Parcel constructor.
     */
    private boolean flagged, exempt, marked, excused;


    /**
     * The only status flag Gson reads, from the IsAbsent key; setAbsent can change it locally
     * afterwards.
     */
    @Expose
    @SerializedName("IsAbsent")
    private boolean absent;

    /**
     * Reads the sixteen values in writeToParcel's exact order. The string values sit between
     * fixed-width ones, so adding or removing a read or write on one side without the other
     * misreads everything after it.
     */
    public StudentRecord(Parcel in) {
        name = in.readString();
        admNo = in.readString();
        gender = in.readString();
        picture = in.readString();
        studentId = in.readInt();
        present = in.readByte() != 0;
        absent = in.readByte() != 0;
        marked = in.readByte() != 0;
        note = in.readString();
        excused = in.readByte() != 0;
        flagged = in.readByte() != 0;
        exempt = in.readByte() != 0;
        remark = in.readInt();
        leaveApplyId = in.readInt();
        rollNo = in.readString();
        contactNo = in.readString();
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public String getAdmNo() {
        return admNo;
    }

    public String getContactNo() {
        return contactNo;
    }

    public boolean isAbsent() {
        return absent;
    }

    public boolean isPresent() {
        return present;
    }

    public static final Creator<StudentRecord> CREATOR = new Creator<StudentRecord>() {
        @Override
        public StudentRecord createFromParcel(Parcel in) {
            return new StudentRecord(in);
        }

        @Override
        public StudentRecord[] newArray(int size) {
            return new StudentRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLeaveApplyId() {
        return leaveApplyId;
    }

    public String getPicture() {
        return picture;
    }

    public int getPosition() {
        return position;
    }

    public int getRemark() {
        return remark;
    }

    public String getRollNo() {
        return rollNo;
    }

    public String getNote() {
        return note;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isExcused() {
        return excused;
    }

    public void setAbsent(boolean absent) {
        this.absent = absent;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(admNo);
        dest.writeString(gender);
        dest.writeString(picture);
        dest.writeInt(studentId);
        // Each boolean is written as one byte, 1 or 0, and the constructor reads any non-zero byte
        // as true.
        dest.writeByte((byte) (present ? 1 : 0));
        dest.writeByte((byte) (absent ? 1 : 0));
        dest.writeByte((byte) (marked ? 1 : 0));
        dest.writeString(note);
        dest.writeByte((byte) (excused ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeByte((byte) (exempt ? 1 : 0));
        dest.writeInt(remark);
        dest.writeInt(leaveApplyId);
        dest.writeString(rollNo);
        dest.writeString(contactNo);
    }


}
