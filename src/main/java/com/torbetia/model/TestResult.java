/*
 * Holds one student's attempt at a test, filled by Gson from JSON keys and passed between Android
 * components as a Parcelable. It records correct answers, marks obtained, start and end time
 * strings, and ids. Both parcel methods move the seven fields in declaration order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestResult implements Parcelable {
    @SerializedName("CorrectAnswers")
    @Expose
    private int correctAnswers;
    @SerializedName("MarksObtained")
    @Expose
    private int marksObtained;
    @SerializedName("EndDateTime")
    @Expose
    private String endDateTime;
    @SerializedName("StartDateTime")
    @Expose
    private String startDateTime;
    @SerializedName("StudentId")
    @Expose
    private int studentId;
    @SerializedName("StudentTestId")
    @Expose
    private int studentTestId;
    @SerializedName("StudentName")
    @Expose
    private String studentName;

    /**
     * Reads ints and strings in exactly the order they are written. correctAnswers and studentId
     * have no getters, yet they are kept through the parcel.
     */
    protected TestResult(Parcel in) {
        correctAnswers = in.readInt();
        marksObtained = in.readInt();
        endDateTime = in.readString();
        startDateTime = in.readString();
        studentId = in.readInt();
        studentTestId = in.readInt();
        studentName = in.readString();
    }

    /**
     * getEndTime and getStartTime return the raw strings as received; nothing here parses them
     * into dates.
     */
    public String getEndTime() {
        return endDateTime;
    }

    public int getObtainedMarks() {
        return marksObtained;
    }

    public String getStartTime() {
        return startDateTime;
    }

    public String getName() {
        return studentName;
    }

    public static final Creator<TestResult> CREATOR = new Creator<TestResult>() {
        @Override
        public TestResult createFromParcel(Parcel in) {
            return new TestResult(in);
        }

        @Override
        public TestResult[] newArray(int size) {
            return new TestResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * studentTestId comes from the StudentTestId key and is a separate value from studentId.
     */
    public int getStudentTestId() {
        return studentTestId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(correctAnswers);
        dest.writeInt(marksObtained);
        dest.writeString(endDateTime);
        dest.writeString(startDateTime);
        dest.writeInt(studentId);
        dest.writeInt(studentTestId);
        dest.writeString(studentName);
    }
}
