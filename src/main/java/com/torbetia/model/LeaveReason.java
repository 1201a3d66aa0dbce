/*
 * Pairs a leave reason text with its id. Gson fills it from JSON, or code builds it with setters,
 * and it is passed as a Parcelable.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveReason implements Parcelable{

    @Expose
    @SerializedName("Reason")
    private String reason;


    /**
     * reasonId is package-visible and has no getter here. It is set through setId, JSON or the
     * Parcel.
     */
    @Expose
    @SerializedName("ReasonID")
    String reasonId;

    public static final Creator<LeaveReason> CREATOR = new Creator<LeaveReason>() {
        @Override
        public LeaveReason createFromParcel(Parcel in) {
            return new LeaveReason(in);
        }

        @Override
        public LeaveReason[] newArray(int size) {
            return new LeaveReason[size];
        }
    };

    public String getReason() {
        return reason;
    }

    /**
     * Unlike the other models, this constructor is public. It reads the id before the text,
     * matching writeToParcel.
     */
    public LeaveReason(Parcel in) {
        reasonId = in.readString();
        reason = in.readString();
    }

    /**
     * Used together with setId and setReason to build a reason by hand when there is no JSON or
     * Parcel.
     */
    public LeaveReason() {
    }

    public void setId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(reasonId);
        parcel.writeString(reason);
    }
}
