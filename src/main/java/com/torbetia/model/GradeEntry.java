/*
 * Carries one grade result: a grade string, its numeric id and a float mark. Gson fills it from
 * the Grade, GradeId and Marks keys, and it moves between Android components as a Parcelable.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GradeEntry implements Parcelable {

    @Expose
    @SerializedName("Grade")
    private String grade;

    @Expose
    @SerializedName("GradeId")
    private int gradeId;


    /**
     * Stored as a float, so a mark such as 87.5 is kept exactly, but values with more digits than
     * a float holds are rounded.
     */
    @Expose
    @SerializedName("Marks")
    private float marks;

    /**
     * Reads grade, then gradeId, then marks, in the order writeToParcel uses.
     */
    protected GradeEntry(Parcel in) {
        grade = in.readString();
        gradeId = in.readInt();
        marks = in.readFloat();
    }

    public static final Creator<GradeEntry> CREATOR = new Creator<GradeEntry>() {
        @Override
        public GradeEntry createFromParcel(Parcel in) {
            return new GradeEntry(in);
        }

        @Override
        public GradeEntry[] newArray(int size) {
            return new GradeEntry[size];
        }
    };

    public String getGrade() {
        return grade;
    }

    public int getGradeId() {
        return gradeId;
    }

    public float getMarks() {
        return marks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(grade);
        dest.writeInt(gradeId);
        dest.writeFloat(marks);
    }
}
