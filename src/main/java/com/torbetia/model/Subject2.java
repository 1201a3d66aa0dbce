/*
 * Holds a subject's id, name and test count as strings, filled by Gson and parceled in that order;
 * getTestCount substitutes "0" for a missing count.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject2 implements Parcelable {

    /**
     * These fields are package-private, so classes in this package can read them without getters.
     */
    @Expose
    @SerializedName("SubjectId")
    String subjectId;

    @Expose
    @SerializedName("SubjectName")
    String subjectName;

    @Expose
    @SerializedName("TestCount")
    String testCount;

    protected Subject2(Parcel in) {
        subjectId = in.readString();
        subjectName = in.readString();
        testCount = in.readString();
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a count of null or "" returns "0", while
     * "5" returns "5"; the stored value is left unchanged and is parceled as it is.
     */
    public String getTestCount() {
        if (!TextUtils.isEmpty(testCount)) {
            return testCount;
        }
        return "0";
    }

    public void setTestCount(String testCount) {
        this.testCount = testCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subject2> CREATOR = new Creator<Subject2>() {
        @Override
        public Subject2 createFromParcel(Parcel in) {
            return new Subject2(in);
        }

        @Override
        public Subject2[] newArray(int size) {
            return new Subject2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(testCount);
    }
}
