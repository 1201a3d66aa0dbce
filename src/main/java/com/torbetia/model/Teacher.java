/*
 * Holds one teacher's attendance row read from JSON, with each field filled from the key named in
 * its @SerializedName. Every member is a getter, so the object does not change after parsing. In,
 * out and late times stay as the strings that were sent and are not parsed here. Because leaveId
 * starts at -1 in its initializer, a row without a LeaveId key keeps -1, while a missing TeacherId
 * reads as 0 and a missing IsAttendanceLocked as false.
 */
package com.torbetia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A teacher's attendance for the day (GetTeachersForAttendance), shown by TeacherAttendanceAdapter.
 */
public class Teacher {
    @Expose
    @SerializedName("TeacherId")
    private int teacherId;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("ContactNo")
    private String phone;
    @Expose
    @SerializedName("Pic")
    private String imageName;
    @Expose
    @SerializedName("InTime")
    private String inTime;
    @Expose
    @SerializedName("OutTime")
    private String outTime;
    @Expose
    @SerializedName("LateBy")
    private String lateBy;
    // -1: not on leave
    @Expose
    @SerializedName("LeaveId")
    private int leaveId = -1;
    @Expose
    @SerializedName("IsAttendanceLocked")
    private boolean attendanceLocked;

    public int getTeacherId() {
        return teacherId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getImageName() {
        return imageName;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getLateBy() {
        return lateBy;
    }

    public int getLeaveId() {
        return leaveId;
    }

    public boolean isAttendanceLocked() {
        return attendanceLocked;
    }
}
