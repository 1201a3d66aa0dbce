/*
 * Holds a fee schedule's id and display name, passed between Android components as a Parcelable.
 * It is filled either by Gson from JSON or by the no-argument constructor plus setters. The Parcel
 * constructor reads the id and then the name, the same order writeToParcel writes them.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeSchedule implements Parcelable {

    /**
     * Placed before the fields it assigns, which Java permits. Where members sit in the class has
     * no effect on the parcel layout; only the order of the read and write calls does.
     */
    protected FeeSchedule(Parcel in) {
        feeScheduleId = in.readString();
        scheduleName = in.readString();
    }

    public static final Creator<FeeSchedule> CREATOR = new Creator<FeeSchedule>() {
        @Override
        public FeeSchedule createFromParcel(Parcel in) {
            return new FeeSchedule(in);
        }

        @Override
        public FeeSchedule[] newArray(int size) {
            return new FeeSchedule[size];
        }
    };

    @SerializedName("FeeScheduleId")
    @Expose
    private String feeScheduleId;
    @SerializedName("ScheduleName")
    @Expose
    private String scheduleName;

    public FeeSchedule() {
    }

    public String getFeeScheduleId() {
        return feeScheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setFeeScheduleId(String feeScheduleId) {
        this.feeScheduleId = feeScheduleId;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feeScheduleId);
        dest.writeString(scheduleName);
    }
}
