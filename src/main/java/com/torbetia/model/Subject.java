/*
 * Holds a subject's id, name and code as strings and passes them between components as a Parcel.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject implements Parcelable{
    @SerializedName("SubjectId")
    @Expose
    String subjectId;
    @SerializedName("SubjectName")
    @Expose
    String subjectName;
    /**
     * Carries no JSON annotations, unlike the two fields above; it is still written and read in
     * the Parcel as the third value.
     */
    String subjectCode;

    /**
     * Reads id, name and code in the same order writeToParcel writes them. This is the only
     * constructor, so instances come from this CREATOR or from reflective JSON decoding.
     */
    protected Subject(Parcel in) {
        subjectId = in.readString();
        subjectName = in.readString();
        subjectCode = in.readString();
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }


    public String getSubjectCode() {
        return subjectCode;
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(subjectCode);
    }
}
