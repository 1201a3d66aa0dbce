/*
 * Holds one attendance entry for a date, filled by Gson from JSON keys and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel move the six fields in one
 * fixed order: date, id, remark, status, topic, subject. That order differs from the declaration
 * order and must stay identical in both methods.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attendance implements Parcelable {
    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;
    @SerializedName("AttendanceId")
    @Expose
    private int attendanceId;
    @SerializedName("AttendanceStatus")
    @Expose
    private String attendanceStatus;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("Topic")
    @Expose
    private String topic;

    /**
     * Parcel values carry no names, so reading out of step with writeToParcel would, for example,
     * put the status text into remark.
     */
    protected Attendance(Parcel in) {
        attendanceDate = in.readString();
        attendanceId = in.readInt();
        remark = in.readString();
        attendanceStatus = in.readString();
        topic = in.readString();
        subject = in.readString();
    }

    public int getAttendanceId() {
        return attendanceId;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public static final Creator<Attendance> CREATOR = new Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel in) {
            return new Attendance(in);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };

    /**
     * Only strings and an int are written, so there are no file descriptors to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getSubject() {
        return subject;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attendanceDate);
        dest.writeInt(attendanceId);
        dest.writeString(remark);
        dest.writeString(attendanceStatus);
        dest.writeString(topic);
        dest.writeString(subject);
    }
}
