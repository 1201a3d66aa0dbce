/*
 * Holds one attendance summary row that Gson fills from JSON through the @SerializedName keys, and
 * moves it between Android components as a Parcelable. Parceling goes through the CREATOR, which
 * calls the Parcel constructor, and through writeToParcel. Those two must read and write the same
 * fields in the same order. After creation, the values are only read back through getters.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceSummary implements Parcelable {

    public static final Creator<AttendanceSummary> CREATOR = new Creator<AttendanceSummary>() {
        @Override
        public AttendanceSummary createFromParcel(Parcel in) {
            return new AttendanceSummary(in);
        }

        @Override
        public AttendanceSummary[] newArray(int size) {
            return new AttendanceSummary[size];
        }
    };
    /**
     * The attendance figures arrive as strings and stay strings. Nothing here turns them into
     * numbers, so a caller that needs arithmetic must parse them first.
     */
    @Expose
    @SerializedName("Absent")
    private String absent;
    @Expose
    @SerializedName("Present")
    private String present;
    @Expose
    @SerializedName("FullLeave")
    private String fullLeave;
    @Expose
    @SerializedName("HalfLeave")
    private String halfLeave;
    @Expose
    @SerializedName("Teacher")
    private String teacher;
    @Expose
    @SerializedName("Class")
    private String className;
    @Expose
    @SerializedName("TeacherClassId")
    private int teacherClassId;
    @Expose
    @SerializedName("ClassId")
    private int classId;
    @Expose
    @SerializedName("SubjectId")
    private int subjectId;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with className first rather
     * than in declaration order. A new field needs its read and its write at the same position.
     * Otherwise every later value shifts into the wrong field.
     */
    protected AttendanceSummary(Parcel in) {
        className = in.readString();
        absent = in.readString();
        present = in.readString();
        fullLeave = in.readString();
        halfLeave = in.readString();
        teacher = in.readString();
        teacherClassId = in.readInt();
        classId = in.readInt();
        subjectId = in.readInt();
    }

    public String getAbsent() {
        return absent;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getHalfLeave() {
        return halfLeave;
    }

    /**
     * No file descriptors are written to the parcel, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFullLeave() {
        return fullLeave;
    }

    public String getPresent() {
        return present;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getTeacherClassId() {
        return teacherClassId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(absent);
        dest.writeString(present);
        dest.writeString(fullLeave);
        dest.writeString(halfLeave);
        dest.writeString(teacher);
        dest.writeInt(teacherClassId);
        dest.writeInt(classId);
        dest.writeInt(subjectId);
    }
}
