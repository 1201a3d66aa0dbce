/*
 * Holds a student's profile: class name and id, date of birth, gender, name, picture, student id
 * and AdmNo. Gson fills it from the keys in its annotations, and it is passed between Android
 * components as a Parcelable. Only admNo, classId, name and studentId have getters, but every
 * field is still written to and read from the Parcel.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentProfile implements Parcelable {
    @Expose
    @SerializedName("Class")
    private String className;

    @Expose
    @SerializedName("AdmNo")
    private String admNo;

    @Expose
    @SerializedName("ClassId")
    private int classId;

    @Expose
    @SerializedName("DOB")
    private String dob;

    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Pic")
    private String picture;

    @Expose
    @SerializedName("StudentId")
    private int studentId;

    /**
     * Reads in writeToParcel's order, which differs from the declaration order. admNo comes last
     * on both sides, and moving it on only one side would misread every value after the move.
     */
    protected StudentProfile(Parcel in) {
        className = in.readString();
        classId = in.readInt();
        dob = in.readString();
        gender = in.readString();
        name = in.readString();
        picture = in.readString();
        studentId = in.readInt();
        admNo = in.readString();
    }

    public static final Creator<StudentProfile> CREATOR = new Creator<StudentProfile>() {
        @Override
        public StudentProfile createFromParcel(Parcel in) {
            return new StudentProfile(in);
        }

        @Override
        public StudentProfile[] newArray(int size) {
            return new StudentProfile[size];
        }
    };

    public String getAdmNo() {
        return admNo;
    }

    public int getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public int getStudentId() {
        return studentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(classId);
        dest.writeString(dob);
        dest.writeString(gender);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeInt(studentId);
        // Must stay last to match the Parcel constructor.
        dest.writeString(admNo);
    }
}
