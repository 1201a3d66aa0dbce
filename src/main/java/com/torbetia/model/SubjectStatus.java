/*
 * Pairs a subject name with a status string, both read by Gson from the Subject and Status keys
 * and kept as received, with no check on the status text. It travels between Android components as
 * a Parcelable, writing and reading subject and then status.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectStatus implements Parcelable {

    @Expose
    @SerializedName("Subject")
    private String subject;

    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * Reads subject, then status, the order writeToParcel uses.
     */
    protected SubjectStatus(Parcel in) {
        subject = in.readString();
        status = in.readString();
    }

    public static final Creator<SubjectStatus> CREATOR = new Creator<SubjectStatus>() {
        @Override
        public SubjectStatus createFromParcel(Parcel in) {
            return new SubjectStatus(in);
        }

        @Override
        public SubjectStatus[] newArray(int size) {
            return new SubjectStatus[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject);
        dest.writeString(status);
    }
}
