/*
 * Holds one student's result in an exam. Identity, roll number, marks and grade come from JSON
 * through Gson, while exam name, subject and three flags (passed, absent, reviewed) are local
 * fields. All eleven values travel through the parcel. Marks, grade and reviewed can be changed
 * through setters.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentTestResult implements Parcelable {

    public static final Creator<StudentTestResult> CREATOR = new Creator<StudentTestResult>() {
        @Override
        public StudentTestResult createFromParcel(Parcel in) {
            return new StudentTestResult(in);
        }

        @Override
        public StudentTestResult[] newArray(int size) {
            return new StudentTestResult[size];
        }
    };

    /**
     * Being private is enough because only the CREATOR, nested in this class, calls it. Reads
     * follow writeToParcel in order, and each boolean is stored as a byte where any non-zero value
     * means true.
     */
    private StudentTestResult(Parcel in) {
        admNo = in.readString();
        examName = in.readString();
        passed = in.readByte() != 0;
        name = in.readString();
        subject = in.readString();
        studentId = in.readInt();
        absent = in.readByte() != 0;
        marksObtained = in.readString();
        grade = in.readString();
        reviewed = in.readByte() != 0;
        rollNo = in.readString();
    }

    public String getGrade() {
        return grade;
    }

    public String getRollNumber() {
        return rollNo;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getAdmissionCode() {
        return admNo;
    }


    @Expose
    @SerializedName("AdmNo")
    private String admNo;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("StudentId")
    private int studentId;
    /**
     * Marks are kept as a string rather than a number, so they come back exactly as received from
     * JSON or as passed to setMarksObtained.
     */
    @Expose
    @SerializedName("MarksObtained")
    private String marksObtained;
    @Expose
    @SerializedName("RollNo")
    private String rollNo;
    @Expose
    @SerializedName("Grade")
    private String grade;


    private String examName;
    private String subject;
    private boolean passed;
    private boolean absent;
    private boolean reviewed;


    /**
     * Sets reviewed to false explicitly, which matches the field's default value.
     */
    public StudentTestResult() {
        this.reviewed = false;
    }

    public String getMarks() {
        return marksObtained;
    }

    public String getName() {
        return name;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admNo);
        dest.writeString(examName);
        dest.writeByte((byte) (passed ? 1 : 0));
        dest.writeString(name);
        dest.writeString(subject);
        dest.writeInt(studentId);
        dest.writeByte((byte) (absent ? 1 : 0));
        dest.writeString(marksObtained);
        dest.writeString(grade);
        dest.writeByte((byte) (reviewed ? 1 : 0));
        dest.writeString(rollNo);
    }
}
