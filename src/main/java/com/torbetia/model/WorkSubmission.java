/*
 * Records one student's state for a piece of work: when it was seen, whether and when it was
 * submitted, and the student's id and name, all filled by Gson and read through getters. Parceling
 * writes the three strings first, then studentId as an int and workSubmitted as a byte, and the
 * constructor reads the same sequence. The fields are package-private, so code in this package can
 * reach them directly.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkSubmission implements Parcelable {


    @Expose
    @SerializedName("SeenAt")
    String seenAt;

    @Expose
    @SerializedName("StudentId")
    int studentId;

    @Expose
    @SerializedName("Student")
    String student;

    @Expose
    @SerializedName("WorkSubmitDateTime")
    String workSubmitDateTime;

    @Expose
    @SerializedName("IsWorkSubmitted")
    boolean workSubmitted;


    protected WorkSubmission(Parcel in) {
        seenAt = in.readString();
        student = in.readString();
        workSubmitDateTime = in.readString();
        studentId = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        workSubmitted = in.readByte() !=0;
    }



    public static final Creator<WorkSubmission> CREATOR = new Creator<WorkSubmission>() {
        @Override
        public WorkSubmission createFromParcel(Parcel in) {
            return new WorkSubmission(in);
        }

        @Override
        public WorkSubmission[] newArray(int size) {
            return new WorkSubmission[size];
        }
    };

    public String getSeenAt() {
        return seenAt;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudent() {
        return student;
    }

    public String getWorkSubmitDateTime() {
        return workSubmitDateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isWorkSubmitted() {
        return workSubmitted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seenAt);
        dest.writeString(student);
        dest.writeString(workSubmitDateTime);
        dest.writeInt(studentId);
        dest.writeByte((byte) (workSubmitted ? 1 : 0));
    }
}
