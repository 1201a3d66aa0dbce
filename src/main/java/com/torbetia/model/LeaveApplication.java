/*
 * Describes one leave request, with student, dates, reason, status and teacher details decoded
 * from JSON, and carries it between components as a Parcel. Dates and submission times stay as the
 * raw strings from JSON, while ids, day counts and status are ints. Field order in the Parcel
 * follows writeToParcel rather than declaration order, and the Parcel constructor must match it
 * item for item. Only the leave id and student name can be changed after creation.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveApplication implements Parcelable {
    @SerializedName("LeaveApplyId")
    @Expose
    private int leaveApplyId;
    @SerializedName("AdmNo")
    @Expose
    private String admNo;
    @SerializedName("StudentName")
    @Expose
    private String studentName;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("DateFrom")
    @Expose
    private String dateFrom;
    @SerializedName("DateTo")
    @Expose
    private String dateTo;
    @SerializedName("TotalDays")
    @Expose
    private int totalDays;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("SubmittedOn")
    @Expose
    private String submittedOn;
    @SerializedName("SubmittedBy")
    @Expose
    private String submittedBy;
    @SerializedName("StatusId")
    @Expose
    private int statusId;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;

    /**
     * Rebuilds a request through the protected Parcel constructor.
     */
    public static final Creator<LeaveApplication> CREATOR = new Creator<LeaveApplication>() {
        @Override
        public LeaveApplication createFromParcel(Parcel in) {
            return new LeaveApplication(in);
        }

        @Override
        public LeaveApplication[] newArray(int size) {
            return new LeaveApplication[size];
        }
    };

    @SerializedName("TeacherId")
    @Expose
    private int teacherId;
    @SerializedName("StudentId")
    @Expose
    private int studentId;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("TypeOfLeave")
    @Expose
    private String typeOfLeave;
    /**
     * Read from the JSON key IsFullDayLeave; parcelled as a single byte at the very end.
     */
    @SerializedName("IsFullDayLeave")
    @Expose
    private boolean fullDayLeave;

    /**
     * Reads nine strings, then five ints, then remarks and typeOfLeave, then one byte for
     * fullDayLeave, matching writeToParcel. Adding a field means adding it at the same position in
     * both methods; adding it to one side only leaves the reader short or with bytes left unread.
     */
    protected LeaveApplication(Parcel in) {
        admNo = in.readString();
        className = in.readString();
        dateFrom = in.readString();
        dateTo = in.readString();
        reason = in.readString();
        studentName = in.readString();
        submittedOn = in.readString();
        submittedBy = in.readString();
        contactNo = in.readString();
        leaveApplyId = in.readInt();
        totalDays = in.readInt();
        statusId = in.readInt();
        teacherId = in.readInt();
        studentId = in.readInt();
        remarks = in.readString();
        typeOfLeave = in.readString();
        // Any nonzero byte reads back as true, though writeToParcel only ever writes 0 or 1.
        fullDayLeave = in.readByte() != 0;
    }

    public String getAdmNo() {
        return admNo;
    }

    public String getClassName() {
        return className;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDateTo() {
        return dateTo;
    }

    public int getLeaveApplyId() {
        return leaveApplyId;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * The number is passed through as received; this class gives no meaning to individual status
     * values.
     */
    public int getStatusId() {
        return statusId;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }

    public int getTeacherId() {
        return teacherId;
    }

    /**
     * Returned as delivered in JSON; it is not computed from dateFrom and dateTo here.
     */
    public int getTotalDays() {
        return totalDays;
    }

    public String getTypeOfLeave() {
        return typeOfLeave;
    }

    public boolean isFullDayLeave() {
        return fullDayLeave;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.admNo);
        dest.writeString(this.className);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        dest.writeString(this.reason);
        dest.writeString(this.studentName);
        dest.writeString(this.submittedOn);
        dest.writeString(this.submittedBy);
        dest.writeString(this.contactNo);
        dest.writeInt(this.leaveApplyId);
        dest.writeInt(this.totalDays);
        dest.writeInt(this.statusId);
        dest.writeInt(this.teacherId);
        dest.writeInt(this.studentId);
        dest.writeString(this.remarks);
        dest.writeString(this.typeOfLeave);
        dest.writeByte((byte) (this.fullDayLeave ? 1 : 0));
    }

    /**
     * Overrides the id that came from JSON or a Parcel; no other field is touched.
     */
    public void setLeaveApplyId(int id) {
        this.leaveApplyId = id;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
