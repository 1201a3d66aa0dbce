/*
 * Holds one appointment request, filled by Gson from JSON and passed between Android components as
 * a Parcelable. Gson sets each field from the JSON key named in its annotation. The Parcel
 * constructor and writeToParcel move all nineteen fields as a flat run of strings and ints. Both
 * parcel methods must list the fields in the same order and with the same types, because a Parcel
 * keeps no field names and reads values back purely by position. The class has getters but no
 * setters, so outside code cannot change an instance once it is built.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentRequest implements Parcelable {
    @SerializedName("AdmNo")
    @Expose
    private String admissionNo;
    @SerializedName("ApptId")
    @Expose
    private int appointmentId;
    @SerializedName("ApptTime")
    @Expose
    private String appointmentTime;
    @SerializedName("ClassId")
    @Expose
    private int classId;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("DateCreated")
    @Expose
    private String dateCreated;
    @SerializedName("DateModified")
    @Expose
    private String dateModified;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("ParentId")
    @Expose
    private int parentId;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("RequestDate")
    @Expose
    private String requestDate;
    @SerializedName("RollNo")
    @Expose
    private String rollNo;
    @SerializedName("Slot")
    @Expose
    private String slot;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StatusId")
    @Expose
    private int statusId;
    @SerializedName("StudentId")
    @Expose
    private int studentId;
    @SerializedName("StudentName")
    @Expose
    private String studentName;

    /**
     * Reads in the order writeToParcel writes, which is not the declaration order. For example,
     * contactNo is declared sixth but read eighteenth, just before statusId. A new field has to go
     * at the same position in both methods. Otherwise every later value is read from the wrong
     * slot, or as the wrong type.
     */
    protected AppointmentRequest(Parcel in) {
        admissionNo = in.readString();
        appointmentId = in.readInt();
        appointmentTime = in.readString();
        classId = in.readInt();
        className = in.readString();
        dateCreated = in.readString();
        dateModified = in.readString();
        fatherName = in.readString();
        parentId = in.readInt();
        reason = in.readString();
        remarks = in.readString();
        requestDate = in.readString();
        rollNo = in.readString();
        slot = in.readString();
        status = in.readString();
        studentId = in.readInt();
        studentName = in.readString();
        contactNo = in.readString();
        statusId = in.readInt();
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getClassName() {
        return className;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSlot() {
        return slot;
    }

    /**
     * status and statusId are separate fields filled from separate keys, and nothing here keeps
     * the text and the number consistent with each other.
     */
    public String getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances from a
     * Parcel. createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<AppointmentRequest> CREATOR = new Creator<AppointmentRequest>() {
        @Override
        public AppointmentRequest createFromParcel(Parcel in) {
            return new AppointmentRequest(in);
        }

        @Override
        public AppointmentRequest[] newArray(int size) {
            return new AppointmentRequest[size];
        }
    };

    /**
     * Returns zero because only strings and ints are written, so the parcel holds no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admissionNo);
        dest.writeInt(appointmentId);
        dest.writeString(appointmentTime);
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeString(dateCreated);
        dest.writeString(dateModified);
        dest.writeString(fatherName);
        dest.writeInt(parentId);
        dest.writeString(reason);
        dest.writeString(remarks);
        dest.writeString(requestDate);
        dest.writeString(rollNo);
        dest.writeString(slot);
        dest.writeString(status);
        dest.writeInt(studentId);
        dest.writeString(studentName);
        dest.writeString(contactNo);
        dest.writeInt(statusId);
    }
}
